/*
 * Wraps the user endpoints of the payment API: requesting an SMS code, login, and unbinding a user
 * from a device. Every call tests connectivity via BaseClient and, when offline, calls onError
 * synchronously without sending anything. Otherwise the shared HTTP client performs the request,
 * and the raw reply text reaches the callback on the main looper. Login and unbind share one
 * shape, in which the same map supplies both the URL path and the form body.
 */
package com.obmebex.lib.payment.client;

import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obmebex.lib.net.http.HttpClientProvider;
import com.obmebex.lib.payment.PaymentConstants;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class UserClient extends BaseClient {

    public static final String TAG = "UserClient";

    public static final String BASE_URL = PaymentConstants.API_ROOT + "/users";

    public interface LoginCallback {
        void onResponse(String response);

        void onError();
    }

    public interface UnbindCallback {
        void onResponse(String response);

        void onError();
    }

    public interface SmsCodeCallback {
        void onResponse(String response);

        void onError();
    }

    public AsyncHttpClient mHttpClient;

    public UserClient() {
        mHttpClient = HttpClientProvider.getClient();
    }

    public void requestSmsCode(String phoneNumber, final SmsCodeCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError();
        } else {
            // The phone number goes straight into the path, so characters such as "+" or spaces
            // are not escaped here.
            String url = BASE_URL + "/sms/" + phoneNumber;
            Log.d(TAG, "retrieveSMSCode:" + url);
            mHttpClient.get(url, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    callback.onResponse(new String(responseBody));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    callback.onError();
                }
            });
        }
    }

    public void login(Map<String, String> userMap, final LoginCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError();
        } else {
            // The "user_id" and "device" values build the path, while the whole map, including
            // those two keys, is also posted as form fields. A missing key becomes the text "null"
            // in the URL.
            String userId = userMap.get("user_id");
            String device = userMap.get("device");
            RequestParams requestParams = new RequestParams(userMap);
            // For example, user "u1" on device "d9" posts to the users base plus "/create/u1/d9".
            String url = BASE_URL + "/create/" + userId + "/" + device;
            Log.d(TAG, "tryLogin:" + url);
            mHttpClient.post(url, requestParams, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    callback.onResponse(new String(responseBody));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    callback.onError();
                }
            });
        }
    }

    public void unbindUser(Map<String, String> userMap, final UnbindCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError();
        } else {
            // Uses the same map keys as login; only the path differs, "/unbind/" instead of
            // "/create/".
            String userId = userMap.get("user_id");
            String device = userMap.get("device");
            RequestParams requestParams = new RequestParams(userMap);
            String url = BASE_URL + "/unbind/" + userId + "/" + device;
            Log.d(TAG, "unbind:" + url);
            mHttpClient.post(url, requestParams, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Any successful reply is passed on unparsed, so the caller decides what the
                    // body means.
                    callback.onResponse(new String(responseBody));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    callback.onError();
                }
            });
        }
    }
}
