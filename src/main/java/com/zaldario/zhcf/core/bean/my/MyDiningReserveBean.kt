package com.zaldario.zhcf.core.bean.my

import java.io.Serializable

/**
 * 我的预约列表 (one page of the user's reservations).
 */
class MyDiningReserveBean {
    var records: MutableList<DiningReserveBean> = mutableListOf()
    var total: Int = 0

    /** One reservation. useTime and createTime are epoch milliseconds; useType 0 早餐 / 1 午餐 / 2 晚餐;
     *  reserveType 0 staff / 1 temporary / 2 activity. */
    class DiningReserveBean : Serializable {
        var reserveId: String = ""
        var reserveType: Int = 0
        var state: Int = 0
        var useTime: Long = 0
        var useType: Int = 0
        var createTime: Long = 0
        var number: Int = 0
        var userRemark: String = ""
    }
}
