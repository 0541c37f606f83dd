/*
 * Base RxJava observer that leaves onNext to subclasses and turns any stream error into text on
 * the given BaseView. onError logs the throwable, hides the loading indicator, then picks the
 * message. An OtherException, which the handleResult transformers raise for every unsuccessful
 * response, is handled by its code. Any other error shows the caller-supplied message if one was
 * given, otherwise a text chosen by the exception type.
 */
package com.zaldario.zhcf.utils.rx;

import android.text.TextUtils;

import com.zaldario.zhcf.base.view.BaseView;
import com.zaldario.zhcf.core.http.exception.OtherException;
import com.zaldario.zhcf.core.http.exception.ServerException;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;

import retrofit2.HttpException;

/**
 * RxJava订阅封装类
 */
public abstract class BaseObserver<T> extends ResourceObserver<T> {

    private boolean isShowError= false;

    private BaseView mView;
    /**
     * Optional override text; when non-empty it replaces the message for every error that is not
     * an OtherException.
     */
    private String mErrorMsg;

    protected BaseObserver(BaseView view) {
        mView = view;
    }

    protected BaseObserver(BaseView view, String mErrorMsg) {
        mView = view;
        this.mErrorMsg = mErrorMsg;
    }

    protected BaseObserver(BaseView baseView, String mErrorMsg, boolean isShowError) {
        mView = baseView;
        this.mErrorMsg = mErrorMsg;
        this.isShowError = isShowError;
    }

    protected BaseObserver(BaseView baseView, boolean isShowError) {
        mView = baseView;
        this.isShowError = isShowError;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        com.orhanobut.logger.Logger.i(e.toString());
        com.orhanobut.logger.Logger.e(e.getMessage());
        // With no view there is nothing to update, so the error is only logged.
        if (null == mView) return;
        mView.hideLoading();
        // handleResult raises code 200 when the data is null, so that case gets a fixed text
        // instead of the server message; code 502 shows nothing at all.
        if (e instanceof OtherException) {
            int code = ((OtherException) e).getCode();
            switch (code) {
                case 200:
                    mView.showErrorMsg("暂无数据");
                    break;
                case 502:
                    break;
                default:
                    mView.showErrorMsg(e.getMessage());
                    break;
            }
        } else {
            if (!TextUtils.isEmpty(mErrorMsg)) {
                mView.showErrorMsg(mErrorMsg);
            } else if (e instanceof ServerException) {
                mView.showErrorMsg(e.toString());
            } else if (e instanceof HttpException|| e instanceof ConnectException) {
                mView.showErrorMsg("网络异常");
            } else {
                mView.showErrorMsg(e.toString());
            }
        }
    }
}
