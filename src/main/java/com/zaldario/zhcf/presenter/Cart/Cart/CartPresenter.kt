/*
 * Drives the cart screen: each of the three methods starts one DataManager request, composes it
 * through RxUtils.rxSchedulerHelper and then RxUtils.handleResult, subscribes a BaseObserver bound
 * to mView, and passes the subscription to addSubscribe from BasePresenter. Listing and deleting
 * report back to the view. Updating and deleting also pass the Activity to handleResult alongside
 * mView.
 */
package com.zaldario.zhcf.presenter.Cart.Cart

import android.app.Activity

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.Cart.Cart.CartContract
import com.zaldario.zhcf.core.bean.PResponse
import com.zaldario.zhcf.core.bean.cart.CartListBean
import com.zaldario.zhcf.core.bean.cart.DeleteCartRequest
import com.zaldario.zhcf.core.bean.cart.UpdateCartRequest
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

/**
 * 购物车
 */

class CartPresenter @Inject
constructor(dataManager: DataManager) : BasePresenter<CartContract.CartView>(dataManager), CartContract.ICartPresenter {

    override fun cartList(userId: String, page: Int, size: Int, restaurantId: String) {
        // The page, size and restaurant id go to DataManager unchanged, and the whole CartListBean
        // emitted by the chain reaches onCartList without any filtering here.
        addSubscribe(mDataManager.cartList(userId, page, size, restaurantId)
        .compose(RxUtils.rxSchedulerHelper(mView))
        .compose(RxUtils.handleResult(mView))
        .subscribeWith(object : BaseObserver<CartListBean>(mView) {
            override fun onNext(bean: CartListBean) {
                mView.onCartList(bean)
            }
        }))
    }

    // Unlike cartList, this passes the Activity into handleResult as well as the view.
    override fun cartUpdate(request: UpdateCartRequest, activity: Activity) {
        addSubscribe(mDataManager.cartUpdate(request)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView, activity))
                .subscribeWith(object : BaseObserver<PResponse>(mView) {
                    // the view is not notified of a successful update
                    override fun onNext(bean: PResponse) {
                    }
                }))
    }

    override fun cartDelete(request: DeleteCartRequest, position: Int, activity: Activity) {
        addSubscribe(mDataManager.cartDelete(request)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView, activity))
                .subscribeWith(object : BaseObserver<PResponse>(mView) {
                    // The position is never sent to the server; it is kept from the call and
                    // handed back so the view knows which row to drop, and only once the chain
                    // emits a response.
                    override fun onNext(bean: PResponse) {
                        mView.onCartDelete(position)
                    }
                }))
    }
}
