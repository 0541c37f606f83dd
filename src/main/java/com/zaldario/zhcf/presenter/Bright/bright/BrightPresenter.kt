/*
 * Loads one page of restaurant videos through the data manager and passes each emitted result to
 * the view. The request is composed with scheduler and result helpers, then subscribed through
 * addSubscribe.
 */
package com.zaldario.zhcf.presenter.Bright.bright

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.Bright.bright.BrightContract
import com.zaldario.zhcf.core.bean.main.BrightListBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class BrightPresenter @Inject constructor(dataManager: DataManager) : BasePresenter<BrightContract.BrightView>(dataManager), BrightContract.IBrightPresenter {
    /** 角落 - 美食抖音视频列表*/
    override fun restaurantVideoList(userId: String?, restaurantId: String, pageSize: Int, pageNum: Int) {
        // The data manager receives pageNum before pageSize, the reverse of this method's
        // parameter order.
        addSubscribe(mDataManager.restaurantVideoList(userId, restaurantId, pageNum, pageSize)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<BrightListBean>(mView) {
                    // Forwards the bean unchanged to the view.
                    override fun onNext(bean: BrightListBean) {
                        mView.onRestaurantVideoList(bean)
                    }
                }))

    }

}
