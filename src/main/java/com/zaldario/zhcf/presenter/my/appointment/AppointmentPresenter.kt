/*
 * Loads the user's dining reservations one page at a time and cancels a reservation. Each goes
 * through a data manager call passed through the RxUtils scheduler and result transformers.
 * Results reach the view through onMyDiningReserve and onCancelDiningReserve, and subscriptions
 * are registered with addSubscribe.
 */
package com.zaldario.zhcf.presenter.my.appointment

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.me.appointment.AppointmentContract
import com.zaldario.zhcf.core.bean.PResponse
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class AppointmentPresenter @Inject constructor(dataManager: DataManager) :
    BasePresenter<AppointmentContract.AppointmentView>(dataManager), AppointmentContract.IAppointmentPresenter {

    override fun myDiningReserve(userId: String, pageSize: Int, pageNum: Int) {
        addSubscribe(mDataManager.myDiningReserve(userId, pageNum, pageSize)
            .compose(RxUtils.rxSchedulerHelper(mView))
            .compose(RxUtils.handleResult(mView))
            .subscribeWith(object : BaseObserver<MyDiningReserveBean>(mView) {
                override fun onNext(bean: MyDiningReserveBean) {
                    mView.onMyDiningReserve(bean)
                }

            })
        )
    }

    override fun cancelDiningReserve(reserveId: String, state: String) {
        addSubscribe(mDataManager.cancelDiningReserve(reserveId, state)
            .compose(RxUtils.rxSchedulerHelper(mView))
            .compose(RxUtils.handleResult(mView))
            .subscribeWith(object : BaseObserver<PResponse>(mView) {
                // The response body is not read. The view is only told that the cancel call for
                // this reserveId and state succeeded, and this presenter does not reload the
                // reservation list itself.
                override fun onNext(bean: PResponse) {
                    mView.onCancelDiningReserve()
                }
            })
        )
    }
}
