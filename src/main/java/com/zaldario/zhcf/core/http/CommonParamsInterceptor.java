/*
 * Rewrites every outgoing request so that its body carries three extra form fields: a timestamp in
 * seconds, a value from CommonUtils.getMillisecond() sent as randomNum, and the stored token. The
 * original body is read into text, the new fields are appended, and the whole text is sent as an
 * application/x-www-form-urlencoded POST.
 */
package com.zaldario.zhcf.core.http;

import com.zaldario.zhcf.utils.CommonUtils;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Formatting and then parsing the current time drops the milliseconds, so getTime() is a
        // whole multiple of 1000 and dividing by 1000 gives exact seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = formatter.format(new Date());
        Date strtodate = null;
        try {
            strtodate = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int mRandNum = CommonUtils.getMillisecond();
        //生成新的请求体,在请求体中添加时间戳和随机数
        FormBody body = new FormBody.Builder()
                .add("timestamp", "" + strtodate.getTime() / 1000)//秒
                .add("randomNum", "" + mRandNum)
                .add("token", SharedPreferencesUtil.getToken())//添加token
                .build();
        String bodybef = bodyToString(request.body());
        // "&" is added only when the original body is non-empty, so "a=1" becomes
        // "a=1&timestamp=...&randomNum=...&token=...".
        String s = bodybef + ((bodybef.length() > 0) ? "&" : "") + bodyToString(body);
        // post() replaces the method set just before it, so even a GET leaves here as a POST
        // carrying the merged body.
        request = request.newBuilder()
                .method(request.method(), request.body())
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), s))
                .build();
        return chain.proceed(request);

    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8 text; a null body gives "",
     * so no "&" is added in front of the new fields.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
