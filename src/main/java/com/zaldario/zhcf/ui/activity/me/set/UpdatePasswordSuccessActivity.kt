/*
 * Screen shown after a password change that works as a SetContract view. It removes the stored
 * phone when its view is set up. Its button asks ActivityCollector to clear its activities and
 * then opens LoginActivity. When the presenter reports an update through onUpdate, it shows a
 * toast and closes itself.
 */
package com.zaldario.zhcf.ui.activity.me.set

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.component.ActivityCollector
import com.zaldario.zhcf.contract.me.set.SetContract
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.presenter.my.set.SetPresenter
import com.zaldario.zhcf.ui.activity.login.LoginActivity
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_update_password_success.*

class UpdatePasswordSuccessActivity : BaseActivity<SetPresenter>(),SetContract.SetView {

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_update_password_success
    }

    override fun initView() {
        // This runs in initView, so the phone is cleared as soon as the screen is built, before
        // the user taps anything.
        SharedPreferencesUtil.clearPhone()
        bt_update_login.setOnClickListener {
            // The collector is cleared before LoginActivity is started, so the clear only covers
            // activities registered up to this point.
            ActivityCollector.getInstance().clearActivity()
            startActivity(Intent(this@UpdatePasswordSuccessActivity, LoginActivity::class.java))
        }
    }

    override fun initData() {
        title.text = "设置"
    }

    // SetContract callback for a finished update: a short toast, then this screen closes.
    override fun onUpdate() {
        ToastUtils.showShort("修改成功")
        finish()
    }

    override fun onInfo(bean: LoginBean.UserBean) {
        TODO("Not yet implemented")
    }

}
