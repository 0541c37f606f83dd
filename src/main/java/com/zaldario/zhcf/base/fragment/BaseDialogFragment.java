/*
 * Dialog fragment base that gets its presenter from Dagger's Android injection on attach. It
 * attaches itself as the presenter's view in onCreate and detaches when the view is destroyed. The
 * BaseView status callbacks do nothing here, so subclasses can override them, while error and
 * toast messages appear as short toasts.
 */
package com.zaldario.zhcf.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.zaldario.zhcf.base.presenter.AbstractPresenter;
import com.zaldario.zhcf.base.view.BaseView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public abstract class BaseDialogFragment<T extends AbstractPresenter> extends AbstractSimpleDialogFragment implements BaseView {


    @Inject
    protected T mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs after super.onAttach and before onCreate, so mPresenter is already set
        // when onCreate attaches it.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Detaching and nulling the presenter ends its link to this dialog's view.
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void reload() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showNormal() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        // Without an activity there is no context for the toast, so the message is dropped.
        if (getActivity()!= null){
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void showToast(String msg) {
        if (getActivity() == null){
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
