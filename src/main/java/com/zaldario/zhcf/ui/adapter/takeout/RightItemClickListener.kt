/*
 * Opens the goods detail screen when a row of a nested goods list is clicked, passing the matching
 * entry of item.goodsEntityList under the "bean" extra; the launch runs inside the
 * ClickCountUtils.doubleClick block.
 */
package com.zaldario.zhcf.ui.adapter.takeout

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeDetailActivity
import com.zaldario.zhcf.utils.ClickCountUtils

internal class RightItemClickListener(
        internal val adapter: TakeoutAnAppointmentRightAdapter,
        internal val item: GoodsClassBean.ChildrenBean
) : OnItemClickListener {
    /**
     * position indexes item.goodsEntityList directly, so the clicked list must show that list in
     * the same order and length.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ClickCountUtils.doubleClick {
            // Start from the owning adapter's context, not the clicked child adapter's
            this.adapter.context.startActivity(
                    Intent(this.adapter.context, TakeoutMakeDetailActivity::class.java)
                            .putExtra("bean", item.goodsEntityList[position])
            )
        }
    }
}
