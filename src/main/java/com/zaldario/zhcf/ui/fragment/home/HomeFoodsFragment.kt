/*
 * Shows one day's menu as a vertical list of meal groups. newInstance stores a
 * WeekCookbookBean.DataBean under "bean" in the arguments; initView reads it back and turns each
 * non-empty meal list into an EatListBeanParentBean carrying a label and the day's date; initData
 * attaches a HomeFoodsAdapter built on mDataList with nested scrolling off.
 */
package com.zaldario.zhcf.ui.fragment.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.fragment.AbstractSimpleFragment
import com.zaldario.zhcf.core.bean.main.EatListBeanParentBean
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean
import com.zaldario.zhcf.ui.fragment.home.adapter.HomeFoodsAdapter
import kotlinx.android.synthetic.main.fragment_home_foods.*

/**
 * 食物
 */
class HomeFoodsFragment : AbstractSimpleFragment() {

    companion object {
        fun newInstance(bean: WeekCookbookBean.DataBean): HomeFoodsFragment =
            HomeFoodsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("bean", bean)
                }
            }
    }

    lateinit var dataBean: WeekCookbookBean.DataBean
    var mDataList: ArrayList<EatListBeanParentBean>? = ArrayList()

    override fun initData() {
        rv_fragment_home_foods.layoutManager = LinearLayoutManager(activity)
        rv_fragment_home_foods.adapter = mDataList?.let { HomeFoodsAdapter(it) }
        rv_fragment_home_foods.isNestedScrollingEnabled = false
    }

    override fun initView() {
        // The cast throws if the arguments hold no DataBean, so the fragment must be created
        // through newInstance.
        dataBean = arguments?.getSerializable("bean") as WeekCookbookBean.DataBean

        // Cleared first so running initView again does not duplicate the groups.
        mDataList!!.clear()
        dataBean?.run {
            breakfastList?.run {
                if (breakfastList.size > 0) {
                    // Each meal list tags its items with its own type, breakfast 0, lunch 1 and
                    // supper 2; null or empty lists add no group, so a day with only lunch yields
                    // one group.
                    breakfastList.forEach { it.type = 0 }
                    mDataList!!.add(EatListBeanParentBean(breakfastList, "【早餐】", date))
                }
            }

            lunchList?.run {
                if (lunchList.size > 0) {
                    lunchList.forEach { it.type = 1 }
                    mDataList!!.add(EatListBeanParentBean(lunchList, "【午餐】", date))
                }
            }
            supperList?.run {
                if (supperList.size > 0) {
                    supperList.forEach { it.type = 2 }
                    mDataList!!.add(EatListBeanParentBean(supperList, "【晚餐】", date))
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_home_foods

    override fun lazyInit() {
    }


}
