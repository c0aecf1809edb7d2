/*
 * Shared holder for the payment dialog's inputs. Callers set the products and the promotion flag
 * on the instance from getInstance, and UiDialogPaymentWorld reads them back in onCreate. Both
 * setters must therefore run before the dialog world is created.
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment;

import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.gdx.service.product.Product;

import java.lang.ref.WeakReference;

public class UiDialogPaymentGame extends
        Dialog2<UiDialogPaymentWorld, UiDialogPaymentAsset> {

    /**
     * Held weakly so the instance, and the products it holds, can be collected once nothing else
     * refers to it.
     */
    private static WeakReference<UiDialogPaymentGame> instanceRef;

    // shared instance, held weakly and recreated once collected
    public static UiDialogPaymentGame getInstance() {
        UiDialogPaymentGame instance = null == instanceRef ? null : instanceRef.get();
        if (null == instance) {
            instance = new UiDialogPaymentGame();
            instanceRef = new WeakReference<UiDialogPaymentGame>(instance);
        }
        return instance;
    }

    /**
     * Read by the world as products[0], and also products[1] for the two-product layout, so it
     * must hold enough entries for the layout chosen.
     */
    private Product[] products;
    private boolean promotion;

    @Override
    public String getType() {
        // Returns the same key as the asset table class, which ties this dialog to that asset
        // type.
        return AssetInfo.TYPE;
    }

    public Product[] getProducts() {
        return products;
    }

    public void setProducts(Product... products) {
        this.products = products;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public void setPromotion(boolean hasPromotion) {
        this.promotion = hasPromotion;
    }
}
