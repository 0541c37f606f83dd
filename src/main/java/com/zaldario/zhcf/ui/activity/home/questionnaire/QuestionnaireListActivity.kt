/*
 * Shows a paged list of surveys for the stored user and restaurant. A first load, a
 * pull-to-refresh or a return from the answer screen fetches page 1. Load-more fetches the next
 * page. onSurveyList decides whether to replace the list or append to it by checking whether the
 * SwipeRefreshLayout is refreshing at that moment. Tapping a survey opens the answer screen only
 * when the item meets the conditions checked in the click listener.
 */
package com.zaldario.zhcf.ui.activity.home.questionnaire

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.home.questionnaire.QuestionnaireContract
import com.zaldario.zhcf.core.bean.main.SurveyListBean
import com.zaldario.zhcf.presenter.uestionnaire.questionnaire.QuestionnairePresenter
import com.zaldario.zhcf.ui.adapter.home.questionnaire.QuestionnaireAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil

class QuestionnaireListActivity : BaseActivity<QuestionnairePresenter>(), QuestionnaireContract.QuestionnaireView,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size sent with every request.
     */
    private var size = 10
    /**
     * The 1-based number of the last page requested. It is reset to 1 on every full reload.
     */
    private var page = 1
    lateinit var adapter: QuestionnaireAdapter
    var mDataList: ArrayList<SurveyListBean.ListBean>? = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_questionnaire_list
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {

    }

    override fun initData() {
        title.text = resources.getString(R.string.text_questionnaire_title)
        adapter = QuestionnaireAdapter(mDataList!!)
        findViewById<RecyclerView>(R.id.rv_questionnaire_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_questionnaire_list).adapter = adapter
        // Only items whose answerState is 0, and for which compareDataHms(now, deadline) returns
        // false, open the answer screen. Taps on any other item are ignored.
        adapter.setOnItemClickListener { _, _, i ->
            if (this.adapter.data[i].answerState == 0 &&
                !CommonUtils.compareDataHms(
                    CommonUtils.getNowYMDHMS(),
                    this.adapter.data[i].deadline
                )
            ) {
                startActivityForResult(
                    Intent(this, QuestionnaireAnswerListActivity::class.java).putExtra(
                        "bean",
                        this.adapter.data[i]
                    ), 10001
                )
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_questionnaire).setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener { getData(true) }
        // The spinner is not refreshing during the first load, so the result goes to the append
        // branch, which fills the empty adapter.
        getData(false)
    }

    /**
     * The resultCode is not checked, so leaving the answer screen without submitting also triggers
     * a reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001) {
            // Turning the spinner on before the request sends the response into the replace branch
            // of onSurveyList.
            findViewById<SwipeRefreshLayout>(R.id.swipe_questionnaire).setRefreshing(true)
            getData(false)
        }
    }

    override fun onSurveyList(list: SurveyListBean) {
        mDataList!!.forEach {
            LogUtils.d("title: ${it.surveyTitle}")
        }
        // Replace versus append depends on the spinner state, not on the page number. A swipe
        // refresh already has the spinner showing, so it replaces the list too.
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_questionnaire).isRefreshing) {
            mDataList!!.clear()
            findViewById<SwipeRefreshLayout>(R.id.swipe_questionnaire).setRefreshing(false)
            mDataList!!.addAll(list.list)
            adapter.setList(list.list)
        } else {
            adapter.addData(list.list)
            adapter.loadMoreModule.loadMoreComplete()
            // Load-more is turned back on after each appended page so that the next scroll can ask
            // for more.
            adapter.loadMoreModule.isEnableLoadMore = true
        }
        // For example, with totalCount 23 and size 10, the adapter holds 23 items after page 3,
        // and load-more is ended so that no further pages are requested.
        if (adapter.data.size >= list.totalCount) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    override fun onSurveyCommit() {
        TODO("Not yet implemented")
    }

    /**
     * When isUp is true, page is pre-incremented, so after page 1 the request asks for page 2.
     * When it is false, page goes back to 1 and a full reload is requested.
     */
    fun getData(isUp: Boolean) {
        if (!isUp) {
            page = 1
        }
        mPresenter.surveyList(
            SharedPreferencesUtil.getId(), SharedPreferencesUtil.getRestaurantId(),
            size, if (isUp) {
                ++page
            } else {
                page
            }
        )
    }

    override fun onRefresh() {
        getData(false)
    }
}
