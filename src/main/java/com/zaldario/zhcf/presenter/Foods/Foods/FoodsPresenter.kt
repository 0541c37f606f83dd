/*
 * Backs the goods detail screen with three requests, each run through RxUtils.rxSchedulerHelper
 * and then RxUtils.handleResult with only the view, never an Activity, and registered through
 * addSubscribe. The comment status call returns data to the view, while reserving and commenting
 * drop the PResponse and just signal the view. None of the three keeps state of its own; every
 * value sent comes from the call arguments.
 */
package com.zaldario.zhcf.presenter.Foods.Foods

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.Foods.Foods.FoodsContract
import com.zaldario.zhcf.core.bean.PResponse
import com.zaldario.zhcf.core.bean.main.CommentStatusBean
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

/**
 * 商品详情
 */

class FoodsPresenter @Inject
constructor(dataManager: DataManager) : BasePresenter<FoodsContract.FoodsView>(dataManager), FoodsContract.IFoodsPresenter {

    override fun commentStatus(userId: String, goodsId: String, restaurantId: String, useTime: String) {
        // All four identifiers are sent exactly as given, and the CommentStatusBean is passed on
        // whole.
        addSubscribe(mDataManager.commentStatus(userId, goodsId, restaurantId, useTime)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<CommentStatusBean>(mView) {
                    override fun onNext(bean: CommentStatusBean) {
                        mView.onCommentStatus(bean)
                    }
                }))
    }

    // The whole list goes out as one request, so submitting several reservations gives one
    // onDiningReserve call, not one per entry.
    override fun diningReserve(request: List<DiningReserveRequest>) {
        addSubscribe(mDataManager.diningReserve(request)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<PResponse>(mView) {
                    override fun onNext(bean: PResponse) {
                        mView.onDiningReserve()
                    }
                }))
    }

    override fun comment(userId: String, goodsId: String, restaurantId: String, goodsStar: Int, useTime: String) {
        addSubscribe(mDataManager.comment(userId, goodsId, restaurantId, goodsStar, useTime)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<PResponse>(mView) {
                    // goodsStar is forwarded as given; the response body is ignored and onComment
                    // takes no arguments.
                    override fun onNext(bean: PResponse) {
                        mView.onComment()
                    }
                }))
    }


}
