/*
 * Fixed build values for the payment library. Only API_BASE_URL can vary: it is taken from the
 * payment.url system property when the class loads, falling back to the default.
 */
package com.obmebex.lib.payment;

public final class PaymentBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obmebex.lib.payment";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "alipay";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String API_BASE_URL = System.getProperty("payment.url", "https://api.vendor.example/payment/");
}
