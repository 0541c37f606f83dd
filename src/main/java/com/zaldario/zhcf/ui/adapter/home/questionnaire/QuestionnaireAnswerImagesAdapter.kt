/*
 * Shows one image option of a choice question: a selected or unselected marker from
 * ChooseBean.isChoose, and the picture named by its name field, loaded by
 * ImageLoadUtil.displayImage. The owning row flips the flags and calls notifyDataSetChanged, which
 * rebinds every cell here.
 */
package com.zaldario.zhcf.ui.adapter.home.questionnaire

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.ChooseBean
import com.zaldario.zhcf.utils.glide.ImageLoadUtil

class QuestionnaireAnswerImagesAdapter(data: MutableList<ChooseBean>) :
    BaseQuickAdapter<ChooseBean, BaseViewHolder>(
        R.layout.adapter_questionnaire_answer_list_image_choose_item,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: ChooseBean) {
        if (item.isChoose) helper.setImageResource(R.id.rb_adapter_image,R.mipmap.ic_single_choose_p)
        else helper.setImageResource(R.id.rb_adapter_image,R.mipmap.ic_single_choose_n)
        ImageLoadUtil.displayImage(
            item.name,
            helper.getView<ImageView>(R.id.adapter_questionnaire_item_img),
            3
        )
    }
}
