/*
 * Settings screen that shows the current user's nickname, phone and department, and offers
 * nickname editing, logout and a phone call. On every resume it asks SetPresenter for the user
 * info by the stored id, and the presenter answers through onInfo, which fills the text views.
 * Because onResume runs again after coming back from another screen, the shown values are fetched
 * again at that point. The nickname row hands the shown text to UpdateNicknameActivity under the
 * "data" extra, which that screen reads back into its edit field.
 */
package com.zaldario.zhcf.ui.activity.me.set

import android.content.DialogInterface
import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.me.set.SetContract
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.dialog.GlobalDialog
import com.zaldario.zhcf.presenter.my.set.SetPresenter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.activity_set.*

class SetActivity : BaseActivity<SetPresenter>(), SetContract.SetView {
    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {

        findViewById<LinearLayout>(R.id.ler_activity_set_nickname).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    UpdateNicknameActivity::class.java
                ).putExtra("data", tv_activity_set_nickName.text.toString())
            )
        }

        findViewById<AppCompatTextView>(R.id.bt_activity_login_out).setOnClickListener {
            //退出登录前弹确认框
            GlobalDialog(
                this@SetActivity, "温馨提示", "是否退出当前账号？", "确定",
                "取消", R.color.text6, R.color.color_3c8,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Stored login data is cleared only on the confirm button; the cancel button
                    // just dismisses the dialog.
                    SharedPreferencesUtil.clearLogin()
                    finish()
                }, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }).show()
        }

        findViewById<AppCompatTextView>(R.id.tv_set_call_phone).setOnClickListener {
            XXPermissions.with(this@SetActivity)
                .permission("android.permission.CALL_PHONE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // The number is dialled only when every requested permission, here just
                        // CALL_PHONE, was granted.
                        if (all) {
                            CommonUtils.callPhone(
                                tv_set_call_phone.text.toString(),
                                this@SetActivity
                            )
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // The toast appears only when never is false; with never true the denial
                        // passes silently.
                        if (!never) {
                            ToastUtils.showShort("获取拨打电话权限失败")
                        }
                    }
                })
        }
    }

    // This screen sends no update request, so there is nothing to react to here.
    override fun onUpdate() {}

    override fun onResume() {
        super.onResume()
        mPresenter.info(SharedPreferencesUtil.getId())
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_set_title)
    }

    override fun onInfo(bean: LoginBean.UserBean) {
        // The nickname is decoded with getEmoji, the counterpart of the encodeEmoji call
        // UpdateNicknameActivity uses when saving.
        tv_activity_set_nickName.text = CommonUtils.getEmoji(this, bean.userNickName)
        tv_activity_set_phone.text = bean.userPhone
        tv_activity_set_belong.text = bean.userDeptName
    }
}
