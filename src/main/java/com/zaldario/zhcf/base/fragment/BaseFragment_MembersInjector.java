/*
 * Dagger members injector for BaseFragment: injectMembers pulls one presenter and one DataManager
 * from their providers and writes them into the fragment's fields, presenter first. The static
 * helpers set each field on its own, so a caller can inject one dependency without the other.
 */
package com.zaldario.zhcf.base.fragment;

import com.zaldario.zhcf.base.presenter.AbstractPresenter;
import com.zaldario.zhcf.core.http.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingRuntimeAnnotation")
public final class BaseFragment_MembersInjector<T extends AbstractPresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends AbstractPresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // get is called on each injection, so every fragment receives whatever instance its provider
    // returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static <T extends AbstractPresenter> void injectMPresenter(BaseFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends AbstractPresenter> void injectMDataManager(BaseFragment<T> instance,
      DataManager mDataManager) {
    // Writes the field directly, which requires the injector to share BaseFragment's package
    // because the field is protected.
    instance.mDataManager = mDataManager;
  }
}
