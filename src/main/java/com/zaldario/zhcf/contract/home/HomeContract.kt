/*
 * Declares the home screen contract: a view interface of result callbacks and a presenter
 * interface bound to that view type through AbstractPresenter. The presenter's request methods
 * pair with the view's callbacks: bannerList with onBannerList, restaurantList with
 * onRestaurantList, version with onVersion, weekCookbook with onWeekCookbook, and unread with
 * onUnread. restaurantList(isFirst) and onRestaurantList(isFirst, bean) both carry the isFirst
 * flag, so the view gets back the flag the request started with. The unread count reaches the view
 * as a String.
 */
package com.zaldario.zhcf.contract.home

import android.app.Activity
import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.main.BannerBean
import com.zaldario.zhcf.core.bean.main.RestaurantListBean
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean
import com.zaldario.zhcf.utils.update.VersionBean

interface HomeContract {

    /**
     * 主页view接口
     *
     */
    interface HomeView : BaseView {

        /**
         * 轮播图
         */
        fun onBannerList(bean: BannerBean)

        /**
         * 获取餐厅列表
         */
        fun onRestaurantList(isFirst: Boolean, bean: RestaurantListBean)

        /**
         * 版本更新
         */
        fun onVersion(bean: VersionBean)

        /**
         * 微食经
         */
        fun onWeekCookbook(bean: WeekCookbookBean)

        /**
         * 未读数量
         */
        fun onUnread(num: String)
    }

    /**
     * 主页presenter接口
     *
     */
    interface IHomePresenter : AbstractPresenter<HomeView> {
        /**
         * 轮播图
         */
        fun bannerList(activity: Activity)

        /**
         * 餐厅列表
         */
        fun restaurantList(isFirst: Boolean)

        /**
         * 版本更新
         */
        fun version()

        /**
         * 微食经
         */
        fun weekCookbook(restaurantId: String)

        /**
         * 未读数量
         */
        fun unread(userId: String, activity: Activity)
    }
}
