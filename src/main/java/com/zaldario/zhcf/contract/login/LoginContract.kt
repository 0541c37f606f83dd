/*
 * Pairs the login view with its presenter: login and sendSms match onLogin and onSendSms. The
 * presenter's startCountTime is paired with the view's countDown(offset) for the code countdown.
 * login needs an Activity as well as its request.
 */
package com.zaldario.zhcf.contract.login

import android.app.Activity
import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.login.LoginRegisterRequest
import com.zaldario.zhcf.core.bean.login.LoginRequest

interface LoginContract {

    /**
     * 登录view接口
     *
     */
    interface LoginView : BaseView {

        /**
         * 登录
         */
        fun onLogin()

        /**
         * 发送短信
         */
        fun onSendSms()

        // 验证码倒计时
        fun countDown(offset: Long)
    }

    /**
     * 登录presenter接口
     *
     */
    interface ILoginPresenter : AbstractPresenter<LoginView> {

        /**
         * 登录
         */
        fun login(request: LoginRequest,context: Activity)

        /**
         * Takes a LoginRegisterRequest rather than a LoginRequest and, unlike login, no Activity.
         */
        fun loginRegister(request: LoginRegisterRequest)

        /**
         * 短信验证码
         */
        fun sendSms(phoneNumber: String)

        //开始计时
        fun startCountTime()

    }
}
