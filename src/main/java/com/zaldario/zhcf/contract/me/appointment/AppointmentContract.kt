/*
 * Pairs the reservation view with its presenter. myDiningReserve asks for one page of a user's
 * reservations, chosen by pageSize and pageNum, and the page is delivered to onMyDiningReserve.
 * cancelDiningReserve sends a reserve id and a state string, and it is answered by the data-less
 * onCancelDiningReserve.
 */
package com.zaldario.zhcf.contract.me.appointment

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean

interface AppointmentContract {

    /**
     * 预约view接口
     *
     */
    interface AppointmentView : BaseView {

        /**
         * 预约列表
         */
        fun onMyDiningReserve(bean: MyDiningReserveBean)

        /**
         * 取消预约
         */
        fun onCancelDiningReserve()
    }

    /**
     * 预约presenter接口
     *
     */
    interface IAppointmentPresenter : AbstractPresenter<AppointmentView> {

        /**
         * 预约列表
         */
        fun myDiningReserve(userId: String,pageSize: Int, pageNum: Int)

        /**
         * 取消预约
         */
        fun cancelDiningReserve(reserveId: String,state: String)
    }
}
