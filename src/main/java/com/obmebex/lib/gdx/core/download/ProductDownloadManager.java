/*
 * Starts product package downloads by getting each product's zip name and URL from the
 * VersionManager, and keeps one DownloadManager per package URL. Pause, resume, cancel and the
 * busy check go to every manager created so far. Managers are never removed from the map.
 */
package com.obmebex.lib.gdx.core.download;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.download.DownloadListener;
import com.obmebex.gdx.download.DownloadManager;

import java.util.HashMap;

/**
 * 下载管理器.
 *
 */
public class ProductDownloadManager {

    final static String TAG = "ProductDownloadManager";

    private VersionManager versionManager;

    private HashMap<String, DownloadManager> managers = new HashMap<String, DownloadManager>();

    public ProductDownloadManager(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    public Net.HttpRequest download(String productId, DownloadListener listener) {
        String zipFile = versionManager.getZipName(productId);
        String packageUrl = versionManager.getPackageUrl(productId);

        if (GameConfig.testMode) {
            Gdx.app.log(TAG, "download url:" + packageUrl);
        }

        // Products that share a URL reuse one manager, so a second request for the same URL goes
        // to the same instance.
        if (!managers.containsKey(packageUrl)) {
            managers.put(packageUrl, new DownloadManager());
        }
        DownloadManager manager = managers.get(packageUrl);
        return manager.download(packageUrl, zipFile, listener);
    }

    /**
     * Returns true as soon as any manager reports an active download, and false when none has been
     * created.
     */
    public boolean isDownloading() {
        for (DownloadManager manager: managers.values()) {
            if (manager.isDownloading()) {
                return true;
            }
        }
        return false;
    }

    public void pause() {
        for (DownloadManager manager: managers.values()) {
            manager.pause();
        }
    }

    public void resume() {
        for (DownloadManager manager: managers.values()) {
            manager.resume();
        }
    }

    public void cancel() {
        for (DownloadManager manager: managers.values()) {
            manager.cancel();
        }
    }
}
