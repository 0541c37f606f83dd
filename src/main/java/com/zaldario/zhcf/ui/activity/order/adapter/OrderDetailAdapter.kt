/*
 * Binds each order detail entry to one adapter_order_detail row, showing its image, name, price
 * and quantity. The incoming list is cast to MutableList and handed to BaseQuickAdapter.
 * BaseQuickAdapter calls convert for each row it binds.
 */
package com.zaldario.zhcf.ui.activity.order.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

/**
 *    desc   : 订单商品列表适配器
 */
class OrderDetailAdapter(data: List<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean>) :
    BaseQuickAdapter<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean, BaseViewHolder>(
        R.layout.adapter_order_detail,
        data as MutableList<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean>?
    ) {

    override fun convert(
        helper: BaseViewHolder,
        item: OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean
    ) {
        // Only the first image is used. An empty list still makes a loader call, with an empty
        // path, so every row's ImageView is handled on each bind.
        if(item.goodsListImg.size>0){
            ImageLoadUtil.displayCornerspImage(
                item.goodsListImg?.get(0),
                helper.getView<ImageView>(R.id.iv_adapter_order),3,10
            )
        }else{
            ImageLoadUtil.displayCornerspImage(
                "",
                helper.getView<ImageView>(R.id.iv_adapter_order),3,10
            )
        }

        helper.setText(R.id.tv_adapter_order_name, item.goodsName)
        // The price goes through CommonUtils.Decimal2 and then gets a ¥ prefix.
        helper.setText(
            R.id.tv_adapter_order_price,
            String.format("¥%s", CommonUtils.Decimal2(item.goodsPrice))
        )
        // The quantity gets an X prefix, so a goodsNumber of 3 shows as X3.
        helper.setText(
            R.id.tv_adapter_order_num,
            String.format("X%s", item.goodsNumber)
        )
    }


}
