/*
 * Flowable counterpart of the observer above: a ResourceSubscriber whose onError logs the message
 * and shows error text on the BaseView. Unlike BaseObserver it does not hide the loading
 * indicator, and it shows an OtherException's own message whatever its code.
 */
package com.zaldario.zhcf.utils.rx;

import android.text.TextUtils;

import com.zaldario.zhcf.base.view.BaseView;
import com.zaldario.zhcf.core.http.exception.OtherException;
import com.zaldario.zhcf.core.http.exception.ServerException;
import com.orhanobut.logger.Logger;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView mView;
    /**
     * Takes precedence over the type-based texts, but never over an OtherException's message.
     */
    private String mErrorMsg;
    private boolean showError =false;

    public CommonSubscriber(BaseView view) {
        mView = view;
    }

    public CommonSubscriber(BaseView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    public CommonSubscriber(BaseView view,boolean showError) {
        mView = view;
        this.showError = showError;
    }

    public CommonSubscriber(BaseView view, String errorMsg,boolean showError) {
        mView = view;
        mErrorMsg = errorMsg;
        this.showError = showError;
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e.getMessage());
        if (null == mView) return;
        // The early return means a null-data response from handleResult (code 200) shows the
        // server message here, not a fixed text.
        if(e instanceof OtherException) {
            mView.showErrorMsg(e.getMessage());
            return;
        }
        if (!TextUtils.isEmpty(mErrorMsg)) {
            mView.showErrorMsg(mErrorMsg);
        } else if(e instanceof ServerException) {
            mView.showErrorMsg(e.toString());
        } else if (e instanceof HttpException|| e instanceof ConnectException) {
            mView.showErrorMsg("网络错误");
        } else {
            mView.showErrorMsg(e.toString());
        }
    }
}
