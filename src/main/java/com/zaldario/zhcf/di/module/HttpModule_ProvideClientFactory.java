/*
 * Supplies the OkHttpClient by taking an OkHttpClient.Builder from its provider and passing it to
 * HttpModule.provideClient. That method adds interceptors, cache, timeouts and cookie handling. A
 * null return from the module makes the static helper throw with the fixed message.
 */
package com.zaldario.zhcf.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is resolved on each call, and provideClient then mutates it before building.
    return provideClient(module, builderProvider.get());
  }

  public static HttpModule_ProvideClientFactory create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideClient(HttpModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.provideClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
