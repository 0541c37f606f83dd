package com.zaldario.zhcf.core.bean.order

/**
 * The meal QR code's payload: its JSON names the booking.
 */
class AppointCodeRequest(var reserveId: String)
