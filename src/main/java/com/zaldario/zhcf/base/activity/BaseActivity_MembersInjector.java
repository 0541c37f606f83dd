/*
 * Writes BaseActivity's two injected fields for Dagger. Each injectMembers call takes one value
 * from each Provider and stores it straight into the instance, the presenter first and then the
 * DataManager. The static injectors let a component set a single field on its own. This works
 * because the fields are public or protected and this class sits in the same package.
 */
package com.zaldario.zhcf.base.activity;

import com.zaldario.zhcf.base.presenter.AbstractPresenter;
import com.zaldario.zhcf.core.http.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingRuntimeAnnotation")
public final class BaseActivity_MembersInjector<T extends AbstractPresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends AbstractPresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseActivity_MembersInjector<T>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // A Provider may hand out a new object on each get, depending on how its binding is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static <T extends AbstractPresenter> void injectMPresenter(BaseActivity<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends AbstractPresenter> void injectMDataManager(BaseActivity<T> instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
