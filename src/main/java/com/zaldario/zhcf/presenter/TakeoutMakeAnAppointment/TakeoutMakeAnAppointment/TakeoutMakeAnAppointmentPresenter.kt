/*
 * Runs the cart requests for the takeout appointment screen: sending an AddCartRequest, and
 * reading the cart count for a user at a restaurant. Both requests use the same chain: a
 * DataManager call, RxUtils.rxSchedulerHelper and then RxUtils.handleResult built from the view,
 * and a BaseObserver that forwards to the view. Each subscription is registered through
 * addSubscribe, and errors are left to BaseObserver, since only onNext is overridden.
 */
package com.zaldario.zhcf.presenter.TakeoutMakeAnAppointment.TakeoutMakeAnAppointment

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.home.takeout.TakeoutMakeAnAppointmentContract
import com.zaldario.zhcf.core.bean.PResponse
import com.zaldario.zhcf.core.bean.cart.AddCartRequest
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class TakeoutMakeAnAppointmentPresenter @Inject constructor(dataManager: DataManager) : BasePresenter<TakeoutMakeAnAppointmentContract.TakeoutMakeAnAppointmentView>(dataManager), TakeoutMakeAnAppointmentContract.ITakeoutMakeAnAppointmentPresenter {
    override fun goodsClass(restaurantId: String) {
        TODO("Not yet implemented")
    }

    override fun addCart(request: AddCartRequest) {
        addSubscribe(
                mDataManager.addCart(request)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<PResponse>(mView) {
                            override fun onNext(bean: PResponse) {
                                // The PResponse body is not read, so the view gets no count back
                                // from adding; the count comes only from cartCount.
                                mView.onAddCart()
                            }
                        }))
    }

    override fun cartCount(userId: String, restaurantId: String) {
        addSubscribe(
                mDataManager.cartCount(userId, restaurantId)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<String>(mView) {
                            override fun onNext(bean: String) {
                                // The count arrives as a String and is passed to onCartCount as
                                // is, without being parsed as a number.
                                mView.onCartCount(bean)
                            }
                        }))
    }

}
