/*
 * Runs the takeout order confirmation screen: it shows the goods passed in the intent, lets the
 * user pick one payment type and a pickup time, then creates a new order or pays an existing one
 * through Alipay, WeChat Pay or account balance. Control starts at the pay button, goes through
 * the presenter's user-info call to onInfo, then commit, and then either onUpdateOrder for an
 * existing order or createOrder followed by the onCreateOrder callback. The request field is
 * shared state: commit builds it, and the payment callbacks later read its payType. The success
 * screen opens from the balance paths and from a LiveDataBus event.
 */
package com.zaldario.zhcf.ui.activity.home.takeout.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.zaldario.zhcf.R
import com.zaldario.zhcf.alipay.AlipayUtil
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.Order.Order.OrderContract
import com.zaldario.zhcf.core.bean.alipay.AliPayBean
import com.zaldario.zhcf.core.bean.alipay.AliPayRequest
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.core.bean.main.GoodsClassBean.ChildrenBean.GoodsEntityListBean
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.core.bean.order.OrderListBean.DataBean.RecordsBean
import com.zaldario.zhcf.core.bean.order.OrderPayRequest
import com.zaldario.zhcf.core.bean.order.OrderResultBean
import com.zaldario.zhcf.core.bean.order.TakeoutMakeOrderRequest
import com.zaldario.zhcf.core.bean.takeout.PayTypeBean
import com.zaldario.zhcf.core.bean.wxpay.WxPayBean
import com.zaldario.zhcf.presenter.Order.Order.OrderPresenter
import com.zaldario.zhcf.ui.activity.home.takeout.adapter.TakeoutMakeOrderAdapter
import com.zaldario.zhcf.ui.activity.home.takeout.adapter.TakeoutMakeOrderGoodsAdapter
import com.zaldario.zhcf.ui.activity.home.takeout.pay.TakeoutMakeOrderPaySuccessActivity
import com.zaldario.zhcf.ui.activity.login.LoginActivity
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.TestDataUtil
import com.zaldario.zhcf.widget.subAddButton.SubAddButton
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.ArrayList
import java.util.Calendar

/**
 * Also acts as the click listener for the two pickup-time rows, which are wired to it only when a
 * new order is being made.
 */
class TakeoutMakeOrderActivity : BaseActivity<OrderPresenter>(), OrderContract.OrderView, View.OnClickListener {
    override fun getLayoutId() = R.layout.activity_takeout_make_order

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * 付款方式
     */
    var payTypeList: ArrayList<PayTypeBean> = TestDataUtil.getPayType()
    /**
     * Assigned only inside the goods-list block of initData, so it stays uninitialized when the
     * intent carried no list.
     */
    lateinit var payTypeAdapter: TakeoutMakeOrderAdapter

    /**
     * 选中的数据
     */
    var mSelectDataList: ArrayList<GoodsEntityListBean>? = ArrayList()

    /**
     * Non-null means an existing order is being appended to: the quantity buttons are hidden, the
     * time is fixed, and payment uses the existing order number instead of creating a new order.
     */
    var orderBean: RecordsBean? = null
    /**
     * Replaced by every commit call; onCreateOrder and onUpdateOrder read payType from it, so they
     * rely on commit having run first.
     */
    lateinit var request: TakeoutMakeOrderRequest
    // The receiver of the last WeChat payment, unregistered before the next one and at destroy.
    private var wxReceiver: BroadcastReceiver? = null

    override fun initView() {

        // The pay button does not submit directly; it fetches the user first, and onInfo decides
        // whether commit runs.
        findViewById<Button>(R.id.bt_activity_takeout_pay).setOnClickListener {
            mPresenter.info(SharedPreferencesUtil.getId())
        }
        // Replaces the default empty list with the intent extra, and becomes null when the "list"
        // extra is absent.
        mSelectDataList = (intent.getSerializableExtra("list") as ArrayList<GoodsClassBean.ChildrenBean.GoodsEntityListBean>?)

        if (intent.hasExtra("orderBean")) {
            orderBean = intent.getSerializableExtra("orderBean") as RecordsBean
        }
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_takeout_order_title)

        //选中的商品
        mSelectDataList?.let {
            val adapter = TakeoutMakeOrderGoodsAdapter(it)
            findViewById<RecyclerView>(R.id.rv_activity_goods).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_activity_goods).adapter = adapter

            //支付方式
            findViewById<RecyclerView>(R.id.rv_takeout_make_order_pay).layoutManager = LinearLayoutManager(this)
            payTypeAdapter = TakeoutMakeOrderAdapter(payTypeList)
            findViewById<RecyclerView>(R.id.rv_takeout_make_order_pay).adapter = payTypeAdapter
            // Keeps the choice exclusive: all entries are cleared and only the tapped one is set,
            // so commit finds at most one chosen type.
            payTypeAdapter.setOnItemClickListener { adapter, view, position ->
                payTypeList.forEach { b ->
                    b.payChoose = false
                }
                payTypeList[position].payChoose = true
                adapter.notifyDataSetChanged()
            }

            //总价
            findViewById<AppCompatTextView>(R.id.tv_activity_takeout_cart_total_money).text =
                String.format("¥%s", CommonUtils.Decimal2(getTotalMoney().toDouble()))
            // Both total labels show the same formatted sum, one in the cart section and one in
            // the appointment section.
            findViewById<AppCompatTextView>(R.id.tv_activity_takeout_total_money).text =
                String.format("¥%s", CommonUtils.Decimal2(getTotalMoney().toDouble()))

            // The quantity stepper is seeded only for a single item, and its change handler below
            // always edits item 0.
            if (it.size == 1) {
                findViewById<SubAddButton>(R.id.ler_takeout_make_order_num).setNumber(it[0].goodsNum)
                findViewById<SubAddButton>(R.id.ler_takeout_make_order_num).setStock(it[0].stock)
            }
        }

        //购物车
        if (intent.hasExtra("isCart")) {
            // Cart mode shows the cart section with the restaurant name from preferences; commit
            // later reads the time from whichever section's label matches this mode.
            findViewById<LinearLayout>(R.id.ler_takeout_make_cart).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ler_takeout_make_appointment).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tv_activity_takeout_cart_restaurantName).text =
                SharedPreferencesUtil.getRestaurantName()

        } else {
            findViewById<LinearLayout>(R.id.ler_takeout_make_cart).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ler_takeout_make_appointment).visibility = View.VISIBLE
        }

        //追加订单
        if (orderBean != null) {
            // In append mode both time labels show the existing order's time, the picker icon is
            // hidden, and no click listener is set, so the time cannot be changed.
            findViewById<SubAddButton>(R.id.ler_takeout_make_order_num).hideButton()
            findViewById<AppCompatTextView>(R.id.tv_activity_takeout_time).text =
                CommonUtils.exchangeTime(orderBean!!.useTime)
            findViewById<AppCompatTextView>(R.id.tv_activity_takeout_cart_time).text =
                CommonUtils.exchangeTime(orderBean!!.useTime)
            // Runs after the cart branch, so the existing order's restaurant name wins over the
            // stored one.
            findViewById<AppCompatTextView>(R.id.tv_activity_takeout_cart_restaurantName).text = orderBean!!.restaurantName
            findViewById<AppCompatImageView>(R.id.iv_activity_takeout_time).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.rl_activity_takeout_time).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.rl_activity_takeout_cart_time).setOnClickListener(this)
        }

        findViewById<SubAddButton>(R.id.ler_takeout_make_order_num).setOnChanageClick(object : SubAddButton.OnChangeClick {
            override fun chanageNum(num: Int) {
                // Writes the new count to the first item, then recomputes the total from the whole
                // list; only the appointment total label is refreshed.
                mSelectDataList!![0].goodsNum = num
                findViewById<AppCompatTextView>(R.id.tv_activity_takeout_total_money).text = String.format("¥%s", getTotalMoney().toString())
            }
        })
        // Bound to this activity's lifecycle; any value posted under key "16" opens the success
        // screen with the current goods list.
        LiveDataBus.get().with("16").observe(this, Observer {
            startActivity(
                Intent(this, TakeoutMakeOrderPaySuccessActivity::class.java)
                    .putExtra("list", mSelectDataList)
            )
        })
    }

    /**
     * Both pickers share a range from the current moment to 1 February 2099 (Calendar.set with
     * year, month and day), and they show year through second.
     */
    override fun onClick(v: View?) {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate[2099, Calendar.FEBRUARY] = 1
        when (v!!.id) {
            R.id.rl_activity_takeout_time -> {
                //取餐时间
                TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                    findViewById<AppCompatTextView>(R.id.tv_activity_takeout_time).text = CommonUtils.getDateYMDHMS(date)
                }).setType(booleanArrayOf(true, true, true, true, true, true))
                    .setRangDate(startDate, endDate)
                    .build()
                    .show()
            }
            R.id.rl_activity_takeout_cart_time -> {
                //购物车取餐时间
                TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                    findViewById<AppCompatTextView>(R.id.tv_activity_takeout_cart_time).text = CommonUtils.getDateYMDHMS(date)
                }).setType(booleanArrayOf(true, true, true, true, true, true))
                    .setRangDate(startDate, endDate)
                    .build()
                    .show()
            }

        }
    }

    /**
     * Sums price times quantity over every selected item, e.g. two items at 12.5 and one at 3 give
     * 28.0, which is then formatted by CommonUtils.Decimal2; it throws if the list is null.
     */
    fun getTotalMoney(): String {
        var totalPrice = 0.0
        mSelectDataList!!.forEach {
            totalPrice += it.price * it.goodsNum
        }
        return CommonUtils.Decimal2(totalPrice)
    }

    /**
     * Checks run in this order: a payment type must be chosen; then, for new orders only, a time
     * must be picked and must pass the comparison with the current time. Appended orders skip both
     * time checks.
     */
    fun commit() {
        //提交订单
        request = TakeoutMakeOrderRequest()
        var hasPayType = false
        payTypeList.forEach { p ->
            if (p.payChoose) {
                hasPayType = true
                // With the exclusive selection above, this copies the code of the single chosen
                // type.
                request.payType = p.payType
            }
        }
        //判断支付方式
        if (!hasPayType) {
            ToastUtils.showShort("请选择支付方式")
            return
        }

        if (orderBean != null) {
            // Appending skips order creation and goes straight to payment with the existing order
            // number and restaurant.
            onUpdateOrder(orderBean!!.orderNum, orderBean!!.restaurantId)
        } else {
            if (!intent.hasExtra("isCart")) {
                // useDate is assigned before the checks, but an early return abandons the request
                // anyway.
                request.useDate = findViewById<AppCompatTextView>(R.id.tv_activity_takeout_time).text.toString()

                //判断取餐时间
                if (findViewById<AppCompatTextView>(R.id.tv_activity_takeout_time).text.toString() ==
                    resources.getString(R.string.text_takeout_an_appointment_hint_time)
                ) {
                    ToastUtils.showShort("请选择取餐时间")
                    return
                }

                //判断取餐时间
                if (CommonUtils.compareDataHms(
                        CommonUtils.getNowYMDHMS(),
                        findViewById<AppCompatTextView>(R.id.tv_activity_takeout_time).text.toString()
                    )
                ) {
                    ToastUtils.showShort("请选择当前之后就餐时间")
                    return
                }
            } else {
                request.useDate = findViewById<AppCompatTextView>(R.id.tv_activity_takeout_cart_time).text.toString()

                //判断取餐时间
                if (findViewById<AppCompatTextView>(R.id.tv_activity_takeout_cart_time).text.toString() ==
                    resources.getString(R.string.text_takeout_an_appointment_hint_time)
                ) {
                    ToastUtils.showShort("请选择取餐时间")
                    return
                }

                //判断取餐时间
                if (CommonUtils.compareDataHms(
                        CommonUtils.getNowYMDHMS(),
                        findViewById<AppCompatTextView>(R.id.tv_activity_takeout_cart_time).text.toString()
                    )
                ) {
                    ToastUtils.showShort("请选择当前之后就餐时间")
                    return
                }
            }

            // User and restaurant come from stored preferences, not from the intent.
            request.userId = SharedPreferencesUtil.getId()
            request.restaurantId = SharedPreferencesUtil.getRestaurantId()

            val listGoods = arrayListOf<TakeoutMakeOrderRequest.CreateOrderGoodsList>()
            // Each selected item becomes one entry carrying its goodsId, goodsNum and id.
            mSelectDataList!!.forEach { g ->
                listGoods.add(
                    TakeoutMakeOrderRequest.CreateOrderGoodsList(
                        g.goodsId,
                        g.goodsNum,
                        g.id
                    )
                )
            }

            request.createOrderGoodsList = listGoods

            // Logs the whole request as JSON before sending it.
            LogUtils.d("json --" + Gson().toJson(request))
            mPresenter.createOrder(request)
        }

    }

    /**
     * 生成订单
     */
    override fun onCreateOrder(data: String) {
        // The data string returned by order creation is passed to the payment service as the order
        // reference; payType 2 is Alipay, 1 is WeChat and 0 is balance.
        if (request.payType == 2) {//支付宝
            mPresenter.invokeAliPayService(AliPayRequest(data, SharedPreferencesUtil.getRestaurantId()))
        } else if (request.payType == 1) {
            LogUtils.d("json= $data  ${SharedPreferencesUtil.getRestaurantId()}")
            // The WeChat call reuses the AliPayRequest type with the same order reference and
            // restaurant id.
            mPresenter.invokeWxPayService(AliPayRequest(data, SharedPreferencesUtil.getRestaurantId()))
        } else if (request.payType == 0) {//余额
            // New balance orders open the success screen directly, with no payBalanceOrder call,
            // unlike appended orders.
            startActivity(
                Intent(this, TakeoutMakeOrderPaySuccessActivity::class.java)
                    .putExtra("list", mSelectDataList)
            )
        }
    }

    override fun onCancelAnOrder() {
        TODO("Not yet implemented")
    }

    override fun onOrderList(bean: OrderListBean) {
    }

    override fun onInvokeAliPayService(bean: AliPayBean) {
        // Passes the server-provided payInfo and this activity to AlipayUtil to start the Alipay
        // flow.
        AlipayUtil().alipay(bean.payInfo, this)
    }


    override fun onInvokeWxPayService(bean: WxPayBean) {
        appWeChatPay(bean)
    }

    override fun onInfo(bean: LoginBean.UserBean) {
        // A userFlag of 0 lets the order proceed; any other value sends the user to the login
        // screen.
        if (bean.userFlag == 0) {
            commit()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * 追加订单
     */
    fun onUpdateOrder(orderNum: String, restaurantId: String) {
        if (request.payType == 2) {//支付宝
            mPresenter.invokeAliPayService(AliPayRequest(orderNum, restaurantId))
        } else if (request.payType == 1) {
            mPresenter.invokeWxPayService(AliPayRequest(orderNum, restaurantId))
        } else if (request.payType == 0) {//余额
            // Appended balance orders are paid through the presenter, and the success screen opens
            // in onPayBalanceOrder.
            mPresenter.payBalanceOrder(OrderPayRequest(orderNum, SharedPreferencesUtil.getId()))
        }
    }

    override fun onPayBalanceOrder(bean: OrderResultBean) {
        startActivity(
            Intent(this, TakeoutMakeOrderPaySuccessActivity::class.java)
                .putExtra("list", mSelectDataList)
        )
    }

    /**
     * Checks that WeChat is installed, stores and registers the app id, replaces the refresh
     * receiver, and sends a PayReq built from the server's prepay fields.
     */
    fun appWeChatPay(payBean: WxPayBean) {
        val api = WXAPIFactory.createWXAPI(this, payBean.appId)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("请先登录微信，再进行微信支付")
            return
        }
        // The app id is saved to preferences as well as registered here.
        SharedPreferencesUtil.setWeChatAppId(payBean.appId)
        api.registerApp(payBean.appId)
        //注册广播
        wxReceiver?.let { unregisterReceiver(it) }
        wxReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // 将该app注册到微信
                api!!.registerApp(payBean.appId)
            }
        }
        registerReceiver(wxReceiver, IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP))


        val req = PayReq()
        req.appId = payBean.appId
        req.partnerId = payBean.partnerId
        req.prepayId = payBean.prepayId
        req.nonceStr = payBean.nonceStr
        // PayReq takes the timestamp as a String, so the bean's value is converted.
        req.timeStamp = payBean.timeStamp.toString()
        req.packageValue = payBean.packageValue
        req.sign = payBean.sign
        api.sendReq(req)
    }

    override fun onDestroy() {
        // Unregisters any receiver left from the last WeChat payment before the activity goes
        // away.
        wxReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

}
