/*
 * Pairs a takeout reservation view with a presenter typed on it through AbstractPresenter. The
 * presenter methods addCart, cartCount and goodsClass each match one view callback: onAddCart,
 * onCartCount and onGoodsClass. onAddCart carries no data, so the interface itself hands back no
 * new cart count after adding. The count arrives separately through onCartCount, as a String.
 */
package com.zaldario.zhcf.contract.home.takeout

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.cart.AddCartRequest
import com.zaldario.zhcf.core.bean.main.GoodsClassBean

interface TakeoutMakeAnAppointmentContract {

    /**
     * 外卖-立即预约view接口
     *
     */
    interface TakeoutMakeAnAppointmentView : BaseView {

        /**
         * 加入购物车
         */
        fun onAddCart()

        /**
         * 购物车数量
         */
        fun onCartCount(num: String)

        /**
         * 外卖分类列表
         */
        fun onGoodsClass(bean: List<GoodsClassBean>)
    }

    /**
     * 外卖-立即预约presenter接口
     *
     */
    interface ITakeoutMakeAnAppointmentPresenter : AbstractPresenter<TakeoutMakeAnAppointmentView> {

        /**
         * 加入购物车
         */
        fun addCart(request: AddCartRequest)

        /**
         * 购物车数量
         */
        fun cartCount(userId: String, restaurantId: String)

        /**
         * 外卖分类列表
         */
        fun goodsClass(restaurantId: String)
    }
}
