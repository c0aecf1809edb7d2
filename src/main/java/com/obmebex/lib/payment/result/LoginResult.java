/*
 * Carries the status, error code and optional message of a login attempt. getMessage turns them
 * into display text: an explicit message wins; otherwise a success string, or a localized string
 * chosen by error code, is loaded from the application resources.
 */
package com.obmebex.lib.payment.result;

import android.content.res.Resources;

import com.obmebex.lib.payment.PaymentR;

import lib.rmad.app.RmadContext;

/**
 * Login result contains fields:
 * -- status, success/failed;
 * -- errorCode, error type;
 * -- message, error description.
 *
 */
public class LoginResult {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;

    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_SMS = 2;
    public static final int ERROR_DEVICE_LIMIT = 3;
    /**
     * No code 4 is defined; 4 and any other unknown nonzero code get the generic login error text.
     */
    public static final int ERROR_USER_CANCEL = 5;

    private int status;
    private int errorCode;
    private String message;

    public LoginResult(int status) {
        this.status = status;
    }

    public LoginResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public LoginResult(int status, int errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    public LoginResult(int status, int errorCode, String message) {
        this.status = status;
        this.errorCode = errorCode;

        // Null or empty messages are not stored, so getMessage falls back to localized text. The
        // two-argument constructor stores its message as given, so an empty string there yields an
        // empty message.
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

        // Example: new LoginResult(STATUS_FAILED, ERROR_SMS) has no message, so the SMS error
        // string is loaded.
        if (this.message != null) {
            msg = message;
        } else {
            /** adapt with localization */
            Resources resources = RmadContext.getApplication().getResources();

            if (status == STATUS_SUCCESS) {
                msg = resources.getString(PaymentR.StringResources.login_success);

            } else if (errorCode != 0) {
                // Reached only for failures, since a success returns its text before errorCode is
                // read.
                switch (errorCode) {
                    case ERROR_NETWORK:
                        msg = resources.getString(PaymentR.StringResources.payment_error_network);
                        break;

                    case ERROR_SMS:
                        msg = resources.getString(PaymentR.StringResources.login_error_sms);
                        break;

                    case ERROR_DEVICE_LIMIT:
                        msg = resources.getString(PaymentR.StringResources.login_error_device_limit);
                        break;

                    case ERROR_USER_CANCEL:
                        msg = resources.getString(PaymentR.StringResources.login_error_user_cancel);
                        break;

                    default:
                        msg = resources.getString(PaymentR.StringResources.login_error_other);
                        break;
                }

            } else {
                // A failure built without an error code or a message returns the empty string.
                msg = "";
            }
        }

        return msg;
    }
}
