package com.zaldario.zhcf.core.bean.main

/**
 * 活动 (or, in the restaurant picker, a restaurant). type names the meals the activity offers,
 * e.g. "早餐,午餐"; isChoose is the picker's own flag.
 */
class ActivityListBean(var activityId: String = "", var activityName: String = "", var isChoose: Boolean = false) {
    var type: String = ""
}
