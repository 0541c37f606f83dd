/*
 * Lets the user edit their nickname. initData prefills the field from the "data" extra and shows
 * the toolbar's sieve_layout as a save button. A tap on it rejects an empty name with a
 * TipsDialog, or sends SetPresenter an UpdateInfoRequest with the stored user id and the
 * emoji-encoded name. The presenter's success callback onUpdate shows a toast and starts
 * HomeActivity.
 */
package com.zaldario.zhcf.ui.activity.me.set

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.me.set.SetContract
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.my.UpdateInfoRequest
import com.zaldario.zhcf.dialog.TipsDialog
import com.zaldario.zhcf.presenter.my.set.SetPresenter
import com.zaldario.zhcf.ui.activity.home.HomeActivity
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.widget.ClearEditText
import kotlinx.android.synthetic.main.activity_update_nickname.*

class UpdateNicknameActivity : BaseActivity<SetPresenter>(),SetContract.SetView {
    override fun getLayoutId(): Int {
        return R.layout.activity_update_nickname
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {

    }

    override fun onUpdate() {
        showToast("修改成功")
        startActivity(Intent(this@UpdateNicknameActivity,HomeActivity::class.java))
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_nickname_title)
        // getStringExtra gives null when no extra was passed, and setText then leaves the field
        // empty.
        findViewById<ClearEditText>(R.id.et_nickName).setText(intent.getStringExtra("data"))
        findViewById<LinearLayout>(R.id.sieve_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_sieve_layout).text = "保存"

        findViewById<LinearLayout>(R.id.sieve_layout).setOnClickListener {
            // TextUtils.isEmpty only catches a zero-length name; a name made of spaces passes and
            // is sent.
            if (TextUtils.isEmpty(et_nickName.text.toString())){
                TipsDialog(this@UpdateNicknameActivity, "昵称不能为空！").show()
                return@setOnClickListener
            }
            mPresenter.update(
                UpdateInfoRequest(
                    SharedPreferencesUtil.getId(),
                    CommonUtils.encodeEmoji(et_nickName.text.toString())
                )
            )
        }

    }

    override fun onInfo(bean: LoginBean.UserBean) {
        TODO("Not yet implemented")
    }
}
