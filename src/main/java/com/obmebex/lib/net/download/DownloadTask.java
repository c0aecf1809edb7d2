/*
 * Holds the state of one download: the ID that links it to its manager, its identity and download
 * URLs, target path, a status code and a progress fraction. Managers create it, then update status
 * and progress from download callbacks; nothing here checks that status is one of the four codes.
 */
package com.obmebex.lib.net.download;

/**
 * 下载信息.
 */
public class DownloadTask {

	/**
	 * 等待进入下载队列.
	 */
	public static final int STATUS_PENDING = 0;

	/**
	 * 下载过程中.
	 */
	public static final int STATUS_DOWNLOADING = 1;

	/**
	 * 下载完成.
	 */
	public static final int STATUS_COMPLETE = 2;

	/**
	 * 下载失败.
	 */
	public static final int STATUS_FAILED = 3;

	/**
	 * 下载进度.
	 */
	private float progress;

	/**
	 * 当前状态.
	 */
	private int status;

	/**
	 * 下载过程跟踪ID.
	 */
	private int trackingId;

	/**
	 * 多下载中URL不可能重复.
	 */
	private String identityUrl;

	/**
	 * 需要下载的URL.
	 */
	private String downloadUrl;

	/**
	 * 下载后的存储路径.
	 */
	private String path;

	/**
	 * A new task starts with status 0, STATUS_PENDING, and progress 0, from the Java field
	 * defaults.
	 */
	public DownloadTask(int trackingId, String identityUrl, String downloadUrl, String path) {
		this.trackingId = trackingId;
		this.identityUrl = identityUrl;
		this.downloadUrl = downloadUrl;
		this.path = path;
	}

	/**
	 * Uses one URL as both the identity and the download URL.
	 */
	public DownloadTask(int trackingId, String url, String path) {
		this(trackingId, url, url, path);
	}

	public int getTrackingId() {
		return trackingId;
	}

	/**
	 * Changing the ID or identity URL does not rekey a manager's maps, which hold the values from
	 * enqueue time.
	 */
	public void setTrackingId(int id) {
		this.trackingId = id;
	}

	public String getIdentityUrl() {
		return identityUrl;
	}

	public void setIdentityUrl(String identityUrl) {
		this.identityUrl = identityUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

}
