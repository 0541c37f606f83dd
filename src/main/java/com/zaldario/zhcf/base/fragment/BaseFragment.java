/*
 * Fragment base that wires in a presenter and a DataManager; getFragmentComponent builds a Dagger
 * component for this fragment. When the view is created it prepends a status-bar spacer, runs
 * initInject, attaches the presenter and makes a BToast. All of this happens before
 * AbstractSimpleFragment's initView and initData, which wait for onActivityCreated. onDestroyView
 * releases the presenter link, loading view, toast and spacer before the superclass unbinds the
 * views.
 */
package com.zaldario.zhcf.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zaldario.zhcf.App;
import com.zaldario.zhcf.base.presenter.AbstractPresenter;
import com.zaldario.zhcf.base.view.BaseView;
import com.zaldario.zhcf.core.http.DataManager;
import com.zaldario.zhcf.di.component.DaggerFragmentComponent;
import com.zaldario.zhcf.di.component.FragmentComponent;
import com.zaldario.zhcf.di.module.FragmentModule;
import com.zaldario.zhcf.widget.BToast;
import com.zaldario.zhcf.widget.LoadingView;

import javax.inject.Inject;

public abstract class BaseFragment<T extends AbstractPresenter> extends AbstractSimpleFragment implements BaseView {

    @Inject
    public T mPresenter;
    @Inject
    protected DataManager mDataManager;

    private LoadingView mLoadingView;

    protected View mStatusBarView;//状态栏
    private BToast mBToast;

    public FragmentComponent getFragmentComponent() {
        // Builds a new component on each call from the app-wide component and a module that holds
        // this fragment.
        return DaggerFragmentComponent.builder()
                .appComponent(App.Companion.getAppComponent())
                .fragmentModule(new FragmentModule(this)).build();
    }

    protected abstract void initInject();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addStatusBar();
        // initInject, left to subclasses, must run before the null check below; if it leaves
        // mPresenter null, no view is attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        mBToast = new BToast(getActivity());
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

        if (mLoadingView != null) {
            mLoadingView.cancel();
            mLoadingView = null;
        }
        if (mBToast != null) {
            mBToast = null;
        }
        mStatusBarView = null;
        super.onDestroyView();
    }

    private void addStatusBar() {
        // Created once per view: onDestroyView drops it, so a recreated view gets its own.
        if (mStatusBarView == null) {
            mStatusBarView = new View(getContext());
            // The spacer is full screen width and 100 pixels tall, e.g. 1080 x 100 on a
            // 1080-pixel-wide screen, and becomes the inflated root's first child.
            int w = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, 100);
            mStatusBarView.setLayoutParams(layoutParams);
            mStatusBarView.requestLayout();
            // view is the root from onCreateView; if it is null the spacer is made but never
            // added.
            if (view != null) {
                view.addView(mStatusBarView, 0);
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // isAdded stops a toast from being shown after the fragment has left its activity.
        if (isAdded()) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVerification() {

    }

    @Override
    public void onSuccess() {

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
        // The loading view is made once and reused until hideLoading dismisses and drops it, after
        // which the next call makes a new one.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getActivity());
        }
        mLoadingView.show();
    }

    @Override
    public void showToast(String message) {
        // Call only while the view exists: mBToast is set in onViewCreated and cleared in
        // onDestroyView.
        mBToast.showText(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
    }

}
