/*
 * Shows a paged list of video entries, fetched by the injected presenter with the stored user and
 * restaurant ids. Pull-to-refresh and the first load request page 1, and reaching the end of the
 * list requests the next page. The presenter answers through onRestaurantVideoList, which replaces
 * the rows while the swipe spinner is active and appends them otherwise. It then stops load-more
 * once the adapter holds totalCount rows. Tapping a row opens VideoActivity with that entry's url
 * and formatted time.
 */
package com.zaldario.zhcf.ui.activity.home.bright

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.Bright.bright.BrightContract
import com.zaldario.zhcf.core.bean.main.BrightListBean
import com.zaldario.zhcf.presenter.Bright.bright.BrightPresenter
import com.zaldario.zhcf.ui.activity.home.bright.adapter.BrightAdapter
import com.zaldario.zhcf.ui.activity.video.VideoActivity
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_bright.*

class BrightActivity : BaseActivity<BrightPresenter>(), BrightContract.BrightView, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        getData(false)
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    private var indexPosition: Int = 0
    lateinit var adapter: BrightAdapter
    // Backs the adapter, and the click handler reads rows from it by position.
    var mDataList: ArrayList<BrightListBean.ListBean>? = arrayListOf()
    private var page = 1

    private var size = 10

    override fun getLayoutId(): Int = R.layout.activity_bright

    override fun initView() {
        adapter = BrightAdapter(mDataList!!)

        rv_activity_bright.layoutManager = LinearLayoutManager(this)

        rv_activity_bright.adapter = adapter


        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Reads the tapped row from mDataList, so mDataList must hold the same rows, in
                // the same order, as the adapter.
                startActivity(Intent(this@BrightActivity, VideoActivity::class.java).putExtra("url", mDataList!![position].resourceUrl).putExtra("time", CommonUtils.exchangeTime(mDataList!![position].createTime)))
            }
        })
        CommonUtils.setSwiSelectColor(swipe_bright)
        swipe_bright.setOnRefreshListener(this)

        adapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            getData(true)
        })
        getData(false)

    }

    override fun initData() {
        title.text = resources.getString(R.string.text_bright_title)
    }

    override fun onRestaurantVideoList(bean: BrightListBean) {
        // Only a swipe sets isRefreshing, so the first load and every load-more take the append
        // branch.
        if (swipe_bright.isRefreshing) {
            mDataList!!.clear()
            swipe_bright.isRefreshing = false
            adapter.setNewInstance(bean.list)
            mDataList = bean.list as ArrayList<BrightListBean.ListBean>?
        } else {
            adapter.addData(bean.list)
            adapter.loadMoreModule.loadMoreComplete()
            adapter.loadMoreModule.isEnableLoadMore = true //如果需求在某些条件下才允许上拉加载，那么可以手动开启/禁止上拉加载更多功能
        }
        // With totalCount 23 and size 10, the third page brings the rows to 23, so load-more ends
        // and its footer is hidden.
        if (adapter.data.size >= bean.totalCount) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
        getBitmapAndTime()
    }

    fun getData(isUp: Boolean) {
        if (!isUp) {
            page = 1

        }
        // Load-more pre-increments page, so after page 1 it asks for 2, then 3, and a refresh
        // resets it to 1.
        mPresenter.restaurantVideoList(SharedPreferencesUtil.getId(), SharedPreferencesUtil.getRestaurantId(), size, if (isUp) ++page else page)
    }


    fun getBitmapAndTime() {
    }

}
