// Stand-in for the Alipay SDK's PayTask (a billing service that is not rebuilt and that no registry serves):
// ChongZhiActivity calls payV2 on a worker thread and credits the shown balance only for resultStatus
// "9000". There is no payment here, so payV2 answers unpaid ("6001" with a memo). Only a test's own call to
// setPaidForTest(true) makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Test hook only: whether payV2 answers paid ("9000"); false (the default) answers unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** The result map with "resultStatus" and "memo"; never null. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        }
        return result;
    }
}
