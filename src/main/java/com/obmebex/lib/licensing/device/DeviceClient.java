/*
 * Asks the licensing server whether a device id is licensed and hands back the raw reply text. A
 * connectivity check through NetworkHelper comes first and may end the call synchronously with
 * onError. Otherwise a GET goes out on the shared client from HttpClientProvider, and its results
 * are delivered on the main looper.
 */
package com.obmebex.lib.licensing.device;

import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obmebex.lib.licensing.LicensingConstants;
import com.obmebex.lib.net.http.HttpClientProvider;

import cz.msebera.android.httpclient.Header;

public class DeviceClient extends NetworkHelper {

    public AsyncHttpClient mHttpClient;

    public final static String TAG = "DeviceClient";

    /**
     * No separator is inserted here, so the licensing base address needs its own trailing slash.
     */
    public static final String BASE_URL = LicensingConstants.LICENSING_URL + "device/v1";

    public interface DeviceCallback {
        void onResponse(String response);

        void onError();
    }

    public DeviceClient() {
        mHttpClient = HttpClientProvider.getClient();
    }

    public void requestDeviceLicense(String deviceid, final DeviceCallback callback) {
        if (!isConnected()) {
            callback.onError();
            return;
        }

        String url = BASE_URL + "/" + deviceid;

        mHttpClient.get(url, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A success with a null body is reported as an error rather than as a reply.
                if (responseBody != null) {
                    callback.onResponse(new String(responseBody));
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callback.onError();
                Log.d(TAG, "statusCode: " + String.valueOf(statusCode));
            }
        });
    }
}
