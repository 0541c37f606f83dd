/*
 * Builds the networking stack behind AppApi: an OkHttpClient, a Retrofit bound to baseUrl with
 * RxJava2 call adapting and a custom Gson converter, and the API proxy created from that Retrofit.
 * The client registers one cache-control interceptor on both sides of its 10 MiB disk cache. It
 * also adds a logging interceptor, 40-second timeouts and an in-memory per-host cookie jar, then
 * passes the builder through RetrofitUrlManager before building. The providers chain in order:
 * builders, then client, then qualified Retrofit, then API. Every provider here is @Singleton, so
 * one client, cache and cookie map serve every request.
 */
package com.zaldario.zhcf.di.module;

import android.util.Log;

import com.zaldario.zhcf.core.http.AppApi;
import com.zaldario.zhcf.di.qualifier.DaiKUrl;
import com.zaldario.zhcf.utils.CommonUtils;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;
import com.zaldario.zhcf.utils.gson.MYGGsonConverterFactory;
import com.orhanobut.logger.Logger;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class HttpModule {
    /** The server's base URL: the system property zhcf.baseUrl when set, read as the module is made. */
    private final String baseUrl = System.getProperty("zhcf.baseUrl", "https://service.example/api/zhihuichufang-api/");

    /**
     * 提供Api的单例
     */
    @Provides
    @Singleton
    AppApi provideDaiKApi(@DaiKUrl Retrofit retrofit) {
        // Retrofit turns the AppApi interface into a proxy whose calls go through the @DaiKUrl
        // Retrofit, and so through the client configured below.
        return retrofit.create(AppApi.class);
    }

    @Provides
    @Singleton
    @DaiKUrl
    Retrofit provideDaiKRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, baseUrl);
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        new CookieManager();
        // Network state is checked once on the way out and again when the response comes back. If
        // connectivity changes mid-call, the two branches can disagree.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline: FORCE_CACHE makes OkHttp answer only from the cache, and it returns a
                // 504 response when nothing suitable is stored.
                if (!CommonUtils.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                } else {
                    // Online: the stored token goes into a header on every request, and
                    // method(...) rebuilds the request with the same method and body.
                    request = request.newBuilder()
                            .header("token", SharedPreferencesUtil.getToken())
                            .method(request.method(), request.body())
                            .build();
                }

                Log.d("tag--", "URL:" + request.toString());

                // The log line above runs before the request proceeds, so it shows the request
                // after the token or cache rule has been applied.
                Response response = chain.proceed(request);
                if (CommonUtils.isNetworkConnected()) {
                    // max-age=0 rewrites the response so the cache treats a stored copy as stale
                    // at once.
                    int maxAge = 0;
                    // 有网络时, 不缓存, 最大保存时长为0
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 无网络时，设置超时为28天
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };

        // Cookies live only in memory and are keyed by host name alone. They are shared by all
        // requests to that host and lost when the process ends.
        final Map<String, List<Cookie>> cookieStore = new HashMap<>();
        //添加拦截器
        builder.addNetworkInterceptor(cacheInterceptor);
        // Because it is an application interceptor, LoggingInterceptor sees each call once,
        // including responses served from the cache.
        builder.addInterceptor(new LoggingInterceptor());
        // The same interceptor also runs before the cache, so an offline request is marked
        // force-cache before the cache below is asked.
        builder.addInterceptor(cacheInterceptor);
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored in an "http" folder under the app cache
        // directory. CommonUtils.getContext() must already be usable when the client is built.
        builder.cache(new Cache(new File(CommonUtils.getContext().getCacheDir(), "http"), 10 * 1024 * 1024));
        builder.connectTimeout(40, TimeUnit.SECONDS); //链接超时
        builder.readTimeout(40, TimeUnit.SECONDS);//读取超时
        builder.writeTimeout(40, TimeUnit.SECONDS);//写入超时
        builder.retryOnConnectionFailure(true);
        builder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // A response's cookie list replaces everything stored for that host. Path and
                // expiry are not checked when the cookies are loaded again.
                cookieStore.put(url.host(), cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookieStore.get(url.host());
                // Unknown hosts get an empty list instead of null, so OkHttp always receives a
                // list to iterate.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        });

        // The client returned here, as processed by RetrofitUrlManager, is the one the Retrofit
        // below uses.
        return RetrofitUrlManager.getInstance().with(builder).build();
    }

    /**
     * Retrofit requires the base URL to end in "/", as the default does; otherwise build() fails
     * with an IllegalArgumentException.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String url) {
        return builder
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MYGGsonConverterFactory.create())
                .build();
    }

    /**
     * Logs each request's URL and headers, then the response body, elapsed time and headers.
     */
    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain)
                throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            // For an application interceptor chain.connection() is null, so that part of the
            // message prints as null.
            Logger.d(String.format("发送请求 %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));


            Response response = chain.proceed(request);

            long t2 = System.nanoTime();

            final long maxBodySize = 1024 * 1024;
            // peekBody copies at most 1,048,576 bytes and leaves the real body unread for the
            // caller. Longer bodies appear truncated in the log.
            final ResponseBody body = response.peekBody(maxBodySize);

            // (t2 - t1) / 1e6 converts nanoseconds to milliseconds. For example, 12,345,678 ns
            // prints as 12.3ms.
            Log.d("tag--", String.format("接收响应: [%s] %n返回json:【%s】 %.1fms%n%s",
                    response.request().url(),
                    body.string(),
                    (t2 - t1) / 1e6d,
                    response.headers()));

            return response;
        }
    }
}
