/*
 * Holds the fields of a dining reservation request; it is Serializable, so the whole object can be
 * written to an object stream.
 */
package com.zaldario.zhcf.core.bean.main

import java.io.Serializable

/**
 * 立即预约请求
 */
class DiningReserveRequest : Serializable {
    /**
     * Every field has a default ("" or 0), so any field a constructor skips keeps that default.
     */
    var restaurantId: String = ""
    var userRemark: String = ""
    var activityId: String = ""
    var userId: String = ""
    var reserveType: Int = 0
    var number: Int = 0
    var useTime: String = ""
    var useType: Int = 0

    /**
     * Leaves activityId at its empty default. The parameter order (userId, reserveType, number,
     * useTime, restaurantId, useType, userRemark) differs from the field order, so positional
     * calls must follow it.
     */
    constructor(
        userId: String,
        reserveType: Int,
        number: Int,
        useTime: String,
        restaurantId: String,
        useType: Int,
        userRemark: String
    ) {
        this.userId = userId
        this.reserveType = reserveType
        this.number = number
        this.useTime = useTime
        this.restaurantId = restaurantId
        this.useType = useType
        this.userRemark = userRemark

    }

    /**
     * Takes the same parameters in the same order as the first constructor, plus a trailing
     * activityId.
     */
    constructor(
        userId: String,
        reserveType: Int,
        number: Int,
        useTime: String,
        restaurantId: String,
        useType: Int,
        userRemark: String,
        activityId: String
    ) {
        this.userId = userId
        this.reserveType = reserveType
        this.number = number
        this.useTime = useTime
        this.restaurantId = restaurantId
        this.useType = useType
        this.userRemark = userRemark
        this.activityId = activityId

    }
}
