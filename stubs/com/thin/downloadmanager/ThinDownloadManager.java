/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager, not served by any registry): the members
 * DownloadManagerImpl calls. Like the library, it downloads each request over HTTP on a pool of three worker
 * threads (higher priority first) into the destination URI's path, and reports progress (when the percentage
 * changes), completion and failure on the main thread. Failure codes are the library's: 1002 unhandled HTTP
 * code, 1004 data error, 1008 cancelled, 1009 timed out after the retries.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

	private final AtomicInteger sequence = new AtomicInteger();

	private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<Integer, DownloadRequest>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 1, TimeUnit.SECONDS,
			new PriorityBlockingQueue<Runnable>());

	public ThinDownloadManager() {
		executor.allowCoreThreadTimeOut(true);
	}

	public int add(final DownloadRequest request) {
		final int id = sequence.incrementAndGet();
		requests.put(id, request);
		executor.execute(new Job(id, request));
		return id;
	}

	public int cancel(int id) {
		DownloadRequest request = requests.get(id);
		if (request == null) {
			return -1;
		}
		request.cancelled = true;
		return id;
	}

	public void cancelAll() {
		for (DownloadRequest request : requests.values()) {
			request.cancelled = true;
		}
	}

	public void release() {
		cancelAll();
		executor.shutdown();
	}

	private class Job implements Runnable, Comparable<Job> {
		final int id;
		final DownloadRequest request;

		Job(int id, DownloadRequest request) {
			this.id = id;
			this.request = request;
		}

		@Override
		public int compareTo(Job other) {
			int byPriority = other.request.priority.compareTo(request.priority);
			return byPriority != 0 ? byPriority : id - other.id;
		}

		@Override
		public void run() {
			File file = new File(request.destinationUri.getPath());
			int timeout = request.retryPolicy.timeoutMs;
			for (int attempt = 0; ; attempt++) {
				try {
					transfer(file, timeout);
					return;
				} catch (SocketTimeoutException e) {
					if (attempt >= request.retryPolicy.retries) {
						fail(file, 1009, "Connection time out after maximum retires attempted");
						return;
					}
					timeout += (int) (timeout * request.retryPolicy.backoffMultiplier);
				} catch (IOException e) {
					fail(file, 1004, "IOException " + e.getMessage());
					return;
				}
			}
		}

		private void transfer(File file, int timeout) throws IOException {
			HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			try {
				int code = connection.getResponseCode();
				// Any code other than 200 fails here with 1002, redirects included; the library
				// itself follows 301, 302, 303 and 307 responses to their Location header.
				if (code != HttpURLConnection.HTTP_OK) {
					fail(file, 1002, "Unhandled HTTP response:" + code + " message:" + connection.getResponseMessage());
					return;
				}
				long total = connection.getContentLength();
				long done = 0;
				int lastProgress = -1;
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) != -1) {
						if (request.cancelled) {
							out.close();
							fail(file, 1008, "Download cancelled");
							return;
						}
						out.write(buffer, 0, read);
						done += read;
						int progress = total > 0 ? (int) (done * 100 / total) : 0;
						if (progress != lastProgress) {
							lastProgress = progress;
							post(progress, total, done);
						}
					}
				} finally {
					out.close();
					in.close();
				}
				requests.remove(id);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						request.listener.onDownloadComplete(id);
					}
				});
			} finally {
				connection.disconnect();
			}
		}

		private void post(final int progress, final long total, final long done) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					request.listener.onProgress(id, total, done, progress);
				}
			});
		}

		private void fail(File file, final int errorCode, final String errorMessage) {
			file.delete();
			requests.remove(id);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					request.listener.onDownloadFailed(id, errorCode, errorMessage);
				}
			});
		}
	}
}
