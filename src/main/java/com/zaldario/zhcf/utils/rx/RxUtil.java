/*
 * Flowable helpers for network calls. rxSchedulerHelper subscribes on the io scheduler and
 * delivers on the Android main thread. handleResult unwraps a BaseResponse into its data, or into
 * an OtherException error that keeps the response's message and code for the observers to display.
 */
package com.zaldario.zhcf.utils.rx;

import com.zaldario.zhcf.base.view.BaseView;
import com.zaldario.zhcf.core.bean.BaseResponse;
import com.zaldario.zhcf.core.http.exception.OtherException;
import com.zaldario.zhcf.utils.CommonUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * RxJava工具类
 */
public class RxUtil {


    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return flowable -> flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * showLoading runs at once on the calling thread when the transformer is built, not when the
     * stream is subscribed.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper(final BaseView mView) {
        mView.showLoading();
        return flowable -> flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Success requires code 200, data and a connected network. Every other result becomes an
     * OtherException carrying the server message and code, which the observers turn into the shown
     * text.
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult() {  //compose判断结果
        return flowable -> flowable.flatMap((Function<BaseResponse<T>, Flowable<T>>) result -> {
            // Connectivity is checked again when each response arrives, so a 200 response that
            // comes in while CommonUtils reports no connection still becomes an OtherException
            // with code 200.
            if ((result.getErrorCode() == 200) && CommonUtils.isNetworkConnected()) {
                if (result.getData() != null) {
                    return createData(result.getData());
                } else {
                    return Flowable.error(new OtherException(result.getMsg(), result.getErrorCode()));
                }
            } else {
                return Flowable.error(new OtherException(result.getMsg(), result.getErrorCode()));
            }
        });
    }



    /**
     * hideLoading runs for every response, success or failure, on the thread the upstream emits
     * on, since it sits before any observeOn added after this transformer.
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult(final BaseView mView) {  //compose判断结果
        return flowable -> flowable.flatMap((Function<BaseResponse<T>, Flowable<T>>) result -> {
            mView.hideLoading();
            if ((result.getErrorCode() == 200) && CommonUtils.isNetworkConnected()) {
                if (result.getData() != null) {
                    return createData(result.getData());
                } else {
                    return Flowable.error(new OtherException(result.getMsg(), result.getErrorCode()));
                }
            } else {
                return Flowable.error(new OtherException(result.getMsg(), result.getErrorCode()));
            }
        });
    }


    /**
     * 生成Flowable
     */
    private static <T> Flowable<T> createData(final T t) {

        // Wraps the value as a one-item stream that completes right after; BUFFER lets the item
        // wait until the subscriber has requested it.
        return Flowable.create((FlowableOnSubscribe<T>) e -> {
            try {
                e.onNext(t);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        }, BackpressureStrategy.BUFFER);


    }


}
