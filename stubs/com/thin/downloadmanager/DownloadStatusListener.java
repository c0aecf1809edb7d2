/*
 * Stand-in for ThinDownloadManager's DownloadStatusListener (com.thin.downloadmanager, not served by any
 * registry): the callbacks DownloadManagerImpl implements. ThinDownloadManager calls them on the main thread.
 */
package com.thin.downloadmanager;

public interface DownloadStatusListener {

	void onDownloadComplete(int id);

	void onDownloadFailed(int id, int errorCode, String errorMessage);

	void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
