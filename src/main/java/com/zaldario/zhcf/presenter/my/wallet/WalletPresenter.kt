/*
 * Fetches one page of the current user's expense records and passes the MyExpenseBean to the
 * wallet view. It uses the same scheduler, result-handling and addSubscribe chain as the other
 * presenters.
 */
package com.zaldario.zhcf.presenter.my.wallet

import com.zaldario.zhcf.base.presenter.BasePresenter
import com.zaldario.zhcf.contract.me.wallet.WalletContract
import com.zaldario.zhcf.core.bean.my.MyExpenseBean
import com.zaldario.zhcf.core.http.DataManager
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.rx.BaseObserver
import com.zaldario.zhcf.utils.rx.RxUtils

import javax.inject.Inject

class WalletPresenter @Inject constructor(dataManager: DataManager) : BasePresenter<WalletContract.WalletView>(dataManager), WalletContract.IWalletPresenter {
    /**
     * The parameters arrive as pageSize, pageNum, but DataManager.myExpense takes pageNum before
     * pageSize, so myExpense(20, 1) asks for page 1 with 20 rows.
     */
    override fun myExpense(pageSize: Int, pageNum: Int) {
        // The user id is read from SharedPreferencesUtil each time this is called, not passed in.
        addSubscribe(mDataManager.myExpense(SharedPreferencesUtil.getId(),pageNum,pageSize)
                .compose(RxUtils.rxSchedulerHelper(mView))
                .compose(RxUtils.handleResult(mView))
                .subscribeWith(object : BaseObserver<MyExpenseBean>(mView) {
                    override fun onNext(bean: MyExpenseBean) {
                        mView.onMyExpense(bean)
                    }
                })
        )
    }
}
