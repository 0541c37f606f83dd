/*
 * One page of kitchen videos. ListBean is Serializable, and every field has a non-null default, so
 * a fresh entry reads as empty text and zero.
 */
package com.zaldario.zhcf.core.bean.main

import java.io.Serializable

/**
 * 明厨亮灶视频列表 (app/video/list)
 */
class BrightListBean {
    var list: MutableList<ListBean> = ArrayList()
    var totalCount: Int = 0

    class ListBean : Serializable {
        var id: String = ""
        var resourceName: String = ""
        var resourceUrl: String = ""
        /** epoch milliseconds */
        var createTime: Long = 0
    }
}
