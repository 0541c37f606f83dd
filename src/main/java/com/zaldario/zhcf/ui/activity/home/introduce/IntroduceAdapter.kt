/*
 * Binds each restaurant type entry to a grid cell with a rounded image, its name and the stored
 * restaurant name; mixing in LoadMoreModule provides the loadMoreModule the list screen uses for
 * paging.
 */
package com.zaldario.zhcf.ui.activity.home.introduce

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

class IntroduceAdapter(data: MutableList<RestaurantTypeListBean.ListBean>) :
    BaseQuickAdapter<RestaurantTypeListBean.ListBean, BaseViewHolder>(
        R.layout.adapter_introduce, data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: RestaurantTypeListBean.ListBean) {
        // The image view shows the item's first image, and is cleared when the item has none.
        ImageLoadUtil.displayCornerspImage(item.goodsListImg.firstOrNull(), helper.getView(R.id.iv_adapter_introduce), 3, 10)

        // The second line shows the restaurant name from shared preferences, so it is the same for
        // every cell.
        helper.setText(R.id.tv_adapter_introduce_name, item.name)
            .setText(R.id.tv_adapter_introduce_belong, SharedPreferencesUtil.getRestaurantName())


    }
}
