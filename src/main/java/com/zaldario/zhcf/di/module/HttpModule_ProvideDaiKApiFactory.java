/*
 * Supplies AppApi by resolving a Retrofit from retrofitProvider and asking
 * HttpModule.provideDaiKApi to create the interface proxy. A null result throws with the fixed
 * message.
 */
package com.zaldario.zhcf.di.module;

import com.zaldario.zhcf.core.http.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideDaiKApiFactory implements Factory<AppApi> {
  private final HttpModule module;

  /**
   * The Retrofit this provider yields decides the base URL, client and converters the API proxy
   * uses.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideDaiKApiFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppApi get() {
    return provideDaiKApi(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideDaiKApiFactory create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideDaiKApiFactory(module, retrofitProvider);
  }

  public static AppApi provideDaiKApi(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideDaiKApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
