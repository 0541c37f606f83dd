/*
 * Binds one MealReservationActivityParentBean per row, as a date heading over a three-column grid
 * of its list, drawn by a fresh ActivityTimeAdapter. Before drawing, it locks slots on the current
 * date by setting isClick to false once the clock passes each slot's cutoff. Both adapters share
 * the same bean objects, so taps in the grid change payChoose directly inside the caller's data.
 */
package com.zaldario.zhcf.ui.fragment.home.mealReservation.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.takeout.MealReservationActivityParentBean
import com.zaldario.zhcf.utils.CommonUtils

class InsideAdapter(data: MutableList<MealReservationActivityParentBean>)  :
    BaseQuickAdapter<MealReservationActivityParentBean, BaseViewHolder>(R.layout.adapter_inside, data) {
    override fun convert(helper: BaseViewHolder, item: MealReservationActivityParentBean) {
        // The checks index list entries 0 to 2, so for a date that passes the isToday check the
        // list needs at least three entries, or an IndexOutOfBoundsException is thrown. Nothing
        // here ever sets isClick back to true.
        if (CommonUtils.isToday(item.date)) {
            // Index 0 locks when getHourOfDay() is above 7, or equals 7 with getMinuteTime() above
            // 20. So 7 with 21 locks, and 7 with 20 does not.
            if (CommonUtils.getHourOfDay() > 7 || CommonUtils.getHourOfDay()  == 7  && CommonUtils.getMinuteTime() > 20)  {
                item.list[0].isClick = false
            }
            if (CommonUtils.getHourOfDay() > 11 || CommonUtils.getHourOfDay()  == 11  && CommonUtils.getMinuteTime()> 30)  {
                item.list[1].isClick = false
            }
            // The comparison is strict, so a getHourOfDay() of 16 keeps index 2 open whatever the
            // minute.
            if (CommonUtils.getHourOfDay() > 16)  {
                item.list[2].isClick = false
            }
        }
        initView(helper.getView(R.id.rv_adapter_inside_eat), context,item)
         // Fields are appended without padding, so year 2024, month 3, day 5 prints "2024.3.5",
         // then two spaces and the getWeekStr text.
         helper.setText(R.id.tv_adapter_inside_eat, StringBuffer().append(item.date.year).append(".").append(item.date.monthOfYear).append(".").append(item.date.dayOfMonth).append("  ")
             .append(CommonUtils.getWeekStr(item.date)).toString())
    }
    fun  initView(recyclerView: RecyclerView, context: Context,item: MealReservationActivityParentBean) {
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        val timeAdapter = ActivityTimeAdapter(item.list)
        recyclerView.adapter = timeAdapter
        timeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // A tap on a locked slot is ignored. Otherwise payChoose flips and the whole grid
                // is redrawn.
                if (item.list[i].isClick) {
                    item.list[i].payChoose = !item.list[i].payChoose
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
