/*
 * Shows a confirmation screen after an order is cancelled, built from the order record passed in
 * the "bean" extra. The record's detail entries are listed through
 * TakeoutMakeOrderCancelSuccessAdapter. Two buttons both open HomeActivity, but only the main one
 * first posts an empty value on the LiveDataBus channel "17". initView reads the intent and wires
 * the list and buttons, while initData fills the title and button text from string resources.
 */
package com.zaldario.zhcf.ui.activity.order

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.core.bean.order.OrderListBean
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.ui.activity.home.HomeActivity
import com.zaldario.zhcf.ui.activity.home.takeout.adapter.TakeoutMakeOrderCancelSuccessAdapter
import com.zaldario.zhcf.utils.LiveDataBus
import kotlinx.android.synthetic.main.activity_order_cancel_success.*

/**
 *    desc   : 取消订单成功
 */
class OrderCancelSuccessActivity : BaseActivity<LoginPresenter?>() {
    lateinit var orderBean : OrderListBean.DataBean.RecordsBean;



    override fun initInject() {


    }

    override fun initView() {
        // The caller must put a serializable record under "bean". A missing extra gives null, and
        // the cast to this non-null type then throws.
        orderBean=intent.getSerializableExtra("bean")as OrderListBean.DataBean.RecordsBean

        rv_activity_order_cancel_success.layoutManager=LinearLayoutManager(this)
        // If orderDetailEntityList is null, let yields null, so no adapter is set and the list
        // stays empty.
        rv_activity_order_cancel_success.adapter=orderBean.orderDetailEntityList?.let {
            TakeoutMakeOrderCancelSuccessAdapter(
                it
            )
        }
        btn_success_main.setOnClickListener (object:View.OnClickListener{
            override fun onClick(v: View?) {
                // The post comes before navigation, which is the only difference from the second
                // button.
                LiveDataBus.get().with("17").postValue("")
                startActivity(Intent(this@OrderCancelSuccessActivity,HomeActivity::class.java))
            }
        })

        btn_success_red.setOnClickListener (object:View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@OrderCancelSuccessActivity,HomeActivity::class.java))
            }
        })

    }

    override fun initData() {

        title.text = resources.getString(R.string.text_cancel_title)




        btn_success_red.text=resources.getString(R.string.text_order_continue_text)


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_cancel_success
    }

}
