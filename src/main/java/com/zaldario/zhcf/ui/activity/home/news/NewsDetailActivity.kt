/*
 * Loads one news article using the id extra passed from the news list, then shows its title,
 * formatted creation time and HTML body in a WebView. The list callback is left empty, and only
 * onMessageInfo fills the screen.
 */
package com.zaldario.zhcf.ui.activity.home.news

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.News.News.NewsContract
import com.zaldario.zhcf.core.bean.main.NewsListBean
import com.zaldario.zhcf.presenter.uestionnaire.News.NewsPresenter
import com.zaldario.zhcf.utils.CommonUtils

import kotlinx.android.synthetic.main.activity_news_detail.*

class NewsDetailActivity : BaseActivity<NewsPresenter>(), NewsContract.NewsView {
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_detail
    }

    override fun initView() {

    }

    override fun initData() {
        title.text = resources.getString(R.string.text_news_title)
        // With no id extra, nothing is requested and the screen shows only its title.
        intent.getStringExtra("id")?.let { mPresenter.messageInfo(it) }
    }

    override fun onMessageList(bean: NewsListBean) {
    }

    override fun onMessageInfo(bean: NewsListBean.ListBean) {
        tv_activity_news_detail_title.text=bean.title
        tv_activity_news_detail_time.text = CommonUtils.exchangeTime(bean.createTime.toLong())
        // Wrap the content so images and tables fit the screen width
        val mHtmlData = "<html><meta " + "name=" + "\"viewport\"" + " content=" + "\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\"" + ">" +
                "<head><style type=\"text/css\">p{word-wrap:break-word}img{max-width:100% !important; " + "width:100%; " + "height:auto;" + "}table{ width:100% !important; " + "margin:0 !important;" + "padding:0 !important;" + "left:0 !important;" + "right:0 !important;" + "}</style>" + "</head>" + "<body >" + bean.content + "</body></html>"
        // The content is inserted raw, so any markup it holds renders as HTML, and the viewport
        // tag fixes the scale at 1 and turns off user zoom.
        wv_news.loadDataWithBaseURL(null, mHtmlData, "text/html; charset=UTF-8", "utf-8", null)
    }
}
