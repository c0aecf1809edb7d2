/*
 * Queues downloads with Android's system DownloadManager, limited to Wi-Fi, and records each task
 * in the inherited maps under the system-assigned ID. Destination folder, app-specific or public
 * storage, and whether the download shows in the Downloads UI are set beforehand and read at each
 * enqueue, so they do not change requests already queued.
 */
package com.obmebex.lib.net.download;

import android.content.Context;
import android.net.Uri;

public class SystemDownloader extends DownloadManager {

	private android.app.DownloadManager downloadManager;
	private Context context;
	private String destinationDir;
	private boolean privateStorage;
	private boolean silentMode;

	public SystemDownloader(Context context) {
		this.context = context;
		downloadManager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

		// Defaults to an empty folder name and app-specific storage until setDestination is
		// called.
		destinationDir = "";

		// 默认私有
		privateStorage = true;
	}

	public void setDestination(String destination, boolean privateStorage) {
		this.destinationDir = destination;
		this.privateStorage = privateStorage;
	}

	public void setSilent(boolean silent) {
		this.silentMode = silent;
	}

	@Override
	public DownloadTask enqueue(String identityUrl, String downloadUrl, String path) {
		android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(downloadUrl));
		request.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI);
		request.setTitle("Example");
		request.setDescription("Downloading a very large zip");
		// App-specific storage uses the app's external files directory, otherwise the shared
		// public directory; path is the file's subpath inside destinationDir.
		if (privateStorage) {
			request.setDestinationInExternalFilesDir(context, destinationDir, path);
		} else {
			request.setDestinationInExternalPublicDir(destinationDir, path);
		}

		// Without silent mode the request keeps the system's default visibility.
		if (silentMode) {
			request.setVisibleInDownloadsUi(false);
		}

		// The system returns a long ID; it is narrowed to int to key the ID map.
		int trackingId = (int) downloadManager.enqueue(request);

		DownloadTask info = new DownloadTask(trackingId, identityUrl, downloadUrl, path);
		infoById.put(info.getTrackingId(), info);
		infoByUrl.put(info.getIdentityUrl(), info);

		return info;
	}

	@Override
	public void cancel(DownloadTask downloadInfo) {

	}

	@Override
	public void cancelAll() {

	}

	@Override
	public void release() {

	}
}
