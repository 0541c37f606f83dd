/*
 * Presenter contract typed to a BaseView subtype: attach and detach the view, and clear
 * subscriptions.
 */
package com.zaldario.zhcf.base.presenter;

import com.zaldario.zhcf.base.view.BaseView;

/**
 * @function 所有presenter的抽象类
 */
public interface AbstractPresenter<T extends BaseView> {

    void attachView(T view);
    void detachView();
    void clearSubscribe();
}
