/*
 * Binds each ordered goods line of an order record to one adapter_order_item row. Each row shows a
 * rounded image, the name, a price after ¥ and a quantity after x. BaseQuickAdapter calls convert
 * once for each bound row, passing the item at that position.
 */
package com.zaldario.zhcf.ui.fragment.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

/**
 * The given list is cast to MutableList and handed to the base adapter as its backing data.
 */
class OrderItemAdapter(data: List<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean>) : BaseQuickAdapter<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean, BaseViewHolder>(R.layout.adapter_order_item,data as MutableList<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean>?) {

    override fun convert(helper: BaseViewHolder, item: OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean) {
        item.let {
            // Only the first image is shown. An empty list clears the view instead of indexing out
            // of range.
            ImageLoadUtil.displayCornerspImage(it.goodsListImg.firstOrNull(), helper.getView(R.id.iv_adapter_order), 3, 10)
            helper.setText(R.id.tv_adapter_order_name, it.goodsName)
                    .setText(R.id.tv_adapter_order_price, String.format("¥ %s", CommonUtils.Decimal2(it.goodsPrice)))
                    .setText(R.id.tv_adapter_order_num, String.format("x%s",it.goodsNumber))
        }
    }
}
