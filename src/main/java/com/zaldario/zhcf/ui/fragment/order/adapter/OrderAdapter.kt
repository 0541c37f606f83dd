/*
 * Binds one order per row: the restaurant, the state text from CommonUtils.statusOrderStr, the
 * creation time as a date-time, and the total rounded half up to two decimals, so 12.5 shows as "¥
 * 12.50". The order's goods show in a nested vertical list. LoadMoreModule lets the adapter add
 * further pages of orders.
 */
package com.zaldario.zhcf.ui.fragment.order.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.utils.CommonUtils

/**
 *    desc   : 订单列表适配器; each row lists its goods through OrderItemAdapter
 */
class OrderAdapter(data: MutableList<OrderListBean.DataBean.RecordsBean>) :
    BaseQuickAdapter<OrderListBean.DataBean.RecordsBean, BaseViewHolder>(R.layout.adapter_order, data), LoadMoreModule {

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: OrderListBean.DataBean.RecordsBean) {
        helper.setText(R.id.tv_adapter_order_restaurant, item.restaurantName)
            .setText(R.id.tv_adapter_order_state, CommonUtils.statusOrderStr(item.state))
            .setText(R.id.tv_adapter_order_time, CommonUtils.exchangeTime(item.createTime))
            .setText(R.id.tv_adapter_order_total, String.format("¥ %s", CommonUtils.Decimal2(item.totalPrice)))
        // A new layout manager and OrderItemAdapter are set on each bind, so a recycled row never
        // keeps the previous order's goods.
        val rv = helper.getView<RecyclerView>(R.id.rv_adapter_order)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = OrderItemAdapter(item.orderDetailEntityList)
        // A tap on the goods opens the order like a tap elsewhere on the row.
        rv.setOnTouchListener { _, event -> helper.itemView.onTouchEvent(event) }
    }
}
