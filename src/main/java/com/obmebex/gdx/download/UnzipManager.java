/*
 * Extracts a zip archive into the app's local storage directory on a new thread and reports to a
 * listener by polling zip4j's progress monitor every 100 ms. The monitor sits in a field shared
 * with the caller's thread. So pause, resume and cancel act on it, and they do nothing before the
 * worker has assigned it.
 */
package com.obmebex.gdx.download;

import com.badlogic.gdx.Gdx;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.progress.ProgressMonitor;

public class UnzipManager {

	static final String TAG = "UnzipManager";

	private static final int SLEEP_INTERVAL_MS = 100;
	private ProgressMonitor progressMonitor;

	public void unzip(final String srcPath, final UnzipListener listener) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				Gdx.app.log(TAG, "start unzipping");
				progressMonitor = ZipUtil.extractWithProgress(srcPath, Gdx.files.getLocalStoragePath(), "");
				if (progressMonitor != null) {
					// Busy means zip4j's own extraction thread is still working; interrupts of the
					// sleep are ignored and polling continues.
					while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
						Gdx.app.log(TAG, "unzip progress:" + progressMonitor.getPercentDone());
						if (listener != null) {
							listener.onProgress(srcPath, progressMonitor.getPercentDone());
						}
						try {
							Thread.sleep(SLEEP_INTERVAL_MS);
						} catch (InterruptedException e) {
							// no op
						}
					}
					// Success needs the success result and no cancel request. Otherwise a recorded
					// exception means failure, and anything else is reported as cancellation. Only
					// success clears the field, but isUnzipping still turns false because the
					// state is no longer busy.
					if (!progressMonitor.isCancelAllTasks() && progressMonitor.getResult() == ProgressMonitor.RESULT_SUCCESS) {
						Gdx.app.log(TAG, "unzip completed");
						if (listener != null) {
							listener.onComplete(srcPath);
						}
						progressMonitor = null;
					} else if (progressMonitor.getException() != null) {
						if (listener != null) {
							listener.onFailed(srcPath, progressMonitor.getException());
						}
					} else {
						if (listener != null) {
							listener.onCancelled(srcPath);
						}
					}
				} else {
					// A null monitor means extraction could not start, including when an entry was
					// rejected.
					if (listener != null) {
						listener.onFailed(srcPath, new ZipException("invalid zip file"));
					}
				}
			}

		};
		new Thread(runnable).start();
	}

	public boolean isUnzipping() {
		return progressMonitor != null && progressMonitor.getState() == ProgressMonitor.STATE_BUSY;
	}

	public void pause() {
		if (progressMonitor != null) {
			progressMonitor.setPause(true);
		}
	}

	public void resume() {
		if (progressMonitor != null) {
			progressMonitor.setPause(false);
		}
	}

	public void cancel() {
		if (progressMonitor != null) {
			progressMonitor.cancelAllTasks();
		}
	}
}
