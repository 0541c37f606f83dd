/*
 * Books dine-in meals for one day. A month calendar keeps a single selected date, a three-column
 * grid toggles meal slots, and a count widget and memo box fill in each booking. Choosing a date
 * resets every slot, then todayStatus locks slots that are already past when that date is today.
 * commit checks the input, builds one request per selected slot and hands the list to the
 * presenter; onDiningReserve then reloads the slots, clears the memo and opens the success screen
 * with that same list. timeList is shared by the grid, the calendar callback, commit and
 * todayStatus, so its entries are changed in place.
 */
package com.zaldario.zhcf.ui.fragment.home.mealReservation

import android.content.Intent
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.fragment.BaseFragment
import com.zaldario.zhcf.contract.MealReservation.MealReservation.MealReservationContract
import com.zaldario.zhcf.core.bean.main.ActivityListBean
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.core.bean.takeout.MealReservationActivityBean
import com.zaldario.zhcf.dialog.TipsDialog
import com.zaldario.zhcf.presenter.IMealReservation.IMealReservation.MealReservationPresenter
import com.zaldario.zhcf.ui.activity.home.mealReservation.MealReservationSuccessActivity
import com.zaldario.zhcf.ui.fragment.home.mealReservation.adapter.ActivityTimeAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.TestDataUtil
import com.necer.enumeration.MultipleCountModel

import java.text.DateFormat
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.fragment_external.*

import org.joda.time.LocalDate

class ExternalFragment : BaseFragment<MealReservationPresenter>() ,View.OnClickListener,
    MealReservationContract.MealReservationView{

    /**
     * Built over timeList in initData, so flag changes made to timeList entries show after a
     * notifyDataSetChanged.
     */
    lateinit var activityAdapter: ActivityTimeAdapter

    /**
     * Set in initData and replaced in onDiningReserve. Reading it before initData runs throws,
     * because it is lateinit.
     */
    lateinit var timeList: ArrayList<MealReservationActivityBean>

    var request: ArrayList<DiningReserveRequest> = arrayListOf()//堂食提交参数

    /**
     * Null means no day is selected, and commit refuses to submit in that state.
     */
    var localChooseDate:LocalDate? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_external
    }

    /**
     * Hides the activity row and shows only the meal-time row, so this screen offers time slots
     * alone.
     */
    override fun initView(){
        v_line_1.visibility = View.GONE
        ler_active_choose.visibility = View.GONE
        ler_meal_time.visibility = View.VISIBLE
        bt_fragment_inside.visibility = View.GONE
        bt_fragment_inside.setOnClickListener(this)
    }

    override fun initData(){
        rv_meal_time.layoutManager = GridLayoutManager(activity, 3)
        timeList = TestDataUtil.getActiveTime()
        activityAdapter = ActivityTimeAdapter(timeList)
        rv_meal_time.adapter = activityAdapter

        // A tap flips payChoose only when isClick is true, so slots locked by todayStatus ignore
        // taps.
        activityAdapter.setOnItemClickListener { adapter, _, position ->
            if (timeList[position].isClick) {
                timeList[position].payChoose = !timeList[position].payChoose
                adapter.notifyDataSetChanged()
            }
        }


        bt_fragment_external.setOnClickListener(this)
        iv_inside_last.setOnClickListener(this)
        iv_inside_next.setOnClickListener(this)


        // Limits the calendar to one selected date, and the listener below reads only
        // selectedDates[0].
        monthCalendar_inside.setMultipleCount(1, MultipleCountModel.FULL_REMOVE_FIRST)
        monthCalendar_inside.setOnCalendarMultipleChangedListener { _, year, month, dates, selectedDates, _ ->

            tv_inside_month.text = String.format("%d年%d月",year,month)
            //选中日期后重置就餐时间段的状态
            if (selectedDates != null && selectedDates.isNotEmpty()) {
                // A new day clears every earlier slot choice and lock, then todayStatus locks
                // again any slots that are past if the new day is today.
                localChooseDate = selectedDates[0]

                timeList.forEach {
                    it.isClick = true
                    it.payChoose = false
                }
                todayStatus()
                activityAdapter.notifyDataSetChanged()
            }else{
                // Deselecting the day makes commit show the "choose a booking date" tip.
                localChooseDate = null
            }

        }

        // Paging only updates the month header and leaves the selection untouched.
        monthCalendar_inside.setOnCalendarChangedListener { _, year, month, _, _ ->
            tv_inside_month.text = String.format("%d年%d月",year,month)
        }


        //触摸输入框时禁止父布局拦截触摸事件，使输入框自身可以滚动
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
            // Returning false lets the text box still handle the event itself, for its cursor and
            // its own scrolling.
            false
        }

    }

    override fun lazyInit() {
    }

    override fun onClick(view: View?) {
        // A null view would throw here.
        when (view!!.id) {
            R.id.bt_fragment_external -> commit()
            R.id.iv_inside_last -> monthCalendar_inside.toLastPager()
            R.id.iv_inside_next -> monthCalendar_inside.toNextPager()
        }
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }


    fun commit() {
        // A fresh list on each commit stops a repeated or failed attempt from adding to earlier
        // requests. onDiningReserve passes this list on.
        request = arrayListOf()

        val customerId = SharedPreferencesUtil.getId()
        var chose = false
        //判断用户是否选择时间
        timeList.forEach{
            if (it.payChoose) chose = true
        }

        // The date is checked before the slot, so with neither chosen only the date tip appears.
        if (localChooseDate == null) {
            TipsDialog(activity, "请选择预约时间").show()
            return
        }

        if (!chose) {
            TipsDialog(activity, "请选择就餐时间").show()
            return
        }

        timeList.forEach {
            val dateFormat: DateFormat
            dateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Recomputed for every slot, but always from the same chosen day, as a zero-padded
            // year-month-day string.
            val  bookingDate = dateFormat.format(localChooseDate!!.toDate())

            if (it.payChoose) {
                val number = ler_meal_reservation_num.getNumber()//就餐人数
                val restaurantId = SharedPreferencesUtil.getRestaurantId()
                // The only field that differs between requests comes from the slot's payTypeName.
                val useType = CommonUtils.statusEatCode(it.payTypeName)
                // The memo goes through encodeEmoji before it is sent.
                val memo = CommonUtils.encodeEmoji(et_meal_reservation_info.text.toString())

                // With two slots selected, two requests are added. They share the customer, head
                // count, date, restaurant and memo, and differ only in useType.
                request.add(
                    DiningReserveRequest(customerId, 1, number, bookingDate, restaurantId,
                        useType, memo,"")
                )

            }
        }

        // Logs the outgoing request list as JSON.
        LogUtils.d("json:" + Gson().toJson(request))
        mPresenter.diningReserve(request)

    }

    override fun onActivityList(list: List<ActivityListBean>) {
    }

    override fun onDiningReserve() {
        // The chosen date is kept, so todayStatus below locks the past slots of the reloaded list
        // again.
        timeList = TestDataUtil.getActiveClickTime()
        activityAdapter.setList(timeList)
        todayStatus()
        et_meal_reservation_info.setText("")

        // Hands the submitted request list to the success screen under the extra key "list".
        startActivity(Intent(activity, MealReservationSuccessActivity::class.java)
            .putExtra("list",request))
    }

    override fun onMyDiningReserve(bean: MyDiningReserveBean) {
        TODO("Not yet implemented")
    }


    /**
     * 选择今天时，已过就餐时间的时段设置为不可点击
     */
    fun todayStatus(){
        // Indexes 0, 1 and 2 are the first three slots of timeList, so it must hold at least
        // three. On the chosen day's date, slot 0 locks once getHourOfDay() is above 7, or is 7
        // with getMinuteTime() above 20 (7 and 21 locks it, 7 and 20 does not). Slot 1 uses 11 and
        // 30, and slot 2 locks once getHourOfDay() is above 16. payChoose is also cleared, so a
        // locked slot cannot stay selected and be submitted.
        if (CommonUtils.isToday(localChooseDate)){
            if (CommonUtils.getHourOfDay()>7||(CommonUtils.getHourOfDay()==7
                        &&CommonUtils.getMinuteTime()>20)){
                timeList[0].isClick = false
                timeList[0].payChoose = false
            }
            if (CommonUtils.getHourOfDay()>11||(CommonUtils.getHourOfDay()==11
                        &&CommonUtils.getMinuteTime()>30)){
                timeList[1].isClick = false
                timeList[1].payChoose = false
            }
            if (CommonUtils.getHourOfDay()>16){
                timeList[2].isClick = false
                timeList[2].payChoose = false
            }
        }
    }

}
