/*
 * Shows the user's orders as a paged, pull-to-refresh list and opens a detail screen for a tapped
 * order. lazyInit builds the adapter and starts the first load. Swiping to refresh, a bus message
 * under key "13" and scrolling to the bottom all go through getData, which asks the presenter for
 * a page. The presenter answers through onOrderList, which replaces or appends rows and stops
 * load-more once every order is shown.
 */
package com.zaldario.zhcf.ui.fragment.order

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.fragment.BaseFragment
import com.zaldario.zhcf.contract.Order.Order.OrderContract
import com.zaldario.zhcf.core.bean.alipay.AliPayBean
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.core.bean.order.OrderResultBean
import com.zaldario.zhcf.core.bean.wxpay.WxPayBean
import com.zaldario.zhcf.presenter.Order.Order.OrderPresenter
import com.zaldario.zhcf.ui.activity.order.OrderDetailActivity
import com.zaldario.zhcf.ui.fragment.order.adapter.OrderAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.fragment_order.*

class OrderFragment  : BaseFragment<OrderPresenter>(), SwipeRefreshLayout.OnRefreshListener,
    OrderContract.OrderView {
    // Stays null until lazyInit runs, so getData ignores calls made before then.
    private var adapter: OrderAdapter? = null
    lateinit var orderListBean: OrderListBean
    // Item clicks read the order from this list by position, so its order must match the adapter's
    // rows.
    var mDataList: ArrayList<OrderListBean.DataBean.RecordsBean>? = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initView() {}

    // The last requested 1-based page: reset to 1 for a fresh load and raised by one for each
    // load-more.
    private var page: Int = 1
    private var size: Int = 10
    override fun lazyInit() {
        rv_fragment_order.layoutManager = LinearLayoutManager(activity)
        adapter = mDataList?.let { OrderAdapter(it) }!!
        rv_fragment_order.adapter = adapter

        adapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position is used on mDataList, not on the adapter's own data.
                startActivity(
                    Intent(
                        activity,
                        OrderDetailActivity::class.java
                    ).putExtra("bean", mDataList!![position])
                )
            }
        })

        CommonUtils.setEmptyView(activity, 0, resources.getString(R.string.text_order_empty_hint), adapter)
        CommonUtils.setSwiSelectColor(mSwipeRefreshLayout)


        mSwipeRefreshLayout.setOnRefreshListener(this)

        // Requests the next page and keeps the rows already shown.
        adapter?.loadMoreModule!!.setOnLoadMoreListener { //监听到滑动到了底部
            //调用上拉接口
            getData(true)
        }

        getData(false)
    }

    override fun initData() {
        // Any value posted under key "13" reloads from page 1, only while this fragment's
        // lifecycle is active.
        LiveDataBus.get().with("13").observe(this, object :Observer<Any> {
            override fun onChanged(value: Any?) {
                //刷新UI
                getData(false)
            }
        })
    }

    fun getData(isUp: Boolean) {
        // Before lazyInit has built the list, lazyInit's own first load will show it.
        if (adapter == null) return
        // A fresh load empties the list at once, so the first page arrives into an empty list.
        if (!isUp) {
            if (adapter != null) {
                page = 1
                mDataList!!.clear()
                adapter?.setList(mDataList)
            }
        }
        mPresenter.orderList(
            SharedPreferencesUtil.getId(),
            size,
            if (isUp) ++page else 1,
            SharedPreferencesUtil.getRestaurantId()
        )
    }

    override fun onRefresh() {
        getData(false)
    }


    override fun onOrderList(bean: OrderListBean) {
        orderListBean = bean
        // Only a swipe refresh sets the spinner, so initial and bus-triggered loads take the
        // append branch onto the list that getData already cleared.
        if (mSwipeRefreshLayout.isRefreshing) {
            mDataList!!.clear()
            mDataList!!.addAll(orderListBean.data.records)
            mSwipeRefreshLayout.isRefreshing = false
            // Keep the adapter backed by mDataList so item clicks resolve the shown item
            adapter?.setList(mDataList)
        } else {
            adapter?.addData(orderListBean.data.records)
            adapter?.loadMoreModule!!.loadMoreComplete()
            adapter?.loadMoreModule!!.isEnableLoadMore = true
        }
        // With a total of 25 and a size of 10, the third page brings the shown count to 25, and no
        // further pages are requested.
        if (adapter!!.data.size >= orderListBean.data.total) {
            adapter?.loadMoreModule!!.loadMoreEnd(true)
        }
    }

    override fun onCreateOrder(bean: String) {
        TODO("Not yet implemented")
    }

    override fun onCancelAnOrder() {
        TODO("Not yet implemented")
    }

    override fun onInvokeAliPayService(bean: AliPayBean) {
        TODO("Not yet implemented")
    }

    override fun onInvokeWxPayService(bean: WxPayBean) {
        TODO("Not yet implemented")
    }

    override fun onInfo(bean: LoginBean.UserBean) {
        TODO("Not yet implemented")
    }


    override fun onPayBalanceOrder(bean: OrderResultBean) {
        TODO("Not yet implemented")
    }

}
