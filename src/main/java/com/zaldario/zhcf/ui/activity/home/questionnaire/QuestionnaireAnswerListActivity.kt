/*
 * Shows every question of one survey, passed in the "bean" extra, lets the user answer them, and
 * submits all answers together through the presenter. The bean is set in initView and read again
 * in initData, so initView has to run first. When the commit succeeds, the screen finishes, and
 * QuestionnaireListActivity then reloads its list because it started this screen with request code
 * 10001.
 */
package com.zaldario.zhcf.ui.activity.home.questionnaire

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.home.questionnaire.QuestionnaireContract
import com.zaldario.zhcf.core.bean.main.AnswerRequest
import com.zaldario.zhcf.core.bean.main.SurveyListBean
import com.zaldario.zhcf.presenter.uestionnaire.questionnaire.QuestionnairePresenter
import com.zaldario.zhcf.ui.adapter.home.questionnaire.QuestionnaireAnswerAdapter
import com.zaldario.zhcf.utils.SharedPreferencesUtil

class QuestionnaireAnswerListActivity : BaseActivity<QuestionnairePresenter>(), QuestionnaireContract.QuestionnaireView {
    lateinit var adapter: QuestionnaireAnswerAdapter
    var mDataList: ArrayList<SurveyListBean.ListBean.QuestionListBean>? = ArrayList()
    lateinit var bean: SurveyListBean.ListBean
    var request: MutableList<AnswerRequest>? = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_questionnaire_answer_list
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {
        // The cast throws if the extra is missing or holds another type.
        bean = intent.getSerializableExtra("bean") as SurveyListBean.ListBean
        // This is the same list given to the adapter in initData, so the submit handler reads the
        // same question objects that the list shows.
        mDataList!!.addAll(bean.getQuestionList())
        findViewById<AppCompatTextView>(R.id.btn_question_answer).setOnClickListener(View.OnClickListener {
            var flag = true
            // Submitting is blocked if any question still has an empty answerContent. The loop
            // checks every item rather than stopping early, but the result is the same.
            mDataList!!.forEach {
                if (it.answerContent.isEmpty()) {
                    flag = false
                }
            }
            if (!flag) {
                ToastUtils.showShort("请完成所有题后在提交！")
                return@OnClickListener
            }
            // The request list is rebuilt on each tap, so a second tap does not add answers on top
            // of an earlier attempt.
            request = ArrayList()
            mDataList!!.forEach {
                // One AnswerRequest is made per question, in list order, and each carries the
                // survey id and the stored user id.
                request!!.add(AnswerRequest(
                    bean.surveyId,
                    it.appSurveyQuestionId,
                    it.questionType,
                    it.answerContent,
                    SharedPreferencesUtil.getId()
                ))
            }
            // This cast holds because request was assigned an ArrayList just above.
            mPresenter.surveyCommit(request as ArrayList<AnswerRequest>)
        })
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_questionnaire_title)
        adapter = QuestionnaireAnswerAdapter(mDataList!!)
        var headerView =
            LayoutInflater.from(this).inflate(R.layout.layout_activity_questionnaire_answer_list_top_title, null)
        var tv = headerView.findViewById<TextView>(R.id.tv_layout_answer_title)
        tv.setText(bean.surveyTitle)
        // The survey title appears as a header row above the questions.
        adapter.addHeaderView(headerView)
        findViewById<RecyclerView>(R.id.rv_questionnaire_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_questionnaire_list).adapter = adapter
    }

    /**
     * This screen never asks for survey lists, so the callback has nothing to do.
     */
    override fun onSurveyList(list: SurveyListBean) {

    }

    override fun onSurveyCommit() {
        ToastUtils.showShort("提交成功")
        finish()
    }


}
