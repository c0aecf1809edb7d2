/*
 * Sends Alipay order requests for a user to the payment API and passes back the raw response text.
 * Each call checks connectivity through BaseClient first and, when offline, reports onError
 * synchronously without sending a request. Otherwise the shared HTTP client runs the request and
 * delivers the outcome on the main looper. createOrder posts the caller's map as form fields, and
 * the deprecated retrieveOrders fetches the user's orders by GET.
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

public class AlipayOrderClient extends BaseClient {

    public static final String TAG = "AlipayOrderClient";

    public static final String BASE_URL = PaymentConstants.API_ROOT + "/ali";

    public interface CreateOrderCallback {
        void onResponse(String response);

        void onError();
    }

    @Deprecated
    public interface RetrieveOrdersCallback {

        void onResponse(String response);

        void onError();
    }

    public AsyncHttpClient mHttpClient;

    public AlipayOrderClient() {
        mHttpClient = HttpClientProvider.getClient();
    }

    public void createOrder(String userId, Map<String, String> sources, final CreateOrderCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError();
        } else {
            // For example, user "u1" posts to the ali base plus "/u1/orders". The id is inserted
            // as given, without encoding.
            String url = BASE_URL + "/" + userId + "/orders";
            Log.d(TAG, "createOrder:" + url);
            RequestParams requestParams = new RequestParams(sources);
            mHttpClient.post(url, requestParams, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is handed on unparsed, and interpreting it is left to the caller.
                    callback.onResponse(new String(responseBody));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    callback.onError();
                }
            });
        }
    }

    @Deprecated
    public void retrieveOrders(String userId, final RetrieveOrdersCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError();
        } else {
            // Unlike createOrder, this path ends with a slash.
            String url = BASE_URL + "/" + userId + "/orders/";
            Log.d(TAG, "retrieveOrders:" + url);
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
}
