/*
 * Shows the dining QR code for one reservation passed in the intent extra "bean". initView reads
 * the reservation and builds the code image on a background thread. initData sets the title and a
 * status line from the reservation's use time and use type. initData reads bean, which only
 * initView assigns, so initView has to run first.
 */
package com.zaldario.zhcf.ui.activity.me.appointment

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.Order.Order.OrderContract
import com.zaldario.zhcf.core.bean.alipay.AliPayBean
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.core.bean.order.AppointCodeRequest
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.core.bean.order.OrderResultBean
import com.zaldario.zhcf.core.bean.wxpay.WxPayBean
import com.zaldario.zhcf.presenter.Order.Order.OrderPresenter
import com.zaldario.zhcf.utils.CommonUtils

import com.king.zxing.util.CodeUtils

/**
 * description:预约列表用餐二维码
 */
class AppointDetailCodeActivity : BaseActivity<OrderPresenter>(), OrderContract.OrderView {
    /**
     * Assigned in initView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var bean: MyDiningReserveBean.DiningReserveBean
    override fun getLayoutId(): Int {
        return R.layout.activity_appoint_detail_code
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {
        // The extra must be stored under "bean" as this type; a missing extra or one of another
        // type makes the cast throw.
        bean = intent.getSerializableExtra("bean") as MyDiningReserveBean.DiningReserveBean
        // The QR payload is the JSON of an AppointCodeRequest that carries only the reservation's
        // reserveId.
        createQRCode(Gson().toJson(AppointCodeRequest(bean.reserveId)))
    }

    override fun initData() {
        title.text = "用餐二维码"

        // The status badge is hidden, and the formatted text line below it shows the details
        // instead.
        findViewById<AppCompatTextView>(R.id.tv_adapter_order_status).visibility = View.GONE

        // The string resource's placeholders are filled with a date converted from useTime and an
        // end time derived from useType.
        findViewById<TextView>(R.id.tv_adapter_order_status_text).text = String.format(resources.getString(R.string.text_appointment_detail_ing),
                CommonUtils.exchangeTimeYMD(bean.useTime),CommonUtils.statusEatEndtime(bean.useType))
    }

    override fun onCancelAnOrder() {
    }

    private fun createQRCode(codeStr: String) {
        Thread(Runnable {
            // The bitmap is built off the main thread at size 600, and the image view is set
            // through runOnUiThread because views may only be changed on the UI thread.
            val bitmap = CodeUtils.createQRCode(codeStr, 600)
            runOnUiThread { findViewById<AppCompatImageView>(R.id.iv_activity_order_code).setImageBitmap(bitmap) }
        }).start()
    }

    override fun onOrderList(bean: OrderListBean) {
        TODO("Not yet implemented")
    }

    override fun onCreateOrder(bean: String) {
        TODO("Not yet implemented")
    }

    override fun onInvokeWxPayService(bean: WxPayBean) {
        TODO("Not yet implemented")
    }

    override fun onInvokeAliPayService(bean: AliPayBean) {
    }

    override fun onInfo(bean: LoginBean.UserBean) {
        TODO("Not yet implemented")
    }

    override fun onPayBalanceOrder(bean: OrderResultBean) {
        TODO("Not yet implemented")
    }
}
