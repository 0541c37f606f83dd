/*
 * Binds one subcategory per row. convert sets the subcategory's name and fills a nested
 * three-column grid with a new goods adapter over item.goodsEntityList.
 */
package com.zaldario.zhcf.ui.adapter.takeout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.GoodsClassBean

/**
 * 分类-右侧列表：每个子分类一行，行内为该子分类的商品
 */
class TakeoutAnAppointmentRightAdapter(
    data: MutableList<GoodsClassBean.ChildrenBean>
) : BaseQuickAdapter<GoodsClassBean.ChildrenBean, BaseViewHolder>(R.layout.adapter_takeout_an_appointment_right, data) {

    override fun convert(helper: BaseViewHolder, item: GoodsClassBean.ChildrenBean) {
        helper.setText(R.id.tv_adapter_appointment_right_name, item.className)
        val goodsAdapter = TakeoutAnAppointmentRightItemAdapter(item.goodsEntityList)
        // The click listener gets this outer adapter and the row's subcategory along with the tap,
        // so a goods cell's click is tied to its own row.
        goodsAdapter.setOnItemClickListener(RightItemClickListener(this, item))
        val goodsRecyclerView = helper.getView<RecyclerView>(R.id.rv_adapter_appointment_right)
        // A new layout manager and adapter are set on every bind, since a recycled row's grid
        // would otherwise still show the previous subcategory's goods.
        goodsRecyclerView.layoutManager = GridLayoutManager(context, 3)
        goodsRecyclerView.adapter = goodsAdapter
    }
}
