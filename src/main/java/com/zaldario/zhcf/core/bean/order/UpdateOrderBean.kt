package com.zaldario.zhcf.core.bean.order

/**
 * The updated order's number and state.
 */
class UpdateOrderBean {
    var orderNum: String = ""
    var state: Int = 0
}
