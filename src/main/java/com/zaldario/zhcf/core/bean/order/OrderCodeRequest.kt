package com.zaldario.zhcf.core.bean.order

/**
 * Content of an order's pickup QR code (as JSON).
 */
class OrderCodeRequest(var orderNum: String)
