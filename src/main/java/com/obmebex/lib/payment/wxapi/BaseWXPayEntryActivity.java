/*
 * Receives WeChat SDK results. On creation and on each new intent it hands the intent to an IWXAPI
 * built from the configured WeChat app id, and the SDK then calls onResp. A successful pay
 * response starts the WeChat handler's next step. Cancels and error codes are reported to the
 * payment callback as failures, and the screen closes through onBackPressed. Incoming requests are
 * ignored.
 */
package com.obmebex.lib.payment.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.core.handler.wechat.WechatPaymentHandler;
import com.obmebex.lib.payment.result.PaymentResult;

/**
 * 微信支付回调
 */

public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

   private static final String TAG = "BaseWXPayEntryActivity";

   private IWXAPI api;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The API object is created only when a WeChat app id is configured; without one the
      // launching intent is not handled.
      if (PaymentManager.getInstance().getWechatAppId() != null) {
         api = WXAPIFactory.createWXAPI(this, PaymentManager.getInstance().getWechatAppId());
         api.handleIntent(getIntent(), this);
      }
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Replacing the stored intent makes later getIntent calls return this newest one.
      setIntent(intent);
      api.handleIntent(intent, this);
   }

   @Override
   public void onReq(BaseReq req) {
   }

   @Override
   public void onResp(BaseResp wechatPaymentResponse) {
      verifyPaymentResult(wechatPaymentResponse);
   }

   /**
    * 微信支付回调下后，对支付结果进行验证
    */
   public void verifyPaymentResult(BaseResp wechatResponse) {
      // Success needs both ERR_OK and a pay-type response. An ERR_OK response of any other type
      // fails these tests, is not a cancel, and reaches the default branch, where it is reported
      // as a failure with code 3.
      if (wechatResponse.errCode == BaseResp.ErrCode.ERR_OK
            && wechatResponse.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
         // The activity is not closed on this path; the handler created for this activity takes
         // over from here.
         WechatPaymentHandler.create(this).startPayment();
      } else if (wechatResponse.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
         PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
               new PaymentResult(1, 5));
         onBackPressed();
      } else {
         // Unlike a cancel, each of these failures passes WeChat's errStr on to the payment
         // callback.
         switch (wechatResponse.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
               PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                     new PaymentResult(1, 6, wechatResponse.errStr));
               break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
               PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                     new PaymentResult(1, 7, wechatResponse.errStr));
               break;
            case BaseResp.ErrCode.ERR_BAN:
               PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                     new PaymentResult(1, 8, wechatResponse.errStr));
               break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
               PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                     new PaymentResult(1, 1, wechatResponse.errStr));
               break;
            default:
               PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                     new PaymentResult(1, 3, wechatResponse.errStr));
               break;
         }
         onBackPressed();
      }
   }
}
