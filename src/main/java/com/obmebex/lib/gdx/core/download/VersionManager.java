/*
 * Builds per-product file names from a version that the subclass supplies. It checks local
 * download state through a marker file and purchase state through the ProfileStore service.
 * Subclasses supply the version, product list, package URL and bundle ids. Both the zip and marker
 * names include getVersion, so a marker written for an earlier version no longer matches.
 */
package com.obmebex.lib.gdx.core.download;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.service.ProfileStore;
import com.obmebex.gdx.service.Services;

/**
 * 版本管理器。如果要使用下载功能。子类必须要实现 {@link #getPackageUrl(String)}
 *
 */
public abstract class VersionManager {

    /**
     * 配送的zip包名称。
     *
     * @param productId
     * @return
     */
    public String getZipName(String productId) {
        // For example, product "p1" at version "2" gives "p1-2.zip".
        String name = productId + "-" + getVersion(productId) + ".zip";
        return name;
    }

    public String getMarkerName(String productId) {
        String name = productId + "-" + getVersion(productId) + ".marker.txt";
        return name;
    }

    /**
     * 本地是否有该产品的标记文件.
     *
     * @param productId
     * @return
     */
    public boolean isDownloaded(String productId) {
        String marker = getMarkerName(productId);
        return FileHelper.isAvailable(Gdx.files.local(marker));
    }

    /**
     * 是否为已付费产品（课程）。
     *
     * @param productId
     * @return
     */
    public boolean isPurchased(String productId) {
        ProfileStore paymentPlugin = Services.get(ProfileStore.class);
        // If no ProfileStore is registered, every product counts as not purchased.
        if (paymentPlugin != null) {
            if (paymentPlugin.hasProfile(productId)) {
                return true;
            }

            // 检查是否有捆绑包
            String[] bundleIds = getBundleIds(productId);
            for (String bundleId: bundleIds) {
                if (paymentPlugin.hasProfile(bundleId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 配送的压缩包版本。
     *
     * @param productId
     * @return
     */
    public abstract String getVersion(String productId);

    public abstract String[] getProductIds();

    /**
     * 产品文件包的下载地址.
     *
     * @param productId
     * @return
     */
    public abstract String getPackageUrl(String productId);

    /**
     * 获取产品，如有依赖多个包，则返回多个包id。
     *
     * @param productId
     * @return
     */
    public abstract String[] getBundleIds(String productId);

}
