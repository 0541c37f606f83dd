/*
 * Shows a two-pane goods menu, with categories on the left and the selected category's
 * sub-categories on the right. initView creates both adapters over the two field lists. initData
 * asks the presenter for categories using the stored restaurant id, and onGoodsClass fills the
 * lists with the first category preselected. Tapping a left item moves the single selection flag
 * and switches the right pane to that category's sub-categories that have goods.
 */
package com.zaldario.zhcf.ui.activity.home.takeout

import androidx.recyclerview.widget.LinearLayoutManager

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.home.takeout.TakeoutMakeAnAppointmentContract
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.presenter.takeout.TakeoutAnAppointmentPresenter
import com.zaldario.zhcf.ui.adapter.takeout.TakeoutAnAppointmentLeftAdapter
import com.zaldario.zhcf.ui.adapter.takeout.TakeoutAnAppointmentRightAdapter
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_takeout_an_appointment.*

/**
 * 外卖预订
 */
class TakeoutMakeAnAppointmentActivity :
    BaseActivity<TakeoutAnAppointmentPresenter>(),
    TakeoutMakeAnAppointmentContract.TakeoutMakeAnAppointmentView {

    lateinit var leftAdapter: TakeoutAnAppointmentLeftAdapter
    lateinit var rightAdapter: TakeoutAnAppointmentRightAdapter

    // The left adapter is built over this same list instance, so adding to it in onGoodsClass and
    // then notifying shows the data without handing the adapter a new list.
    var mDataLeftList: ArrayList<GoodsClassBean>? = arrayListOf<GoodsClassBean>()
    var mDataRightList = arrayListOf<GoodsClassBean.ChildrenBean>()

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_takeout_an_appointment
    }

    override fun initView() {
        leftAdapter = TakeoutAnAppointmentLeftAdapter(mDataLeftList)
        rv_takeout_an_appoint_left.layoutManager = LinearLayoutManager(this@TakeoutMakeAnAppointmentActivity)
        rv_takeout_an_appoint_left.adapter = leftAdapter
        // The listener uses rightAdapter, which is assigned further down; this works because the
        // lambda only runs on a tap, after initView has finished.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            mDataLeftList!!.forEach {
                it.isChoose = false
            }
            mDataLeftList!!.get(position).isChoose = true
            leftAdapter.notifyDataSetChanged()
            mDataRightList.clear()
            mDataRightList.addAll(mDataLeftList!!.get(position).children)
            // drop sub-categories without any goods, iterating backwards so indices stay valid
            for (i in mDataLeftList!!.get(position).children.size - 1 downTo 0) {
                if (mDataLeftList!!.get(position).children.get(i).goodsEntityList.isEmpty()) {
                    mDataLeftList!!.get(position).children.removeAt(i)
                }
            }
            // The right pane gets the category's own children list, which the loop above trimmed
            // in place, so later taps on this category find it already filtered.
            rightAdapter.setNewInstance(mDataLeftList!!.get(position).children)
            rv_takeout_an_appoint_right.scrollToPosition(0)
        }
        rightAdapter = TakeoutAnAppointmentRightAdapter(mDataRightList)
        rv_takeout_an_appoint_right.layoutManager = LinearLayoutManager(this@TakeoutMakeAnAppointmentActivity)
        rv_takeout_an_appoint_right.adapter = rightAdapter
    }

    override fun initData() {
        title.text = "外卖预订"
        mPresenter.goodsClass(SharedPreferencesUtil.getRestaurantId())
    }


    override fun onGoodsClass(bean: List<GoodsClassBean>) {
        if (bean.isNotEmpty()) {
            // The first category is preselected to match the right pane, which is filled from that
            // category's children below.
            bean[0].isChoose = true
            mDataLeftList!!.addAll(bean)
            if (bean.isNotEmpty()) {
                // Sub-categories without goods are dropped, as on a click.
                bean[0].children.removeAll { it.goodsEntityList.isEmpty() }
                mDataRightList.addAll(bean[0].children)
            }
            leftAdapter.notifyDataSetChanged()
            rightAdapter.notifyDataSetChanged()
        }
    }

    override fun onCartCount(num: String) {
        TODO("Not yet implemented")
    }

    override fun onAddCart() {
    }


}
