package com.zaldario.zhcf.core.bean.cart

/**
 * 删除购物车：要删除的购物车行 id
 */
class DeleteCartRequest(var ids: ArrayList<String>)
