/*
 * Declares a view and presenter pair for reservation lists, new reservations and activity lists.
 * AbstractPresenter's type argument binds the presenter to MealReservationView.
 */
package com.zaldario.zhcf.contract.MealReservation.MealReservation

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.main.ActivityListBean
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean

interface MealReservationContract {
    interface MealReservationView : BaseView {
        fun onMyDiningReserve(bean: MyDiningReserveBean)
        fun onDiningReserve()
        /**
         * Unlike the other callbacks here, this one takes a plain List rather than a single
         * wrapper bean.
         */
        fun onActivityList(list: List<ActivityListBean>)
    }

    interface IMealReservationPresenter : AbstractPresenter<MealReservationView> {
        fun myDiningReserve(userId: String, pageSize: Int, pageNum: Int)
        /**
         * Has the same signature as diningReserve in FoodsContract.
         */
        fun diningReserve(request: List<DiningReserveRequest>)
        fun activityList(restaurantId: String)
    }
}
