/*
 * Pairs the settings view with its presenter. update and info report through onUpdate and onInfo,
 * and info reuses LoginBean.UserBean as the user shape. Profile changes and password changes go
 * through separate request types, UpdateInfoRequest and UpdatePwdRequest.
 */
package com.zaldario.zhcf.contract.me.set

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.login.LoginBean
import com.zaldario.zhcf.core.bean.login.UpdatePwdRequest
import com.zaldario.zhcf.core.bean.my.UpdateInfoRequest

interface SetContract {

    /**
     * 设置view接口
     *
     */
    interface SetView : BaseView {

        /**
         * 更新信息
         */
        fun onUpdate()

        /**
         * 用户信息
         */
        fun onInfo(bean: LoginBean.UserBean)
    }

    /**
     * 设置Presenter接口
     *
     */
    interface ISetPresenter : AbstractPresenter<SetView> {

        /**
         * 更新信息
         */
        fun update(request: UpdateInfoRequest)

        /**
         * 更新密码
         */
        fun updatePwd(request: UpdatePwdRequest)

        /**
         * 用户信息
         */
        fun info(userId: String)
    }
}
