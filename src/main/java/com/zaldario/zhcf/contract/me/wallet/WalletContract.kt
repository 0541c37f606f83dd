/*
 * Pairs the wallet view with its presenter: myExpense asks for one page of spending records by
 * pageSize and pageNum, and onMyExpense delivers them. Unlike the other paged calls here, it takes
 * no user id.
 */
package com.zaldario.zhcf.contract.me.wallet

import com.zaldario.zhcf.base.presenter.AbstractPresenter
import com.zaldario.zhcf.base.view.BaseView
import com.zaldario.zhcf.core.bean.my.MyExpenseBean

interface WalletContract {

    /**
     * 我的钱包view接口
     *
     */
    interface WalletView : BaseView {

        /**
         * 消费记录
         */
        fun onMyExpense(bean: MyExpenseBean)
    }

    /**
     * 我的钱包presenter接口
     *
     */
    interface IWalletPresenter : AbstractPresenter<WalletView> {

        /**
         * 消费记录
         */
        fun myExpense(pageSize: Int, pageNum: Int)
    }
}
