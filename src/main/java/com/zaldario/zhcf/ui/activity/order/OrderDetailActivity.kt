/*
 * Shows one order passed in through the intent: its detail lines in a list, its create and use
 * times, a QR code of its order number, and a status badge plus an action button chosen by the
 * order's state. initView reads the order and starts QR generation, and initData wires the list
 * and button and sets visibility per state, so initView must run first. The button either hands
 * the order lines to TakeoutMakeOrderActivity or, after a confirmation dialog, asks OrderPresenter
 * to cancel. The presenter answers through the OrderContract.OrderView callbacks, and
 * onCancelAnOrder broadcasts on LiveDataBus and moves to OrderCancelSuccessActivity.
 */
package com.zaldario.zhcf.ui.activity.order

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.zaldario.zhcf.R
import com.zaldario.zhcf.alipay.AlipayUtil
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.Order.Order.OrderContract
import com.zaldario.zhcf.core.bean.alipay.AliPayBean
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.core.bean.order.CancelAnOrderRequest
import com.zaldario.zhcf.core.bean.order.OrderCodeRequest
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.core.bean.order.OrderResultBean
import com.zaldario.zhcf.core.bean.wxpay.WxPayBean
import com.zaldario.zhcf.presenter.Order.Order.OrderPresenter
import com.zaldario.zhcf.ui.activity.home.takeout.order.TakeoutMakeOrderActivity
import com.zaldario.zhcf.ui.activity.order.adapter.OrderDetailAdapter
import com.zaldario.zhcf.utils.ClickCountUtils
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.dialog.GlobalDialog
import com.king.zxing.util.CodeUtils
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseActivity<OrderPresenter>(),
    OrderContract.OrderView {

    // Set only in initView from the "bean" intent extra; every other method reads it, so touching
    // it before initView throws the lateinit error.
    lateinit var orderBean: OrderListBean.DataBean.RecordsBean

    // Filled once from the order's detail entries; the same list backs the adapter and is mapped
    // into goods by commit.
    var mDataList: ArrayList<OrderListBean.DataBean.RecordsBean.OrderDetailEntityListBean>? = ArrayList()

    override fun initInject() {
        this.activityComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_order_detail

    override fun initView() {
        // The extra must be a serialized RecordsBean; if it is absent or of another type the cast
        // throws and the screen cannot open.
        orderBean = intent.getSerializableExtra("bean") as OrderListBean.DataBean.RecordsBean
        mDataList!!.addAll(orderBean.orderDetailEntityList)

        val gson = Gson()
        // The QR content is the JSON form of an OrderCodeRequest holding only the order number;
        // orderBean is assigned above because createQRCode reads its state on another thread.
        createQRCode(gson.toJson(OrderCodeRequest(orderBean.orderNum)))
    }

    override fun initData() {
        title.text = "订单"

        rv_activity_order.layoutManager = LinearLayoutManager(this)
        // mDataList is never null here, so the let always builds the adapter.
        rv_activity_order.adapter = mDataList?.let { OrderDetailAdapter(it) }
        botton_adapter_order_status_confirm.setOnClickListener {
            //防重复点击
            ClickCountUtils.doubleClick {
                // Only states 0 and 1 act: 0 re-submits the goods via commit, 1 asks for
                // confirmation before cancelling; other states do nothing on click.
                if (orderBean!!.state == 0) {
                    commit()
                }else if (orderBean!!.state == 1) {
                    GlobalDialog(this, "温馨提示", "确定取消该订单么？", "确定", "取消", R.color.color_236,
                        R.color.color_8f9, DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            // The cancel request carries the stored user id, the order number and
                            // the order id; the result arrives in onCancelAnOrder.
                            mPresenter.cancelAnOrder(CancelAnOrderRequest(SharedPreferencesUtil.getId(),orderBean.orderNum,orderBean.orderId))
                        }, DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        }).show()
                }
            }
        }
        // Each state picks which of the badge, the button and the text view show; state 2 keeps
        // the QR code visible with no action button.
        if (orderBean.state == 2) {
            setCodeViewShow(true)
            tv_adapter_order_status.visibility = View.VISIBLE
            tv_adapter_order_status_text.visibility = View.GONE
            botton_adapter_order_status_confirm.visibility = View.GONE
        } else if (orderBean.state == 3) {
            setCodeViewShow(false)
            tv_adapter_order_status.visibility = View.VISIBLE
            botton_adapter_order_status_confirm.visibility = View.GONE
            tv_adapter_order_status_text.visibility = View.GONE
            tv_adapter_order_status.text = "已退款"
            tv_adapter_order_status.setBackgroundResource(R.drawable.stroke_000_solid_white_radius_9)
            tv_adapter_order_status.setTextColor(ContextCompat.getColor(this, R.color.color_000))
        } else if (orderBean.state == 0) {
            // State 0 hides the QR code and relabels the button so a tap goes through commit.
            setCodeViewShow(false)
            botton_adapter_order_status_confirm.text = "去支付"
            tv_adapter_order_status.visibility = View.VISIBLE
            botton_adapter_order_status_confirm.visibility = View.VISIBLE
            tv_adapter_order_status_text.visibility = View.GONE
            tv_adapter_order_status.text = "待支付"
            tv_adapter_order_status.setBackgroundResource(R.drawable.stroke_fa6_solid_white_radius_9)
            tv_adapter_order_status.setTextColor(ContextCompat.getColor(this, R.color.color_fa6))
        } else {
            // Any other state, such as 1 or 5, shows the QR code, keeps the button, hides the
            // badge and puts the formatted use time into the text view.
            setCodeViewShow(true)
            tv_adapter_order_status.visibility = View.GONE
            botton_adapter_order_status_confirm.visibility = View.VISIBLE
            tv_adapter_order_status_text.text =
                String.format(
                    resources.getString(R.string.text_order_detail_ing),
                    CommonUtils.exchangeTime(orderBean.useTime)
                )
        }
        //判断时间
        if (CommonUtils.compareDataHms(
                CommonUtils.getNowYMDHMS(),
                CommonUtils.exchangeTime(orderBean.useTime)
            )
        ) {
            // This check runs after the state branches, so when compareDataHms returns true for
            // now against the use time the button is hidden whatever state showed it; an order in
            // state 0 also gets its badge text from statusOrderStr(7).
            botton_adapter_order_status_confirm.visibility = View.GONE
            if (orderBean.state == 0) {
                tv_adapter_order_status.text = CommonUtils.statusOrderStr(7)
            }
        }
        tv_activity_order_detail_time.text = String.format("下单时间： %s", CommonUtils.exchangeTime(orderBean.createTime))
        tv_activity_order_detail_eat_time.text = String.format("用餐时间： %s", CommonUtils.exchangeTime(orderBean.useTime))
    }
    // Showing the code only toggles the image and hint; hiding them also reveals space_status,
    // which nothing here hides again.
    fun setCodeViewShow(isShow : Boolean){
        if (isShow) {
            iv_activity_order_code.visibility = View.VISIBLE
            tv_activity_order_code_hint.visibility = View.VISIBLE
        } else {
            iv_activity_order_code.visibility = View.GONE
            tv_activity_order_code_hint.visibility = View.GONE
            space_status.visibility = View.VISIBLE
        }
    }
    /**
     * 生成二维码
     */
    private fun createQRCode(content: String) {
        // Bitmap generation runs off the main thread and the result is posted back with
        // runOnUiThread, since views may only be touched on the UI thread.
        Thread(Runnable {
            // States 2, 3 and 5 draw the size-600 code in color_dcd; all other states use the
            // library's default color.
            val qrCode: Bitmap = if (orderBean.state == 2 || orderBean.state == 3 || orderBean.state == 5) {
                CodeUtils.createQRCode(content, 600, ContextCompat.getColor(this, R.color.color_dcd))
            } else {
                CodeUtils.createQRCode(content, 600)
            }
            //在UI线程显示二维码
            runOnUiThread {
                iv_activity_order_code.setImageBitmap(qrCode)
            }
        }).start()
    }

    override fun onOrderList(bean: OrderListBean) {
        TODO("Not yet implemented")
    }

    override fun onCreateOrder(bean: String) {
        TODO("Not yet implemented")
    }

    override fun onCancelAnOrder() {
        // Posts an empty value on the "13" key so its observers are notified before this screen
        // closes.
        LiveDataBus.get().with("13").postValue("")
        finish()
        // The cancelled order is forwarded as the "bean" extra; startActivity still works after
        // finish because finish only schedules the close.
        startActivity(Intent(this, OrderCancelSuccessActivity::class.java)
            .putExtra("bean",orderBean)
        )
    }


    override fun onInvokeAliPayService(bean: AliPayBean) {
        // The payInfo string from the presenter's AliPayBean is handed to AlipayUtil with this
        // activity as context.
        AlipayUtil().alipay(bean.payInfo, this)
    }

    override fun onInvokeWxPayService(bean: WxPayBean) {
        TODO("Not yet implemented")
    }

    override fun onInfo(bean: LoginBean.UserBean) {
        TODO("Not yet implemented")
    }

    override fun onPayBalanceOrder(bean: OrderResultBean) {
        TODO("Not yet implemented")
    }

    fun commit() {
        var bean = GoodsClassBean.ChildrenBean.GoodsEntityListBean()

        // Each detail line becomes a goods entry copying image, name, price and goodsNumber into
        // goodsNum; other fields keep their defaults.
        var goodsList = mDataList!!.mapTo(ArrayList<GoodsClassBean.ChildrenBean.GoodsEntityListBean>()) {
            GoodsClassBean.ChildrenBean.GoodsEntityListBean().apply {
                this.goodsListImg = it.goodsListImg
                this.goodsName = it.goodsName
                this.goodsNum = it.goodsNumber
                this.price = it.goodsPrice
            }
        }

        // The goods list is sent with isCart set to false, together with the original order as
        // orderBean.
        startActivity(Intent(this@OrderDetailActivity, TakeoutMakeOrderActivity::class.java)
            .putExtra("isCart",false)
            .putExtra("list",goodsList)
            .putExtra("orderBean",orderBean))
    }

}
