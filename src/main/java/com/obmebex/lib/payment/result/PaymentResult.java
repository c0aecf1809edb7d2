/*
 * Carries the status, error code and optional message that the payment handlers pass to
 * PaymentManager's callback. getMessage returns the explicit message if present, otherwise a
 * localized string chosen by error code, otherwise the empty string.
 */
package com.obmebex.lib.payment.result;

import android.content.res.Resources;

import com.obmebex.lib.payment.PaymentR;

import lib.rmad.app.RmadContext;

/**
 * Payment result contains following fields:
 * -- status, 支付结果, 成功／失败;
 * -- errorCode, 错误类型;
 * -- message, 错误描述。
 *
 */
public class PaymentResult {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;

    /** Error code is included in the else part of status result. */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_SERVER_VALIDATION = 2;
    public static final int ERROR_PAYMENT = 3;
    public static final int ERROR_PRODUCT_UNAVAILABLE = 4;
    public static final int ERROR_USER_CANCEL = 5;
    public static final int ERROR_NOT_AUTHORIZED = 6;
    public static final int ERROR_SERVICE_UNAVAILABLE = 7;
    public static final int ERROR_BAN = 8;
    /**
     * Codes run from 1 to 9; 0 means no error code was given, which getMessage treats as having no
     * error text.
     */
    public static final int ERROR_PARAMETER = 9;

    private int status;
    private int errorCode;
    /**
     * Left null by the status-only and code-only constructors, and by the three-argument one when
     * it is given null or an empty string.
     */
    private String message;

    public PaymentResult(int status) {
        this.status = status;
    }

    /**
     * Stores message as given, even when empty, in which case getMessage returns the empty string
     * instead of localized text.
     */
    public PaymentResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public PaymentResult(int status, int errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    public PaymentResult(int status, int errorCode, String message) {
        this.status = status;
        this.errorCode = errorCode;

        // Example: Alipay's fallback branch passes its memo here; an empty memo leaves message
        // null, so getMessage shows the ERROR_PAYMENT text.
        if (message != null && !message.isEmpty()) {
            this.message = message;
        }
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        String msg;

        // Status is never consulted: a STATUS_SUCCESS result with no message or code returns the
        // empty string, and a success carrying an error code would still get error text.
        if (this.message != null) {
            msg = message;

        } else if (errorCode != 0) {
            /** adapt with localization */
            Resources resources = RmadContext.getApplication().getResources();

            switch (errorCode) {
                case ERROR_NETWORK:
                    msg = resources.getString(PaymentR.StringResources.login_error_network);
                    break;

                case ERROR_SERVER_VALIDATION:
                    msg = resources.getString(PaymentR.StringResources.payment_error_server_validation);
                    break;

                case ERROR_PAYMENT:
                    msg = resources.getString(PaymentR.StringResources.payment_error_payment);
                    break;

                case ERROR_PRODUCT_UNAVAILABLE:
                    msg = resources.getString(PaymentR.StringResources.payment_error_product_unavailable);
                    break;

                case ERROR_USER_CANCEL:
                    msg = resources.getString(PaymentR.StringResources.payment_error_user_cancel_payment);
                    break;

                case ERROR_NOT_AUTHORIZED:
                    msg = resources.getString(PaymentR.StringResources.payment_error_not_authorized);
                    break;

                case ERROR_SERVICE_UNAVAILABLE:
                    msg = resources.getString(PaymentR.StringResources.payment_error_service_unavailable);
                    break;

                case ERROR_BAN:
                    msg = resources.getString(PaymentR.StringResources.payment_error_ban);
                    break;

                case ERROR_PARAMETER:
                    msg = resources.getString(PaymentR.StringResources.payment_error_parameter);
                    break;

                // Codes outside 1 to 9 get the generic payment error text.
                default:
                    msg = resources.getString(PaymentR.StringResources.payment_error_other);
                    break;
            }
        } else {
            msg = "";
        }

        return msg;
    }
}
