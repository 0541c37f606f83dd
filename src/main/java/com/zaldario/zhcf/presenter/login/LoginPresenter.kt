/*
 * Drives the login screen: password login, login with registration, sending an SMS code, and a
 * per-second countdown for that code. Network calls go from the data manager through the RxUtils
 * scheduler and result transformers into a BaseObserver, which updates local storage or the view.
 * The countdown is a timer on the main thread. Every subscription is registered with addSubscribe.
 */
package com.zaldario.zhcf.presenter.login

import android.app.Activity
import android.content.Intent

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.login.LoginContract
import com.zaldario.zhcf.core.bean.PResponse
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.login.LoginRegisterRequest
import com.zaldario.zhcf.core.bean.login.LoginRequest
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.ui.activity.login.LoginInfoActivity
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LoginPresenter @Inject constructor(dataManager: DataManager) : BasePresenter<LoginContract.LoginView>(dataManager),
    LoginContract.ILoginPresenter {

    override fun login(request: LoginRequest, context: Activity) {
        addSubscribe(mDataManager.login(request)
            .compose(RxUtils.rxSchedulerHelper(mView))
            .compose(RxUtils.handleResult(mView))
            .subscribeWith(object : BaseObserver<LoginBean>(mView) {
                override fun onNext(loginBean: LoginBean) {
                    // Login info is stored before the branch, so it is saved on both paths. When
                    // the returned user has an empty phone number, the current activity is
                    // finished and LoginInfoActivity is started instead of calling onLogin.
                    SharedPreferencesUtil.setLoginInfo(loginBean)
                    if (loginBean.user.userPhone.isEmpty()) {
                        context.finish()
                        context.startActivity(Intent(context, LoginInfoActivity::class.java))
                    } else {
                        mView.onLogin()
                    }
                }
            })
        )
    }

    override fun loginRegister(request: LoginRegisterRequest) {
        addSubscribe(mDataManager.loginRegister(request)
            .compose(RxUtils.rxSchedulerHelper(mView))
            .compose(RxUtils.handleResult(mView))
            .subscribeWith(object : BaseObserver<PResponse>(mView) {
                override fun onNext(bean: PResponse) {
                    // The stored phone number comes from the request, not from the response, and
                    // it is saved before the view is told that login succeeded.
                    SharedPreferencesUtil.setPhone(request.userPhone)
                    mView.onLogin()
                }

            })
        )
    }

    /**
     * 获取验证码倒计时
     */
    override fun startCountTime() {
        // The first tick comes at once and the next ones come every second on the main thread. So
        // countDown receives 60 minus the tick index: 60 first, then 55 after five seconds.
        addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {
                    mView.countDown(60 - t!!)
                }
            }))
    }

    override fun sendSms(phoneNumber: String) {
        addSubscribe(mDataManager.send(phoneNumber)
            .compose(RxUtils.rxSchedulerHelper(mView))
            .compose(RxUtils.handleResult(mView))
            .subscribeWith(object : BaseObserver<PResponse>(mView) {
                override fun onNext(bean: PResponse) {
                    mView.onSendSms()
                }
            })
        )
    }
}
