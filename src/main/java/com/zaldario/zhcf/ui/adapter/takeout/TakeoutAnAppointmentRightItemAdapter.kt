package com.zaldario.zhcf.ui.adapter.takeout

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

class TakeoutAnAppointmentRightItemAdapter(
    data: MutableList<GoodsClassBean.ChildrenBean.GoodsEntityListBean>
) : BaseQuickAdapter<GoodsClassBean.ChildrenBean.GoodsEntityListBean, BaseViewHolder>(R.layout.adapter_takeout_an_appointment_right_item, data) {

    override fun convert(helper: BaseViewHolder, item: GoodsClassBean.ChildrenBean.GoodsEntityListBean) {

        // Set on every bind so a recycled view opens its current item. Only the first image is
        // displayed; an empty list clears the image.
        helper.getView<ImageView>(R.id.iv_adapter_appointment_right_item).setOnClickListener(RightItemViewClickListener(helper, item))
        ImageLoadUtil.displayCornerspImage(item.goodsListImg.firstOrNull(), helper.getView(R.id.iv_adapter_appointment_right_item), 3, 10)

        helper.setText(R.id.tv_adapter_appointment_right_item, item.goodsName)

    }
}
