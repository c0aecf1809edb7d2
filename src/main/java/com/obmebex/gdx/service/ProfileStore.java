/*
 * Selects, reloads and checks profiles, opens one as a Product, and restores purchases.
 */
package com.obmebex.gdx.service;

import com.obmebex.gdx.service.product.Product;

public interface ProfileStore {
    String getProfile();

    void setProfile(String version);

    void reload();

    boolean hasProfile(String profile);

    Product openProfile(String profile);

    void restorePurchases();
}
