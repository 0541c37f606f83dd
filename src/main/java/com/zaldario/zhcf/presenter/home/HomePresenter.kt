/*
 * Fetches home screen data through the injected data manager and hands each result to the view:
 * banners, the weekly cookbook of one restaurant, the restaurant list, the unread count and
 * version information. Each method builds the same chain: a data manager call, the scheduler
 * transformer from RxUtils, the result-handling transformer, and then a BaseObserver whose onNext
 * forwards the payload to a matching view callback. Every subscription is registered through
 * addSubscribe from BasePresenter. The calls do not depend on one another, so they may be made in
 * any order.
 */
package com.zaldario.zhcf.presenter.home

import android.app.Activity

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.home.HomeContract
import com.zaldario.zhcf.core.bean.main.BannerBean
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean
import com.zaldario.zhcf.core.bean.main.RestaurantListBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils
import com.zaldario.zhcf.utils.update.VersionBean

import javax.inject.Inject

class HomePresenter @Inject constructor(dataManager: DataManager) : BasePresenter<HomeContract.HomeView>(dataManager),
    HomeContract.IHomePresenter {

    override fun bannerList(activity: Activity) {
        addSubscribe(mDataManager.bannerList()
            .compose(RxUtils.rxSchedulerHelper(mView))
            .compose(RxUtils.handleResult(mView, activity))
            .subscribeWith(object : BaseObserver<BannerBean>(mView) {
                override fun onNext(bean: BannerBean) {
                    mView.onBannerList(bean)
                }
            })
        )
    }

    override fun weekCookbook(restaurantId: String) {
        addSubscribe(mDataManager.weekCookbook(restaurantId)
            .compose(RxUtils.rxSchedulerHelper(mView))
            .compose(RxUtils.handleResult(mView))
            .subscribeWith(object : BaseObserver<WeekCookbookBean>(mView) {
                override fun onNext(bean: WeekCookbookBean) {
                    mView.onWeekCookbook(bean)
                }

            })
        )
    }

    /**
     * This uses the RxUtils overloads that take no view. The isFirst flag is not sent to the
     * server; it is handed back unchanged with the list, so the view can tell which request a
     * reply answers.
     */
    override fun restaurantList(isFirst: Boolean) {
        addSubscribe(mDataManager.restaurantList()
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<RestaurantListBean>(mView) {
                override fun onNext(bean: RestaurantListBean) {
                    mView.onRestaurantList(isFirst, bean)
                }

            })
        )
    }

    override fun unread(userId: String, activity: Activity) {
        addSubscribe(mDataManager.unread(userId)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult(mView, activity))
            .subscribeWith(object : BaseObserver<String>(mView) {
                override fun onNext(num: String) {
                    mView.onUnread(num)
                }
            })
        )
    }

    /**
     * 获取版本信息
     */
    override fun version() {
        addSubscribe(mDataManager.version()
            .compose(RxUtils.rxSchedulerHelper(mView))
            .compose(RxUtils.handleResult(mView))
            .subscribeWith(object : BaseObserver<List<VersionBean>>(mView) {
                override fun onNext(list: List<VersionBean>) {
                    // An empty list produces no callback. Otherwise only the last entry is passed
                    // on, so for a list of three entries the view receives the third.
                    if (list.isNotEmpty()) {
                        mView.onVersion(list.last())
                    }
                }

            })
        )
    }
}
