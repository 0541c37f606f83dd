/*
 * Handles the order screen's work: loading an order list, creating, cancelling and updating
 * orders, starting Alipay or Wx pay, paying from balance and refreshing the user profile. Each
 * method builds one DataManager request, applies RxUtils.rxSchedulerHelper and then
 * RxUtils.handleResult with the view, and subscribes a BaseObserver; most of them pass the result,
 * or just a signal, to a matching view callback from onNext. The methods do not depend on one
 * another, and none has to be called before another. The only state they touch is mDataManager,
 * mView, the subscriptions passed to addSubscribe, and the user info that info writes to
 * SharedPreferencesUtil.
 */
package com.zaldario.zhcf.presenter.Order.Order

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.Order.Order.OrderContract
import com.zaldario.zhcf.core.bean.alipay.AliPayBean
import com.zaldario.zhcf.core.bean.alipay.AliPayRequest
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.order.CancelAnOrderRequest
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.core.bean.order.OrderPayRequest
import com.zaldario.zhcf.core.bean.order.OrderResultBean
import com.zaldario.zhcf.core.bean.order.OrderUpdateRequest
import com.zaldario.zhcf.core.bean.order.TakeoutMakeOrderRequest
import com.zaldario.zhcf.core.bean.order.UpdateOrderBean
import com.zaldario.zhcf.core.bean.wxpay.WxPayBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

/**
 * Gets its DataManager through constructor injection and passes it to BasePresenter, which exposes
 * it as mDataManager for every request below.
 */
class OrderPresenter @Inject constructor(dataManager: DataManager) : BasePresenter<OrderContract.OrderView>(dataManager), OrderContract.IOrderPresenter {

    /**
     * pageSize comes before pageNum here, so callers must pass the size first; DataManager takes
     * the page first.
     */
    override fun orderList(userId: String, pageSize: Int, pageNum: Int, restaurantId: String) {
        // rxSchedulerHelper is applied before handleResult, and onNext receives only what
        // handleResult emits, typed here as OrderListBean.
        addSubscribe(
                mDataManager.orderList(userId, pageNum, pageSize, restaurantId)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<OrderListBean>(mView) {
                            override fun onNext(bean: OrderListBean) {
                                mView.onOrderList(bean)
                            }
                        }))
    }

    override fun createOrder(request: TakeoutMakeOrderRequest) {
        // The created order comes back as a plain String and goes to onCreateOrder unchanged; this
        // presenter neither parses nor stores it.
        addSubscribe(
                mDataManager.createOrder(request)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<String>(mView) {
                            override fun onNext(bean: String) {
                                mView.onCreateOrder(bean)
                            }
                        }))
    }

    override fun cancelAnOrder(request: CancelAnOrderRequest) {
        // A new Gson instance serializes the request only for this debug log line; toJson does not
        // change the request that is then sent.
        LogUtils.d("json=${Gson().toJson(request)}")
        addSubscribe(
                mDataManager.cancelAnOrder(request)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<OrderResultBean>(mView) {
                            override fun onNext(bean: OrderResultBean) {
                                // The OrderResultBean is ignored, and onCancelAnOrder takes no
                                // argument, so the view learns only that a result arrived.
                                mView.onCancelAnOrder()
                            }
                        }))
    }

    override fun invokeAliPayService(request: AliPayRequest) {
        addSubscribe(
                mDataManager.invokeAliPayService(request)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<AliPayBean>(mView) {
                            override fun onNext(bean: AliPayBean) {
                                // The whole AliPayBean is forwarded; this presenter reads none of
                                // its fields.
                                mView.onInvokeAliPayService(bean)
                            }
                        }))
    }

    /**
     * Takes the same AliPayRequest type as the Alipay call, so one request object can start either
     * payment; only the DataManager method, the WxPayBean result and the view callback differ.
     */
    override fun invokeWxPayService(request: AliPayRequest) {
        addSubscribe(
                mDataManager.invokeWxPayService(request)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<WxPayBean>(mView) {
                            override fun onNext(bean: WxPayBean) {
                                mView.onInvokeWxPayService(bean)
                            }
                        }))
    }

    override fun updateOrder(request: OrderUpdateRequest) {
        LogUtils.d("json--${Gson().toJson(request)}")
        addSubscribe(
                mDataManager.updateOrder(request)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<UpdateOrderBean>(mView) {
                            override fun onNext(bean: UpdateOrderBean) {

                            }
                        }))
    }

    override fun info(userId: String) {
        addSubscribe(
                mDataManager.info(userId)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<LoginBean.UserBean>(mView) {
                            override fun onNext(loginBean: LoginBean.UserBean) {
                                // The user bean is saved to SharedPreferencesUtil first, and the
                                // view is told second.
                                SharedPreferencesUtil.setUserInfo(loginBean)
                                mView.onInfo(loginBean)
                            }
                        }))
    }

    override fun payBalanceOrder(request: OrderPayRequest) {
        addSubscribe(
                mDataManager.payBalanceOrder(request)
                        .compose(RxUtils.rxSchedulerHelper(mView))
                        .compose(RxUtils.handleResult(mView))
                        .subscribeWith(object : BaseObserver<OrderResultBean>(mView) {
                            override fun onNext(bean: OrderResultBean) {
                                // Unlike cancelAnOrder, this passes the OrderResultBean on, so
                                // onPayBalanceOrder can inspect the outcome.
                                mView.onPayBalanceOrder(bean)
                            }
                        }))
    }
}
