/*
 * Requests the goods classes of one restaurant and delivers the list to the takeout appointment
 * view. The request goes through the RxUtils scheduler and result-handling chain, and its
 * Disposable is registered through addSubscribe.
 */
package com.zaldario.zhcf.presenter.takeout

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.home.takeout.TakeoutMakeAnAppointmentContract
import com.zaldario.zhcf.core.bean.cart.AddCartRequest
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class TakeoutAnAppointmentPresenter @Inject constructor(dataManager: DataManager) : BasePresenter<TakeoutMakeAnAppointmentContract.TakeoutMakeAnAppointmentView>(dataManager), TakeoutMakeAnAppointmentContract.ITakeoutMakeAnAppointmentPresenter {
    override fun addCart(request: AddCartRequest) {
    }

    /**
     * The restaurant id is passed unchanged to DataManager.goodsClass, and the view receives the
     * whole List<GoodsClassBean> in one onGoodsClass call, without filtering or sorting.
     */
    override fun goodsClass(restaurantId: String) {
        addSubscribe(mDataManager.goodsClass(restaurantId)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<List<GoodsClassBean>>(mView) {
                    override fun onNext(bean: List<GoodsClassBean>) {
                        mView.onGoodsClass(bean)
                    }
                })
        )
    }

    override fun cartCount(userId: String, restaurantId: String) {
    }
}
