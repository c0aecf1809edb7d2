/*
 * Holds the prepay order fields returned by the server; the package-private fields have getters
 * only, so values come from Gson's reflection or from code in the same package.
 */
package com.obmebex.ws.auth.data.v2;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器为微信支付创建的预支付订单
 */
public class WechatOrder {
    String appid;
    String partnerid;
    String prepayid;
    /**
     * The JSON key "package" is a Java keyword, so the annotation maps it onto packageValue.
     */
    @SerializedName("package")
    String packageValue;
    String noncestr;
    String timestamp;
    String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
