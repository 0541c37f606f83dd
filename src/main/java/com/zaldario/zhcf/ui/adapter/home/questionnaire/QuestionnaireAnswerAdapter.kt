/*
 * Renders a survey's questions as a mixed list, one layout per question type, and writes each
 * answer straight back into the bound item's answerContent. The caller can then read the answers
 * from the list it passed in. Image and single-choice rows keep the bound item in itemView.tag and
 * rebuild their options only when a recycled view gets a different question, compared by identity.
 * This stops a user's pick and its listeners from being reset on every rebind. Text rows instead
 * swap a TextWatcher stored in the EditText's tag.
 */
package com.zaldario.zhcf.ui.adapter.home.questionnaire

import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.ChooseBean
import com.zaldario.zhcf.core.bean.main.SurveyListBean
import com.zaldario.zhcf.utils.CommonUtils

/**
 * The cast does not copy the list, so the rows write answers into the same object the caller
 * holds.
 */
class QuestionnaireAnswerAdapter(data: List<SurveyListBean.ListBean.QuestionListBean>) :
    BaseMultiItemQuickAdapter<SurveyListBean.ListBean.QuestionListBean, BaseViewHolder>(
        data as MutableList<SurveyListBean.ListBean.QuestionListBean>
    ) {

    /**1:图片选择 2:文字单选 3:文本输入*/
    override fun convert(helper: BaseViewHolder, item: SurveyListBean.ListBean.QuestionListBean) {
        // Questions are numbered by adapter position, so the row at position 2 titled "Color"
        // shows "2.Color".
        helper.setText(
            R.id.tv_adapter_question_answer_title,
            "%s.%s".format(helper.adapterPosition, item.questionTitle)
        )
        // itemViewType is the item's own type code, matched against the layouts registered in
        // init.
        when (helper.itemViewType) {
            1 -> {
                // Options are rebuilt whenever this (reused) row view shows another question
                if (helper.itemView.tag !== item) {
                    val rvImage = helper.getView<RecyclerView>(R.id.rv_answer_question_list_image)
                    rvImage.layoutManager = LinearLayoutManager(context)
                    val imageList = mutableListOf<ChooseBean>()
                    // Each option becomes a ChooseBean with its image and a chosen flag. The flag
                    // is set when the option's number equals the saved answer, so an earlier pick
                    // is shown again.
                    item.answerList.forEach {
                        imageList.add(ChooseBean(it.answerImg, it.number == item.answerContent))
                    }
                    val adapter = QuestionnaireAnswerImagesAdapter(imageList)
                    rvImage.adapter = adapter
                    // A click clears every flag before setting the tapped one, keeping a single
                    // choice, then stores that option's number as the answer. The position indexes
                    // both imageList and answerList because they were built in the same order.
                    adapter.setOnItemClickListener { _, _, position ->
                        imageList.forEach {
                            it.isChoose = false
                        }
                        imageList[position].isChoose = true
                        adapter.notifyDataSetChanged()
                        item.answerContent = item.answerList[position].number
                    }
                    helper.itemView.tag = item
                }
            }
            2 -> {
                if (helper.itemView.tag !== item) {
                    val radioGroup = helper.getView<RadioGroup>(R.id.login_radiogroup)
                    // The listener is removed before clearCheck so that clearing the old buttons
                    // does not fire it and overwrite the previous question's answer.
                    radioGroup.setOnCheckedChangeListener(null)
                    radioGroup.clearCheck()
                    radioGroup.removeAllViews()
                    LogUtils.d("size: ${item.answerList.size}")

                    for (i in item.answerList.indices) {
                        val radioButton = RadioButton(helper.itemView.context)
                        // The button id is its list index, which lets onCheckedChanged use
                        // checkedId directly as an index into answerList; id 0 picks the first
                        // option.
                        radioButton.id = i
                        radioButton.text = item.answerList[i].answerContent
                        radioButton.setBackgroundResource(R.color.color_00)
                        radioButton.isChecked = item.answerList[i].number == item.answerContent
                        //设置radiobutton的宽高
                        radioGroup.addView(
                            radioButton,
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT
                        )
                        radioGroup.setOnCheckedChangeListener(object :
                            RadioGroup.OnCheckedChangeListener {
                            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                                val answer = item.answerList[checkedId]
                                item.answerContent = answer.number

                            }
                        })
                    }
                    helper.itemView.tag = item
                }
            }
            3 -> {
                // The watcher of the question this row showed before is dropped, so typing only
                // updates the question shown.
                val answerInput = helper.getView<EditText>(R.id.et_adapter_questionnaire_content)
                (answerInput.tag as? TextWatcher)?.let { answerInput.removeTextChangedListener(it) }
                // The stored answer is loaded before the new watcher is attached, so setting the
                // text does not write it straight back.
                answerInput.setText(item.answerContent)
                answerInput.tag = object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // The text is stored after passing through CommonUtils.encodeEmoji rather
                        // than as typed.
                        item.answerContent = CommonUtils.encodeEmoji(answerInput.text.toString())
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
                answerInput.addTextChangedListener(answerInput.tag as TextWatcher)
            }
        }
    }

    init {
        // Registers the layout for each type code; only questions whose itemType is 1, 2 or 3 get
        // a layout here.
        addItemType(1, R.layout.adapter_questionnaire_answer_list_image_choose)
        addItemType(2, R.layout.adapter_questionnaire_answer_list_text_choose)
        addItemType(3, R.layout.adapter_questionnaire_answer_list_edit_choose)
    }

}
