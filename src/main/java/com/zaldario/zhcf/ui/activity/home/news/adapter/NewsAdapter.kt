/*
 * Shows each news entry in an adapter_news row with its title and a formatted creation time, and
 * mixes in LoadMoreModule so the owning screen can attach paging.
 */
package com.zaldario.zhcf.ui.activity.home.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.NewsListBean
import com.zaldario.zhcf.utils.CommonUtils

class NewsAdapter(data: MutableList<NewsListBean.ListBean>) :
    BaseQuickAdapter<NewsListBean.ListBean, BaseViewHolder>(R.layout.adapter_news, data), LoadMoreModule {
    /**
     * The creation time is converted to a Long before CommonUtils.exchangeTime formats it for
     * display.
     */
    override fun convert(helper: BaseViewHolder, item: NewsListBean.ListBean) {
        helper.setText(R.id.tv_adapter_news_title, item.title)
            .setText(R.id.tv_adapter_news_time, CommonUtils.exchangeTime(item.createTime.toLong()))
    }
}
