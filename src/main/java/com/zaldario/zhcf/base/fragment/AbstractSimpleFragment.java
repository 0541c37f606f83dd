/*
 * Base fragment that inflates the subclass's layout and binds its views with ButterKnife. Once the
 * activity is created it runs initView and then initData, and it unbinds the views when the view
 * is destroyed.
 */
package com.zaldario.zhcf.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AbstractSimpleFragment extends LazyFragment {

    private Unbinder unBinder;

    ViewGroup view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // The layout root must be a ViewGroup or the cast throws; attachToRoot is false because
         // the fragment manager adds the returned view itself.
         view  = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);

        return view;
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // After the superclass step, initView runs before initData, so data setup can rely on
        // views that are already bound and configured.
        super.onActivityCreated(savedInstanceState);
        // 初始化view
        initView();
        // 初始化数据
        initData();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // 解绑
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            // Unbinding before super clears the bound view references; EMPTY is skipped because it
            // holds nothing to release.
            unBinder.unbind();
            unBinder = null;
        }
        super.onDestroyView();
    }


    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract void initData();
}
