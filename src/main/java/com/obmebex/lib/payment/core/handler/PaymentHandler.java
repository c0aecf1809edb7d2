/*
 * Defines the shared flow of a payment method: a subclass's pay() creates an order and launches
 * the payment, buildPostParams supplies the order request fields, and startPayment then confirms
 * the purchase. It does so by fetching the user's purchased product ids until the selected id
 * appears or MAX_RETRY attempts are used up. Every outcome goes to PaymentManager's payment
 * callback. Subclasses must assign activity, and the dialog helpers skip their work when it is
 * null or finishing.
 */
package com.obmebex.lib.payment.core.handler;

import android.app.Activity;
import android.app.ProgressDialog;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.PaymentR;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.result.PaymentResult;

import java.util.HashMap;
import java.util.Map;

import lib.rmad.app.DialogUtil;
import lib.rmad.app.RmadContext;
import lib.rmad.device.Device;

/**
 * 抽象的支付方式类
 *
 */
public abstract class PaymentHandler {

    /**
     * With 10, the tenth failed or negative query raises retryCount to 10 and the handler gives
     * up, so one verification makes at most ten fetches.
     */
    static final int MAX_RETRY = 10;
    private int retryCount;

    protected Activity activity;
    private ProgressDialog progressDialog;


    /**
     * 构建创建订单的POST请求参数
     *
     * @return HTTP请求参数
     */
    public Map<String, String> buildPostParams() {
        // product_id and app_id come from PaymentProductManager's current selection, so both must
        // be set before an order is built; unset values go in as null.
        Map<String, String> postParams = new HashMap<>();

        postParams.put("product_id", PaymentProductManager.getInstance().getProductId());
        postParams.put("app_id", PaymentProductManager.getInstance().getAppId());
        postParams.put("channel", PaymentManager.getInstance().getChannelId());
        postParams.put("device_ip", Device.getDeviceip());

        return postParams;
    }


    /**
     * 开始验证支付结果
     */
    public void startPayment() {
        showVerifyingDialog();

        // Reset so each verification gets all MAX_RETRY attempts, even if this handler has
        // verified before.
        retryCount = 0;
        queryPurchase();
    }


    /**
     * 验证是否成功支付
     */
    private void queryPurchase() {

        PaymentProductManager.getInstance().fetchProductIds(
                new PaymentProductManager.ProductCallback() {
                    @Override
                    public void onSuccess() {
                        // A missing id means the purchase is not recorded yet. It counts as an
                        // attempt, and once the limit is reached it ends with
                        // ERROR_SERVER_VALIDATION.
                        boolean isPurchased =
                                PaymentProductManager.getInstance().containsProduct(PaymentProductManager.getInstance().getProductId());
                        if (isPurchased) {
                            dismissProgress();
                            PaymentManager.getInstance().getPaymentCallback().onOrderSuccess(
                                    new PaymentResult(PaymentResult.STATUS_SUCCESS));

                        } else {
                            retryCount++;

                            if (retryCount < MAX_RETRY) {
                                // Retries at once, with no pause, by starting a new fetch from
                                // inside this callback.
                                queryPurchase();
                            } else {
                                dismissProgress();
                                PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                                        new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_SERVER_VALIDATION));
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Fetch failures share the counter with negative results, so mixed
                        // outcomes still stop at MAX_RETRY, and the error reported reflects only
                        // the last attempt.
                        retryCount++;

                        if (retryCount < MAX_RETRY) {
                            queryPurchase();
                        } else {
                            dismissProgress();
                            PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                                    new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_NETWORK));
                        }
                    }
                }
        );
    }


    /**
     * 发起支付
     */
    public abstract void pay();


    /**
     * Dialog，订单开始的过程，此时有较长的网络等待过程，需要提示用户。
     * 此处并不是淘宝自己的支付窗口。
     */
    public void showStartingDialog() {
        showProgress(RmadContext.getApplication().getResources()
                .getString(PaymentR.StringResources.starting_purchase));
    }

    /**
     * Dialog，正在验证支付结果
     */
    public void showVerifyingDialog() {
        showProgress(RmadContext.getApplication().getResources()
                .getString(PaymentR.StringResources.verifying_purchase));
    }

    /**
     * 进度Dialog
     * @param message 显示的消息内容
     */
    public void showProgress(String message) {
        // Does nothing without an activity or while it is finishing; dismissProgress uses the same
        // guard.
        if (this.activity != null && !this.activity.isFinishing()) {
            DialogUtil.showProgressDialog(this.activity, message);
        }
    }


    /**
     * 取消进度Dialog
     */
    public void dismissProgress() {
        if (this.activity != null && !this.activity.isFinishing()) {
            DialogUtil.dismissProgressDialog(this.activity);
        }
    }
}
