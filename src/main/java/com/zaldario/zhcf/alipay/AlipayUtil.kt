/*
 * The payment call runs on a separate plain thread, and its outcome reaches the screens only
 * through the shared bus.
 */
package com.zaldario.zhcf.alipay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.zaldario.zhcf.utils.LiveDataBus

/**
 * 支付宝支付：订单串交给支付宝 SDK（在子线程），支付成功（resultStatus 9000）时发 LiveDataBus "16"
 */
class AlipayUtil {
    fun alipay(payInfo: String, activity: Activity) {
        Thread {
            val result = PayTask(activity).payV2(payInfo, true)
            // Any other status posts nothing, so listeners hear only of a success, and postValue
            // can be called off the main thread.
            if (result["resultStatus"] == "9000") {
                LiveDataBus.get().with("16").postValue("")
            }
        }.start()
    }
}
