/*
 * Process-wide entry point for the payment library, created lazily on the first getInstance call.
 * It holds the chosen product, channel and WeChat app id, plus the callback that reports order
 * outcomes. Product state is forwarded to PaymentProductManager, which also answers purchase
 * queries. The start methods only launch the pay or login screens on the UI thread, and results
 * come back through the stored PaymentCallback.
 */
package com.obmebex.lib.payment;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.result.LoginResult;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.view.login.PaymentLoginActivity;
import com.obmebex.lib.payment.view.pay.PaymentPayActivity;

public class PaymentManager {
    public static final String DEFAULT_CHANNEL = "HUI";

    public static PaymentManager INSTANCE;

    public static PaymentManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PaymentManager();
        }
        return INSTANCE;
    }

    private PaymentManager() {
    }

    private String productId;
    private String channelId;
    private String wechatAppId;

    private PaymentCallback paymentCallback;

    /**
     * Delegates entirely to PaymentProductManager.
     */
    public boolean isPurchased(String pid) {
        return PaymentProductManager.getInstance().containsProduct(pid);
    }

    public PaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    public void setPaymentCallback(PaymentCallback mOnPaymentCallback) {
        this.paymentCallback = mOnPaymentCallback;
    }

    public void startPayActivity(final Activity activity) {
        // Wrapped in runOnUiThread so the screen can be started from any thread; no extras are
        // passed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent paymentIntent = new Intent(activity, PaymentPayActivity.class);
                activity.startActivity(paymentIntent);
            }
        });
    }

    public void startLoginActivity(final Activity activity, final String loginAction) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent loginIntent = new Intent(activity, PaymentLoginActivity.class);
                // The action travels to the login screen as the "login.action" extra.
                loginIntent.putExtra("login.action", loginAction);
                activity.startActivity(loginIntent);
            }
        });
    }

    public void setProductId(String pid) {
        this.productId = pid;
        // The product id is kept both in this field, for getProductId, and in
        // PaymentProductManager, so set it only through this method to keep the two in step.
        PaymentProductManager.getInstance().setProductId(pid);
    }

    public String getProductId() {
        return productId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public static interface PaymentCallback {
        void onOrderSuccess(PaymentResult result);

        void onOrderFailure(PaymentResult result);
    }

    public static interface OrderCallback {
        void onOrderSuccess(LoginResult result);

        void onOrderFailure(LoginResult result);
    }
}
