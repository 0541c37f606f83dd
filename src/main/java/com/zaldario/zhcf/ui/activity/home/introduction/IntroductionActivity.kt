/*
 * Shows a paged, pull-to-refresh list of restaurant introduction entries and opens a detail screen
 * for a tapped entry. initView wires the adapter, the refresh and load-more listeners, then
 * requests the first page. getData asks the presenter for a page, and the reply comes back through
 * onRestaurantTypeList. That callback replaces or appends rows depending on whether the swipe
 * layout is still refreshing, and it ends load-more once the adapter holds totalCount rows.
 */
package com.zaldario.zhcf.ui.activity.home.introduction

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.Introduce.Introduce.IntroduceContract
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean
import com.zaldario.zhcf.presenter.Introduce.Introduce.IntroducePresenter
import com.zaldario.zhcf.ui.activity.home.introduction.adapter.IntroductionAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_bright.*

/*
 * 餐厅介绍
 * */
class IntroductionActivity : BaseActivity<IntroducePresenter>(), IntroduceContract.IntroduceView, SwipeRefreshLayout.OnRefreshListener {
    lateinit var adapter: IntroductionAdapter

    /**
     *数据源
     */
    var mDataList: ArrayList<RestaurantTypeListBean.ListBean>? = ArrayList()

    /**
     * 分页
     */
    private var page = 1
    // size is the page size sent with every request; page starts at 1 and only a non-load-more
    // getData resets it.
    private var size = 10

    override fun getLayoutId(): Int {
        return R.layout.activity_bright
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {
        // The adapter is built around mDataList, and a refresh later points both at the same new
        // list, so click positions index the same rows.
        adapter = mDataList?.let { IntroductionAdapter(it) }!!
        rv_activity_bright.layoutManager = LinearLayoutManager(this)
        rv_activity_bright.adapter=adapter
        // Sends the tapped entry and the screen title as the "bean" and "title" extras that
        // IntroductionDetailActivity reads.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this,IntroductionDetailActivity::class.java).putExtra("bean",mDataList!![position]).putExtra("title",resources.getString(R.string.text_introduction_title)))
        }
        CommonUtils.setSwiSelectColor(swipe_bright)
        swipe_bright.setOnRefreshListener(this)

        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                getData(true)
            }

        })
        // The first load passes false, so it asks for page 1 and its reply takes the append branch
        // onto the empty list.
        getData(false)
    }

    override fun initData() {
        //设置标题
        title.text=resources.getString(R.string.text_introduction_title)
    }


    override fun onRestaurantTypeList(bean: RestaurantTypeListBean) {
        // A pull-to-refresh reply replaces every row, while the first-load or load-more reply
        // appends and re-arms load-more.
        if (swipe_bright.isRefreshing) {
            mDataList!!.clear()
            swipe_bright.isRefreshing = false
            adapter.setNewInstance(bean.list)
            mDataList = bean.list as ArrayList<RestaurantTypeListBean.ListBean>?
        } else {
            adapter.addData(bean.list)
            adapter.loadMoreModule.loadMoreComplete()
            adapter.loadMoreModule.isEnableLoadMore = true
        }
        //已加载完成
        if (adapter.data.size >= bean.totalCount) {
            // With size 10 and totalCount 25, the third page brings the adapter to 25 rows, so
            // load-more stops here.
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }
    /*
       * 餐厅介绍
       * */
    fun getData(isUp: Boolean) {
        if (!isUp) {
            page = 1
        }
        // Load-more pre-increments page: starting from 1, the first load-more sends 2 and the next
        // one sends 3.
        mPresenter.restaurantTypeList(SharedPreferencesUtil.getRestaurantId(), 2, size, if (isUp) ++page else page)
    }


    override fun onRefresh() {
        // The reply to this reload replaces the rows because isRefreshing is still true when it
        // arrives.
        getData(false)
    }
}
