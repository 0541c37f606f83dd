/*
 * Binds each payment option to a row. The choice marker follows the item's selected flag, and the
 * row also shows the option's name and its icon from a drawable resource id.
 */
package com.zaldario.zhcf.ui.activity.home.takeout.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.takeout.PayTypeBean

/**
 * Description: <TakeoutMakeOrderAdapter><br>
 */
class TakeoutMakeOrderAdapter(data: List<PayTypeBean>) :
    BaseQuickAdapter<PayTypeBean, BaseViewHolder>(R.layout.adapter_takeout_make_order, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: PayTypeBean) {
        // Both branches set the marker, so a recycled row never keeps the previous item's choice
        // image.
        if (item.payChoose) {
            helper.setImageResource(R.id.rb_adapter_pay,R.mipmap.ic_single_choose_p)
        } else {
            helper.setImageResource(R.id.rb_adapter_pay,R.mipmap.ic_single_choose_n)
        }

        helper.setText(R.id.tv_adapter_pay, item.payTypeName)
        // payUrl is passed to setImageResource, so it is a drawable resource id, not a link.
        helper.setImageResource(R.id.iv_activity_takeout_order_icon_wechat, item.payUrl)
    }

}
