package com.obmebex.lib.payment;

import android.support.v4.app.FragmentActivity;

/**
 * 支付库界面的基类，承载登录、支付的Fragment
 */
public class BasePaymentActivity extends FragmentActivity {
}
