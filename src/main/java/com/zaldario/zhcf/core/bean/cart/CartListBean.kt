/*
 * Cart rows reuse the goods item type; list starts empty and count starts at zero.
 */
package com.zaldario.zhcf.core.bean.cart

import com.zaldario.zhcf.core.bean.main.GoodsClassBean.ChildrenBean.GoodsEntityListBean

/**
 * 购物车分页列表：list 为本页的行，totalCount 为全部行数
 */
class CartListBean {
    var list: MutableList<GoodsEntityListBean> = ArrayList()
    var totalCount: Int = 0
}
