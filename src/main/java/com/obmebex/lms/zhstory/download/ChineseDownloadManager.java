/*
 * Lazily created singleton that downloads product zip packages and the version file. It keeps one
 * DownloadManager per URL in a map, so later requests for the same URL reuse that manager. Package
 * URLs come from GameConfig fields plus the zip name from ProductConfig, and whether a product is
 * installed depends only on whether its marker file exists in local storage.
 */
package com.obmebex.lms.zhstory.download;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.download.DownloadListener;
import com.obmebex.gdx.download.DownloadManager;
import com.obmebex.lms.zhstory.GameConfig;

import java.util.HashMap;

public class ChineseDownloadManager {

	private static ChineseDownloadManager instance;
	/**
	 * Keyed by the full request URL, and entries are never removed.
	 */
	private HashMap<String, DownloadManager> managers = new HashMap<String, DownloadManager>();

	public static ChineseDownloadManager getInstance() {
		if (instance == null) {
			instance = new ChineseDownloadManager();
		}
		return instance;
	}


	public boolean isInstalled(String productId, String productVersion) {
		String marker = ProductConfig.getInstance().getMarkerName(productId);
		return FileHelper.isAvailable(Gdx.files.local(marker));
	}

	public Net.HttpRequest download(String productId, DownloadListener listener) {
		String zipFile = ProductConfig.getInstance().getZipName(productId);
		// Has the form saveDirName/gameName/version/package/zipName, the same path
		// ProductConfig.getPackageUrl builds.
		String packageUrl = GameConfig.saveDirName + '/' + GameConfig.gameName + '/' + GameConfig.version + '/' + "package" + '/' + zipFile;

		if (GameConfig.isDebug) {
			Gdx.app.log("ChineseDownloadManager", "download url:" + packageUrl);
		}

		if (!managers.containsKey(packageUrl)) {
			managers.put(packageUrl, new DownloadManager());
		}
		DownloadManager manager = managers.get(packageUrl);

		// Returns the request object from DownloadManager to the caller, who gets progress through
		// the listener.
		return manager.download(packageUrl, zipFile, listener);
	}

	public void downloadVersion() {
		String versionFile = "version.txt";
		// version.txt sits directly under the game directory, one level above the versioned
		// package folders.
		String versionUrl = GameConfig.saveDirName + '/' + GameConfig.gameName + '/' + versionFile;

		if (!managers.containsKey(versionUrl)) {
			managers.put(versionUrl, new DownloadManager());
		}
		DownloadManager manager = managers.get(versionUrl);
		// With a null listener and the request discarded, the caller gets no result back from this
		// call.
		manager.download(versionUrl, versionFile, null);
	}
}
