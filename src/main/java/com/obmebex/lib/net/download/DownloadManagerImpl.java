/*
 * Runs downloads through ThinDownloadManager: each enqueue builds a high-priority request with the
 * default retry policy, adds it, and records the returned ID in both inherited maps. Library
 * callbacks find the task by that ID, update its status and progress, then pass it to the listener
 * if one is set. release empties the maps before releasing the library manager.
 */
package com.obmebex.lib.net.download;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

/**
 * 下载管理入口, 底层使用ThinDownloadManager实现.
 */
@SuppressLint("UseSparseArrays")
public class DownloadManagerImpl extends DownloadManager {

	private ThinDownloadManager thinManager;

	public DownloadManagerImpl() {
		thinManager = new ThinDownloadManager();
	}

	@Override
	public DownloadTask enqueue(String identityUrl, String downloadUrl, String path) {
		Uri downloadUri = Uri.parse(downloadUrl);
		Uri destinationUri = Uri.parse(Uri.encode(path));

		DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setRetryPolicy(new DefaultRetryPolicy())
				.setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
				.setDownloadListener(new DownloadStatusListener() {

					@Override
					public void onDownloadComplete(int id) {
						// Each callback resolves its task through the ID map, which is filled with
						// the ID that add returns.
						DownloadTask info = infoById.get(id);
						info.setStatus(DownloadTask.STATUS_COMPLETE);

						if (listener != null) {
							listener.onComplete(info);
						}
					}

					@Override
					public void onDownloadFailed(int id, int errorCode, String errorMessage) {
						DownloadTask info = infoById.get(id);
						info.setStatus(DownloadTask.STATUS_FAILED);

						if (listener != null) {
							listener.onFailed(info, errorCode, errorMessage);
						}
					}

					@Override
					public void onProgress(int id, long totalBytes, long downlaodedBytes, int progress) {
						DownloadTask info = infoById.get(id);
						info.setStatus(DownloadTask.STATUS_DOWNLOADING);
						// Progress is a fraction, not a percent: 512 of 2048 bytes gives 0.25;
						// because the division is in float, a zero total gives NaN or infinity
						// instead of throwing.
						info.setProgress((float) downlaodedBytes / totalBytes);

						if (listener != null) {
							listener.onProgress(info, totalBytes, downlaodedBytes);
						}
					}
				});

		// The ID the library returns becomes the task's tracking ID, which links later callbacks
		// back to this task.
		int trackingId = thinManager.add(downloadRequest);

		DownloadTask info = new DownloadTask(trackingId, identityUrl, downloadUrl, path);
		infoById.put(info.getTrackingId(), info);
		infoByUrl.put(info.getIdentityUrl(), info);

		return info;
	}

	@Override
	public void cancel(DownloadTask downloadInfo) {
		// Only the library transfer is cancelled; the task stays in both maps with its last
		// status.
		thinManager.cancel(downloadInfo.getTrackingId());
	}

	@Override
	public void cancelAll() {
		thinManager.cancelAll();
	}

	@Override
	public void release() {
		// After the maps are cleared, both find methods return null for every task enqueued
		// before.
		infoByUrl.clear();
		infoById.clear();
		thinManager.release();
	}
}
