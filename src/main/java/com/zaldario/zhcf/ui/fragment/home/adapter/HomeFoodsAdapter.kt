/*
 * Binds each food-type group to one row. It shows the type name, picks one of three rounded
 * backgrounds by row position, copies the group's date onto every food item, and then sets up a
 * horizontal paged list of those items. When there is more than one page, an indicator strip is
 * built under the list. Its ChooseBean list is shared with the page-change listener of
 * PagingScrollHelper. The listener clears every flag, marks the current page and refreshes
 * IndiratorAdapter.
 */
package com.zaldario.zhcf.ui.fragment.home.adapter

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.ChooseBean
import com.zaldario.zhcf.core.bean.main.EatListBeanParentBean
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean
import com.zaldario.zhcf.ui.activity.home.foods.FoodsActivity
import com.zaldario.zhcf.widget.banner.ConflictBanner
import com.zaldario.zhcf.widget.horizontalpage.RecyclerViewNoBugLinearLayoutManager
import com.zaldario.zhcf.widget.horizontalpage.adapter.HomeFoodsItemsAdapter
import com.zaldario.zhcf.widget.horizontalpage.view.PagingScrollHelper
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

/**
 * description: 今日食材adapter
 */
class HomeFoodsAdapter(data: MutableList<EatListBeanParentBean>) : BaseQuickAdapter<EatListBeanParentBean, BaseViewHolder>(R.layout.adapter_home_foods, data) {

    override fun convert(helper: BaseViewHolder, item: EatListBeanParentBean) {
        //设置type名称
        helper.setText(R.id.tv_adapter_foods_type, item.typeName)
        //设置背景颜色
        if (helper.layoutPosition % 3 == 0) {
            // Rows cycle through three backgrounds by layoutPosition mod 3. For example, row 4
            // gives 4 % 3 = 1 and takes the second drawable.
            helper.setBackgroundResource(R.id.rv_list_foods, R.drawable.solid_fcf_radius_8)
        }
        if (helper.layoutPosition % 3 == 1) {
            helper.setBackgroundResource(R.id.rv_list_foods, R.drawable.solid_f7f_radius_8)
        }
        if (helper.layoutPosition % 3 == 2) {
            helper.setBackgroundResource(R.id.rv_list_foods, R.drawable.solid_f5fb_radius_8)
        }
        // This writes into the group's own item objects, so each food item carries the group's
        // date from here on.
        item.eatListBeanList.forEach {
            it.date = item.date
        }
        // The cast requires the adapter's context to be an Activity, or this throws
        // ClassCastException.
        initRecyclerviewAdapter(item.eatListBeanList, helper.getView(R.id.rv_list_foods), helper.getView(R.id.rv_indirator), context as Activity)
    }

    /**
     * //初始化今日食材recyclerview
     * @param eatList 食材列表
     * @param recyclerView 列表
     */
    private fun initRecyclerviewAdapter(eatList: List<WeekCookbookBean.DataBean.EatListBean>, recyclerView: RecyclerView, recyclerViewIndir: RecyclerView, activity: Activity) {
        recyclerView.isNestedScrollingEnabled = false
        val mPagingScrollHelper = PagingScrollHelper()
        // Every bind installs a fresh layout manager, item adapter and paging helper, so a
        // recycled row does not keep the previous group's list.
        recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = HomeFoodsItemsAdapter(eatList)
        // The helper is attached only after the adapter is set. It then refreshes its layout
        // manager and returns to page 0, so a rebound row starts on the first page.
        mPagingScrollHelper.setUpRecyclerView(recyclerView)

        recyclerView.setHorizontalScrollBarEnabled(true)
        mPagingScrollHelper.updateLayoutManager()
        mPagingScrollHelper.scrollToPosition(0)
        //指示器
        val listIndi = mutableListOf<ChooseBean>()
        // Fewer than three items count as one page. Otherwise the count is items halved and
        // rounded up: for example, 5 items give ceil(2.5) = 3 indicator cells.
        val count = if (eatList.size < 3) {
            1
        } else {
            Math.ceil(eatList.size / 2.0).toInt()
        }
        // With only one page, no indicator is built, and a recycled row's old one is dropped.
        recyclerViewIndir.adapter = null
        if (count > 1) {
            for (i in 0 until count) {
                listIndi.add(ChooseBean("", false))
            }
            val indiadapter = IndiratorAdapter(listIndi)
            // A grid with as many columns as pages keeps every indicator cell in a single row.
            recyclerViewIndir.layoutManager = GridLayoutManager(context, count)
            recyclerViewIndir.adapter = indiadapter
            mPagingScrollHelper.setOnPageChangeListener(object : PagingScrollHelper.onPageChangeListener {
                override fun onPageChange(index: Int) {
                    listIndi.forEach {
                        it.isChoose = false
                    }
                    // The page index is used directly as a position in listIndi. Only the cell at
                    // that index is marked, and the whole strip redraws.
                    listIndi[index].isChoose = true
                    indiadapter.notifyDataSetChanged()
                }
            })
        }
    }


    private fun initAdapter(banner: ConflictBanner<String, HomeFoodsItemAdapter>?, activity: Activity) {
        val data = arrayListOf<String>()
        for (i in 0..10) {
            data.add("Item $i")
        }
        banner!!.setAdapter(HomeFoodsItemAdapter(data))
        banner!!.indicator = RectangleIndicator(activity)
        banner.setOnBannerListener(object : OnBannerListener<String> {
            override fun OnBannerClick(data: String?, position: Int) {
                activity.startActivity(Intent(activity, FoodsActivity::class.java))
            }
        })
    }
}
