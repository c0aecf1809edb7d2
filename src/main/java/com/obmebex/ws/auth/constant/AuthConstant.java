/*
 * Collects the server root address, the result status strings, a trade status value and a maximum
 * device count of three as shared static constants.
 */
package com.obmebex.ws.auth.constant;

public class AuthConstant {

    public static final String SERVER_ROOT = "http://api.dev.payments.example/payment/";
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    public static final String LOGIN_FAILURE = "login_failure";
    public static final String REGISTER_SUCCESS = "register_success";
    public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
    public static final int MAX_DEVICE = 3;
    public static final String LOGIN_SUCCESS = "login_success";
}
