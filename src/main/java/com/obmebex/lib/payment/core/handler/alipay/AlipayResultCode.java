/*
 * Holds Alipay's result status strings, which AlipayPaymentHandler compares with equals against
 * the parsed status.
 */
package com.obmebex.lib.payment.core.handler.alipay;

/**
 * 支付宝支付结果状态码
 *
 */
public class AlipayResultCode {

    public static final String RESULT_SUCCESS = "9000";  // 支付成功
    public static final String RESULT_USER_CANCEL = "6001";  // 用户中途取消
    public static final String RESULT_FAILED = "4000";  // 支付失败
    public static final String RESULT_PENDING = "8000";  // 支付结果确认中
    public static final String RESULT_NETWORK_ERROR = "6002";  // 网络连接错误
    public static final String RESULT_PARAM_ERROR = "4001";  // 请求参数错误
    /**
     * The handler checks none of these last codes by name; they reach its generic failure branch.
     */
    public static final String RESULT_ERROR_CODE_4004 = "4004";
    public static final String RESULT_ERROR_CODE_4006 = "4006";
}
