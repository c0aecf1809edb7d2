/*
 * Base for download managers: subclasses queue a transfer and record the resulting task in two
 * lookup maps, one by identity URL and one by tracking ID, which the find methods and URL-based
 * cancel read. The single listener field is shared with subclasses so they can report events.
 */
package com.obmebex.lib.net.download;

import java.util.HashMap;

/**
 * 下载管理.
 */
public abstract class DownloadManager {

	public static final int ERROR_NETWORK = 1002;

	public static final int ERROR_HTTP = 1004;

	public static final int ERROR_SERVER = 1008;

	public static final int ERROR_STORAGE = 1009;

	/**
	 * Keyed by identity URL; enqueuing the same identity URL again replaces the earlier entry
	 * here, while the ID map keeps both tasks.
	 */
	protected HashMap<String, DownloadTask> infoByUrl;

	protected HashMap<Integer, DownloadTask> infoById;

	protected DownloadListener listener;

	public DownloadManager() {
		infoByUrl = new HashMap<String, DownloadTask>();
		infoById = new HashMap<Integer, DownloadTask>();
	}

	/**
	 * Uses the download URL as its own identity URL.
	 */
	public DownloadTask enqueue(String url, String path) {
		return enqueue(url, url, path);
	}

	public abstract DownloadTask enqueue(String identityUrl, String downloadUrl, String path);

	public abstract void cancelAll();

	public abstract void cancel(DownloadTask downloadInfo);

	/**
	 * Looks the task up by identity URL, not by download URL, then defers to the subclass cancel.
	 */
	public void cancelByUrl(String url) {
		DownloadTask downloadInfo = findByIdentityUrl(url);
		cancel(downloadInfo);
	}

	public abstract void release();

	public DownloadListener getListener() {
		return listener;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public DownloadTask findByIdentityUrl(String url) {
		return infoByUrl.get(url);
	}

	public DownloadTask findByTrackingId(int id) {
		return infoById.get(id);
	}
}
