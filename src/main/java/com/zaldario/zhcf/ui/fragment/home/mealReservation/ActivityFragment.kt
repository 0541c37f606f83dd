/*
 * Drives a meal reservation screen where the user picks an activity, picks meal time slots, and
 * submits one reservation request per chosen slot. Tapping the activity chooser asks the presenter
 * for the activity list, and onActivityList shows it in a dialog. Picking an entry stores
 * activityId and rebuilds timeList for that activity's type, with slots past today's cutoff
 * disabled. commit turns the chosen slots into request and hands them to the presenter.
 * onDiningReserve then opens the next screens and closes the host activity.
 */
package com.zaldario.zhcf.ui.fragment.home.mealReservation

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.fragment.BaseFragment
import com.zaldario.zhcf.contract.MealReservation.MealReservation.MealReservationContract
import com.zaldario.zhcf.core.bean.main.ActivityListBean
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.core.bean.takeout.MealReservationActivityBean
import com.zaldario.zhcf.dialog.ActivityDialog
import com.zaldario.zhcf.dialog.TipsDialog
import com.zaldario.zhcf.presenter.IMealReservation.IMealReservation.MealReservationPresenter
import com.zaldario.zhcf.ui.activity.home.mealReservation.MealReservationActivity
import com.zaldario.zhcf.ui.activity.home.mealReservation.MealReservationSuccessActivity
import com.zaldario.zhcf.ui.fragment.home.mealReservation.adapter.ActivityTimeAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.TestDataUtil

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.fragment_activity.*

import org.joda.time.LocalDate

class ActivityFragment : BaseFragment<MealReservationPresenter>(),
    MealReservationContract.MealReservationView, View.OnClickListener {

    lateinit var activityAdapter: ActivityTimeAdapter
    /**
     * The adapter's click handler, commit and todayStatus all read this field, and
     * setRefreshActivityData replaces it and passes the new list to the adapter, so the field and
     * the adapter's list must stay the same object.
     */
    lateinit var timeList: ArrayList<MealReservationActivityBean>
    /**
     * Rebuilt on each commit and later sent as the "list" extra in onDiningReserve.
     */
    var request: ArrayList<DiningReserveRequest> = arrayListOf()

    /**
     * Empty means no activity has been chosen yet, and commit refuses to submit in that case.
     */
    var activityId = ""


    companion object {
        fun newInstance(text: String): ActivityFragment {
            val fragment = ActivityFragment()
            val bundle = Bundle()
            bundle.putString("text", text)
            fragment.arguments = bundle
            // The same text is kept both in the arguments under "text" and as the fragment TAG.
            fragment.TAG = text
            return fragment
        }
    }

    override fun initView() {
        // The time grid stays hidden until an activity is picked in the dialog.
        ler_meal_time.visibility = View.GONE
        bt_fragment_inside.setOnClickListener(this)
        ler_active_choose.setOnClickListener {
            mPresenter.activityList(SharedPreferencesUtil.getRestaurantId())
        }

        rv_meal_time.layoutManager = GridLayoutManager(activity, 3)
        // These are the starting slots from TestDataUtil, which are replaced once an activity is
        // selected.
        timeList = TestDataUtil.getActiveTime()
        activityAdapter = ActivityTimeAdapter(timeList)
        rv_meal_time.adapter = activityAdapter

        activityAdapter.setOnItemClickListener { adapter, _, position ->
            if (timeList[position].isClick) {
                timeList[position].payChoose = !timeList[position].payChoose
                adapter.notifyDataSetChanged()
            }
        }

        // Keep the parent from intercepting touches while the text field is being scrolled
        et_meal_reservation_info.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }

            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }

            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the text field still handle the event itself.
            false
        }
    }

    override fun initData() {
        v_line_1.visibility = View.GONE
        v_line_2.visibility = View.VISIBLE
    }

    override fun lazyInit() {

    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun onDiningReserve() {
        // Runs after the presenter reports a successful reservation: it starts
        // MealReservationActivity, then the success screen carrying the submitted requests, then
        // finishes the host activity.
        startActivity(
            Intent(activity, MealReservationActivity::class.java)
        )

        startActivity(
            Intent(activity, MealReservationSuccessActivity::class.java)
                .putExtra("list", request)
        )

        requireActivity().finish()
    }


    override fun onActivityList(list: List<ActivityListBean>) {

        ActivityDialog(activity, list as ArrayList<ActivityListBean>, object : ActivityDialog.OnGetSelectedDataClickListener{
            // On selection the fragment shows the activity name, stores its id for commit, and
            // filters the slots by the activity's type.
            override fun onGetSelectedData(bean: ActivityListBean) {
                v_line_1.visibility = View.VISIBLE
                tv_actice_name.text = bean.activityName
                activityId = bean.activityId

                setRefreshActivityData(bean.type)
            }
        }).show()
    }

    override fun onMyDiningReserve(bean: MyDiningReserveBean) {
        TODO("Not yet implemented")
    }

    fun commit() {
        if (activityId.isEmpty()) {
            TipsDialog(activity, "请选择活动").show()
            return
        }

        var isChose = false
        // At least one slot must have payChoose set before anything is sent.
        timeList.forEach {
            if (it.payChoose) {
                isChose = true
            }
        }

        if (!isChose) {
            Toast.makeText(context, "请选择就餐时间", Toast.LENGTH_SHORT).show()
        } else {

            request = arrayListOf()
            var id = SharedPreferencesUtil.getId()

            timeList.forEach {
                // The date is always today, formatted as yyyy-MM-dd.
                var time =
                    SimpleDateFormat("yyyy-MM-dd").format(LocalDate.now().toDate())
                if (it.payChoose) {

                    // A slot named "午餐" sends useType 1, a slot named "晚餐" sends 2, and any other
                    // name sends 0.
                    var useType = if (it.payTypeName == "午餐") {
                        1
                    } else if (it.payTypeName == "晚餐") {
                        2
                    } else {
                        0
                    }

                    // Every request shares the user id, the count from the number picker, the
                    // restaurant id, the emoji-encoded note and activityId; only useType differs
                    // between chosen slots.
                    request.add(
                        DiningReserveRequest(
                            id,
                            2,
                            ler_meal_reservation_num.getNumber(),
                            time,
                            SharedPreferencesUtil.getRestaurantId(),
                            useType,
                            CommonUtils.encodeEmoji(et_meal_reservation_info.text.toString()),
                            activityId
                        )
                    )
                }
            }

            // On success the presenter is expected to call back onDiningReserve.
            mPresenter.diningReserve(request)
        }
    }


    override fun onClick(v: View?) {
        // Only the submit button is handled; any other id falls through silently.
        when (v!!.id) {
            R.id.bt_fragment_inside -> {
                commit()
            }
        }
    }


    // 控制活动刷新
    fun setRefreshActivityData(typeName: String) {
        ler_meal_time.visibility = View.VISIBLE
        timeList = TestDataUtil.getActiveClickTime()
        // The loop walks backwards so that removeAt does not shift indices it has yet to visit. A
        // slot is kept only if its payTypeName appears inside typeName; for example, a type
        // containing "午餐" and "晚餐" keeps just those two slots.
        for (i in timeList.size - 1 downTo 0) {
            if (!typeName.contains(timeList[i].payTypeName)) {
                timeList.removeAt(i)
            }
        }

        // Cutoffs are applied before the list is handed to the adapter, so disabled slots render
        // as disabled.
        todayStatus()
        activityAdapter.setList(timeList)
    }

    /*预定当日时，注意时效性*/
    fun todayStatus() {
        // Each passed cutoff sets isClick and payChoose to false for every slot with that name. At
        // 11:31 both the "早餐" and "午餐" slots close, while "晚餐" stays open until the hour reaches
        // 17.
        if (timeList.isNotEmpty()) {

            /*预定当日的早餐 7:20*/
            if (CommonUtils.getHourOfDay() > 7 || (CommonUtils.getHourOfDay() == 7 && CommonUtils.getMinuteTime() > 20)) {
                timeList.forEach {
                    if (it.payTypeName == "早餐") {
                        it.isClick = false
                        it.payChoose = false
                    }
                }
            }

            /*预定当日的午餐 11:30*/
            if (CommonUtils.getHourOfDay() > 11 || (CommonUtils.getHourOfDay() == 11 && CommonUtils.getMinuteTime() > 30)) {
                timeList.forEach {
                    if (it.payTypeName == "午餐") {
                        it.isClick = false
                        it.payChoose = false
                    }
                }
            }

            /*预定当日的晚餐*/
            if (CommonUtils.getHourOfDay() > 16) {
                timeList.forEach {
                    if (it.payTypeName == "晚餐") {
                        it.isClick = false
                        it.payChoose = false
                    }
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_activity
    }
}
