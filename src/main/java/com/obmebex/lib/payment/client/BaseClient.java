/*
 * Connectivity check shared by the payment clients; unlike NetworkHelper, it shows no toast.
 */
package com.obmebex.lib.payment.client;

import lib.rmad.app.RmadContext;

public class BaseClient {
    public boolean isNetworkConnected() {
        return RmadContext.isConnected();
    }
}
