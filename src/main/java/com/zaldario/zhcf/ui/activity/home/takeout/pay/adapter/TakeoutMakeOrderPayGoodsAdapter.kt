/*
 * Binds each goods entry of a takeout order payment list to a row, showing the first goods image
 * with rounded corners, the goods name and the line total.
 */
package com.zaldario.zhcf.ui.activity.home.takeout.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

class TakeoutMakeOrderPayGoodsAdapter(data: MutableList<GoodsClassBean.ChildrenBean.GoodsEntityListBean>) :
    BaseQuickAdapter<GoodsClassBean.ChildrenBean.GoodsEntityListBean, BaseViewHolder>(R.layout.adapter_takeout_make_order_pay_goods, data) {

    override fun convert(helper: BaseViewHolder, item: GoodsClassBean.ChildrenBean.GoodsEntityListBean) {
        ImageLoadUtil.displayCornerspImage(item.goodsListImg.firstOrNull(), helper.getView(R.id.iv_adapter_takeout_pay_goods), 3, 10)
        // The amount is quantity times unit price, so goodsNum 2 and price 3.5 give 7.0, which is
        // passed through CommonUtils.Decimal2 and prefixed with the yuan sign.
        helper.setText(R.id.tv_adapter_takeout_pay_num, String.format("¥%s", CommonUtils.Decimal2(item.goodsNum * item.price)))
            .setText(R.id.tv_adapter_takeout_pay_name, item.goodsName)
    }

}
