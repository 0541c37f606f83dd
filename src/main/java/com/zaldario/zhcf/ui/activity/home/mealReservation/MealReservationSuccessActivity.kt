/*
 * Shows the reservations just made in a vertical list, read from the "list" intent extra as
 * serializable DiningReserveRequest objects. It offers two exits: opening the home screen, or
 * closing this screen to book again.
 */
package com.zaldario.zhcf.ui.activity.home.mealReservation

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.ui.activity.home.HomeActivity
import com.zaldario.zhcf.ui.activity.home.mealReservation.adapter.MealReservationSuccessAdapter
import kotlinx.android.synthetic.main.activity_meal_reservation_success.*

class MealReservationSuccessActivity: BaseActivity<LoginPresenter>() {

    var list = ArrayList<DiningReserveRequest>()

    override fun initView() {
        // The extra replaces the empty default before the adapter is built, so the adapter
        // receives the passed reservations.
        list = intent.getSerializableExtra("list") as ArrayList<DiningReserveRequest>

        rv_adapter_meal_reservation.layoutManager = LinearLayoutManager(this)
        rv_adapter_meal_reservation.adapter = MealReservationSuccessAdapter(list)

        btn_success_main.setOnClickListener {
            startActivity(Intent(this,HomeActivity::class.java))
        }

        btn_success_red.setOnClickListener {
            // finish() closes only this screen and returns to the screen that started it.
            finish()
        }
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_mealReservation_title)
        // The second button's label is set here rather than in the layout.
        btn_success_red.text = resources.getString(R.string.text_order_continue_appointment)
    }

    override fun getLayoutId(): Int = R.layout.activity_meal_reservation_success

    override fun initInject() {

    }


}
