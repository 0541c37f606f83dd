/*
 * Shows restaurant type entries in a two-column grid, paged from the presenter, with
 * pull-to-refresh and load-more, and opens a detail screen for a tapped entry. initView wires the
 * adapter and listeners and fires the first request, and the presenter answers through
 * onRestaurantTypeList. Whether the swipe control is refreshing decides if a reply replaces the
 * list or is appended, and page is the counter getData keeps across calls.
 */
package com.zaldario.zhcf.ui.activity.home.introduce

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.Introduce.Introduce.IntroduceContract
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean
import com.zaldario.zhcf.presenter.Introduce.Introduce.IntroducePresenter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_introduce.*

class IntroduceActivity : BaseActivity<IntroducePresenter>(), IntroduceContract.IntroduceView,
    SwipeRefreshLayout.OnRefreshListener {
    private var page: Int = 1
    private var size: Int = 10

    lateinit var adapter: IntroduceAdapter

    // Handed to the adapter as its backing list; the click handler indexes it by position, so it
    // must stay the list the adapter shows.
    var mDataList: ArrayList<RestaurantTypeListBean.ListBean>? = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_introduce
    }

    override fun initView() {
        adapter = mDataList?.let { IntroduceAdapter(it) }!!
        rv_activity_bright.layoutManager = GridLayoutManager(this, 2)
        rv_activity_bright.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(
                    this@IntroduceActivity,
                    IntroduceDetailActivity::class.java
                ).putExtra("bean", mDataList!![position])
            )

        }

        CommonUtils.setSwiSelectColor(swipe_introduce)
        //刷新控件监听
        swipe_introduce.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener { getData(true) }

        getData(false)
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_introduce_title)
    }

    override fun onRestaurantTypeList(bean: RestaurantTypeListBean) {
        // The first load is not a swipe refresh, so its reply is appended to the empty list
        // through the else branch.
        if (swipe_introduce.isRefreshing) {
            mDataList!!.clear()
            swipe_introduce.isRefreshing = false
            adapter.setNewInstance(bean.list)
            // Keeps mDataList pointing at the list now shown, so a click resolves the right entry.
            mDataList = bean.list as ArrayList<RestaurantTypeListBean.ListBean>?

        } else {
            adapter.addData(bean.list)
            adapter.loadMoreModule.loadMoreComplete()
            adapter.loadMoreModule.isEnableLoadMore = true;
        }
        // Once the loaded items reach the server total, for example 20 of 20, load-more is ended.
        if (adapter.data.size >= bean.totalCount) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    fun getData(isUp: Boolean) {
        if (!isUp) {
            page = 1
        }
        // A refresh sends page 1, while load-more pre-increments, so after page 1 the next request
        // asks for page 2.
        mPresenter.restaurantTypeList(
            SharedPreferencesUtil.getRestaurantId(),
            1,
            size,
            if (isUp) ++page else 1
        )
    }

    override fun onRefresh() {
        getData(false)
    }

}
