/*
 * Adds an original price string to a base product and derives the discount as original minus
 * current price, parsed as floats and formatted to two decimals. For example, "12.50" and "9.90"
 * give "2.60", so hasDiscount is true; only a difference that formats as "0.00" counts as no
 * discount. Both price strings must parse as numbers, or the getters throw.
 */
package com.obmebex.ws.auth.data.v2;

import java.text.DecimalFormat;

public class ClientProduct extends BaseProduct {
    String productOriginPrice;


    public ClientProduct() {
    }

    public ClientProduct(String productId, String productName, String productContent, String productPrice, String note, String productOriginalPrice) {
        super(productId, productName, productContent, productPrice, note);
        this.productOriginPrice = productOriginalPrice;
    }

    public String getProductOriginPrice() {
        return productOriginPrice;
    }

    public void setProductOriginPrice(String productOriginPrice) {
        this.productOriginPrice = productOriginPrice;
    }

    /**
     *是否有优惠
     */
    public boolean hasDiscount(){
        return !getDiscount().equals("0.00");
    }
    /**
     * 计算优惠
     */
    public String getDiscount(){
        return format(Float.parseFloat(productOriginPrice) - Float.parseFloat(productPrice));
    }

    private String format(float price) {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(price);
    }
}
