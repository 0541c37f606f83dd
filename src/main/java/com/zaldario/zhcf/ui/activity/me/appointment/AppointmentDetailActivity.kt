/*
 * Shows one dining reservation, passed in as the intent extra "bean", and lets the user cancel it
 * or open its code screen. initView reads the bean and fills the labels, so it must run before
 * initData or onClick use bean. Cancelling goes through a confirmation dialog to the presenter.
 * The presenter then calls back onCancelDiningReserve, which returns RESULT_OK to the caller and
 * opens the cancel-success screen with the same bean.
 */
package com.zaldario.zhcf.ui.activity.me.appointment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.me.appointment.AppointmentContract
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.dialog.GlobalDialog
import com.zaldario.zhcf.presenter.my.appointment.AppointmentPresenter
import com.zaldario.zhcf.utils.ClickCountUtils
import com.zaldario.zhcf.utils.CommonUtils

import kotlinx.android.synthetic.main.activity_appointment_detail.*

class AppointmentDetailActivity : BaseActivity<AppointmentPresenter>(), AppointmentContract.AppointmentView, View.OnClickListener {

    /**
     * 绑定存储的数据集合
     */
    var mDataList: ArrayList<String> = ArrayList<String>()

    // Set only in initView; reading it before that throws UninitializedPropertyAccessException.
    lateinit var bean : MyDiningReserveBean.DiningReserveBean

    // Required by the view contract; this screen shows a single reservation, so the list result is
    // ignored.
    override fun onMyDiningReserve(bean: MyDiningReserveBean) {}

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_appointment_detail

    override fun initView() {
        // A missing or differently typed "bean" extra makes this cast throw before any label is
        // filled.
        bean = intent.getSerializableExtra("bean") as MyDiningReserveBean.DiningReserveBean
        ler_appointment_code.setOnClickListener(this)
        tv_activity_appointment_type.text = String.format("预约类型：%s",CommonUtils.reserveTypeStr(bean.reserveType))
        tv_activity_appointment_time.text = String.format("预约时间：%s",CommonUtils.exchangeTime(bean.createTime))
        tv_adapter_appointment_time.text = String.format("%s %s",CommonUtils.yearAndMonthAndDay(bean.useTime),CommonUtils.dateToWeek(CommonUtils.yearAndMonthAndDay_(bean.useTime)))
        tv_adapter_appointment_content_morning.text = CommonUtils.statusEatStr(bean.useType)
        tv_activity_appointment_num.text = String.format("%s人",bean.number)
        tv_activity_appointment_name.text = CommonUtils.getEmoji(this,bean.userRemark)
        tv_activity_appointment_status.text = CommonUtils.statusStr(bean.state)
        // Only state 1 gets the highlight colour and makes the code row visible; other states keep
        // the layout's own setting.
        if (bean.state == 1) {
            tv_activity_appointment_status.setTextColor(ContextCompat.getColor(this,R.color.color_5ed))
            ler_appointment_code.visibility = View.VISIBLE
        }
        // The state check and the useTime check below are independent, so either one alone hides
        // the cancel button.
        if (bean.state > 1) {
            bt_activity_appointment_detail_cancel.visibility = View.GONE
        }

        if (CommonUtils.compareMillionsTimeNowDay(bean.useTime)){
            bt_activity_appointment_detail_cancel.visibility = View.GONE
        }
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_appointment_title)
        // The confirm button dismisses the dialog and then asks the presenter to cancel this
        // reserveId, passing "3".
        bt_activity_appointment_detail_cancel.setOnClickListener {
            GlobalDialog(this,"温馨提示","确定取消该预约吗？", "确定","取消",
                R.color.color_3c8, R.color.text_10,
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    //开始取消预约...
                    mPresenter.cancelDiningReserve(bean.reserveId,"3")

                },DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()

            }).show()
        }
    }

    /**
     * 取消预约成功
     */
    override fun onCancelDiningReserve() {
        // The result is set before finish so the calling screen receives RESULT_OK; finish does
        // not stop the startActivity call that follows.
        setResult(Activity.RESULT_OK)
        finish()
        startActivity(Intent(this@AppointmentDetailActivity,AppointmentCancelSuccessActivity::class.java).putExtra("bean",bean))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ler_appointment_code ->{
                ClickCountUtils.doubleClick {
                    startActivity(Intent(this@AppointmentDetailActivity,AppointDetailCodeActivity::class.java).putExtra("bean",bean))
                }
            }
        }
    }

}
