/*
 * Wraps a payInfo string; the constructor value replaces the empty default.
 */
package com.zaldario.zhcf.core.bean.alipay

class AliPayBean(payInfo: String) {
    var payInfo: String = ""

    init {
        this.payInfo = payInfo
    }
}
