/*
 * Groups a mutable list of option beans under one date.
 */
package com.zaldario.zhcf.core.bean.takeout

import kotlin.properties.Delegates

import org.joda.time.LocalDate

class MealReservationActivityParentBean(list: MutableList<MealReservationActivityBean>, date: LocalDate){
    var list: MutableList<MealReservationActivityBean> by Delegates.notNull()
    var date: LocalDate by Delegates.notNull()

    /**
     * Fills the notNull properties so later reads never throw.
     */
    init {
        this.list = list
        this.date = date
    }
}
