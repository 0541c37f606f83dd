/*
 * Describes a navigation bar item by a name, an Int icon value and an optional count, each held in
 * a notNull delegate.
 */
package com.zaldario.zhcf.core.bean.main

import kotlin.properties.Delegates

/**
 * 导航栏请求
 */
class NavBarRequest {
    var name: String by Delegates.notNull()
    var iconUrl: Int by Delegates.notNull()
    var newsNum:Int by Delegates.notNull()


    /**
     * Leaves newsNum unset, so any later read of newsNum throws IllegalStateException from its
     * notNull delegate.
     */
    constructor(name: String,iconUrl: Int){
        this.name = name
        this.iconUrl = iconUrl
    }
    constructor(name: String,iconUrl: Int,newsNum:Int){
        this.name = name
        this.iconUrl = iconUrl
        this.newsNum = newsNum
    }
}
