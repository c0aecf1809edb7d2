/*
 * Reports connectivity from RmadContext and, as a side effect, shows a short toast whenever it
 * finds the device offline, so every offline check tells the user.
 */
package com.obmebex.lib.licensing.device;

import android.widget.Toast;

import lib.rmad.app.RmadContext;

public class NetworkHelper {

    public static boolean isConnected() {
        boolean isConnected = true;
        if (!RmadContext.isConnected()) {
            showNetworkError();
            isConnected = false;
        }
        return isConnected;
    }

    public static void showNetworkError() {
        Toast.makeText(RmadContext.getApplication(), "网络连接失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
