/*
 * Receives UnzipManager's callbacks, each tagged with the archive path; progress is a percentage
 * done.
 */
package com.obmebex.gdx.download;

public interface UnzipListener {

	void onComplete(String srcPath);

	void onProgress(String srcPath, int progress);

	void onFailed(String srcPath, Throwable t);

	void onCancelled(String srcPath);

}
