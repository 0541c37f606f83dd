/*
 * Shows the user's profile screen and gates its entries on whether SharedPreferencesUtil holds a
 * phone number. initView wires the clicks and sets the header once. Each onResume then either
 * calls mPresenter.info with the stored id, or masks the figures and falls back to loginStatus.
 * onInfo, the MineView callback, fills name, department, avatar, balance and consumption. onClick
 * re-reads the phone on every tap, so a phone cleared elsewhere leads to login instead of the
 * target screen.
 */
package com.zaldario.zhcf.ui.fragment.me

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.fragment.BaseFragment
import com.zaldario.zhcf.contract.me.MineContract
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.presenter.IMine.IMine.MinePresenter
import com.zaldario.zhcf.ui.activity.login.LoginActivity
import com.zaldario.zhcf.ui.activity.me.appointment.AppointmentActivity
import com.zaldario.zhcf.ui.activity.me.set.SetActivity
import com.zaldario.zhcf.ui.activity.me.set.UpdatePasswordActivity
import com.zaldario.zhcf.ui.activity.me.wallet.WalletActivity
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.LoginUtil
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.glide.ImageLoadUtil
import com.zaldario.zhcf.widget.MyCircleImageView

/**
 * 我的 Fragment
 */
open class MeFragment:BaseFragment<MinePresenter>(), View.OnClickListener,MineContract.MineView  {
    override fun getLayoutId():Int = R.layout.fragment_me
    override fun initInject() {
        fragmentComponent.inject(this)
    }
    /**
     * All five clickable views route to onClick. loginStatus then sets the header from the stored
     * phone before any user info is shown.
     */
    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_appointment).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_wallet).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_pwd).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_login).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_set).setOnClickListener(this)
        loginStatus()
    }

    override fun initData() {
        //显示沉浸式状态栏占位
        mStatusBarView.visibility = View.VISIBLE
    }
    override fun lazyInit() {}
    /**
     * This runs on every resume, so a phone saved or cleared while another screen was on top is
     * picked up here.
     */
    override fun onResume() {
        super.onResume()
        val phone=  SharedPreferencesUtil.getPhone()
        if(phone.isNotEmpty()) {
            // The request needs a non-null activity. When it is null nothing is requested, and the
            // header keeps whatever it showed before.
            activity?.let {
                mPresenter.info(SharedPreferencesUtil.getId(), it)
            }
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_balance).text ="****"
            requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_consumption).text ="****"
            loginStatus()
        }

    }
    /**
     * Header visibility depends on the stored phone number, as every other check in this class.
     */
    fun  loginStatus(){
        val phone=  SharedPreferencesUtil.getPhone()
        // With an empty phone, the logged-out block is shown and the user block and department
        // line are hidden. Name, balance and consumption texts are left unchanged.
        if(phone.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_user_un_login).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_user_login).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_user_belong).visibility  = View.GONE
            ImageLoadUtil.displayImage("",requireView().findViewById<MyCircleImageView>(R.id.iv_fragment_me_url),2)
        }else{
            requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_user_un_login).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_user_login).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_user_belong).visibility  = View.VISIBLE
        }

    }
    override fun onClick(v: View?) {

        // v!! throws if the view is null. Four targets need a stored phone and otherwise go to
        // LoginUtil.jumpLogin. The login text opens LoginActivity whether or not a phone is
        // stored.
        when(v!!.id) {
            R.id.ler_fragment_me_appointment ->   {
                val phone=  SharedPreferencesUtil.getPhone()
                if (phone.isEmpty()){
                    LoginUtil.jumpLogin(activity)
                }else{
                    startActivity(Intent(activity, AppointmentActivity::class.java)) }
            }
             R.id.ler_fragment_me_wallet ->   {
                val phone=  SharedPreferencesUtil.getPhone()
                if (phone.isEmpty()){
                    LoginUtil.jumpLogin(activity)
                }else{
                    startActivity(Intent(activity, WalletActivity::class.java)) }
             }
             R.id.ler_fragment_me_pwd ->   {
                 val phone=  SharedPreferencesUtil.getPhone()
                if (phone.isEmpty()){
                    LoginUtil.jumpLogin(activity)
                }else{
                    startActivity(Intent(activity, UpdatePasswordActivity::class.java)) }

             }
             R.id.tv_fragment_me_login ->   {  startActivity(Intent(activity, LoginActivity::class.java))


             }
             R.id.ler_fragment_me_set ->   {
                 val phone=  SharedPreferencesUtil.getPhone()
                if (phone.isEmpty()){
                    LoginUtil.jumpLogin(activity)
                }else{
                    startActivity(Intent(activity, SetActivity::class.java)) }
             }
        }

    }

    /**
     * This repeats the visibilities of loginStatus's logged-in branch, because onResume does not
     * call loginStatus when a phone is stored.
     */
    override fun onInfo(bean: LoginBean.UserBean) {
        requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_user_un_login).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ler_fragment_me_user_login).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_user_belong).visibility  = View.VISIBLE
        val userNickName = bean.userNickName
        // The name falls back from userNickName to userName, each passed through
        // CommonUtils.getEmoji. If both are null or empty, the previous text stays.
        if (userNickName != null && userNickName.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_user_name).text = CommonUtils.getEmoji(activity,bean.userNickName)
        } else {
            val userName = bean.userName
            if (userName != null && userName.isNotEmpty()) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_user_name).text =
                    CommonUtils.getEmoji(activity,bean.userName)
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_user_belong).text = bean.userDeptName
        ImageLoadUtil.displayImage(bean.userHead,requireView().findViewById<MyCircleImageView>(R.id.iv_fragment_me_url),2)

        requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_balance).text = bean.balance.toString()
        // Every "-" is removed, so "-12.50" shows as "12.50". A null or empty value shows "0".
        if(bean.consumption!= null && bean.consumption!!.isNotEmpty()){
            requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_consumption).text= bean.consumption!!.replace("-","")
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.tv_fragment_me_consumption).text= "0"
        }

    }
}
