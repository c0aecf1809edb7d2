/*
 * Pay fragment that offers Alipay and WeChat, leaving the Huawei row hidden. It makes both rows
 * visible and, on each click, creates a payment handler bound to the hosting activity and starts
 * its pay flow.
 */
package com.obmebex.lib.payment.view.pay;

import android.view.View;
import android.widget.LinearLayout;

import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.core.handler.alipay.AlipayPaymentHandler;
import com.obmebex.lib.payment.core.handler.wechat.WechatPaymentHandler;

/**
 * 支付Fragment
 */

public class GenericPayFragment extends BasePayFragment {

    @Override
    protected void initPayOptions() {

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new handler is created on each click, so no handler state carries over between
                // attempts.
                AlipayPaymentHandler.create(getActivity()).pay();
            }
        });
        alipayLayout.setVisibility(View.VISIBLE);

        wechatLayout = (LinearLayout) rootView.findViewById(R.id.wechat);
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatPaymentHandler.create(getActivity()).pay();
            }
        });
        wechatLayout.setVisibility(View.VISIBLE);
    }
}
