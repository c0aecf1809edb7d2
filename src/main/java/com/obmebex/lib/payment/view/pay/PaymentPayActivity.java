/*
 * Shows the payment screen by setting the generic pay layout as content after the base activity's
 * own setup.
 */
package com.obmebex.lib.payment.view.pay;

import android.os.Bundle;

import com.obmebex.lib.payment.BasePaymentActivity;
import com.obmebex.lib.payment.R;

/**
 * 支付Aty
 */

public class PaymentPayActivity extends BasePaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_pay_generic);
    }
}
