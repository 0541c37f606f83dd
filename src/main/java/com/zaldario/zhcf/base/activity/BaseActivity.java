/*
 * Fixes the order in which every screen starts. onCreate sets the layout, picks up an optional
 * title TextView, makes the toast helper, registers with ActivityCollector, lets the subclass
 * inject, attaches the presenter if there is one, and then calls initView and initData. onDestroy
 * undoes this: it unregisters, detaches and drops the presenter, and dismisses a loading dialog
 * that is still open. Of the BaseView callbacks, errors go to a short Toast, messages go to
 * BToast, and loading uses one LoadingView made on demand; the rest do nothing until a subclass
 * overrides them.
 */
package com.zaldario.zhcf.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zaldario.zhcf.App;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.base.presenter.AbstractPresenter;
import com.zaldario.zhcf.base.view.BaseView;
import com.zaldario.zhcf.component.ActivityCollector;
import com.zaldario.zhcf.core.http.DataManager;
import com.zaldario.zhcf.di.component.ActivityComponent;
import com.zaldario.zhcf.di.component.DaggerActivityComponent;
import com.zaldario.zhcf.di.module.ActivityModule;
import com.zaldario.zhcf.widget.BToast;
import com.zaldario.zhcf.widget.LoadingView;

import javax.inject.Inject;

public abstract class BaseActivity<T extends AbstractPresenter> extends AppCompatActivity implements BaseView {

    @Inject
    public T mPresenter;
    @Inject
    protected DataManager mDataManager;

    /**
     * The toolbar title of the layout (R.id.title); null when the layout has none.
     */
    protected TextView title;

    /**
     * Made on demand by showLoading and set to null by hideLoading, so a show after a hide builds
     * a fresh dialog.
     */
    private LoadingView mLoadingView;
    private BToast mBToast;

    /**
     * Builds a new component on each call, tied to this activity through ActivityModule.
     */
    public ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.Companion.getAppComponent())
                .activityModule(new ActivityModule(this)).build();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View titleView = findViewById(R.id.title);
        // instanceof also rejects null, so a layout without R.id.title, or with a non-text view
        // under that id, leaves title null.
        if (titleView instanceof TextView) {
            title = (TextView) titleView;
        }
        mBToast = new BToast(this);
        ActivityCollector.getInstance().addActivity(this);
        // Subclasses fill mPresenter here; eight screens leave it empty, so it may stay null.
        initInject();
        // Attaching after initInject is what lets the presenter reach this view; initView and
        // initData then run with the view already set.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.getInstance().removeActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
        super.onDestroy();
    }

    protected abstract void initInject();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
        // A finishing activity gets no dialog at all.
        if (isFinishing()) {
            return;
        }
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        mLoadingView.show();
    }

    @Override
    public void showToast(String message) {
        // mBToast is set in onCreate, so this works only after onCreate has run.
        mBToast.showText(this, message);
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
    }
}
