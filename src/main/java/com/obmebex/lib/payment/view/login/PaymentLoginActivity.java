/*
 * Sets up the login screen by inflating activity_payment_login after the BasePaymentActivity
 * setup.
 */
package com.obmebex.lib.payment.view.login;

import android.os.Bundle;

import com.obmebex.lib.payment.BasePaymentActivity;
import com.obmebex.lib.payment.PaymentR;

public class PaymentLoginActivity extends BasePaymentActivity {
    public static final String TAG = "PaymentLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PaymentR.LayoutResources.activity_payment_login);
    }
}
