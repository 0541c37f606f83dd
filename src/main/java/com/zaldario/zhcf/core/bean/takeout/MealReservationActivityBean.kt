/*
 * Describes one selectable option with a name, a selected flag and a clickable flag.
 */
package com.zaldario.zhcf.core.bean.takeout

import kotlin.properties.Delegates

class MealReservationActivityBean {
    var payTypeName: String by Delegates.notNull()//支付类型
    var payChoose: Boolean = false //是否被选中
    var isClick: Boolean = true//是否可点击

    /**
     * Without isClick the option stays clickable, since the field defaults to true.
     */
    constructor(payTypeName: String, payChoose: Boolean) {
        this.payTypeName = payTypeName
        this.payChoose = payChoose
    }

    constructor(payTypeName: String, payChoose: Boolean,isClick: Boolean){
        this.payTypeName = payTypeName
        this.payChoose = payChoose
        this.isClick = isClick
    }
}
