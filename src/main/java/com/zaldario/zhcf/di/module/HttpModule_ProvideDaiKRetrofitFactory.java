/*
 * Supplies the Retrofit behind the API. get() resolves a Retrofit.Builder and then an
 * OkHttpClient, in that order, and passes both with the module to HttpModule.provideDaiKRetrofit.
 * That method configures the builder with the base URL, client, RxJava2 adapter and converter. A
 * null result from the module throws with the fixed message.
 */
package com.zaldario.zhcf.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideDaiKRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideDaiKRetrofitFactory(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideDaiKRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideDaiKRetrofitFactory create(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideDaiKRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * Static, so it can be called with an already built builder and client; it only adds the null
   * check around the module call.
   */
  public static Retrofit provideDaiKRetrofit(HttpModule instance, Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideDaiKRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
