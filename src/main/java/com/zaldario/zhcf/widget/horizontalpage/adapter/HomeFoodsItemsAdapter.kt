package com.zaldario.zhcf.widget.horizontalpage.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean
import com.zaldario.zhcf.ui.activity.home.foods.FoodsActivity
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

/**
 * The dishes of one meal, two to a page; a tapped dish opens FoodsActivity with it under "bean".
 */
class HomeFoodsItemsAdapter(data: List<WeekCookbookBean.DataBean.EatListBean>) :
    BaseQuickAdapter<WeekCookbookBean.DataBean.EatListBean, BaseViewHolder>(R.layout.adapter_home_foods_item, data.toMutableList()) {

    init {
        setOnItemClickListener { _, _, position ->
            context.startActivity(Intent(context, FoodsActivity::class.java).putExtra("bean", getItem(position)))
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Two dishes fill one page (the list's width); the layout manager knows the width while measuring.
        val width = (parent as? RecyclerView)?.layoutManager?.width ?: parent.width
        if (width > 0) holder.itemView.layoutParams.width = width / 2
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: WeekCookbookBean.DataBean.EatListBean) {
        holder.setText(R.id.tv_adapter_home_foods_item_name, item.goodsName)
        ImageLoadUtil.displayCornerspImage(
            item.goodsListImg?.firstOrNull() ?: item.goodsImg,
            holder.getView<ImageView>(R.id.iv_adapter_home_foods_item), 3, 10
        )
    }
}
