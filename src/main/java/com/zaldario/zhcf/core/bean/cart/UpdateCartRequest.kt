package com.zaldario.zhcf.core.bean.cart

/**
 * 修改购物车数量：id 为购物车行 id，goodsNum 为新的数量
 */
class UpdateCartRequest(var goodsId: String, var id: String, var goodsNum: Int, var userId: String)
