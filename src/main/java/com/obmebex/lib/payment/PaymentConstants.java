/*
 * Derived payment settings. The cache keys carry the version name, giving
 * "persistent_payment_user_v1.0", and API_ROOT appends "v1.0" to the base address without adding a
 * separator.
 */
package com.obmebex.lib.payment;

public class PaymentConstants {

    public static final int MAX_RETRIES = 6;

    public static final String USER_CACHE_KEY = "persistent_payment_user_v" + PaymentBuildConfig.VERSION_NAME;

    public static final String PRODUCT_CACHE_KEY = "persistent_payment_product_v" + PaymentBuildConfig.VERSION_NAME;

    public static final String API_ROOT = PaymentBuildConfig.API_BASE_URL + "v1.0";

}
