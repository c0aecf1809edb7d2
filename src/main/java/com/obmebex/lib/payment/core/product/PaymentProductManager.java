/*
 * Keeps purchase state in one process-wide instance: the user's purchased product ids, a map of
 * product details keyed by id, and the selected product id and app id. getInstance lazily restores
 * the instance from PersistentViewState or creates an empty one. fetchProductIds replaces the
 * purchased ids from the server, and fetchProductDetails then rebuilds the detail map, each step
 * saving the instance to the cache. PaymentHandler reads productId and appId for orders and calls
 * containsProduct after a fetch to confirm a purchase.
 */
package com.obmebex.lib.payment.core.product;

import android.util.Log;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.client.ProductClient;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.ws.auth.data.v2.ClientProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.rmad.app.PersistentViewState;

/**
 * 购买商品的信息管理类
 *
 */
public class PaymentProductManager {

    public static final String TAG = "PaymentProductManager";

    /**
     * Holds the single instance; clear() empties its contents but leaves this field set.
     */
    public static PaymentProductManager instance = null;


    /**
     * 获取实例，并从缓存读取
     */
    public static PaymentProductManager getInstance() {
        if (instance == null) {
            instance = loadInstance();
        }

        return instance;
    }


    /**
     * 从缓存读取数据
     */
    private static PaymentProductManager loadInstance() {
        PaymentProductManager instance = null;

        if (PersistentViewState.containsKey("persistent_payment_user_v1.0")) {
            instance = PersistentViewState.get(
                    "persistent_payment_product_v1.0",
                    PaymentProductManager.class);
        }

        // Falls back to an empty instance when nothing usable was cached, so getInstance never
        // returns null.
        if (instance == null) {
            instance = new PaymentProductManager();
        }

        return instance;
    }


    /** Associate with user. */
    private List<String> productIds = new ArrayList<>();


    /**
     * 映射出：
     * 1，键为pid
     * 2，值为pid下的产品信息
     */
    private Map<String, ClientProduct> productDetails = new HashMap<>();


    /** The selected product id. */
    private transient String productId;


    /** 购买的app信息里附带的appId */
    private transient String appId;


    /**
     * Constructor
     */
    private PaymentProductManager() {
    }


    /**
     * 从服务器拉取数据
     */
    public void fetchProductIds(final ProductCallback callback) {
        // Chains two requests: callback.onSuccess fires only when both the id request and the
        // detail request succeed, and a failure in either reports onFailure.
        new ProductClient().requestPurchasedProducts(
                PaymentUserManager.getInstance().getUserId(),
                appId,
                new ProductClient.PurchasedProductsCallback() {
                    @Override
                    public void onResponse(List<String> products) {
                        // The server list replaces the old one outright and is cached before
                        // details are requested, so the ids persist even if the detail request
                        // fails.
                        productIds = products;
                        save();  // 缓存数据

                        /** fetch product details */
                        fetchProductDetails(new ProductDetailListener() {
                            @Override
                            public void onSuccess() {
                                callback.onSuccess();
                            }

                            @Override
                            public void onFailure() {
                                callback.onFailure();
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        callback.onFailure();
                    }
                }
        );
    }


    /**
     * 从服务器获取产品详情，并缓存
     */
    public void fetchProductDetails(final ProductDetailListener callback) {
        String userId = PaymentUserManager.getInstance().getUserId();
        // When no user is set, the literal "user" is sent instead, so product details can still be
        // requested.
        if (userId == null) {
            userId = "user";
        }

        new ProductClient().requestProducts(
                userId,
                appId,
                PaymentManager.getInstance().getChannelId(),
                new ProductClient.ProductsCallback() {
                    @Override
                    public void onResponse(List<ClientProduct> productDetails) {

                        // Cleared first so products the server no longer returns are dropped; if
                        // two entries share a product id, the later one wins.
                        PaymentProductManager.this.productDetails.clear();
                        for (ClientProduct productDetail : productDetails) {
                            PaymentProductManager.this.productDetails.put(productDetail.getProductId(), productDetail);
                        }

                        save();

                        Log.d(TAG, "retrieveProductDetails success");
                        // callback may be null, in which case the result is only cached and
                        // logged.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError() {
                        Log.d(TAG, "retrieveProductDetails failure");
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
        );
    }

    /**
     * 是否查询得到该产品ID
     *
     * @param pid 商品ID
     */
    public boolean containsProduct(String pid) {
        // Matches with equals against the last fetched or cached ids; after clear it returns false
        // for every id.
        return productIds.contains(pid);
    }

    public List<String> getProductIds() {
        // Returns the internal list itself, not a copy, so changes made through it affect
        // containsProduct and the next save.
        return productIds;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String mProductId) {
        this.productId = mProductId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String mAppId) {
        this.appId = mAppId;
    }


    public Map<String, ClientProduct> getProductDetailsMap() {
        // Also the live map, not a copy.
        return productDetails;
    }

    public ClientProduct getProductDetail(String productId) {
        return productDetails.get(productId);
    }

    public List<ClientProduct> getProductDetailList() {
        // Holds at most one element: the detail for the selected productId, added only when appId
        // is set. If no detail is cached under that id, the single element is null.
        List<ClientProduct> products = new ArrayList<ClientProduct>();

        /** If app id is not null, then the product is confirmed. */
        if (appId != null) {
            products.add(productDetails.get(productId));
        }

        return products;
    }


    /**
     * 缓存数据
     * <br/>
     * ProductIds, ProductDetails
     */
    public void save() {
        PersistentViewState.put(
                "persistent_payment_product_v1.0", this);
    }


    /**
     * 清除缓存数据
     */
    public void clear() {
        // Only the collections and the cached copy are cleared; productId, appId and the instance
        // itself remain.
        productIds.clear();
        productDetails.clear();

        PersistentViewState.remove(
                "persistent_payment_product_v1.0");
    }


    /**
     * 购买的产品信息回调
     */
    public interface ProductDetailListener {
        void onSuccess();

        void onFailure();
    }


    /**
     * pid验证回调
     */
    public interface ProductCallback {
        void onSuccess();
        void onFailure();
    }

}
