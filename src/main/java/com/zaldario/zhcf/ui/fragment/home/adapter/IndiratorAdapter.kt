/*
 * Draws one indicator cell per ChooseBean, shown highlighted when its isChoose flag is set and
 * white-rounded otherwise.
 */
package com.zaldario.zhcf.ui.fragment.home.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.ChooseBean

/**
 * description:指示器adapter
 */
class IndiratorAdapter(data: MutableList<ChooseBean>) : BaseQuickAdapter<ChooseBean, BaseViewHolder>(R.layout.adapter_indirator, data) {
    override fun convert(helper: BaseViewHolder, item: ChooseBean) {
        // This adapter only reflects the flags. The caller must flip them and call
        // notifyDataSetChanged for any change to show.
        if (item.isChoose) {
            helper.getView<LinearLayout>(R.id.ler_indirator).setBackgroundResource(R.drawable.bg_item_fenzu_list_sieve_sel)
        } else {
            helper.getView<LinearLayout>(R.id.ler_indirator).setBackgroundResource(R.drawable.solid_white_radius_8)
        }

    }
}
