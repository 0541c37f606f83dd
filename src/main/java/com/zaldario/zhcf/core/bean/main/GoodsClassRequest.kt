/*
 * Holds a restaurantId that throws IllegalStateException if it is read before it is set.
 */
package com.zaldario.zhcf.core.bean.main

import kotlin.properties.Delegates

/**
 * 外卖分类列表请求参数
 */
class GoodsClassRequest {
    var restaurantId: String by Delegates.notNull()

}
