/*
 * One page of restaurant articles, with all three types sharing one item shape. Every field has a
 * non-null default, and goodsListImg starts as an empty list.
 */
package com.zaldario.zhcf.core.bean.main

import java.io.Serializable

/**
 * 餐厅介绍(1) / 食材简介(2) / 菜品教学(3) 列表 (app/restaurant/type/list)
 */
class RestaurantTypeListBean {
    var list: MutableList<ListBean> = ArrayList()
    var totalCount: Int = 0

    class ListBean : Serializable {
        var id: String = ""
        var name: String = ""
        var title: String = ""
        var introduction: String = ""
        var goodsListImg: ArrayList<String> = ArrayList()
    }
}
