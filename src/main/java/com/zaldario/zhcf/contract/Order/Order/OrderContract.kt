/*
 * Declares the order view and presenter: listing, cancelling, updating and creating orders, paying
 * from balance, and two external payment requests. Presenter methods return Unit, and the view's
 * callbacks take the matching beans. onCreateOrder receives a plain String.
 */
package com.zaldario.zhcf.contract.Order.Order

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.alipay.AliPayBean
import com.zaldario.zhcf.core.bean.alipay.AliPayRequest
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.order.CancelAnOrderRequest
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.core.bean.order.OrderPayRequest
import com.zaldario.zhcf.core.bean.order.OrderResultBean
import com.zaldario.zhcf.core.bean.order.OrderUpdateRequest
import com.zaldario.zhcf.core.bean.order.TakeoutMakeOrderRequest
import com.zaldario.zhcf.core.bean.wxpay.WxPayBean

interface OrderContract {
    interface OrderView : BaseView {
        fun onOrderList(bean: OrderListBean)
        fun onCancelAnOrder()
        fun onCreateOrder(bean: String)
        //支付余额
        fun onPayBalanceOrder(bean: OrderResultBean)
        //支付宝
        fun onInvokeAliPayService(bean: AliPayBean)
        //微信
        fun onInvokeWxPayService(bean: WxPayBean)

        /**
         * Takes LoginBean.UserBean, a type from the login beans package.
         */
        fun onInfo(bean: LoginBean.UserBean)
    }

    /**
     * Both payment-service methods declared below use AliPayRequest as their parameter type.
     */
    interface IOrderPresenter : AbstractPresenter<OrderView> {
        //订单列表
        fun orderList(userId: String, pageSize: Int, pageNum: Int, restaurantId: String)

        //取消订单
        fun cancelAnOrder(request: CancelAnOrderRequest)

        /**
         * OrderView declares no callback that matches updateOrder.
         */
        fun updateOrder(request: OrderUpdateRequest)

        //支付订单
        fun payBalanceOrder(request: OrderPayRequest)

        /**
         * Takes only a userId and pairs with onInfo in the view.
         */
        fun info(userId: String)

        //外卖点餐
        fun createOrder(request: TakeoutMakeOrderRequest)

        //支付宝
        fun invokeAliPayService(request: AliPayRequest)
        //微信
        fun invokeWxPayService(request: AliPayRequest)
    }
}
