/*
 * Pays through Alipay. pay shows a starting dialog and asks the server for a signed order built
 * from the post params and the user id. payWithAlipay then closes the dialog and runs the Alipay
 * PayTask on a new thread. The SDK's result string is parsed into an AlipayResult and mapped to
 * one of three outcomes: a failure callback, no callback while the payment is pending, or, on
 * success, startPayment, which confirms the purchase against the server's product list.
 */
package com.obmebex.lib.payment.core.handler.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.client.AlipayOrderClient;
import com.obmebex.lib.payment.core.handler.PaymentHandler;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.view.pay.PaymentPayActivity;

import java.util.Map;

public class AlipayPaymentHandler extends PaymentHandler {

    public static final String TAG = "AlipayPaymentHandler";

    /**
     * 创建实例
     */
    public static AlipayPaymentHandler create(Activity activity) {
        return new AlipayPaymentHandler(activity);
    }


    /**
     * 支付宝支付实例
     */
    public AlipayPaymentHandler(Activity activity) {
        this.activity = activity;
    }


    /**
     * 支付宝支付
     */
    @Override
    public void pay() {
        showStartingDialog();  // 弹出开始支付的对话框

        requestAlipayOrder();  // 买买买！
    }


    /**
     * 请求服务器创建订单
     */
    protected void requestAlipayOrder() {
        Map<String, String> postSource = buildPostParams();

        new AlipayOrderClient().createOrder(
                PaymentUserManager.getInstance().getUserId(),
                postSource,
                new AlipayOrderClient.CreateOrderCallback() {
                    @Override
                    public void onResponse(String signedOrder) {
                        payWithAlipay(signedOrder);
                    }

                    @Override
                    public void onError() {
                        // Every order-creation error is reported as ERROR_NETWORK.
                        PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                                new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_NETWORK));
                    }
                }
        );
    }

    /**
     * 调起支付宝支付窗口
     */
    private void payWithAlipay(final String signedOrder) {
        dismissProgress();  // 取消进度Dialog

        // activity must be a PaymentPayActivity, or the cast throws ClassCastException on the
        // worker thread. PayTask.pay runs here, off the calling thread, and handlePayResult and
        // every callback it fires also run on this thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // 构造 PayTask 对象
                PayTask alipay = new PayTask((PaymentPayActivity) activity);
                // 调用 pay 方法获取支付结果
                String result = alipay.pay(signedOrder, true);
                AlipayResult payResult = new AlipayResult(result);

                handlePayResult(payResult);
            }
        });

        t.start();
    }


    /**
     * 支付回调
     */
    private void handlePayResult(AlipayResult payResult) {
        // Codes other than the five checked below, such as 4000, 4004 and 4006, become
        // ERROR_PAYMENT with the SDK memo. PaymentResult drops a null or empty memo, so the
        // localized text is shown instead.
        String resultStatus = payResult.getResultStatus();

        // A missing status is reported as ERROR_PAYMENT before reaching equals, which would throw
        // on null.
        if (resultStatus == null) {
            PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                    new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_PAYMENT));

        } else if (resultStatus.equals(AlipayResultCode.RESULT_SUCCESS)) {
            // 9000 only means Alipay accepted the payment. startPayment shows the verifying dialog
            // and fetches purchased ids until the product appears, and only then reports success.
            startPayment();

        } else if (resultStatus.equals(AlipayResultCode.RESULT_PENDING)) {
            // 支付结果确认中，不回调

        } else if (resultStatus.equals(AlipayResultCode.RESULT_USER_CANCEL)) {
            PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                    new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_USER_CANCEL));

        } else if (resultStatus.equals(AlipayResultCode.RESULT_NETWORK_ERROR)) {
            PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                    new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_NETWORK));

        } else if (resultStatus.equals(AlipayResultCode.RESULT_PARAM_ERROR)) {
            PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                    new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_PARAMETER));

        } else {
            /** Alipay result code: 9000(success), 8000(pending), 4000(failed), 4004, 4006, 4001, 6002, 6001 */
            PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                    new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_PAYMENT, payResult.getMemo()));
        }
    }
}
