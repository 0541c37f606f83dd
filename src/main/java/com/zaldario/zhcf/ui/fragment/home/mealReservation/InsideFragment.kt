/*
 * Lets the user check several days on a month calendar, pick meals for each day, and submit one
 * reservation per chosen meal. Each calendar change runs setAdapter, which brings mDataList in
 * line with the checked days, marks meals already booked (from recordsList, via passData) and
 * refreshes InsideAdapter. initData asks for the user's bookings, which arrive later in
 * onMyDiningReserve and trigger setAdapter again. The first time two or more days are checked,
 * fillCheckedDateRange also checks every day between the earliest and latest. commit sends the
 * chosen meals to the presenter, and onDiningReserve opens the success screen with that same
 * request list.
 */
package com.zaldario.zhcf.ui.fragment.home.mealReservation

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.fragment.BaseFragment
import com.zaldario.zhcf.contract.MealReservation.MealReservation.MealReservationContract
import com.zaldario.zhcf.core.bean.main.ActivityListBean
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean
import com.zaldario.zhcf.core.bean.takeout.MealReservationActivityParentBean
import com.zaldario.zhcf.dialog.TipsDialog
import com.zaldario.zhcf.presenter.IMealReservation.IMealReservation.MealReservationPresenter
import com.zaldario.zhcf.ui.activity.home.mealReservation.MealReservationActivity
import com.zaldario.zhcf.ui.activity.home.mealReservation.MealReservationSuccessActivity
import com.zaldario.zhcf.ui.fragment.home.mealReservation.adapter.InsideAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.TestDataUtil
import com.necer.calendar.BaseCalendar
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarMultipleChangedListener
import com.necer.utils.CalendarUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors

import kotlinx.android.synthetic.main.fragment_inside.*

import org.joda.time.LocalDate

const val ARG_STR = "text"

open class InsideFragment : BaseFragment<MealReservationPresenter>(),MealReservationContract.MealReservationView,
    View.OnClickListener {
    /**
     * Bookings kept by onMyDiningReserve; passData compares them by day and meal type against the
     * options in mDataList.
     */
    private val recordsList=ArrayList<MyDiningReserveBean.DiningReserveBean>()
    lateinit var adapter: InsideAdapter
    /**
     * Rebuilt on each commit and read again in onDiningReserve, so it still holds the submitted
     * items when the reply arrives.
     */
    var request=ArrayList<DiningReserveRequest>()

    /**
     * Stays empty until fillCheckedDateRange stores at least two timestamps; after that the range
     * fill in the calendar listener no longer runs.
     */
    var timeList = mutableListOf<Long>()
    //餐饮预约list
    var mDataList: List<MealReservationActivityParentBean> = mutableListOf()


    override fun getLayoutId(): Int = R.layout.fragment_inside

    companion object {
        fun newInstance(text: String): InsideFragment {
            return InsideFragment()
        }
    }


    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun lazyInit() {
    }

    override fun onActivityList(list: List<ActivityListBean>) {
    }


    override fun initView() {
        // The adapter gets a copy, so later reassignments of mDataList only show after setAdapter
        // hands over a new copy.
        adapter=InsideAdapter(mDataList.toMutableList())
        rc_fragment_inside.layoutManager=LinearLayoutManager(context)
        rc_fragment_inside.adapter=adapter
        bt_fragment_inside.setOnClickListener {
            commit()
        }
        //        点击切换月份
        iv_inside_last.setOnClickListener(this)
        // Both month arrows go to onClick, which picks the direction by view id.
        iv_inside_next.setOnClickListener(this)
    }

    override fun initData() {
        // The bookings come back in onMyDiningReserve, possibly after the user has already checked
        // some days.
        mPresenter.myDiningReserve(SharedPreferencesUtil.getId(),999,1)
        //        日历设为多选
        monthCalendar_inside.setCheckMode(CheckModel.MULTIPLE)
        monthCalendar_inside.setOnCalendarMultipleChangedListener(
            object : OnCalendarMultipleChangedListener {
                // Runs on each calendar change; the label and day count come from the calendar,
                // then the item list is rebuilt from its checked dates.
                override fun onCalendarChange(
                    baseCalendar: BaseCalendar,
                    year: Int,
                    month: Int,
                    localDates: MutableList<LocalDate>,
                    totalCheckedDateList: MutableList<LocalDate>,
                    behavior: DateChangeBehavior
                ) {
                    Log.d(TAG, "$year" + "年" + "$month" + "月")
                    Log.d(TAG, "当前页面选中：：" + localDates)
                    Log.d(TAG, "全部选中：：" + totalCheckedDateList)
                    tv_inside_month.text = String.format("%d年%d月", year, month)
                    tv_inside_select_days.text = String.format(
                        "已选%d天",
                        totalCheckedDateList.size
                    )
                    // Example: the user checks the 3rd, then the 6th; on the second change the
                    // days from the 3rd to the 6th are all checked, and timeList is then filled,
                    // so this block is skipped from then on.
                    if (timeList.isEmpty()){
                        fillCheckedDateRange(totalCheckedDateList)
                    }
                    setAdapter()
                }
            })
        val calendarAdapter=monthCalendar_inside.calendarAdapter
    }
    /**
     * 根据时间戳，获取时间间隔
     */
    open fun  checkDatesBetween(endTime:Long, startTime:Long) {
        // Whole days from start to end; for a start on the 1st and an end on the 4th at the same
        // hour this gives 3, and the loop below yields four dates, the 1st to the 4th.
        val days: Long = TimeUnit.DAYS.convert(
            endTime - startTime,
            TimeUnit.MILLISECONDS
        )

        val alDate : MutableList<String> = mutableListOf()
        val cal  = Calendar.getInstance()
        val sdf  = SimpleDateFormat("yyyy-MM-dd")
        var i = 0L
        while (i <= days) {
            // Reset to the start on each pass, so add moves i days from the start and not from the
            // previous date.
            cal.timeInMillis = startTime
            // 在起始日期上加 i 天得到新的一天
            cal.add(Calendar.DATE, i.toInt())
            // 将新的一天格式化后添加到数组里
            alDate .add(sdf.format(cal.time))

            Log.d(TAG, "选中间隔时间：：${sdf.format(cal.time)}")
            // 递增
            i += 1
        }
        // The calendar receives every day in the span as "yyyy-MM-dd" text.
        monthCalendar_inside.setCheckedDates(alDate)
    }
    /**
     * 设置选择日期的adapter
     */
    fun setAdapter() {
        // A sorted copy of the checked dates, earliest first, so new entries are added in date
        // order.
        var totalCheckedList = monthCalendar_inside.totalCheckedDateList.stream().sorted(compareBy<LocalDate> { it.toDate().time }).collect(
            Collectors.toList())
        // First fill: one entry per checked date, each with its own list from
        // TestDataUtil.getActiveClickTime().
        if (mDataList.size == 0) {
            for (i in totalCheckedList.indices) {
              mDataList= mDataList + MealReservationActivityParentBean(
                TestDataUtil.getActiveClickTime(), totalCheckedList[i])
            }

        } else if (mDataList.size < totalCheckedList.size) {
//            不同且小则新增
            for (i in totalCheckedList.indices) {
                // Only dates not yet in mDataList are added, so meal choices on existing entries
                // are kept.
                var alreadyAdded = false
                //判断已经添加的是否相同
                for (j in 0 until mDataList.size) {
                    if (totalCheckedList[i] == mDataList[j].date) {
                        alreadyAdded=true
                    }
                }
                if (!alreadyAdded){
                    mDataList= mDataList + MealReservationActivityParentBean(
                        TestDataUtil.getActiveClickTime(), totalCheckedList[i])
                }

            }
        }

        // The loop walks the list as it was on entry, because each removal builds a new list
        // instead of changing the one being iterated.
        if (mDataList.size > totalCheckedList.size) {
//            不同且大则删除
            for (listItem in mDataList) {
//                是否存在

                var stillChecked = false
                //判断已经添加的是否相同
                for (j in totalCheckedList.indices) {
                    if (listItem.date == totalCheckedList[j]) {
                        stillChecked=true
                    }
                }
                if (!stillChecked){
                    mDataList= mDataList - listItem
                }

            }
        }

        // Entries are put back in date order after additions and removals.
        mDataList= mDataList.stream().sorted(compareBy<MealReservationActivityParentBean> { it.date.toDate().time }).collect(
            Collectors.toList())
        tv_inside_select_days.text = String.format(
            "已选%d天",

            monthCalendar_inside.totalCheckedDateList.size
        )
        // Runs before the adapter update so booked meals already show as chosen.
        passData()

        adapter.setNewInstance(mDataList.toMutableList())
    }
    /**
     * 获取时间区间
     */
   fun fillCheckedDateRange(totalCheckedList: MutableList<LocalDate>){

       // With fewer than two dates there is no range, and timeList stays empty so a later change
       // can try again.
       if (totalCheckedList.size<2){
           return
       }
       timeList= mutableListOf()
       for (i in totalCheckedList.indices){

           val date = Date.from(totalCheckedList[i].toDate().toInstant())
           timeList.add(date.time)
       }
       // The earliest and latest checked days bound the range that checkDatesBetween fills in.
       val max = Collections.max(timeList)
       val min = Collections.min(timeList)
       checkDatesBetween(max,min)
   }

    override fun onClick(v: View?) {
        // The id picks the direction; any other view does nothing.
        when (v!!.id) {
            R.id.iv_inside_last -> monthCalendar_inside.toLastPager()
            R.id.iv_inside_next -> monthCalendar_inside.toNextPager()
        }
    }

    fun commit(){
        // Built fresh on each tap so an earlier attempt leaves nothing behind.
        request= arrayListOf()
        val id = SharedPreferencesUtil.getId()
        if (mDataList.isEmpty()){
            TipsDialog(activity,"请选择预约时间").show()
             return
        }else{
            for (listItem in mDataList) {
                val date = SimpleDateFormat("yyyy-MM-dd").format(listItem.date.toDate())
                for (item in listItem.list){
                    // Only options marked as both chosen and clicked are sent; passData sets
                    // isClick to false on meals already booked, so those are not sent again.
                    if (item.payChoose && item.isClick){
//                    用餐类型
                        val useType = when(item.payTypeName){
                            "午餐" -> 1
                            "晚餐" -> 2
                            else -> 0
                        }
                        // One request per chosen meal per day, with the day as "yyyy-MM-dd" and
                        // the stored restaurant id.
                        request.add(   DiningReserveRequest(id, 0,1,

                        date, SharedPreferencesUtil.getRestaurantId(),

                            useType, "", ""))
                    }
                }
            }
        }

        // Days may be checked with no meal chosen; then nothing is sent.
        if (request.isEmpty()){
            ToastUtils.showShort("请选择预约时间")
            return
        }
        mPresenter.diningReserve(request)
    }
//    从接口返回选中吧
    fun passData(){
        // A booking matches an entry when both format to the same year-month-day; within that
        // entry, each option whose statusEatCode equals the booking's useType is shown as chosen
        // and cannot be sent again.
        for (listItem in mDataList) {
            for (i in recordsList.indices) {
                if (CommonUtils.exchangeTimeYMD(recordsList[i].useTime).equals(
                    CommonUtils.getDateYearMonthDay(listItem.date.toDate()))
                ){
                     for (bean in listItem.list){

                    if (CommonUtils.statusEatCode(bean.payTypeName)==recordsList[i].useType ){
                        bean.isClick=false
                        bean.payChoose = true
                    }
                     }
                }
            }
        }
    }

    override fun onMyDiningReserve(bean: MyDiningReserveBean) {
        // Keeps only records with reserveType 0, state 0 or 1, and a useTime that passes
        // CalendarUtil.isSecondWeekCompareLong.
        for (i in bean!!.records){
            if (i.reserveType==0&&(i.state==0||i.state==1)){
                val newTime = LocalDate.now().toDate()
                newTime.time = i.useTime
                if (CalendarUtil.isSecondWeekCompareLong(i.useTime)){
                    recordsList.add(i)
                }
            }


        }
        // Dates picked before the records came get their booked meals marked now.
        setAdapter()
    }

    override fun onDiningReserve() {
//        跳转到预约页面->成功页面
      startActivity(Intent(activity,MealReservationActivity::class.java))
        startActivity(Intent(activity,MealReservationSuccessActivity::class.java)
            .putExtra("list",request))
        requireActivity().finish()
    }



}
