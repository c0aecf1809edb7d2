/*
 * Gathers the payment library's resource ids into nested classes by kind, each constant copying
 * the matching field of this library's R so callers need not use R directly.
 */
package com.obmebex.lib.payment;

/**
 * 支付库的资源ID，按类别取自本库的R
 */
public final class PaymentR {

    /**
     * Layouts of the payment login activity and its fragment.
     */
    public static final class LayoutResources {
        public static final int activity_payment_login = R.layout.activity_payment_login;
        public static final int fragment_payment_login = R.layout.fragment_payment_login;
    }

    /**
     * Views on the login screen: back and register buttons, the SMS code button, an error hint,
     * and the phone number and SMS code fields.
     */
    public static final class IdResources {
        public static final int btn_back = R.id.btn_back;
        public static final int btn_register = R.id.btn_register;
        public static final int btn_sms_code = R.id.btn_sms_code;
        public static final int error_hint = R.id.error_hint;
        public static final int txt_phone_number = R.id.txt_phone_number;
        public static final int txt_sms_code = R.id.txt_sms_code;
    }

    /**
     * Texts for requesting SMS codes, login and logout results, each payment error, restore
     * success, and the purchase start and verification steps.
     */
    public static final class StringResources {
        public static final int get_sms_code = R.string.get_sms_code;
        public static final int get_sms_code_again = R.string.get_sms_code_again;
        public static final int get_sms_code_failure = R.string.get_sms_code_failure;
        public static final int login_error_device_limit = R.string.login_error_device_limit;
        public static final int login_error_network = R.string.login_error_network;
        public static final int login_error_other = R.string.login_error_other;
        public static final int login_error_sms = R.string.login_error_sms;
        public static final int login_error_user_cancel = R.string.login_error_user_cancel;
        public static final int login_out_failure = R.string.login_out_failure;
        public static final int login_out_success = R.string.login_out_success;
        public static final int login_success = R.string.login_success;
        public static final int payment_error_ban = R.string.payment_error_ban;
        public static final int payment_error_network = R.string.payment_error_network;
        public static final int payment_error_not_authorized = R.string.payment_error_not_authorized;
        public static final int payment_error_other = R.string.payment_error_other;
        public static final int payment_error_parameter = R.string.payment_error_parameter;
        public static final int payment_error_payment = R.string.payment_error_payment;
        public static final int payment_error_product_unavailable = R.string.payment_error_product_unavailable;
        public static final int payment_error_server_validation = R.string.payment_error_server_validation;
        public static final int payment_error_service_unavailable = R.string.payment_error_service_unavailable;
        public static final int payment_error_user_cancel_payment = R.string.payment_error_user_cancel_payment;
        public static final int register_phone_number_error = R.string.register_phone_number_error;
        public static final int restore_success = R.string.restore_success;
        public static final int send_sms_code = R.string.send_sms_code;
        public static final int sending_sms_code = R.string.sending_sms_code;
        public static final int starting_purchase = R.string.starting_purchase;
        public static final int verifying_purchase = R.string.verifying_purchase;
    }

    /**
     * The active SMS code button background and a grey rectangle.
     */
    public static final class DrawableResources {
        public static final int btn_smscode_active = R.drawable.btn_smscode_active;
        public static final int rect_grey = R.drawable.rect_grey;
    }
}
