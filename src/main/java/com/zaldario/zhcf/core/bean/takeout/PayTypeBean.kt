/*
 * Describes one payment choice by image, type code, name and selected flag.
 */
package com.zaldario.zhcf.core.bean.takeout

import kotlin.properties.Delegates

class PayTypeBean(payUrl: Int, payType: Int, payTypeName: String,payChoose: Boolean) {
    var payUrl: Int by Delegates.notNull()//支付图片
    var payType: Int by Delegates.notNull()//支付类型
    var payTypeName: String by Delegates.notNull()//支付类型
    var payChoose: Boolean = payChoose //是否被选中

    /**
     * Assigns the notNull properties; payChoose is set by its initializer instead.
     */
    init {
        this.payUrl = payUrl
        this.payType = payType
        this.payTypeName = payTypeName
    }

}
