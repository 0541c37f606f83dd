/*
 * Pairs a questionnaire view with a presenter typed on it. surveyList takes a user id, a
 * restaurant id and paging values (pageSize, pageNum), and its result arrives through
 * onSurveyList. surveyCommit sends a list of AnswerRequest, and onSurveyCommit carries no data, so
 * the call itself is the only signal.
 */
package com.zaldario.zhcf.contract.home.questionnaire

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.main.AnswerRequest
import com.zaldario.zhcf.core.bean.main.SurveyListBean

interface QuestionnaireContract {

    /**
     * 问卷调查view接口
     *
     */
    interface QuestionnaireView : BaseView {

        /**
         * 问卷调查列表
         */
        fun onSurveyList(list: SurveyListBean)

        /**
         * 问卷提交
         */
        fun onSurveyCommit()
    }

    /**
     * 问卷调查presenter接口
     *
     */
    interface IQuestionnairePresenter : AbstractPresenter<QuestionnaireView> {

        /**
         * 问卷调查列表
         */
        fun surveyList(userId: String, restaurantId: String, pageSize: Int, pageNum: Int)

        /**
         * 问卷调查详情
         */
        fun surveyDetail(surveyId: String)

        /**
         * 问卷提交
         */
        fun surveyCommit(requestList: List<AnswerRequest>)
    }
}
