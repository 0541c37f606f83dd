package com.zaldario.zhcf.ui.activity.home.introduction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

class IntroductionAdapter(data: MutableList<RestaurantTypeListBean.ListBean>) :
    BaseQuickAdapter<RestaurantTypeListBean.ListBean, BaseViewHolder>(R.layout.adapter_introduction,data),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RestaurantTypeListBean.ListBean) {
        // Only the first image becomes the cover. With an empty list the cover is cleared, so a
        // recycled row shows no other item's picture.
        ImageLoadUtil.displayCornerspImage(item.goodsListImg.firstOrNull(), helper.getView(R.id.iv_adapter_introduction_cover), 3, 10)
        helper.setText(R.id.tv_adapter_introduction_title,item.name)
        // The description text comes from item.title (not item.name) and is set through
        // CommonUtils.setHtmlText rather than setText.
        CommonUtils.setHtmlText(helper.getView(R.id.tv_adapter_introduction_des),item.title)
        // The time view is hidden for every item.
        helper.setVisible(R.id.tv_adapter_introduction_time,false)
    }

}
