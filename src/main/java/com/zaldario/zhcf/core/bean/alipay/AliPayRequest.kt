/*
 * Carries an order number and a restaurant id; init replaces both empty defaults with the
 * constructor values.
 */
package com.zaldario.zhcf.core.bean.alipay

class AliPayRequest(orderNum: String, restaurantId: String) {
    var orderNum: String = ""
    var restaurantId: String = ""

    init {
        this.orderNum = orderNum
        this.restaurantId = restaurantId
    }
}
