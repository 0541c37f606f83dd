/*
 * Dagger members injector for BaseDialogFragment: injectMembers takes one presenter from the
 * provider and writes it straight into the fragment's mPresenter field. The static
 * injectMPresenter sets a given presenter without going through a provider.
 */
package com.zaldario.zhcf.base.fragment;

import com.zaldario.zhcf.base.presenter.AbstractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingRuntimeAnnotation")
public final class BaseDialogFragment_MembersInjector<T extends AbstractPresenter> implements MembersInjector<BaseDialogFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseDialogFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends AbstractPresenter> MembersInjector<BaseDialogFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseDialogFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends AbstractPresenter> void injectMPresenter(BaseDialogFragment<T> instance,
      T mPresenter) {
    // Direct field access works because the injector shares the fragment's package and the field
    // is protected.
    instance.mPresenter = mPresenter;
  }
}
