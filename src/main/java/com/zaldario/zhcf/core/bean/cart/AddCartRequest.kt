package com.zaldario.zhcf.core.bean.cart

/**
 * 加入购物车：num 件 goodsId，属于用户 userId 在餐厅 restaurantId 的购物车
 */
class AddCartRequest(var goodsId: String, var num: Int, var userId: String, var restaurantId: String)
