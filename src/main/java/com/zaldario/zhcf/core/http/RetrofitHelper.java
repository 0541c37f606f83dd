/*
 * Keeps a single static instance holding one OkHttpClient with basic logging and fixed timeouts,
 * and builds a Retrofit on it only when needed. That Retrofit uses BASE_URL and an RxJava2 call
 * adapter, plus a Gson or a scalars converter chosen by the static isGson flag. Calling
 * getInstance with a different flag drops the cached Retrofit, so the next getRetrofitServer
 * builds it again. For example, getInstance(true) followed by getInstance(false) nulls mRetrofit
 * and sets isGson false, so the next service uses the scalars converter. Services created earlier
 * keep the converter they were built with.
 */
package com.zaldario.zhcf.core.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

    private static final String BASE_URL = "https://api.example/api/zhihuichufang-api/";
    private static RetrofitHelper instance;
    /**
     * Static, so it outlives any one instance and is read by getRetrofit at build time; it starts
     * as true, meaning Gson.
     */
    private static boolean isGson = true;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    /**
     * 获取RetrofitHelper实例（单例模式），默认使用Gson解析
     */
    public static RetrofitHelper getInstance() {
        return getInstance(true);
    }

    /**
     * 获取RetrofitHelper实例（单例模式），isGson=true使用Gson解析，否则使用ScalarsConverter解析
     */
    public static RetrofitHelper getInstance(boolean isGson) {
        // A call with the other converter drops the built Retrofit, so getRetrofit builds it again
        // with the converter asked for.
        if (instance != null && RetrofitHelper.isGson != isGson) {
            instance.mRetrofit = null;
        }
        RetrofitHelper.isGson = isGson;
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    /**
     * The client is built once here and reused by every Retrofit that is rebuilt later.
     */
    private RetrofitHelper() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        mOkHttpClient = getBuilder()
                .addInterceptor(interceptor)
                .build();
    }

    /**
     * Connect timeout is 25 seconds; read and write timeouts are 20 seconds each.
     */
    private OkHttpClient.Builder getBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }

    private Retrofit getRetrofit() {
        if (null == mRetrofit) {//创建Retrofit
            Retrofit.Builder builder = new Retrofit.Builder()
                    .client(mOkHttpClient)
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            if (isGson) {
                builder.addConverterFactory(GsonConverterFactory.create());
            } else {
                builder.addConverterFactory(ScalarsConverterFactory.create());
            }
            mRetrofit = builder.build();
        }
        return mRetrofit;
    }

    /**
     * Each call creates the service from whichever Retrofit is current, building it first if a
     * converter switch cleared it.
     */
    public <T> T getRetrofitServer(Class<T> cls) {
        return this.getRetrofit().create(cls);
    }

}
