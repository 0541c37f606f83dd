/*
 * Supplies the HttpHelper binding by passing an HttpHelperImpl from its provider to
 * AppModule.provideHttpHelper. get() resolves the implementation first and then calls the static
 * helper. That helper throws with the fixed message if the module returns null.
 */
package com.zaldario.zhcf.di.module;

import com.zaldario.zhcf.core.http.HttpHelper;
import com.zaldario.zhcf.core.http.HttpHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  private final Provider<HttpHelperImpl> httpHelperImplProvider;

  public AppModule_ProvideHttpHelperFactory(AppModule module, Provider<HttpHelperImpl> httpHelperImplProvider) {
    this.module = module;
    this.httpHelperImplProvider = httpHelperImplProvider;
  }

  @Override
  public HttpHelper get() {
    return provideHttpHelper(module, httpHelperImplProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(AppModule module, Provider<HttpHelperImpl> httpHelperImplProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, httpHelperImplProvider);
  }

  /**
   * Receives an implementation that is already resolved, exactly as get() passes it, so it can be
   * used without a provider.
   */
  public static HttpHelper provideHttpHelper(AppModule instance, HttpHelperImpl httpHelper) {
    return Preconditions.checkNotNull(instance.provideHttpHelper(httpHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
