/*
 * Loads a restaurant's message list page by page, and a single message's detail, and forwards each
 * result to the news view. Both calls run RxUtils.rxSchedulerHelper and then RxUtils.handleResult
 * with the view, subscribe a view-bound BaseObserver, and register the Disposable through
 * addSubscribe.
 */
package com.zaldario.zhcf.presenter.uestionnaire.News

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.News.News.NewsContract
import com.zaldario.zhcf.core.bean.main.NewsListBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class NewsPresenter @Inject constructor(dataManager: DataManager) : BasePresenter<NewsContract.NewsView>(dataManager), NewsContract.INewsPresenter {
    /**
     * This call takes page before size, the reverse of the pageSize, pageNum order used by the
     * wallet and survey lists; callers pass them in that order.
     */
    override fun messageList(restaurantId: String, page: Int, size: Int) {
         addSubscribe(mDataManager.messageList(restaurantId,page,size)
                 .compose(RxUtils.rxSchedulerHelper(mView))
                 .compose(RxUtils.handleResult(mView))
                 .subscribeWith(object : BaseObserver<NewsListBean>(mView) {
                     override fun onNext(bean: NewsListBean) {
                         // The NewsListBean is forwarded to the view as received.
                         mView.onMessageList(bean)
                     }
                 })
         )
    }

    /**
     * The detail arrives as a NewsListBean.ListBean, the same type as one entry of the list, so a
     * detail and a list row share one model.
     */
    override fun messageInfo(id: String) {
        addSubscribe(mDataManager.messageInfo(id)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<NewsListBean.ListBean>(mView) {
                    override fun onNext(bean: NewsListBean.ListBean) {
                        mView.onMessageInfo(bean)
                    }
                })
        )
    }
}
