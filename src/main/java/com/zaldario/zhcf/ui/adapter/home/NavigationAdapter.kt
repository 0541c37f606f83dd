/*
 * Binds each NavBarRequest to one navigation cell. The cell shows the item's name, an icon taken
 * from iconUrl as a drawable resource id, and an optional count badge.
 */
package com.zaldario.zhcf.ui.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.NavBarRequest

class NavigationAdapter(data: MutableList<NavBarRequest>) :
    BaseQuickAdapter<NavBarRequest, BaseViewHolder>(R.layout.adapter_navigation, data) {

    override fun convert(helper: BaseViewHolder, item: NavBarRequest) {
        helper.setText(R.id.tv_nav_name, item.name)
        helper.setImageResource(R.id.iv_nav_icon, item.iconUrl)
        // The badge shows only for counts above zero. Both branches set visibility because a
        // recycled cell would otherwise keep the previous item's badge state.
        if (item.newsNum > 0) {
            helper.setVisible(R.id.tv_nav_news_num, true)
            helper.setText(R.id.tv_nav_news_num, item.newsNum.toString())
        } else {
            helper.setVisible(R.id.tv_nav_news_num, false)
        }
    }

}
