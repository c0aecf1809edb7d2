package com.obmebex.lib.offline;

/**
 * onDeleted from deleteInfoAsync runs on a new background thread, not the caller's, so
 * implementations must not assume the UI thread.
 */
public interface OfflineListener {

	/**
	 * 下载过程中调用
	 * 
	 * @param identityUrl
	 *            标识下载任务，完成后对应OfflineInfo的url
	 * @param totalSize
	 *            文件大小
	 * @param downloadedSize
	 *            已下载文件大小
	 */
	public void onProgress(String identityUrl, long totalSize, long downloadedSize);

	/**
	 * 下载异常调用
	 * 
	 * @param identityUrl
	 *            标识下载任务，完成后对应OfflineInfo的url
	 * @param errorCode
	 *            错误代码
	 * @param errorMessage
	 *            错误信息
	 */
	public void onError(String identityUrl, int errorCode, String errorMessage);

	/**
	 * 下载成功后调用
	 * 
	 * @param identityUrl
	 *            标识下载任务，完成后对应OfflineInfo的url
	 */
	public void onComplete(String identityUrl);

	/**
	 * 删除下载信息后调用
	 *
	 * @param identityUrl
	 */
	public void onDeleted(String identityUrl);

}
