/*
 * Holds a user id, order number and order id as mutable strings.
 */
package com.zaldario.zhcf.core.bean.order

class CancelAnOrderRequest(var userId:String,var orderNum:String,var orderId:String )
