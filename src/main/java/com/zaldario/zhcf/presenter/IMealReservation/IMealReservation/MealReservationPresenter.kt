/*
 * Serves the meal reservation screen: it submits reservations, loads a restaurant's activity list
 * and pages through a user's own reservations. Every request follows the same chain:
 * RxUtils.rxSchedulerHelper, then RxUtils.handleResult with the view, then a BaseObserver that
 * forwards the emitted value to one view callback, with addSubscribe keeping the subscription.
 * Only diningReserve does work before its request, logging the payload as JSON.
 */
package com.zaldario.zhcf.presenter.IMealReservation.IMealReservation

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.MealReservation.MealReservation.MealReservationContract
import com.zaldario.zhcf.core.bean.PResponse
import com.zaldario.zhcf.core.bean.main.ActivityListBean
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

/**
 * 用餐预约
 */

class MealReservationPresenter @Inject
constructor(dataManager: DataManager) : BasePresenter<MealReservationContract.MealReservationView>(dataManager), MealReservationContract.IMealReservationPresenter {

    override fun diningReserve(request: List<DiningReserveRequest>) {
        // The JSON string is built before LogUtils.d is called, so Gson serializes the whole list
        // on every call, whatever the log settings are.
        LogUtils.d("json= " + Gson().toJson(request))
        addSubscribe(mDataManager.diningReserve(request)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<PResponse>(mView) {
                    override fun onNext(bean: PResponse) {
                        mView.onDiningReserve()
                    }
                }))
    }

    override fun activityList(restaurantId: String) {
        addSubscribe(mDataManager.activityList(restaurantId)
        .compose(RxUtils.rxSchedulerHelper(mView))
        .compose(RxUtils.handleResult(mView))
        .subscribeWith(object : BaseObserver<List<ActivityListBean>>(mView) {
            // The list reaches onActivityList exactly as emitted; an empty list is passed on as it
            // is.
            override fun onNext(bean: List<ActivityListBean>) {
                mView.onActivityList(bean)
            }
        }))
    }

    // The argument order is pageSize then pageNum; DataManager takes page then size.
    override fun myDiningReserve(userId: String, pageSize: Int, pageNum: Int) {
        // For example, myDiningReserve(id, 10, 1) asks DataManager for page 1 with 10 rows.
        addSubscribe(mDataManager.myDiningReserve(userId, pageNum, pageSize)
        .compose(RxUtils.rxSchedulerHelper(mView))
        .compose(RxUtils.handleResult(mView))
        .subscribeWith(object : BaseObserver<MyDiningReserveBean>(mView) {
            override fun onNext(bean: MyDiningReserveBean) {
                mView.onMyDiningReserve(bean)
            }
        }))
    }
}
