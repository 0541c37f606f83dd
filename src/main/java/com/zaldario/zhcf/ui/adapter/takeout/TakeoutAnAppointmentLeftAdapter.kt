/*
 * Binds each row of the left category menu: the class name as text, with text and background
 * colours chosen by item.isChoose so the chosen category is white with a highlighted name and the
 * rest use the grey pair.
 */
package com.zaldario.zhcf.ui.adapter.takeout

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.GoodsClassBean

/**
 * 分类-左侧菜单
 */
class TakeoutAnAppointmentLeftAdapter(
    data: java.util.ArrayList<GoodsClassBean>?
) : BaseQuickAdapter<GoodsClassBean, BaseViewHolder>(R.layout.adapter_takeout_an_appointment_left, data) {

    override fun convert(helper: BaseViewHolder, item: GoodsClassBean) {
        helper.setText(R.id.adapter_takeout_an_appoint_left_name, item.className)
        // isChoose is only read here, so a change to it shows only after the row is bound again.
        if (item.isChoose) {
            helper.setTextColor(R.id.adapter_takeout_an_appoint_left_name, helper.itemView.context.getColor(R.color.color_e02))
            helper.setBackgroundColor(R.id.container, ContextCompat.getColor(context, R.color.white))
        } else {
            helper.setTextColor(R.id.adapter_takeout_an_appoint_left_name, helper.itemView.context.getColor(R.color.color_2b2))
            helper.setBackgroundColor(R.id.container, ContextCompat.getColor(context, R.color.color_f0f))
        }


    }

}
