/*
 * The answer to cancelAnOrder and payBalanceOrder: the order's number and its state after that
 * call.
 */
package com.zaldario.zhcf.core.bean.order

/**
 * 订单操作结果：订单号与操作后的订单状态（同 RecordsBean.state）
 */
class OrderResultBean {
    var orderNum: String = ""
    var state: Int = 0
}
