/*
 * Pays through WeChat. The constructor reads the WeChat app id from PaymentManager and creates the
 * IWXAPI once for the given activity. pay first checks that the WeChat client is installed; if it
 * is not, pay shows a one-button alert on the UI thread and places no order. Otherwise it shows
 * the starting dialog, asks the server for a WeChat order, copies the order's fields into a PayReq
 * and sends it on a new thread, closing the dialog afterwards. Nothing here calls startPayment or
 * reports success.
 */
package com.obmebex.lib.payment.core.handler.wechat;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.client.WechatOrderClient;
import com.obmebex.lib.payment.core.handler.PaymentHandler;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.dialog.DialogHelper;
import com.obmebex.ws.auth.data.v2.WechatOrder;

import java.util.Map;

public class WechatPaymentHandler extends PaymentHandler {

    public static final String TAG = "WechatPaymentHandler";

    /**
     * Kept so sendRequest registers the same id the API was created with.
     */
    private String appId;
    private IWXAPI api;

    /**
     * 创建实例
     */
    public static WechatPaymentHandler create(Activity activity) {
        return new WechatPaymentHandler(activity);
    }


    /**
     * 微信支付实例
     */
    public WechatPaymentHandler(Activity activity) {
        this.activity = activity;
        appId = PaymentManager.getInstance().getWechatAppId();
        api = WXAPIFactory.createWXAPI(activity, appId);
    }


    /**
     * 微信支付
     */
    @Override
    public void pay() {
                /** Check that the WeChat client is installed. */
                if (isWechatInstalled()) {
                    showStartingDialog();  // 弹出开始支付的对话框

                    requestOrder();  // 买买买！

                } else {

                    // runOnUiThread lets pay be called from any thread, since Android dialogs must
                    // be shown on the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.showDialog(activity,null,"当前设备没有安装微信客户端,无法使用微信支付,请安装后重试",null,"确定");
                        }
                    });
                }
    }


    /**
     * 请求微信服务器下订单
     */
    private void requestOrder() {
        Map<String, String> postSource = buildPostParams();

        new WechatOrderClient().createOrder(
                PaymentUserManager.getInstance().getUserId(),
                postSource,
                new WechatOrderClient.WechatOrderCallback() {
                    @Override
                    public void onResponse(WechatOrder wechatOrder) {
                        PayReq wechatRequest = buildPayRequest(wechatOrder);
                        sendRequest(wechatRequest);
                    }

                    @Override
                    public void onError() {
                        // Order-creation errors are reported as ERROR_NETWORK, and the handler
                        // takes no further step.
                        PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                                new PaymentResult(PaymentResult.STATUS_FAILED, PaymentResult.ERROR_NETWORK));
                    }
                }
        );
    }


    /**
     * 微信支付请求
     */
    private PayReq buildPayRequest(WechatOrder order) {
        // Each field is copied verbatim from the server's order, including sign; nothing is signed
        // or checked on the device.
        PayReq request = new PayReq();
        request.appId = order.getAppid();
        request.partnerId = order.getPartnerid();
        request.prepayId = order.getPrepayid();
        request.packageValue = order.getPackageValue();
        request.nonceStr = order.getNoncestr();
        request.timeStamp = order.getTimestamp();
        request.sign = order.getSign();

        return request;
    }


    /**
     * Send wechat payment request asynchronously.
     */
    private void sendRequest(final PayReq request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Registration and sending both run off the calling thread, and dismissProgress
                // runs only after sendReq returns.
                api.registerApp(appId);
                api.sendReq(request);

                dismissProgress();  // 关闭开始支付前的进度框
            }
        }).start();
    }


    /**
     * Whether the WeChat client is installed.
     */
    public boolean isWechatInstalled() {
        return api.isWXAppInstalled();
    }
}
