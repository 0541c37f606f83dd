/*
 * Adapter that binds each expense record to an adapter_wallet row. Each row shows the record's
 * remark, its amount formatted by CommonUtils.Decimal2 and its time converted by
 * CommonUtils.exchangeTime. Non-negative amounts use color_5ed and negative amounts use color_ff5.
 * Mixing in LoadMoreModule provides the loadMoreModule that WalletActivity uses for paging.
 */
package com.zaldario.zhcf.ui.activity.me.wallet.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.my.MyExpenseBean
import com.zaldario.zhcf.utils.CommonUtils

/**
 * [功能说明]钱包适配器
 */
class WalletAdapter(
    data: MutableList<MyExpenseBean.RecordsBean>
): BaseQuickAdapter<MyExpenseBean.RecordsBean, BaseViewHolder>(R.layout.adapter_wallet,data),
    LoadMoreModule {

    /**
     * All three texts are set in one chain on the holder before the amount's color is chosen.
     */
    override fun convert(helper: BaseViewHolder, item: MyExpenseBean.RecordsBean) {
        helper.setText(R.id.tv_adapter_questionnaire_list_title,item.balanceRemark)
            .setText(R.id.tv_adapter_questionnaire_list_money,CommonUtils.Decimal2(item.balanceMoney))
            .setText(R.id.tv_adapter_questionnaire_list_time,CommonUtils.exchangeTime(item.createTime))
        // A zero amount counts as non-negative, so it is colored the same as income.
        if (item.balanceMoney >= 0) {
            helper.setTextColor(R.id.tv_adapter_questionnaire_list_money,ContextCompat.getColor(context,
                R.color.color_5ed
            ))
        } else {
            helper.setTextColor(R.id.tv_adapter_questionnaire_list_money,ContextCompat.getColor(context,
                R.color.color_ff5
            ))
        }
    }

}
