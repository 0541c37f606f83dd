/*
 * Fills each row of the goods list on the order-submission screen with the first picture, a
 * quantity such as x2, the name and the price. It hides the quantity label when only one item is
 * listed.
 */
package com.zaldario.zhcf.ui.activity.home.takeout.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

/**
 * Description: <提交订单商品列表><br>
 */
class TakeoutMakeOrderGoodsAdapter(data: List<GoodsClassBean.ChildrenBean.GoodsEntityListBean>) :
    BaseQuickAdapter<GoodsClassBean.ChildrenBean.GoodsEntityListBean, BaseViewHolder>(
        R.layout.adapter_takeout_make_order_goods, data.toMutableList()
    ) {

    override fun convert(helper: BaseViewHolder, item: GoodsClassBean.ChildrenBean.GoodsEntityListBean) {
        // Only the first image is loaded; an empty list clears what the recycled view held.
        ImageLoadUtil.displayCornerspImage(item.goodsListImg.firstOrNull(), helper.getView(R.id.iv_activity_takeout_order_goodsPic), 3, 10)
        // The price is the unit price passed through CommonUtils.Decimal2 and is not multiplied by
        // goodsNum, which is shown separately after the x.
        helper.setText(
            R.id.tv_adapter_takeout_takeout_make_order_num,
            String.format("x%s", item.goodsNum)
        )
            .setText(R.id.tv_adapter_takeout_takeout_make_order_name, item.goodsName)
            .setText(
                R.id.tv_adapter_takeout_takeout_make_order_price,
                String.format("¥%s", CommonUtils.Decimal2(item.price))
            )
        // This checks the adapter's whole list, not the item. With exactly one entry the quantity
        // label is hidden. With more entries nothing here sets its visibility, so it keeps what
        // the layout gives it.
        if (data.size == 1) helper.setVisible(R.id.tv_adapter_takeout_takeout_make_order_num, false)
    }


}
