package com.zaldario.zhcf.base.presenter;

import com.zaldario.zhcf.base.view.BaseView;
import com.zaldario.zhcf.core.http.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the DataManager, and the subscriptions made for the view; detaching the view
 * disposes them, so no answer reaches a view that is gone.
 */
public abstract class BasePresenter<T extends BaseView> implements AbstractPresenter<T> {

    protected T mView;
    protected DataManager mDataManager;
    private CompositeDisposable compositeDisposable;

    public BasePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        clearSubscribe();
        this.mView = null;
    }

    @Override
    public void clearSubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
