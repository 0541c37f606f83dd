/*
 * Shows a paged, pull-to-refresh list of restaurant entries for the stored restaurant id, and
 * opens IntroductionDetailActivity with the tapped entry and a title. initView wires the adapter,
 * the swipe and load-more listeners, and then starts the first load. getData sends the request
 * through the presenter, which answers with onRestaurantTypeList. That callback either replaces
 * the list, when the swipe spinner is showing, or appends a page. Load-more stops once the adapter
 * holds totalCount items.
 */
package com.zaldario.zhcf.ui.activity.home.teaching

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.Introduce.Introduce.IntroduceContract
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean
import com.zaldario.zhcf.presenter.Introduce.Introduce.IntroducePresenter
import com.zaldario.zhcf.ui.activity.home.introduction.IntroductionDetailActivity
import com.zaldario.zhcf.ui.activity.home.introduction.adapter.IntroductionAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_bright.*

class TeachingActivity : BaseActivity<IntroducePresenter>(), IntroduceContract.IntroduceView, SwipeRefreshLayout.OnRefreshListener {

    lateinit var adapter: IntroductionAdapter
    // The adapter is built on this list, and after a refresh both point at the response list, so
    // item clicks can index it with the adapter position.
    var mDataList: ArrayList<RestaurantTypeListBean.ListBean>? = ArrayList()
    // The last page requested; it is reset to 1 on refresh and raised by one before each load-more
    // request.
    private var page = 1
    private var size = 10

    override fun getLayoutId(): Int {
        return R.layout.activity_bright
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {
        adapter = mDataList?.let { IntroductionAdapter(it) }!!
        rv_activity_bright.layoutManager = LinearLayoutManager(this)
        rv_activity_bright.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this@TeachingActivity, IntroductionDetailActivity::class.java)
                .putExtra("bean", mDataList!![position])
                .putExtra("title", resources.getString(R.string.text_teaching_title)))
        }
        CommonUtils.setSwiSelectColor(swipe_bright)
        swipe_bright.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener {
            getData(true)
        }
        getData(false)
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_teaching_title)
    }

    override fun onRestaurantTypeList(bean: RestaurantTypeListBean) {
        bean.run {
            // Only a request started by the swipe spinner replaces the data. The first load from
            // initView and every load-more request are not refreshing, so they append.
            if (swipe_bright.isRefreshing) {
                mDataList!!.clear()
                swipe_bright.isRefreshing = false
                adapter.setNewInstance(list)
                mDataList = list as ArrayList<RestaurantTypeListBean.ListBean>?
            } else {
                adapter.addData(list)
                adapter.loadMoreModule.loadMoreComplete()
                adapter.loadMoreModule.isEnableLoadMore = true
            }
            if (adapter.data.size >= totalCount) adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    override fun onRefresh() {
        getData(false)
    }

    fun getData(isUp: Boolean) {
        if (!isUp) page = 1
        // On load-more the page is raised before it is sent, so after page 1 the next request asks
        // for page 2. Otherwise page 1 is requested.
        mPresenter.restaurantTypeList(SharedPreferencesUtil.getRestaurantId(), 3, size, if (isUp) ++page else 1)
    }

}
