/*
 * The answer from app/pay/wxpay: the values a WeChat App payment request needs, one field each.
 */
package com.zaldario.zhcf.core.bean.wxpay

/**
 * 微信 App 支付参数，原样放进 PayReq
 */
class WxPayBean {
    var appId: String = ""
    var partnerId: String = ""
    var prepayId: String = ""
    var nonceStr: String = ""
    var timeStamp: Long = 0
    var packageValue: String = ""
    var sign: String = ""
}
