/*
 * Performs a conditional GET: a non-empty time string is sent as If-Modified-Since, and the
 * response reaches the caller's Callback on the main looper. A 200 with a non-blank body yields
 * the body and the Last-Modified header; a 304 reaches onFailure and then onNotModified.
 */
package com.obmebex.lib.net.http;

import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A utility class to download a file from network.
 */
public class HttpFetcher {
    public static final String TAG = "AsyncHttpClientUtil";
    public interface Callback {
         /**
          * date is the Last-Modified header value, or null when that header is absent.
          */
         void onSuccess(final String response, final String date);
         void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
         void onNotModified();
    }
    public static void fetch(final String time, final String url, final Callback callBack) {
        AsyncHttpClient client = HttpClientProvider.getClient();
        //The file has not been loaded
        if (!time.equals("")) {
            client.addHeader("If-Modified-Since", time);
        }
        // This check comes after the header step, so a null URL returns with no request and no
        // callback.
        if (url == null) {
            return;
        }
        client.get(url,
                new AsyncHttpResponseHandler(Looper.getMainLooper()) {

                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
                        String date = null;
                        Log.i(TAG, "#200 audio.json has changed ,loading the latest file");
                        // Other 2xx codes, and a 200 whose body is blank after trimming, invoke no
                        // callback.
                        if (statusCode == 200) {
                            // The bytes are decoded with the platform default charset.
                            final String response = new String(responseBody);
                            if (!response.trim().equals("")) {
                                for (final Header h : headers) {
                                    // The name match is case-sensitive, so a lower-case
                                    // last-modified header is not found and date stays null.
                                    if (h.getName().equals("Last-Modified")) {
                                        date = h.getValue();
                                        break;
                                    }
                                }
                                callBack.onSuccess(response, date);
                            }
                        }
                    }

                    @Override
                    public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
                        // Every failure, 304 included, reaches onFailure first; a 304 then also
                        // triggers onNotModified, so callers get two calls for it.
                        callBack.onFailure(statusCode, headers, responseBody, error);
                        if (statusCode == 304) {
                            Log.i(TAG, "#304 audio.json no change");
                            callBack.onNotModified();
                        }
                    }
                });
    }
}
