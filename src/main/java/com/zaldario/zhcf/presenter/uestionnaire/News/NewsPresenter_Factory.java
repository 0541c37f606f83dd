/*
 * Dagger factory that builds NewsPresenter instances, each handed the DataManager currently
 * supplied by the injected provider.
 */
package com.zaldario.zhcf.presenter.uestionnaire.News;

import com.zaldario.zhcf.core.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory
    implements Factory<NewsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewsPresenter get() {
    // Asks the provider again on every call, so whether presenters share a DataManager depends on
    // the provider's scoping, not on this factory.
    return newInstance(dataManagerProvider.get());
  }

  public static NewsPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new NewsPresenter_Factory(dataManagerProvider);
  }

  public static NewsPresenter newInstance(DataManager dataManager) {
    return new NewsPresenter(dataManager);
  }
}
