/*
 * Shows each reservation request as a single row made of its use time followed by the meal label
 * that CommonUtils.statusEatStr derives from its use type.
 */
package com.zaldario.zhcf.ui.activity.home.mealReservation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.utils.CommonUtils

class MealReservationSuccessAdapter(data: MutableList<DiningReserveRequest>)
    : BaseQuickAdapter<DiningReserveRequest, BaseViewHolder>(R.layout.adapter_meal_reservation_success, data) {
    override fun convert(helper: BaseViewHolder, item: DiningReserveRequest) {
        // The two parts are joined by one space; if useTime is null, %s prints it as the text
        // null.
        helper.setText(R.id.tv_adapter_meal_reservation_time, String.format("%s %s",
                item.useTime, CommonUtils.statusEatStr(item.useType)))
    }
}
