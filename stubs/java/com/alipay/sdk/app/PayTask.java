/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. A billing
 * stand-in: it takes no money and answers "not paid" (resultStatus 6001) to every order string.
 * Only tests may set resultStatus to "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The status every payV2 call answers; "6001" = not paid. */
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers the fixed unpaid status; like the real call it is meant to run off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "not paid");
        return result;
    }
}
