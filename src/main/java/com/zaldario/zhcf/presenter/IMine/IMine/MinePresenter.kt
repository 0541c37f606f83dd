/*
 * Loads a user's profile by id, saves it locally and then shows it. The Activity goes to
 * handleResult together with the view.
 */
package com.zaldario.zhcf.presenter.IMine.IMine

import android.app.Activity

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.me.MineContract
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

/**
 * 我的
 */

class MinePresenter @Inject
constructor(dataManager: DataManager) : BasePresenter<MineContract.MineView>(dataManager), MineContract.IMinePresenter {

    override fun info(userId: String, activity: Activity) {
        addSubscribe(mDataManager.info(userId)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView, activity))
                .subscribeWith(object : BaseObserver<LoginBean.UserBean>(mView) {
                    override fun onNext(loginBean: LoginBean.UserBean) {
                        // Saving comes before onInfo, so any code run from onInfo that reads the
                        // stored user info already sees the new values.
                        SharedPreferencesUtil.setUserInfo(loginBean)
                        mView.onInfo(loginBean)
                    }
                }))
    }
}
