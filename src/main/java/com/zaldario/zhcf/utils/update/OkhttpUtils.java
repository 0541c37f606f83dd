/*
 * Sends HTTP requests asynchronously through OkHttp: a multipart form POST that can carry a byte
 * payload as a file part, and a plain GET. Each call builds its own client and hands the outcome
 * to the caller's Callback, which OkHttp invokes on its own thread rather than the caller's. It
 * also declares an X509TrustManager whose check methods never throw.
 */
package com.zaldario.zhcf.utils.update;

import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpUtils {



    /**
     * Form fields come from params in map iteration order, and null params adds none. A non-empty
     * data array is added as a part named meglive_data, with filename meglive_data and
     * octet-stream type. Null or empty data sends the fields only. Both branches set the FORM type
     * and the same header.
     */
    public static void postFileString(String url, byte[] data, Callback callback, Map<String, String> params) {
        // Only the connect timeout is set, to 30 seconds. Read and write timeouts keep the
        // builder's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        MultipartBody.Builder builder = new MultipartBody.Builder();

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }


        if (data != null && data.length > 0) {

            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), data);

            MultipartBody build = builder.setType(MultipartBody.FORM)
                    .addFormDataPart("meglive_data", "meglive_data", fileBody)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .addHeader("Authorization", "Bearer " + "")
                    .build();

            // enqueue returns at once, and the response or failure reaches callback later.
            client.newCall(request).enqueue(callback);


        } else {
            MultipartBody build = builder.setType(MultipartBody.FORM)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .addHeader("Authorization", "Bearer " + "")
                    .build();
            client.newCall(request).enqueue(callback);
        }
    }

    /**
     * Builds a default client on each call. The url must be a valid http or https URL, or
     * Request.Builder throws IllegalArgumentException before anything is sent.
     */
    public static void getAsync(String url, Callback callback) throws Exception {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Accepts any client or server chain, since both checks return without throwing, and it
     * reports no accepted issuers.
     */
    public static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

}
