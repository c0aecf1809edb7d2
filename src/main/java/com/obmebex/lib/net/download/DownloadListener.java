/*
 * Defines the callbacks a download manager makes as a task progresses, completes or fails, each
 * passed the affected task.
 */
package com.obmebex.lib.net.download;

/**
 * 下载回调.
 */
public interface DownloadListener {

	public void onProgress(DownloadTask info, long totalBytes, long downlaodedBytes);

	public void onComplete(DownloadTask info);

	public void onFailed(DownloadTask info, int errorCode, String errorMessage);
}
