/*
 * Wallet screen that lists expense records in pages, with pull-to-refresh and load-more. getData
 * picks the page number and asks WalletPresenter for it. The result comes back through
 * onMyExpense, which replaces the adapter's rows on a refresh and appends them otherwise. Loading
 * stops once the adapter holds at least the server's total. page, mDataList and adapter are shared
 * by these steps, and adapter is lateinit, so initData must assign it before any onMyExpense call.
 */
package com.zaldario.zhcf.ui.activity.me.wallet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.me.wallet.WalletContract
import com.zaldario.zhcf.core.bean.my.MyExpenseBean
import com.zaldario.zhcf.presenter.my.wallet.WalletPresenter
import com.zaldario.zhcf.ui.activity.me.wallet.adapter.WalletAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_wallet.*

class WalletActivity : BaseActivity<WalletPresenter>(), WalletContract.WalletView,
    SwipeRefreshLayout.OnRefreshListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_wallet
    }

    // Starts as an empty list that is handed to the adapter, and is swapped for the refreshed
    // page's records on each pull-to-refresh.
    var mDataList: MutableList<MyExpenseBean.RecordsBean>? = arrayListOf()
    // Number of the last page requested, starting at 1; size is the count of records asked for per
    // page.
    private var page: Int = 1
    private var size: Int = 10
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {
        getData(false)
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_wallet_title)
        go_back.setImageResource(R.mipmap.ic_back_white)
        // mDataList is still the initial empty list here, so the let block always runs and the !!
        // cannot fail at this point.
        adapter = mDataList?.let { WalletAdapter(it) }!!
        rv_wallet.layoutManager = LinearLayoutManager(this)
        rv_wallet.adapter = adapter
        // The balance comes from shared preferences, not from the expense response, so refreshing
        // the list does not change it.
        tv_activity_wallet_money.text = SharedPreferencesUtil.getMoney()
        StateAppBar.translucentStatusBar(this, true)

        go_back.setOnClickListener { finish() }

        CommonUtils.setSwiSelectColor(swipe_wallet)
        swipe_wallet.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener {
            getData(true)
        }
    }

    // With isUp false, page is reset and page 1 is requested. With isUp true, page is
    // pre-incremented, so page 1 becomes 2, page 2 is requested, and page stays at 2.
    fun getData(isUp: Boolean) {
        if (!isUp) {
            page = 1
        }
        mPresenter.myExpense(size, if (isUp) ++page else 1)
    }


    lateinit var myExpenseBean: MyExpenseBean
    override fun onMyExpense(bean: MyExpenseBean) {
        // The swipe state tells a refresh apart from a load-more. The first load from initView is
        // not a swipe, so it takes the append branch into the empty list.
        if (swipe_wallet.isRefreshing) {
            mDataList!!.clear()
            swipe_wallet.isRefreshing = false
            adapter.setNewInstance(bean.records)
            mDataList = bean.records
        } else {
            adapter.addData(bean.records)
            adapter.loadMoreModule.loadMoreComplete()
            adapter.loadMoreModule.isEnableLoadMore = true
        }
        // Example: total 23 with size 10 gives 10, 20 and then 23 rows, so load-more ends after
        // the third page.
        if (adapter.data.size >= bean.total) {
            //数据全部加载完毕
            adapter.loadMoreModule.loadMoreEnd(true)
        }

    }

    lateinit var adapter: WalletAdapter

    // A pull-to-refresh always restarts from page 1.
    override fun onRefresh() {
        getData(false)
    }
}
