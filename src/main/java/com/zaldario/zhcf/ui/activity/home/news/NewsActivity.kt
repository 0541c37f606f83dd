/*
 * Shows a paged list of news items for the restaurant id kept in shared preferences, and opens the
 * detail screen on tap. Pull-to-refresh and the first load request page 1, while load-more
 * requests the next page. The presenter's onMessageList reply either replaces the list, while
 * refreshing, or appends to it, and load-more stops once totalCount items are shown.
 */
package com.zaldario.zhcf.ui.activity.home.news

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.News.News.NewsContract
import com.zaldario.zhcf.core.bean.main.NewsListBean
import com.zaldario.zhcf.presenter.uestionnaire.News.NewsPresenter
import com.zaldario.zhcf.ui.activity.home.news.adapter.NewsAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil

import kotlinx.android.synthetic.main.activity_bright.*

class NewsActivity : BaseActivity<NewsPresenter>(), NewsContract.NewsView,
        SwipeRefreshLayout.OnRefreshListener {
    lateinit var adapter: NewsAdapter
    var mDataList = ArrayList<NewsListBean.ListBean>()
    private var page: Int = 1
    private var size: Int = 10

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bright
    }

    override fun initView() {
        CommonUtils.setSwiSelectColor(swipe_bright)
        swipe_bright.setOnRefreshListener(this)
        adapter = NewsAdapter(mDataList)
        rv_activity_bright.layoutManager=LinearLayoutManager(this)
        rv_activity_bright.adapter=adapter
        // Passes the tapped item's id as a string extra named id, which NewsDetailActivity reads
        // to fetch the article.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this,NewsDetailActivity::class.java).putExtra("id",mDataList[position].id.toString()))
        }
        adapter.loadMoreModule.setOnLoadMoreListener { getData(true) }
        getData(false)
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_news_title)
    }

    override fun onMessageList(bean: NewsListBean) {
        // Only a refresh reply replaces the data; any other reply, including the first load, is
        // appended as a further page.
        if (swipe_bright.isRefreshing) {
            mDataList.clear()
            swipe_bright.isRefreshing = false
            adapter.setNewInstance(bean.list)
            mDataList = bean.list as ArrayList<NewsListBean.ListBean>
        } else {
            adapter.addData(bean.list)
            adapter.loadMoreModule.loadMoreComplete()
            adapter.loadMoreModule.isEnableLoadMore = true
        }
        // With totalCount 23 and size 10, the third page brings the count to 23, so load-more is
        // switched off.
        if (adapter.data.size >= bean.totalCount) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    override fun onMessageInfo(bean: NewsListBean.ListBean) {
    }

    fun getData(isUp:Boolean){
        // The page is reset only for a fresh load, and load-more increments it before the call, so
        // successive loads request pages 1, 2, 3 and so on.
        if (!isUp)page = 1
        mPresenter.messageList(SharedPreferencesUtil.getRestaurantId(), if (isUp) ++page else page, size)
    }

    override fun onRefresh() {
        getData(false)
    }
}
