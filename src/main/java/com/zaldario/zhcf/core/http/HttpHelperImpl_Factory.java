/*
 * Dagger factory that builds a new HttpHelperImpl on each get(), taking an AppApi from the held
 * provider at that moment. create wraps a provider, and newInstance calls the package-private
 * constructor directly.
 */
package com.zaldario.zhcf.core.http;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelperImpl_Factory implements Factory<HttpHelperImpl> {
  private final Provider<AppApi> daikApiProvider;

  public HttpHelperImpl_Factory(Provider<AppApi> daikApiProvider) {
    this.daikApiProvider = daikApiProvider;
  }

  @Override
  public HttpHelperImpl get() {
    return newInstance(daikApiProvider.get());
  }

  public static HttpHelperImpl_Factory create(Provider<AppApi> daikApiProvider) {
    return new HttpHelperImpl_Factory(daikApiProvider);
  }

  public static HttpHelperImpl newInstance(AppApi daikApi) {
    return new HttpHelperImpl(daikApi);
  }
}
