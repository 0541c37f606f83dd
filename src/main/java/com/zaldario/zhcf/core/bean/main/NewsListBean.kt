package com.zaldario.zhcf.core.bean.main

import java.io.Serializable

/**
 * 消息列表 (app/message/list); ListBean is also the answer of app/message/info.
 */
class NewsListBean {
    var list: MutableList<ListBean> = ArrayList()
    var totalCount: Int = 0

    class ListBean : Serializable {
        var id: String = ""
        var title: String = ""
        var content: String = ""
        /** epoch milliseconds */
        var createTime: Long = 0
    }
}
