/*
 * Holds a userId that throws IllegalStateException if it is read before it is set.
 */
package com.zaldario.zhcf.core.bean.main

import kotlin.properties.Delegates

/**
 * 获取我的预约列表参数
 */
class MyDiningReserveBean {
    var userId: String by Delegates.notNull()

}
