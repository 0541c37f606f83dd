/*
 * Login screen that checks the card number, the password and the agreement checkbox, then sends a
 * LoginRequest through LoginPresenter. It can also let the user enter as a guest or open the
 * agreement page in WebActivity. Stored login data is cleared each time the view is set up. When
 * the presenter calls onLogin, an empty value is posted on the LiveDataBus channel "17",
 * HomeActivity is opened and this screen finishes.
 */
package com.zaldario.zhcf.ui.activity.login

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.login.LoginContract
import com.zaldario.zhcf.core.bean.login.LoginRequest
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.ui.activity.home.HomeActivity
import com.zaldario.zhcf.ui.activity.web.WebActivity
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract, LoginContract.LoginView, View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_login

    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {
        btn_login.setOnClickListener(this)
        btn_login_tourist.setOnClickListener(this)
        tv_login_agreement.setOnClickListener(this)

        SharedPreferencesUtil.clearLogin()
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_login)
    }

    override fun onLogin() {
        LiveDataBus.get().with("17").postValue("")
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onSendSms() {
        mPresenter.startCountTime()
    }

    override fun countDown(offset: Long) {

    }

    override fun onClick(v: View?) {
        // The view is assumed non-null. The checks run in order, and the first empty field or
        // unticked agreement shows its toast and stops the login.
        when(v!!.id){
            R.id.btn_login -> {
                if (TextUtils.isEmpty(et_login_card.text.toString())) {
                    showToast(resources.getString(R.string.text_hint_card))
                    return
                }
                if(TextUtils.isEmpty(et_login_pwd.text.toString())){
                    showToast(resources.getString(R.string.text_hint_pwd_hint))
                    return
                }
                if (!cb_login.isChecked) {
                    showToast(resources.getString(R.string.text_hint_agreement))
                    return
                }
                SharedPreferencesUtil.setPwd(et_login_pwd.text.toString())
                // The phone field is sent without an emptiness check, and the password is saved to
                // preferences before the request is made.
                mPresenter.login(LoginRequest(et_login_phone.text.toString(), et_login_card.text.toString(),et_login_pwd.text.toString()), this)
            }
            // Guest entry goes straight to HomeActivity without any login request.
            R.id.btn_login_tourist -> {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
            R.id.tv_login_agreement -> startActivity(Intent(this, WebActivity::class.java).putExtra("url","https://docs.example/app/privacyAgreement.html"))


        }

    }

}
