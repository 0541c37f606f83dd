/*
 * Declares a view and presenter pair. AbstractPresenter's type argument binds the presenter to
 * BrightView, and its request method returns Unit.
 */
package com.zaldario.zhcf.contract.Bright.bright

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.main.BrightListBean

interface BrightContract {

    interface BrightView : BaseView {
        fun onRestaurantVideoList(bean: BrightListBean)
    }

    interface IBrightPresenter : AbstractPresenter<BrightView> {
        /**
         * Only userId is nullable here; restaurantId is not.
         */
        fun restaurantVideoList(userId: String?, restaurantId: String, pageSize: Int, pageNum: Int)
    }

}
