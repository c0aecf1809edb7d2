/*
 * Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask, billing, not served): no Alipay
 * cashier runs on this machine, so every payment answers the user-cancelled result (6001), unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        // orderInfo is ignored, unlike Alipay's.
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
