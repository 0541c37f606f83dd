/*
 * Confirms a cancelled reservation by showing its use date and meal type, then offers a way home
 * or a new reservation. initView reads the reservation from the "bean" extra, and initData formats
 * it. initView must therefore run before initData, or the lateinit field is still unset.
 */
package com.zaldario.zhcf.ui.activity.me.appointment

import android.content.Intent
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.ui.activity.home.HomeActivity
import com.zaldario.zhcf.ui.activity.home.mealReservation.MealReservationActivity
import com.zaldario.zhcf.utils.CommonUtils
import kotlinx.android.synthetic.main.activity_appointment_cancel_success.*

class AppointmentCancelSuccessActivity : BaseActivity<LoginPresenter>() {
    lateinit var bean: MyDiningReserveBean.DiningReserveBean

    override fun getLayoutId() = R.layout.activity_appointment_cancel_success

    override fun initInject() {}

    override fun initView() {
        // The cast has no null check, so this screen depends on the caller setting the "bean"
        // extra.
        bean = intent.getSerializableExtra("bean") as MyDiningReserveBean.DiningReserveBean
        //返回首页
        btn_success_main.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        //继续预约
        btn_success_red.setOnClickListener {
            // Home is started first, so the reservation screen ends up on top of it in the back
            // stack.
            startActivity(Intent(this, HomeActivity::class.java))
            startActivity(Intent(this, MealReservationActivity::class.java))
        }
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_appointment_title)
        btn_success_red.text = resources.getString(R.string.text_order_continue_appointment)
        // Joins the formatted date and the meal-type text with a single space.
        tv_activity_appoint_cancel_time.text = String.format("%s %s", CommonUtils.exchangeTimeYMD(bean.useTime), CommonUtils.statusEatStr(bean.useType))
    }
}
