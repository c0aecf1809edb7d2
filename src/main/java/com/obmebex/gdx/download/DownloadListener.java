/*
 * Receives DownloadManager's outcome and byte-count progress callbacks, each tagged with the URL
 * passed to download.
 */
package com.obmebex.gdx.download;

public interface DownloadListener {
	
	void onComplete(String srcPath);

	void onProgress(String srcPath, long total, long progress);

	void onFailed(String srcPath, Throwable t);

	void onCancelled(String srcPath);

}
