/*
 * Screen shown after an order is submitted. It lists the goods passed in the intent and offers
 * ways back to HomeActivity. The back key, the back layout and the main button all go through
 * startMain, which posts empty values on LiveDataBus channels 17, 12 and 13 before starting
 * HomeActivity. The other button posts on 13, 12 and 14 instead.
 */
package com.zaldario.zhcf.ui.activity.home.takeout.pay

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.ui.activity.home.HomeActivity
import com.zaldario.zhcf.ui.activity.home.takeout.pay.adapter.TakeoutMakeOrderPayGoodsAdapter
import com.zaldario.zhcf.utils.LiveDataBus
import kotlinx.android.synthetic.main.activity_takeout_make_order_pay_success.*

/**
 * Description: <订单提交完成><br>
 */
class TakeoutMakeOrderPaySuccessActivity : BaseActivity<LoginPresenter>(), View.OnClickListener {

    // Starts empty but is replaced in initView by the intent's list, which may be null.
    var mSelectDataList: ArrayList<GoodsClassBean.ChildrenBean.GoodsEntityListBean>? = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_takeout_make_order_pay_success
    }

    override fun initInject() {

    }

    override fun initView() {
        // This is an unchecked cast. If the "list" extra is absent, the field becomes null and the
        // list gets no adapter.
        mSelectDataList =
            intent.getSerializableExtra("list") as ArrayList<GoodsClassBean.ChildrenBean.GoodsEntityListBean>?
        layout_go_back.setOnClickListener(this@TakeoutMakeOrderPaySuccessActivity)
        // This listener is overwritten later in this method by one that calls startMain, so only
        // that one runs.
        btn_success_main.setOnClickListener {
            startActivity(
                Intent(this@TakeoutMakeOrderPaySuccessActivity, HomeActivity::class.java)
            )
        }

        rv_activity_takeout_order_goods.layoutManager =
            LinearLayoutManager(this@TakeoutMakeOrderPaySuccessActivity)
        rv_activity_takeout_order_goods.adapter =
            mSelectDataList?.let { TakeoutMakeOrderPayGoodsAdapter(it) }
        btn_success_main.setOnClickListener {
            startMain()
        }

        // This differs from startMain only in posting on channel 14 instead of 17.
        btn_success_red.setOnClickListener {
            LiveDataBus.get().with("13").postValue("")
            LiveDataBus.get().with("12").postValue("")
            LiveDataBus.get().with("14").postValue("")
            startActivity(Intent(this@TakeoutMakeOrderPaySuccessActivity, HomeActivity::class.java))
        }
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_pay)
    }


    fun startMain() {
        LiveDataBus.get().with("17").postValue("")
        LiveDataBus.get().with("12").postValue("")
        LiveDataBus.get().with("13").postValue("")
        startActivity(Intent(this@TakeoutMakeOrderPaySuccessActivity, HomeActivity::class.java))
    }

    // After startMain the key is still passed to the superclass, so the default back handling also
    // runs.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startMain()
        }
        return super.onKeyDown(keyCode, event)
    }

    // v is asserted non-null, and layout_go_back is the only view given this listener.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.layout_go_back -> {
                startMain()
            }
        }
    }
}
