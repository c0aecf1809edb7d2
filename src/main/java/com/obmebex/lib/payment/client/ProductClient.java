/*
 * Fetches product data for the payment screens and decodes the JSON replies with Gson before
 * handing them back. requestProducts returns ClientProduct entries and chooses between an app-wide
 * address and a per-user one. requestPurchasedProducts returns a list of strings from the purchase
 * path. Both check connectivity first and report onError synchronously when offline. Results
 * arrive on the main looper, and a null body or malformed JSON is also reported as onError.
 */
package com.obmebex.lib.payment.client;

import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obmebex.lib.net.http.HttpClientProvider;
import com.obmebex.lib.payment.PaymentConstants;
import com.obmebex.ws.auth.data.v2.ClientProduct;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class ProductClient extends BaseClient {

    public static final String TAG = "ProductClient";

    public static final String BASE_URL = PaymentConstants.API_ROOT + "/products";

    public interface ProductsCallback {
        void onResponse(List<ClientProduct> products);

        void onError();
    }

    public interface PurchasedProductsCallback {
        void onResponse(List<String> products);

        void onError();
    }

    public AsyncHttpClient mHttpClient;

    public ProductClient() {
        mHttpClient = HttpClientProvider.getClient();
    }

    public void requestProducts(String userId, String appId, String channel, final ProductsCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError();
        } else {
            String url;
            // Without a user id (null or empty), the URL carries only the app id and the channel
            // is ignored. For example, appId "a1" gives "/products/a1", while user "u1" with
            // channel "HUI" gives "/products/available/u1/a1/HUI".
            if (userId == null || userId.equals("")) {
                url = BASE_URL + "/" + appId;
            } else {
                url = BASE_URL + "/available/" + userId + "/" + appId + "/" + channel;
            }
            Log.d(TAG, "requestGeneralProducts: " + url);
            mHttpClient.get(url, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String productDetailsJson = new String(responseBody);
                            // A new Gson with default settings is built for each response. The
                            // TypeToken subclass supplies the generic List type that fromJson
                            // needs, since a plain class literal would lose the element type.
                            GsonBuilder builder = new GsonBuilder();
                            Gson gson = builder.create();
                            List<ClientProduct> productsList = gson.fromJson(productDetailsJson, new TypeToken<List<ClientProduct>>() {
                            }.getType());
                            // An empty body string makes Gson return null, and that null list is
                            // passed on as is.
                            callback.onResponse(productsList);
                        } catch (JsonSyntaxException e) {
                            callback.onError();
                        }
                    } else {
                        callback.onError();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    callback.onError();
                    // The HTTP status is logged after the callback; requestPurchasedProducts does
                    // not log its failures.
                    Log.d(TAG, "statusCode: " + String.valueOf(statusCode));
                }
            });
        }
    }

    public void requestPurchasedProducts(String userId, String appId, final PurchasedProductsCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError();
        } else {
            // Unlike requestProducts, there is no alternative path for an empty user id; the id is
            // placed in the path as given.
            String url = BASE_URL + "/purchase/" + userId + "/" + appId;
            Log.d(TAG, "requestPurchasedProducts:" + url);
            mHttpClient.get(url, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String productJson = new String(responseBody);
                            GsonBuilder builder = new GsonBuilder();
                            Gson gson = builder.create();
                            // Decoded as plain strings, one per list element, with the same
                            // TypeToken approach; an empty body again yields null.
                            List<String> products = gson.fromJson(productJson, new TypeToken<List<String>>() {
                            }.getType());
                            callback.onResponse(products);
                        } catch (JsonSyntaxException e) {
                            callback.onError();
                        }
                    } else {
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
