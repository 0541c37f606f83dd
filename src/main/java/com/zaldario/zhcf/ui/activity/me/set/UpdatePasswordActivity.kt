/*
 * Changes the user's password after local checks. The old password must be non-empty, and its
 * SHA-256 hex string must equal the value from SharedPreferencesUtil.getPwd(). Both new fields
 * must then be filled and identical. Only then is an UpdatePwdRequest sent through SetPresenter,
 * and on success onUpdate closes this screen and opens UpdatePasswordSuccessActivity.
 */
package com.zaldario.zhcf.ui.activity.me.set

import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.EncryptUtils
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.me.set.SetContract
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.login.UpdatePwdRequest
import com.zaldario.zhcf.dialog.TipsDialog
import com.zaldario.zhcf.presenter.my.set.SetPresenter
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_update_password.*

/**
 * 修改密码
 *
 */
class UpdatePasswordActivity : BaseActivity<SetPresenter>(),SetContract.SetView {
    override fun getLayoutId(): Int {
       return R.layout.activity_update_password
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.bt_update_password).setOnClickListener {
            if (et_old_pwd.text.toString().isEmpty()){
                TipsDialog(this@UpdatePasswordActivity,resources.getString(R.string.text_hint_old_pwd)).show()
                return@setOnClickListener
            }
            // The comparison runs on the device before any request, so a mismatch against the
            // stored value stops here and never reaches the presenter.
            if (EncryptUtils.encryptSHA256ToString(et_old_pwd.text.toString()) != SharedPreferencesUtil.getPwd()){
                TipsDialog(this@UpdatePasswordActivity,resources.getString(R.string.text_hint_old_pwd_error)).show()
                return@setOnClickListener
            }
            if (et_new_pwd.text.toString().isEmpty()){
                TipsDialog(this@UpdatePasswordActivity,resources.getString(R.string.text_hint_new_pwd)).show()
                return@setOnClickListener
            }
            // An empty new field and an empty confirm field show the same text_hint_new_pwd hint.
            if (et_rePwd.text.toString().isEmpty()){
                TipsDialog(this@UpdatePasswordActivity,resources.getString(R.string.text_hint_new_pwd)).show()
                return@setOnClickListener
            }

            if (et_new_pwd.text.toString() != et_rePwd.text.toString()){
                TipsDialog(this@UpdatePasswordActivity,resources.getString(R.string.text_hint_error_pwd)).show()
                return@setOnClickListener
            }

            // The request carries the user id, the confirm field (equal to the new field after the
            // check above) and the old password as typed, not hashed.
            mPresenter.updatePwd(UpdatePwdRequest(SharedPreferencesUtil.getId(),et_rePwd.text.toString(),et_old_pwd.text.toString()))
        }
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_update_pwd_title)
    }

    override fun onUpdate() {
        // finish is called before startActivity; the new activity still starts because finish only
        // schedules this one to close.
        finish()
        startActivity(Intent(this,UpdatePasswordSuccessActivity::class.java))
    }

    override fun onInfo(bean: LoginBean.UserBean) {
        TODO("Not yet implemented")
    }


}
