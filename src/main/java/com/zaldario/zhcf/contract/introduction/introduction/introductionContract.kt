/*
 * Declares an empty view and presenter pair for the guide page; every member comes from BaseView
 * and AbstractPresenter.
 */
package com.zaldario.zhcf.contract.introduction.introduction

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView

interface introductionContract {

    /**
     * 引导页view接口
     *
     */
    interface introductionView : BaseView {
    }

    /**
     * 引导页presenter接口
     *
     */
    interface IintroductionPresenter : AbstractPresenter<introductionView> {
    }
}
