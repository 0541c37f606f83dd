/*
 * Binds each dining reservation item to a row of the adapter_appointment layout, showing its
 * reservation type, status text and creation time, and styles the status label by the numeric
 * state. BaseQuickAdapter calls convert once per bound row with the item at that position. The
 * LoadMoreModule interface lets the list use the library's load-more behaviour as more pages are
 * appended to data.
 */
package com.zaldario.zhcf.ui.activity.me.appointment.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.utils.CommonUtils

class AppointmentAdapter(data: MutableList<MyDiningReserveBean.DiningReserveBean>) :
    BaseQuickAdapter<MyDiningReserveBean.DiningReserveBean, BaseViewHolder>(R.layout.adapter_appointment, data),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MyDiningReserveBean.DiningReserveBean) {
        helper.setText(
            R.id.tv_adapter_questionnaire_list_title,
            String.format("预约类型：%s", CommonUtils.reserveTypeStr(item.reserveType))
        )
        // Status text comes from CommonUtils.statusStr, while the colouring below branches on the
        // raw state value, so the two mappings have to agree when a state is added or renumbered.
        helper.setText(
            R.id.tv_adapter_questionnaire_list_status,
            CommonUtils.statusStr(item.state)
        )
        // The time shown is the item's createTime after CommonUtils.exchangeTime, labelled as the
        // reservation time.
        helper.setText(
            R.id.tv_adapter_questionnaire_list_time,
            String.format("预约时间：%s", CommonUtils.exchangeTime(item.createTime))
        )

        // 按状态设置状态标签的文字颜色和背景
        if (item.state == 0) {
            // Each branch sets both the text colour and a matching stroke background. For example,
            // state 1 gets color_5ed with the 5ed stroke drawable. A state outside 0 to 4 matches
            // no branch, so neither is set for it here.
            helper.setTextColor(
                R.id.tv_adapter_questionnaire_list_status,
                ContextCompat.getColor(context, R.color.color_fa6)
            )
            helper.setBackgroundResource(
                R.id.tv_adapter_questionnaire_list_status,
                R.drawable.stroke_fa6_solid_white_radius_9
            )
        } else if (item.state == 1) {
            helper.setTextColor(
                R.id.tv_adapter_questionnaire_list_status,
                ContextCompat.getColor(context, R.color.color_5ed)
            )
            helper.setBackgroundResource(
                R.id.tv_adapter_questionnaire_list_status,
                R.drawable.stroke_5ed_solid_white_radius_9
            )
        } else if (item.state == 2 || item.state == 3) {
            // States 2 and 3 share the same grey style.
            helper.setTextColor(
                R.id.tv_adapter_questionnaire_list_status,
                ContextCompat.getColor(context, R.color.color_bbb)
            )
            helper.setBackgroundResource(
                R.id.tv_adapter_questionnaire_list_status,
                R.drawable.stroke_bbb_solid_white_radius_9
            )
        } else if (item.state == 4) {
            helper.setTextColor(
                R.id.tv_adapter_questionnaire_list_status,
                ContextCompat.getColor(context, R.color.color_000)
            )
            helper.setBackgroundResource(
                R.id.tv_adapter_questionnaire_list_status,
                R.drawable.stroke_000_solid_white_radius_9
            )
        }
    }
}
