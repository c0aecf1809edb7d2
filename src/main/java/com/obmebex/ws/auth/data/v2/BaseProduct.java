/*
 * Data holder for a product's id, name, content, price and note, all strings; the no-argument
 * constructor leaves every field null.
 */
package com.obmebex.ws.auth.data.v2;

/**
 * 商品信息：商品ID、名称、内容、价格、备注
 */
public class BaseProduct {
    String productId;
    String productName;
    String productContent;
    /**
     * Price is text, so any arithmetic on it needs parsing first.
     */
    String productPrice;
    String note;

    public BaseProduct() {
    }

    public BaseProduct(String productId, String productName, String productContent, String productPrice, String note) {
        this.productId = productId;
        this.productName = productName;
        this.productContent = productContent;
        this.productPrice = productPrice;
        this.note = note;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
