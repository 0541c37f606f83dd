/*
 * Collects a name, affiliation, phone number and SMS code, checks them on the client, and passes
 * them to LoginPresenter, while the guest button opens HomeActivity with no checks. Tapping the
 * code link sends the phone number to the presenter. The presenter then calls back onSendSms,
 * which starts the timer, and the timer drives countDown. A successful login comes back through
 * onLogin, which notifies observers and leaves the screen. countDown treats 60 as the first tick,
 * any value above zero as a later tick, and zero or below as the end.
 */
package com.zaldario.zhcf.ui.activity.login

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.login.LoginContract
import com.zaldario.zhcf.core.bean.login.LoginRegisterRequest
import com.zaldario.zhcf.dialog.TipsDialog
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.ui.activity.home.HomeActivity
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.SharedPreferencesUtil

/**
 * description: 登录信息
 */
@SuppressLint("SetTextI18n")
class LoginInfoActivity : BaseActivity<LoginPresenter>(), LoginContract, LoginContract.LoginView, View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_info
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {
        findViewById<TextView>(R.id.btn_login).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.btn_login_tourist).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_login_code).setOnClickListener(this)
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_login_info)
    }

    override fun onClick(v: View?) {
        // The id is matched against the three views registered in initView, and any other id does
        // nothing. A null view makes the !! throw.
        when (v!!.id) {
            R.id.btn_login -> {
                // Each check shows a TipsDialog and returns, so only the first empty or invalid
                // field is reported and nothing reaches the presenter.
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_login_name).text.toString())) {
                    TipsDialog(this, resources.getString(R.string.text_hint_name)).show()
                    return
                }
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_login_belong).text.toString())) {
                    TipsDialog(this, resources.getString(R.string.text_hint_belong)).show()
                    return
                }
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_login_phone).text.toString())) {
                    TipsDialog(this, resources.getString(R.string.text_hint_register_phone)).show()
                    return
                }
                // Only the first character and the length are checked: a value must begin with "1"
                // and be exactly 11 characters long, so a 10-character value or one starting with
                // "2" is rejected.
                if (!findViewById<AppCompatEditText>(R.id.et_login_phone).text.toString().startsWith("1") || findViewById<AppCompatEditText>(R.id.et_login_phone).text.toString().length != 11) {
                    TipsDialog(this, resources.getString(R.string.text_hint_register_right_phone)).show()
                    return
                }
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_login_code).text.toString())) {
                    TipsDialog(this, resources.getString(R.string.text_hint_register_code)).show()
                    return
                }
                // The request joins the id stored through SharedPreferencesUtil with the four
                // field texts as typed, and success is reported through onLogin.
                mPresenter.loginRegister(LoginRegisterRequest(SharedPreferencesUtil.getId(), findViewById<AppCompatEditText>(R.id.et_login_name).text.toString(),
                        findViewById<AppCompatEditText>(R.id.et_login_belong).text.toString(), findViewById<AppCompatEditText>(R.id.et_login_phone).text.toString(), findViewById<AppCompatEditText>(R.id.et_login_code).text.toString()))
            }
            // Guest entry skips all field checks and the presenter.
            R.id.btn_login_tourist -> {
                // 游客登录
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
            R.id.tv_login_code -> {
                // Sending a code needs only the phone number, so the same two phone checks run
                // without the name, affiliation or code checks.
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_login_phone).text.toString())) {
                    TipsDialog(this, resources.getString(R.string.text_hint_register_phone)).show()
                    return
                }
                if (!findViewById<AppCompatEditText>(R.id.et_login_phone).text.toString().startsWith("1") || findViewById<AppCompatEditText>(R.id.et_login_phone).text.toString().length != 11) {
                    TipsDialog(this, resources.getString(R.string.text_hint_register_right_phone)).show()
                    return
                }
                mPresenter.sendSms(findViewById<AppCompatEditText>(R.id.et_login_phone).text.toString())
            }
            else -> {
            }
        }
    }

    override fun onLogin() {
        // An empty value is posted on the "17" key before leaving, so observers of that key are
        // notified.
        LiveDataBus.get().with("17").postValue("")
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onSendSms() {
        // The timer starts only once the presenter reports that the SMS was sent, so a failed send
        // leaves the link active.
        mPresenter.startCountTime()
    }

    override fun countDown(offset: Long) {
        // The first tick disables the link, greys it and shows the remaining seconds, which blocks
        // repeated requests.
        if (offset == 60L) {
            findViewById<AppCompatTextView>(R.id.tv_login_code).isEnabled = false
            findViewById<AppCompatTextView>(R.id.tv_login_code).isEnabled = false
            findViewById<AppCompatTextView>(R.id.tv_login_code).setTextColor(ContextCompat.getColor(this, R.color.color_81))
            findViewById<AppCompatTextView>(R.id.tv_login_code).text = "$offset" + "秒后重新发送"
        } else if (offset <= 0) {
            // The presenter's clearSubscribe runs before the label, colour and enabled state are
            // restored, so a new code can then be requested.
            mPresenter.clearSubscribe()
            findViewById<AppCompatTextView>(R.id.tv_login_code).text = "获取验证码"
            findViewById<AppCompatTextView>(R.id.tv_login_code).setTextColor(ContextCompat.getColor(this, R.color.color_ff2))
            findViewById<AppCompatTextView>(R.id.tv_login_code).isEnabled = true
            findViewById<AppCompatTextView>(R.id.tv_login_code).isEnabled = true
        } else {
            // Later ticks update only the number, and the disabled state and colour set at 60 stay
            // in place.
            findViewById<AppCompatTextView>(R.id.tv_login_code).text = "$offset" + "秒后重新发送"
        }
    }
}
