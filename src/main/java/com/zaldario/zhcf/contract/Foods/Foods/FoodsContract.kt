/*
 * Declares a view and presenter pair for comment status, reservations and comments. Only
 * onCommentStatus carries a payload; onDiningReserve and onComment take no arguments.
 */
package com.zaldario.zhcf.contract.Foods.Foods

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.main.CommentStatusBean
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest

interface FoodsContract {
    interface FoodsView : BaseView {
        fun onCommentStatus(bean: CommentStatusBean)
        fun onDiningReserve()
        fun onComment()
    }

    interface IFoodsPresenter : AbstractPresenter<FoodsView> {
        fun commentStatus(userId: String, goodsId: String, restaurantId: String, useTime: String)
        /**
         * Takes a list of DiningReserveRequest, so one call can carry several entries.
         */
        fun diningReserve(request: List<DiningReserveRequest>)
        fun comment(userId: String, goodsId: String, restaurantId: String, goodsStar: Int, useTime: String)
    }
}
