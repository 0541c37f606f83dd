/*
 * Builds fixed lists for the home navigation grid, the payment choices and the meal reservation
 * options. Each call returns a new ArrayList, so callers can change the selection flags without
 * affecting later calls.
 */
package com.zaldario.zhcf.utils

import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.NavBarRequest
import com.zaldario.zhcf.core.bean.takeout.MealReservationActivityBean
import com.zaldario.zhcf.core.bean.takeout.PayTypeBean

class TestDataUtil{

    companion object {
        // 首页导航列表
        fun getMainNavList(newsNum: Int):ArrayList<NavBarRequest>{
            val navBarRequests = ArrayList<NavBarRequest>()
            navBarRequests.add(NavBarRequest("用餐预约", R.mipmap.ic_main_group_8, 0))
            navBarRequests.add(NavBarRequest("外卖预订", R.mipmap.ic_main_group_4, 0))
            navBarRequests.add(NavBarRequest("调查问卷", R.mipmap.ic_main_group_5, 0))
            // The message center entry is the only one whose third argument comes from newsNum;
            // every other entry passes 0. Entries sit in the list in the order they are added.
            navBarRequests.add(NavBarRequest("消息中心", R.mipmap.ic_main_group_7, newsNum))
            navBarRequests.add(NavBarRequest("明厨亮灶", R.mipmap.ic_main_group_1, 0))
            navBarRequests.add(NavBarRequest("食材简介", R.mipmap.ic_main_group_3, 0))
            navBarRequests.add(NavBarRequest("餐厅介绍", R.mipmap.ic_main_group_6, 0))
            navBarRequests.add(NavBarRequest("菜品教学", R.mipmap.ic_main_group_2, 0))

            return navBarRequests
        }

        // 获取支付方式
        fun getPayType():ArrayList<PayTypeBean>{
            val PayTypeBeans = ArrayList<PayTypeBean>()
            // WeChat Pay and Alipay pass 1 and 2 as the second argument, and both start with false
            // as the last argument.
            PayTypeBeans.add(PayTypeBean(R.mipmap.icon_weixin, 1, "微信", false))
            PayTypeBeans.add(PayTypeBean(R.mipmap.icon_zhi, 2, "支付宝", false))
            // The balance option passes 0 and is the only one created with true. Its label embeds
            // the value of SharedPreferencesUtil.getMoney() read at call time.
            PayTypeBeans.add(PayTypeBean(R.mipmap.icon_surplus, 0, String.format("账户余额(%s)", SharedPreferencesUtil.getMoney()), true))
            return PayTypeBeans
        }

        /**
         * 获取用餐活动数据
         */
        fun getActiveData(): ArrayList<MealReservationActivityBean> {
            val list = ArrayList<MealReservationActivityBean>()
            list.add(MealReservationActivityBean("线下股东见面大会", false))
            list.add(MealReservationActivityBean("股东见面大会", false))
            return list
        }

        /**
         * 获取用餐活动时间
         */
        fun getActiveTime(): ArrayList<MealReservationActivityBean> {
            val list = ArrayList<MealReservationActivityBean>()
            // These entries pass a third false argument, which getActiveClickTime leaves out.
            list.add(MealReservationActivityBean("早餐", false,false))
            list.add(MealReservationActivityBean("午餐", false,false))
            list.add(MealReservationActivityBean("晚餐", false,false))
            return list
        }

        /**
         * 获取用餐活动时间
         */
        fun getActiveClickTime(): ArrayList<MealReservationActivityBean> {
            // Gives the same three meal labels as getActiveTime, built with the two-argument
            // constructor.
            val list = ArrayList<MealReservationActivityBean>()
            list.add(MealReservationActivityBean("早餐", false))
            list.add(MealReservationActivityBean("午餐", false))
            list.add(MealReservationActivityBean("晚餐", false))
            return list
        }
    }
}
