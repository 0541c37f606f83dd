package com.zaldario.zhcf.core.bean.order

/**
 * 外卖下单：payType 0 余额，1 微信，2 支付宝；useDate 取餐时间；createOrderGoodsList 的 id 为购物车行 id（直接购买时为空）
 */
class TakeoutMakeOrderRequest {
    var payType: Int = 0
    var useDate: String = ""
    var userId: String = ""
    var restaurantId: String = ""
    var createOrderGoodsList: List<CreateOrderGoodsList> = ArrayList()

    class CreateOrderGoodsList(var goodsId: String?, var goodsNum: Int, var id: String?)
}
