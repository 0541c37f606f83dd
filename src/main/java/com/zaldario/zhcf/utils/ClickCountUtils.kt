/*
 * Throttles actions with one timestamp shared by every caller, so a callback runs only after the
 * minimum delay since the last accepted call.
 */
package com.zaldario.zhcf.utils

class ClickCountUtils {

    companion object {
        private var lastClickTime:Long = 0
        /***防止快速点击*/
        fun doubleClick(minClickDelayTime:Int = 2000, callbackInMain: () -> Unit) {
            val currentTimeMillis = System.currentTimeMillis()
            // With the 2000 ms default, a call at 1500 ms after an accepted one is dropped, and
            // lastClickTime moves only when a call is accepted.
            if (currentTimeMillis - lastClickTime>= minClickDelayTime){
                lastClickTime = currentTimeMillis
                callbackInMain()
            }
        }
    }
}
