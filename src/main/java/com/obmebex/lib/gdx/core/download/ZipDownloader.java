/*
 * Unpacks a product zip that has already been downloaded. It finds the file in local storage under
 * the versioned name from the VersionManager and passes its full path to the inherited unzip
 * routine.
 */
package com.obmebex.lib.gdx.core.download;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.download.UnzipListener;
import com.obmebex.gdx.download.UnzipManager;

/**
 * 处理产品的压缩包。
 *
 */
public class ZipDownloader extends UnzipManager {

    private VersionManager versionManager;

    public ZipDownloader(VersionManager versionManager) {
        super();

        this.versionManager = versionManager;
    }

    public void downloadProduct(String productId, UnzipListener listener) {

        String zipFileName = versionManager.getZipName(productId);
        String zipFilePath = Gdx.files.getLocalStoragePath() + zipFileName;
        unzip(zipFilePath, listener);
    }
}
