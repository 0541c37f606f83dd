package com.zaldario.zhcf.core.bean.order

/**
 * Sets the state of the order with this number.
 */
class OrderUpdateRequest(var orderNum: String, var state: Int)
