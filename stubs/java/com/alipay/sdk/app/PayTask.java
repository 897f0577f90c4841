// Stand-in for the Alipay SDK's PayTask (billing): without the Alipay app the served SDK pays through
// its H5 page and blocks in Object.wait() until that page's activity reports back, which never happens
// under Robolectric. This plain stand-in takes no payment: every order ends unpaid, reported as Alipay
// reports a payment the user left unfinished.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers the order with the result map payV2 gives: resultStatus, result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
