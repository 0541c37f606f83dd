/*
 * Lists the user's dining reservations in pages of ten, with pull-to-refresh, load-more and a
 * tap-through to a detail screen. Every request goes through getData, and the presenter's answer
 * comes back in onMyDiningReserve. The shared page counter decides whether that answer replaces
 * the list or is appended to it. Reloads start from page 1 on every resume, on a swipe, and when
 * the detail screen returns RESULT_OK.
 */
package com.zaldario.zhcf.ui.activity.me.appointment

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.me.appointment.AppointmentContract
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.presenter.my.appointment.AppointmentPresenter
import com.zaldario.zhcf.ui.activity.me.appointment.adapter.AppointmentAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_appointment.*

class AppointmentActivity : BaseActivity<AppointmentPresenter>(),
    AppointmentContract.AppointmentView, SwipeRefreshLayout.OnRefreshListener {
    // Reassigned to each first page's records, so the item click handler reads from the list
    // currently shown.
    var mList = mutableListOf<MyDiningReserveBean.DiningReserveBean>() //预约列表数据
    lateinit var adapter: AppointmentAdapter
    // Passed when opening the detail screen; onActivityResult checks only the result code, not
    // this value.
    private val request_code = 10001
    private var page = 1
    private var size = 10

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_appointment
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first showing too, so every visit starts from a fresh page-1 request.
        getData(false)
    }

    override fun initView() {
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_appointment_title)

        adapter = AppointmentAdapter(mList)
        rv_activity_appointment.layoutManager = LinearLayoutManager(this)
        rv_activity_appointment.adapter = adapter
        // Opens the tapped reservation's details for a result; a RESULT_OK return triggers a
        // page-1 reload.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivityForResult(Intent(
                this@AppointmentActivity,
                AppointmentDetailActivity::class.java
            ).putExtra(
                "bean",
                mList[position]
            ), request_code)
        }

        CommonUtils.setSwiSelectColor(swipe_appointment)
        swipe_appointment.setOnRefreshListener(this)
        //加载更多
        adapter.loadMoreModule.setOnLoadMoreListener { getData(true) }

        CommonUtils.setEmptyView(
            this,
            2,
            resources.getString(R.string.text_empty_appointment_hint),
            adapter
        )
    }

    /**
     * 我的预约列表
     */
    override fun onMyDiningReserve(bean: MyDiningReserveBean) {
        // A refresh or any page-1 answer replaces the whole list, so two page-1 reloads in a row
        // (result and resume) do not show page 1 twice. Otherwise the page is appended.
        if (swipe_appointment.isRefreshing || page == 1) {//刷新或首次加载
            mList.clear()
            swipe_appointment.isRefreshing = false
            // The adapter is handed the new records directly, and mList is then pointed at the
            // same list.
            adapter.setNewInstance(bean.records)
            mList = bean.records
        } else {//加载
            adapter.addData(bean.records)
            adapter.loadMoreModule.loadMoreComplete()
            // Load-more is re-enabled after each appended page so the next scroll can request
            // another page.
            adapter.loadMoreModule.isEnableLoadMore = true
        }
        // Stops load-more once every record is shown. For example, with a total of 23 and a size
        // of 10, page 3 brings the count to 23 and ends it.
        if (adapter.data.size >= bean.total) {//已加载完所有数据：设置为加载完成
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    /**
     * 取消预约
     */
    override fun onCancelDiningReserve() {
        TODO("Not yet implemented")
    }

    override fun onRefresh() {
        getData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            getData(isUp = false)
        }
    }

    /**
     * 获取数据
     */
    fun getData(isUp:Boolean){
        //刷新时重置页码并清空列表，加载更多时页码加一
        if (!isUp) {
            page = 1
            mList.clear()
            // Empties the visible list before the request, so stale rows are not shown while page
            // 1 loads.
            adapter.setList(mList)
        }
        // Load-more pre-increments the page, so from page 2 it requests page 3. A reload always
        // sends 1.
        mPresenter.myDiningReserve(SharedPreferencesUtil.getId(),size,if(isUp) ++page else 1)
    }
}
