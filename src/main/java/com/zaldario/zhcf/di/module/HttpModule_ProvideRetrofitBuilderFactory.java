/*
 * Supplies an empty Retrofit.Builder from HttpModule.provideRetrofitBuilder. get() forwards the
 * stored module to the static helper, which throws with the fixed message if the module returns
 * null.
 */
package com.zaldario.zhcf.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module);
  }

  public static HttpModule_ProvideRetrofitBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvideRetrofitBuilderFactory(module);
  }

  /**
   * createRetrofit later adds the base URL, client, adapter and converter to the builder returned
   * here.
   */
  public static Retrofit.Builder provideRetrofitBuilder(HttpModule instance) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
