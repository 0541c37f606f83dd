/*
 * Declares the cart view and presenter pair. Presenter methods return Unit, while the view's
 * callbacks receive either a CartListBean or an Int position.
 */
package com.zaldario.zhcf.contract.Cart.Cart

import android.app.Activity
import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.cart.CartListBean
import com.zaldario.zhcf.core.bean.cart.DeleteCartRequest
import com.zaldario.zhcf.core.bean.cart.UpdateCartRequest

interface CartContract {

    interface CartView : BaseView {
        fun onCartList(bean: CartListBean)
        fun onCartDelete(position: Int)
    }

    interface ICartPresenter : AbstractPresenter<CartView> {
        fun cartList(userId: String, page: Int, size: Int, restaurantId: String)
        /**
         * The position is passed next to the request and has the same Int type that onCartDelete
         * takes.
         */
        fun cartDelete(request: DeleteCartRequest, position: Int, activity: Activity)
        fun cartUpdate(request: UpdateCartRequest, activity: Activity)
    }

}
