/*
 * Binds each MealReservationActivityBean to one text cell showing payTypeName, with background and
 * text color picked from two flags, isClick and payChoose. The adapter only reads these flags, so
 * whoever changes them must notify the adapter before the cell is redrawn.
 */
package com.zaldario.zhcf.ui.fragment.home.mealReservation.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.takeout.MealReservationActivityBean

class ActivityTimeAdapter(data: MutableList<MealReservationActivityBean>)  :
    BaseQuickAdapter<MealReservationActivityBean, BaseViewHolder>(R.layout.adapter_activity_time, data) {

    override fun convert(helper: BaseViewHolder, item: MealReservationActivityBean) {
        helper.setText(R.id.btn_time_text, item.payTypeName)
        // There are four styles. A cell that is not clickable and not chosen gets solid_66 with
        // white text. A cell that is not clickable but chosen has that style overwritten by
        // solid_ffed_70 and color_ff250, so it stays distinct. A clickable cell uses solid_ffed
        // with color_ff2 when chosen, and solid_f4 with color_66 otherwise.
        if(!item.isClick){
            helper.setBackgroundResource(R.id.btn_time_text,R.drawable.solid_66_radius_8)
            helper.setTextColor(R.id.btn_time_text, ContextCompat.getColor(context,R.color.white))
            if(item.payChoose){
                helper.setBackgroundResource(R.id.btn_time_text,R.drawable.solid_ffed_70_radius_8)
                helper.setTextColor(R.id.btn_time_text, ContextCompat.getColor(context,R.color.color_ff250))
            }
        }else{
            if(item.payChoose){
                helper.setBackgroundResource(R.id.btn_time_text,R.drawable.solid_ffed_radius_8)
                helper.setTextColor(R.id.btn_time_text, ContextCompat.getColor(context,R.color.color_ff2))
            }else{
                helper.setBackgroundResource(R.id.btn_time_text,R.drawable.solid_f4_radius_8)
                helper.setTextColor(R.id.btn_time_text, ContextCompat.getColor(context,R.color.color_66))
            }
        }
    }
}
