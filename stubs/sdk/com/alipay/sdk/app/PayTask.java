package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the Alipay billing SDK (com.alipay.sdk.app.PayTask), which is not served and whose
 * payment needs Alipay's servers. Only the member the app calls is here. It never pays: every order
 * comes back unpaid, resultStatus "6001" (the payment was not completed), so the app's own
 * "not paid" path runs.
 */
public class PayTask {

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Like the SDK, called off the UI thread with the signed order string; answers the SDK's
     * result map (resultStatus, memo, result).
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
