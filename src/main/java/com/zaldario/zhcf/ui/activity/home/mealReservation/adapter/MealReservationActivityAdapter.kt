/*
 * Renders a list of activity entries as text rows, one per entry, with each row's name colored by
 * whether that entry is currently chosen.
 */
package com.zaldario.zhcf.ui.activity.home.mealReservation.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.ActivityListBean

class MealReservationActivityAdapter(data: MutableList<ActivityListBean>)
    : BaseQuickAdapter<ActivityListBean, BaseViewHolder>(R.layout.adapter_meal_reservation_activity, data) {
    override fun convert(helper: BaseViewHolder, item: ActivityListBean) {
        helper.setText(R.id.tv_adapter_meal_reservation, item.activityName)
        // Both branches set the color because rows are recycled, and a row reused from a chosen
        // entry would otherwise keep the highlight.
        if (item.isChoose) {
            helper.setTextColor(R.id.tv_adapter_meal_reservation, ContextCompat.getColor(context,R.color.color_018))
        } else {
            helper.setTextColor(R.id.tv_adapter_meal_reservation, ContextCompat.getColor(context,R.color.color_66))
        }
    }
}
