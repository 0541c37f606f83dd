/*
 * Builds Retrofit converters around one Gson instance. A response body is read whole into a JSON
 * tree and then decoded with the adapter for the declared return type. A request value is turned
 * into a JSON tree and sent as a string with the JSON media type.
 */
package com.zaldario.zhcf.utils.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for the BaseResponse envelope: request bodies go out as JSON; an answer whose
 * data does not fit the expected type (for example "" in an error answer) is still decoded, with
 * its errorCode and msg and without data, so RxUtils can report it.
 */
public final class MYGGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    private MYGGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MYGGsonConverterFactory create() {
        return new MYGGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit asks for the converter, and the returned
        // lambda reuses it for every response of that type.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) value -> {
            try {
                // Parsing into a tree first lets the same JSON be decoded a second time without
                // reading the body again, since string() consumes it.
                JsonElement json = JsonParser.parseString(value.string());
                try {
                    return adapter.fromJsonTree(json);
                } catch (JsonSyntaxException | IllegalStateException e) {
                    // The fallback applies only to an object that has a "data" key; anything else
                    // rethrows the original error.
                    if (!json.isJsonObject() || !json.getAsJsonObject().has("data")) {
                        throw e;
                    }
                    // On the copy without "data", the field keeps its default, for example null
                    // for {"errorCode":1,"msg":"x","data":""}. If this second decode fails, its
                    // exception propagates.
                    JsonObject copy = json.getAsJsonObject().deepCopy();
                    copy.remove("data");
                    return adapter.fromJsonTree(copy);
                }
            } finally {
                // Closing in finally releases the body whether decoding returned or threw.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, RequestBody>) value -> {
            try {
                // Any runtime error from serialising is wrapped in an IOException, the checked
                // type Converter.convert declares.
                return RequestBody.create(MEDIA_TYPE, adapter.toJsonTree(value).toString());
            } catch (RuntimeException e) {
                throw new IOException(e);
            }
        };
    }
}
