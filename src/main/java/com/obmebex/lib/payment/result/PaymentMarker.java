package com.obmebex.lib.payment.result;

/**
 * Has no members, so it holds no state and defines no behaviour.
 */
public class PaymentMarker {
}
