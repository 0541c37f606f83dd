/*
 * Pairs the mine page view with a presenter typed on it. info(userId, activity) is matched by
 * onInfo, which hands the view a LoginBean.UserBean, the user type nested in the login bean.
 */
package com.zaldario.zhcf.contract.me

import android.app.Activity
import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.login.LoginBean

interface MineContract {

    /**
     * 我的主页view接口
     *
     */
    interface MineView : BaseView {

        /**
         * 用户信息
         */
        fun onInfo(bean: LoginBean.UserBean)
    }

    /**
     * 我的主页presenter接口
     *
     */
    interface IMinePresenter : AbstractPresenter<MineView> {

        /**
         * 用户信息
         */
        fun info(userId: String, activity: Activity)
    }
}
