// Stand-in for Alipay's PayTask (com.alipay.sdk.app), for local runs and tests only:
// it never pays by itself; every payment answers "6001" (cancelled by the user) unless a test
// has called payForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: only a test's own call may set this; nothing in the app calls it.
     * true makes later payV2 calls answer "9000" (paid); false restores the default (unpaid).
     */
    public static void payForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", "stand-in paid: " + orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
