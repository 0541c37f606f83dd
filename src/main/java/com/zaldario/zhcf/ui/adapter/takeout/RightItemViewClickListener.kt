/*
 * Opens TakeoutMakeDetailActivity from the view holder's context with the captured goods entry
 * under the "bean" extra, inside the ClickCountUtils.doubleClick block.
 */
package com.zaldario.zhcf.ui.adapter.takeout

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeDetailActivity
import com.zaldario.zhcf.utils.ClickCountUtils

internal class RightItemViewClickListener(
        private val helper: BaseViewHolder,
        private val item: GoodsClassBean.ChildrenBean.GoodsEntityListBean
) : View.OnClickListener {
    /**
     * Sends the item given at construction, so a recycled view needs a new listener on each bind.
     */
    override fun onClick(v: View?) {
        ClickCountUtils.doubleClick {
            helper.itemView.context.startActivity(Intent(helper.itemView.context, TakeoutMakeDetailActivity::class.java).putExtra("bean", item))
        }
    }
}
