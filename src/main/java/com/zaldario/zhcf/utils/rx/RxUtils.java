/*
 * Observable versions of the scheduler and result helpers, plus one Flowable scheduler helper.
 * Each handleResult variant flat-maps a BaseResponse into its data when the code is accepted, data
 * is present and the network is up. Every other case becomes an OtherException carrying the
 * response's message and code. The variants differ in logging, in when they hide the loading
 * indicator, and, for the Activity variant, in sending the user to login.
 */
package com.zaldario.zhcf.utils.rx;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.zaldario.zhcf.base.view.BaseView;
import com.zaldario.zhcf.core.bean.BaseResponse;
import com.zaldario.zhcf.core.http.exception.OtherException;
import com.zaldario.zhcf.utils.CommonUtils;
import com.zaldario.zhcf.utils.LoginUtil;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava工具类
 */
public class RxUtils {



    /**
     * Same io-to-main-thread switch as RxUtil.rxSchedulerHelper, offered here for Flowable
     * streams.
     */
    public static <T> FlowableTransformer<T, T> rxFlSchedulerHelper() {
        return flowable -> flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * showLoading runs when the transformer is built, before subscription; a matching hideLoading
     * comes from a handleResult(BaseView) variant or the observer's onError.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(final BaseView mView) {
        mView.showLoading();
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only code 200 with data and network emits a value; every other path, whatever the code, ends
     * in the same OtherException with the response's message and code.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {  //compose判断结果
        return observable -> observable.flatMap((Function<BaseResponse<T>, Observable<T>>) result -> {
            Log.i("data--", result.toString());
            if ((result.getErrorCode() == 200) && CommonUtils.isNetworkConnected()) {
                if (result.getData() != null) {
                    return createData(result.getData());
                } else {
                    return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
                }
            } else if (result.getErrorCode() != 502 && (result.getErrorCode() != 401 || !CommonUtils.isNetworkConnected())) {
                return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
            }
            return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
        });
    }


    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult(final BaseView mView) {  //compose判断结果
        return observable -> observable.flatMap((Function<BaseResponse<T>, Observable<T>>) result -> {
            // A new Gson serializes the whole response for the log on every emission.
            Gson gson = new Gson();
            Log.e("data--", gson.toJson(result));

            if ((result.getErrorCode() == 200) && CommonUtils.isNetworkConnected()) {
                // Loading is hidden here only on an online 200 response; for any other result it
                // is left to the observer's onError (BaseObserver hides it, CommonSubscriber does
                // not).
                mView.hideLoading();
                if (result.getData() != null) {
                    return createData(result.getData());
                } else {
                    return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
                }
            } else if (result.getErrorCode() == 502 && CommonUtils.isNetworkConnected()) {

            } else {
                return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
            }
            return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
        });
    }

    /**
     * The login timeout is checked once when the transformer is built, so the login screen may
     * open while the request still goes ahead.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult(final BaseView mView, Activity mActivity) {  //compose判断结果
        if (SharedPreferencesUtil.timeoutLogin()) {
            LoginUtil.jumpLogin(mActivity);
        }
        return observable -> observable.flatMap((Function<BaseResponse<T>, Observable<T>>) result -> {
            Gson gson = new Gson();
            Log.e("data--", gson.toJson(result));

            // Code 30046 is accepted as success alongside 200, provided the network is connected.
            if (( result.getErrorCode() == 200 ||  result.getErrorCode() == 30046) && CommonUtils.isNetworkConnected()) {
                mView.hideLoading();
                if (result.getData() != null) {
                    return createData(result.getData());
                } else {
                    return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
                }
            } else if (result.getErrorCode() == 502 || CommonUtils.isNetworkConnected()) {
                if (result.getErrorCode() == 502 ||result.getErrorCode() == 401){
                    LoginUtil.jumpLogin(mActivity);
                }
                return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
            } else {
                return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
            }
        });
    }

    /**
     * Same outcome as handleResult() without logging or loading handling; success needs code 200,
     * non-null data and network in one test.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleCollectResult() {  //compose判断结果
        return observable -> observable.flatMap((Function<BaseResponse<T>, Observable<T>>) result -> {
            if ((result.getErrorCode() == 200 && result.getData() != null) && CommonUtils.isNetworkConnected()) {
                return createData(result.getData());
            }
            return Observable.error(new OtherException(result.getMsg(), result.getErrorCode()));
        });
    }

    /**
     * 生成Observable
     */
    private static <T> Observable<T> createData(final T t) {

        // Emits the single value and then completes; an exception caught around the emission is
        // sent as onError.
        return Observable.create((ObservableOnSubscribe<T>) e -> {
            try {
                e.onNext(t);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        });

    }


}
