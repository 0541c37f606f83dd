/*
 * Declares a view and presenter pair for messages. onMessageInfo takes NewsListBean.ListBean, a
 * type nested inside the bean that onMessageList receives.
 */
package com.zaldario.zhcf.contract.News.News

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.main.NewsListBean

/**
 * 消息
 */
interface NewsContract {
    interface NewsView : BaseView {
        fun onMessageList(bean: NewsListBean)
        fun onMessageInfo(bean: NewsListBean.ListBean)
    }

    interface INewsPresenter : AbstractPresenter<NewsView> {
        fun messageList(restaurantId: String, page: Int, size: Int)
        fun messageInfo(id: String)
    }
}
