/*
 * Builds tables of message text keyed by integer id for two locales, Chinese and English, and
 * registers each table with the LocaleBundles base through setBundle. The constructor creates one
 * LocaleBundle per locale, registers it, and then fills it with putText, so one constant selects
 * the matching text in either language. getInstance keeps one lazily built shared instance, while
 * the public constructor still allows separate instances that rebuild both tables.
 */
package com.obmebex.lib.gdx.app;

import com.obmebex.gdx.locale.LocaleBundle;
import com.obmebex.gdx.locale.LocaleBundles;

import java.util.Locale;

/**
 * 语言包
 */
public class LocaleStrings extends LocaleBundles {

    /**
     * Ids are grouped by leading digits: 1xxx general buttons, 2xxx network, 9xxx sharing and
     * storage, 10xxx account, and 11xxx to 13xxx product, purchase and restore. Each id must be
     * unique across all groups, because both bundles key their texts by it.
     */
    public static final int MSG_OK = 1001;

    public static final int MSG_CONFIRM = 1002;

    public static final int MSG_CANCEL = 1003;

    public static final int MSG_NO_NETWORK = 2001;

    public static final int MSG_WIFI_SETTINGS = 2002;

    public static final int MSG_NOT_SIGNED_IN = 10001;

    public static final int MSG_GOOGLE_ACCOUNT_SETTINGS = 10002;

    /**
     * "正在获取产品信息..."
     */
    public static final int MSG_FETCHING_PRODUCT = 11001;

    /**
     * Purchase-flow ids run from 12001 to 12009; the Chinese block adds 12006 before 12004, but
     * putText is keyed by id, so order does not matter.
     */
    public static final int MSG_STARTING_PURCHASE = 12001;

    /**
     * "支付成功"
     */
    public static final int MSG_PURCHASE_SUCCESS = 12002;

    /**
     * "支付验证失败"
     */
    public static final int MSG_VALIDATION_FAILED = 12003;

    public static final int MSG_PRODUCT_NOT_READY = 12004;

    public static final int MSG_SERVICE_UNAVAILABLE = 12005;

    public static final int MSG_NETWORK_NOT_CONNECTED = 12006;

    public static final int MSG_BILLING_UNAVAILABLE = 12007;

    public static final int MSG_PURCHASE_CANCELED = 12008;

    public static final int MSG_PURCHASE_FAILED = 12009;

    /**
     * Restore ids run from 13001 to 13003 and are filled in both locales.
     */
    public static final int MSG_RESTORING = 13001;

    public static final int MSG_RESTORE_SUCCESS = 13002;

    public static final int MSG_RESTORE_FAILED = 13003;

    /**
     * Sharing and storage-permission ids, used in both bundles.
     */
    public static final int MSG_SHARE_IMAGE = 9001;

    public static final int MSG_STORAGE_PERMISSION_FAILED = 9002;

    private static LocaleStrings instance;

    /**
     * The first call builds the instance, and later calls return that same object.
     */
    public static LocaleStrings getInstance() {
        if (instance == null) {
            instance = new LocaleStrings();
        }
        return instance;
    }

    public LocaleStrings() {
        // A new id needs a putText here and in the English block; otherwise the locale that lacks
        // it has no text for that id.
        LocaleBundle bundle = new LocaleBundle(Locale.CHINESE);
        setBundle(Locale.CHINESE, bundle);
        bundle.putText(MSG_OK, "好");
        bundle.putText(MSG_CONFIRM, "确认");
        bundle.putText(MSG_CANCEL, "取消");
        bundle.putText(MSG_NO_NETWORK, "无网络连接");
        bundle.putText(MSG_WIFI_SETTINGS, "是否进入WiFi网络设置?");
        bundle.putText(MSG_NOT_SIGNED_IN, "账户未登录");
        bundle.putText(MSG_GOOGLE_ACCOUNT_SETTINGS, "进入Google账户设置?");
        bundle.putText(MSG_FETCHING_PRODUCT, "正在获取产品信息...");
        bundle.putText(MSG_STARTING_PURCHASE, "正在启动购买...");
        bundle.putText(MSG_PURCHASE_SUCCESS, "支付成功");
        bundle.putText(MSG_VALIDATION_FAILED, "支付验证失败");
        bundle.putText(MSG_NETWORK_NOT_CONNECTED, "网络未连接");
        bundle.putText(MSG_PRODUCT_NOT_READY, "由于苹果的规定,产品需在上线24小时之后才能开放内购,请稍后重试");
        bundle.putText(MSG_SERVICE_UNAVAILABLE, "无法获取付费服务");
        bundle.putText(MSG_BILLING_UNAVAILABLE, "获取付费服务失败，请确认帐号后重试");
        bundle.putText(MSG_PURCHASE_CANCELED, "购买已取消");
        bundle.putText(MSG_PURCHASE_FAILED, "支付失败");
        bundle.putText(MSG_RESTORING, "正在恢复购买...");
        bundle.putText(MSG_RESTORE_SUCCESS, "成功恢复已购买内容");
        bundle.putText(MSG_RESTORE_FAILED, "恢复购买失败,请检查网络和帐号后重试");
        bundle.putText(MSG_SHARE_IMAGE, "分享图片");
        bundle.putText(MSG_STORAGE_PERMISSION_FAILED, "无法获取存储权限");

        // The variable is reused for the English bundle after the Chinese one is registered; this
        // block sets the same 22 ids.
        bundle = new LocaleBundle(Locale.ENGLISH);
        setBundle(Locale.ENGLISH, bundle);
        bundle.putText(MSG_OK, "OK");
        bundle.putText(MSG_CONFIRM, "OK");
        bundle.putText(MSG_CANCEL, "Cancel");
        bundle.putText(MSG_NO_NETWORK, "Not Connected to Network");
        bundle.putText(MSG_WIFI_SETTINGS, "Do you want to enter WiFi setup?");
        bundle.putText(MSG_NOT_SIGNED_IN, "Sign In");
        bundle.putText(MSG_GOOGLE_ACCOUNT_SETTINGS, "Set up Google account?");
        bundle.putText(MSG_FETCHING_PRODUCT, "Retrieving product info...");
        bundle.putText(MSG_STARTING_PURCHASE, "Starting purchase...");
        bundle.putText(MSG_PURCHASE_SUCCESS, "Purchase successful");
        bundle.putText(MSG_VALIDATION_FAILED, "Purchase validation failed");
        bundle.putText(MSG_NETWORK_NOT_CONNECTED, "Network not connected");
        bundle.putText(MSG_PRODUCT_NOT_READY, "Product is not yet available for purchase. Please try again later. It will be ready within 24 hours.");
        bundle.putText(MSG_SERVICE_UNAVAILABLE, "Purchase service is unavailable");
        bundle.putText(MSG_BILLING_UNAVAILABLE, "Billing service is unavailable. Please verify your Google Play account and try again.");
        bundle.putText(MSG_PURCHASE_CANCELED, "Purchase canceled");
        bundle.putText(MSG_PURCHASE_FAILED, "Purchase failed");
        bundle.putText(MSG_RESTORING, "Restoring purchase...");
        bundle.putText(MSG_RESTORE_SUCCESS, "Restore successful");
        bundle.putText(MSG_RESTORE_FAILED, "Restore failed, please check network and account settings");
        bundle.putText(MSG_SHARE_IMAGE, "Share Image");
        // Last entry of the English table; both locales end with the storage-permission message.
        bundle.putText(MSG_STORAGE_PERMISSION_FAILED, "Fail to get storage permission");
    }

}
