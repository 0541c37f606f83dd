/*
 * Dagger factory for QuestionnairePresenter: create wraps a DataManager provider, and get pulls a
 * DataManager from it and passes it to newInstance, which runs the constructor.
 */
package com.zaldario.zhcf.presenter.uestionnaire.questionnaire;

import com.zaldario.zhcf.core.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnairePresenter_Factory
    implements Factory<QuestionnairePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public QuestionnairePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public QuestionnairePresenter get() {
    // Builds a new presenter on each call, since this factory caches nothing.
    return newInstance(dataManagerProvider.get());
  }

  public static QuestionnairePresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new QuestionnairePresenter_Factory(dataManagerProvider);
  }

  /**
   * Usable directly when a DataManager is already at hand, bypassing the provider.
   */
  public static QuestionnairePresenter newInstance(DataManager dataManager) {
    return new QuestionnairePresenter(dataManager);
  }
}
