package com.zaldario.zhcf.core.bean.order

/**
 * 余额支付一个未支付的订单
 */
class OrderPayRequest(var orderNum: String, var userId: String)
