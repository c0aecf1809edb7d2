/*
 * Creates a WeChat order for a user on the payment API and returns it as a WechatOrder object. The
 * connectivity check runs first and reports onError synchronously when offline. Otherwise the
 * caller's map is posted as form fields on the shared client, and the reply is decoded with Gson
 * on the main looper.
 */
package com.obmebex.lib.payment.client;

import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obmebex.lib.net.http.HttpClientProvider;
import com.obmebex.lib.payment.PaymentConstants;
import com.obmebex.ws.auth.data.v2.WechatOrder;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class WechatOrderClient extends BaseClient {

    public static final String TAG = "WechatOrderClient";

    public static final String BASE_URL = PaymentConstants.API_ROOT + "/wechat";

    public interface WechatOrderCallback {
        void onResponse(WechatOrder wechatOrder);

        void onError();
    }

    public AsyncHttpClient mHttpClient;

    public WechatOrderClient() {
        mHttpClient = HttpClientProvider.getClient();
    }

    public void createOrder(String userId, Map<String, String> sources, final WechatOrderCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError();
        } else {
            // Uses the same path scheme as the Alipay client under the wechat base; for example,
            // user "u1" gives "/u1/orders".
            String url = BASE_URL + "/" + userId + "/orders";
            Log.d(TAG, "createOrder:" + url);
            RequestParams requestParams = new RequestParams(sources);
            mHttpClient.post(url, requestParams, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();
                        // The reply is parsed directly into one WechatOrder. Malformed JSON is
                        // reported as onError, and an empty body string makes Gson return null,
                        // which is passed on as is.
                        WechatOrder wechatOrder = gson.fromJson(new String(responseBody), WechatOrder.class);
                        callback.onResponse(wechatOrder);
                    } catch (JsonSyntaxException e) {
                        callback.onError();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    callback.onError();
                }
            });
        }
    }
}
