/*
 * Drives the settings screen's three server calls: saving profile fields, changing the password
 * and fetching the user's info. Each method runs a DataManager observable through
 * RxUtils.rxSchedulerHelper and then RxUtils.handleResult with the view, subscribes a BaseObserver
 * bound to the view, and hands the Disposable to addSubscribe. Success is reported through SetView
 * callbacks.
 */
package com.zaldario.zhcf.presenter.my.set

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.me.set.SetContract
import com.zaldario.zhcf.core.bean.PResponse
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.login.UpdatePwdRequest
import com.zaldario.zhcf.core.bean.my.UpdateInfoRequest
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class SetPresenter @Inject constructor(dataManager: DataManager) : BasePresenter<SetContract.SetView>(dataManager), SetContract.ISetPresenter {
    override fun update(request: UpdateInfoRequest) {
        addSubscribe(mDataManager.update(request)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<LoginBean>(mView) {
                    override fun onNext(bean: LoginBean) {
                        // The LoginBean the server returns is not passed on, so the view only
                        // learns that the save succeeded.
                        mView.onUpdate()
                    }
                })
        )
    }

    override fun updatePwd(request: UpdatePwdRequest) {
        // Uses the DataManager.update overload that takes an UpdatePwdRequest and ends in the same
        // onUpdate callback as a profile save, so the view cannot tell the two apart by callback
        // alone.
        addSubscribe(mDataManager.update(request)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<PResponse>(mView) {
                    override fun onNext(bean: PResponse) {
                        mView.onUpdate()
                    }
                })
        )
    }

    override fun info(userId:String) {
        addSubscribe(mDataManager.info(userId)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<LoginBean.UserBean>(mView) {
                    override fun onNext(loginBean: LoginBean.UserBean) {
                        // This runs before onInfo, so the user is already stored by the time the
                        // view is notified.
                        SharedPreferencesUtil.setUserInfo(loginBean)
                        mView.onInfo(loginBean)
                    }
                })
        )
    }
}
