/*
 * Declares a view and presenter pair: the presenter asks for a restaurant type list by type, size
 * and page, and the view callback takes a RestaurantTypeListBean.
 */
package com.zaldario.zhcf.contract.Introduce.Introduce

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean

interface IntroduceContract {
    interface IntroduceView : BaseView {
        fun onRestaurantTypeList(bean: RestaurantTypeListBean)
    }

    interface IIntroducePresenter : AbstractPresenter<IntroduceView> {
        fun restaurantTypeList(restaurantId: String, type: Int, size: Int, page: Int)
    }
}
