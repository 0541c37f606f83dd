/*
 * Binds each video entry to an adapter_bright row, showing its name, its creation time formatted
 * by CommonUtils and a cover image loaded from resourceUrl. Implementing LoadMoreModule gives the
 * adapter the loadMoreModule that the list uses for paging.
 */
package com.zaldario.zhcf.ui.activity.home.bright.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.BrightListBean
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

class BrightAdapter(data: MutableList<BrightListBean.ListBean>) : BaseQuickAdapter<BrightListBean.ListBean, BaseViewHolder>(R.layout.adapter_bright, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: BrightListBean.ListBean) {
        helper.setText(R.id.iv_adapter_bright_title, item.resourceName).setText(R.id.iv_adapter_bright_time, CommonUtils.exchangeTime(item.createTime))
        // The cover comes from resourceUrl, the same url that is passed on to VideoActivity.
        ImageLoadUtil.displayCornerspImage(item.resourceUrl, helper.getView<ImageView>(R.id.iv_adapter_bright_cover), 3, 10)
    }

}
