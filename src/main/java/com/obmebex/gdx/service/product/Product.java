/*
 * Mutable record of a sellable item: id, description, current price and original price, with the
 * discount derived as their difference.
 */
package com.obmebex.gdx.service.product;

/**
 * 商品
 * 
 */
public class Product {
    private String id;

    private String description;

    private float price;

    private float originalPrice;

    public Product(String id, String description, float price, float originalPrice) {
        super();
        this.id = id;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
    }

    /**
     * Without an original price, it equals the price, so the discount starts at zero.
     */
    public Product(String id, String description, float price) {
        this(id, description, price, price);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Computed on each call, not stored; an original price of 5.0 and a price of 3.5 give 1.5, and
     * a price above the original gives a negative value.
     */
    public float getDiscount() {
        return originalPrice - price;
    }
}
