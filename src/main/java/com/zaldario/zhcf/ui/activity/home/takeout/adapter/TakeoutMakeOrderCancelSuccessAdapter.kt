/*
 * Fills each row of a placed order's goods list from the order's detail entries. Each row shows
 * the first picture with rounded corners, a quantity label, the name and the line total. It reuses
 * the row layout of the adapter that lists goods while an order is being made.
 */
package com.zaldario.zhcf.ui.activity.home.takeout.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

/**
 * Description: <提交订单商品列表><br>
 */
class TakeoutMakeOrderCancelSuccessAdapter(data: List<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean>) :
    BaseQuickAdapter<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean, BaseViewHolder>(
        R.layout.adapter_takeout_make_order_goods, data.toMutableList()
    ) {

    override fun convert(helper: BaseViewHolder, item: OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean) {
        // Only the first image is shown; with an empty list the image view is cleared, so it
        // shows no recycled row's picture.
        ImageLoadUtil.displayCornerspImage(item.goodsListImg.firstOrNull(), helper.getView(R.id.iv_activity_takeout_order_goodsPic), 3, 10)
        // The price is the line total: goodsNumber times goodsPrice, printed with %s and no
        // rounding. For example, 3 units at 4 show ¥12, while the quantity label reads 数量：x3.
        helper.setText(
            R.id.tv_adapter_takeout_takeout_make_order_num,
            String.format("数量：x%s", item.goodsNumber)
        )
            .setText(R.id.tv_adapter_takeout_takeout_make_order_name, item.goodsName)
            .setText(
                R.id.tv_adapter_takeout_takeout_make_order_price,
                String.format("¥%s", item.goodsNumber * item.goodsPrice)
            )

    }


}
