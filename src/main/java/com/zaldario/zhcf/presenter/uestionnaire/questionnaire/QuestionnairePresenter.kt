/*
 * Submits survey answers, lists the surveys for a user at a restaurant, and requests one survey's
 * detail. Each call runs its DataManager observable through RxUtils.rxSchedulerHelper and then
 * RxUtils.handleResult with the view. It then subscribes a view-bound BaseObserver and passes the
 * Disposable to addSubscribe.
 */
package com.zaldario.zhcf.presenter.uestionnaire.questionnaire

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.home.questionnaire.QuestionnaireContract
import com.zaldario.zhcf.core.bean.PResponse
import com.zaldario.zhcf.core.bean.main.AnswerRequest
import com.zaldario.zhcf.core.bean.main.SurveyListBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class QuestionnairePresenter @Inject constructor(dataManager: DataManager) : BasePresenter<QuestionnaireContract.QuestionnaireView>(dataManager), QuestionnaireContract.IQuestionnairePresenter {
    /**
     * All answers go to the server in one surveyCommit request. The PResponse is not inspected,
     * and the view simply gets onSurveyCommit.
     */
    override fun surveyCommit(requestList: List<AnswerRequest>) {
        addSubscribe(mDataManager.surveyCommit(requestList)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<PResponse>(mView) {
                    override fun onNext(bean: PResponse) {
                        mView.onSurveyCommit()
                    }
                })
        )
    }

    /**
     * As in the wallet list, the parameters arrive as pageSize, pageNum and are swapped for
     * DataManager.surveyList, so surveyList(u, r, 10, 2) asks for page 2 with 10 rows.
     */
    override fun surveyList(userId: String, restaurantId: String, pageSize: Int, pageNum: Int) {
        addSubscribe(mDataManager.surveyList(userId, restaurantId, pageNum, pageSize)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<SurveyListBean>(mView) {
                    override fun onNext(bean: SurveyListBean) {
                        mView.onSurveyList(bean)
                    }
                })
        )
    }

    override fun surveyDetail(surveyId: String) {
        addSubscribe(mDataManager.surveyDetail(surveyId)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<PResponse>(mView) {
                    override fun onNext(bean: PResponse) {
                    }
                })
        )
    }
}
