/*
 * Fills each row of the survey list with a status tag, the title after a fixed prefix, the
 * description and a creation time formatted by CommonUtils.exchangeTime. The status is chosen in a
 * fixed order. An answered survey shows completed; otherwise CommonUtils.compareDataHms, given the
 * current time and the deadline, decides between ended and not completed. LoadMoreModule lets the
 * owning screen attach paging to this adapter.
 */
package com.zaldario.zhcf.ui.adapter.home.questionnaire

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.SurveyListBean
import com.zaldario.zhcf.utils.CommonUtils

/**
 * @describe：问卷调查列表
 */
class QuestionnaireAdapter(data: MutableList<SurveyListBean.ListBean>) :
    BaseQuickAdapter<SurveyListBean.ListBean, BaseViewHolder>(
        R.layout.adapter_questionnaire_list,
        data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: SurveyListBean.ListBean) {
        // Any positive answerState counts as answered and is checked before the deadline. A survey
        // answered before it closed therefore still shows completed after the deadline passes.
        if (item.answerState > 0) {
            helper.setBackgroundResource(
                R.id.tv_adapter_questionnaire_list_status,
                R.drawable.stroke_5ed_solid_white_radius_9
            )
            helper.setText(R.id.tv_adapter_questionnaire_list_status, "已完成")
            helper.setTextColor(
                R.id.tv_adapter_questionnaire_list_status,
                ContextCompat.getColor(context, R.color.color_5ed)
            )
        } else {
            // Every branch sets background, text and colour together, because a recycled row would
            // otherwise keep parts of the style of the survey it showed before.
            if (CommonUtils.compareDataHms(CommonUtils.getNowYMDHMS(), item.deadline)) {
                helper.setBackgroundResource(
                    R.id.tv_adapter_questionnaire_list_status,
                    R.drawable.stroke_bbb_solid_white_radius_9
                )
                helper.setText(R.id.tv_adapter_questionnaire_list_status, "已结束")
                helper.setTextColor(
                    R.id.tv_adapter_questionnaire_list_status,
                    ContextCompat.getColor(context, R.color.color_bbb)
                )
            } else {
                helper.setBackgroundResource(
                    R.id.tv_adapter_questionnaire_list_status,
                    R.drawable.stroke_fa6_solid_white_radius_9
                )
                helper.setText(R.id.tv_adapter_questionnaire_list_status, "未完成")
                helper.setTextColor(
                    R.id.tv_adapter_questionnaire_list_status,
                    ContextCompat.getColor(context, R.color.color_fa6)
                )
            }
        }
        // setText returns the holder, so the three text fields are set in one chain; a title "A"
        // becomes the fixed prefix followed by "A".
        helper.setText(
            R.id.tv_adapter_questionnaire_list_title,
            "问卷调查:%s".format(item.surveyTitle)
        )
            .setText(R.id.tv_adapter_questionnaire_list_content, item.description.toString())
            .setText(
                R.id.tv_adapter_questionnaire_list_time,
                CommonUtils.exchangeTime(item.createTime)
            )
    }

}
