/*
 * Pairs a display name with a mutable chosen flag.
 */
package com.zaldario.zhcf.core.bean.takeout

class TakeoutAnAppointmentBean(var name: String, var isChoose: Boolean)
