/*
 * Fetches one page of a restaurant's items of a given type and hands the resulting bean to the
 * introduce view. The request runs through a fixed chain: the DataManager call, two RxUtils
 * transformers built from the view, then a BaseObserver whose onNext is the only callback
 * overridden, so errors and completion are left to BaseObserver.
 */
package com.zaldario.zhcf.presenter.Introduce.Introduce

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.Introduce.Introduce.IntroduceContract
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class IntroducePresenter @Inject constructor(dataManager: DataManager) : BasePresenter<IntroduceContract.IntroduceView>(dataManager), IntroduceContract.IIntroducePresenter {

    /**
     * restaurantId, page, size and type are forwarded to DataManager in its order, so any paging
     * arithmetic happens in the caller.
     */
    override fun restaurantTypeList(restaurantId: String, type: Int, size: Int, page: Int) {
        // The observer returned by subscribeWith is registered with BasePresenter through
        // addSubscribe rather than kept in a field here.
        addSubscribe(
                mDataManager.restaurantTypeList(restaurantId, page, size, type)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<RestaurantTypeListBean>(mView) {
                            override fun onNext(bean: RestaurantTypeListBean) {
                                mView.onRestaurantTypeList(bean)
                            }
                        }))
    }
}
