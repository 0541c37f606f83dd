package com.zaldario.zhcf.core.bean.order

import java.io.Serializable

/**
 * One page of the user's orders: data.records (newest first) and data.total, the count of all.
 */
class OrderListBean {
    var data: DataBean = DataBean()

    class DataBean {
        var records: List<RecordsBean> = ArrayList()
        var total: Int = 0

        /**
         * One order. state: 0 unpaid, 1 paid, 2 done, 3 refunded (cancelled after paying), 5 closed.
         * Times are epoch milliseconds.
         */
        class RecordsBean : Serializable {
            var orderId: String = ""
            var orderNum: String = ""
            var userId: String = ""
            var restaurantId: String = ""
            var restaurantName: String = ""
            var state: Int = 0
            var payType: Int = 0
            var totalPrice: Double = 0.0
            var createTime: Long = 0
            var useTime: Long = 0
            var orderDetailEntityList: List<OrderDetailEntityListBean> = ArrayList()

            class OrderDetailEntityListBean : Serializable {
                var goodsId: String = ""
                var goodsName: String = ""
                var goodsPrice: Double = 0.0
                var goodsNumber: Int = 0
                var goodsListImg: List<String> = ArrayList()
            }
        }
    }
}
