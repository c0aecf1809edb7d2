/*
 * Downloads one URL at a time into a local file, using a GET request that asks only for the bytes
 * after what the file already holds, so an interrupted transfer resumes. The response listener
 * checks the status and range headers, then appends to or overwrites the file. It copies the body
 * in 8 KB chunks while honoring the paused and aborted flags, and checks the final length before
 * reporting completion. The request field doubles as the busy flag: download sets it and the
 * response paths clear it, and starting a new download cancels the one in flight.
 */
package com.obmebex.gdx.download;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.network.NetworkManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadManager {

	private static String TAG = "DownloadManager";
	private static int PROGRESS_INTERVAL_MS = 100;

	/**
	 * Read by the response loop on every pass; download resets it so a new transfer starts
	 * unpaused.
	 */
	private boolean paused;
	/**
	 * timeout in milliseconds, default to 5000
	 */
	private int timeout = 5000;
	private HttpRequest request;

	public void setTimeout(int timeOut) {
		this.timeout = timeOut;
	}

	public HttpRequest download(final String srcPath, final String destPath, final DownloadListener listener) {
		if (request != null) {
			Gdx.net.cancelHttpRequest(request);
			request = null;
		}
		this.paused = false;
		this.request = new HttpRequest(HttpMethods.GET);
		this.request.setTimeOut(this.timeout);
		this.request.setUrl(srcPath);

		long offset = 0;
		final FileHandle file = Gdx.files.local(destPath);
		// The length of an existing local file becomes the resume offset: 1000 bytes already on
		// disk send Range bytes=1000-, and no file sends bytes=0-.
		if (FileHelper.isAvailable(file)) {
			offset = file.length();
		}
		this.request.setHeader("Range", "bytes=" + String.valueOf(offset) + "-");
		
		NetworkManager.instance.prepareRequest();

		Gdx.net.sendHttpRequest(this.request, new HttpResponseListener() {

			private long lastReportTime;
			private boolean aborted = false;

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				Gdx.app.log(TAG, String.valueOf(httpResponse.getStatus().getStatusCode()));

				if (httpResponse.getStatus().getStatusCode() != 200 && httpResponse.getStatus().getStatusCode() != 206) {
					// invalid response
					String message = "invalid http request, status code:" + httpResponse.getStatus().getStatusCode();
					Gdx.app.log(TAG, message);
					DownloadManager.this.request = null;
					if (httpResponse.getStatus().getStatusCode() == 416) {
						String contentRange = httpResponse.getHeader("Content-Range");
						long total = Long.parseLong(contentRange.substring(contentRange.indexOf("/") + 1));
						if (file.length() == total) {
							// already complete
							Gdx.app.log(TAG, "download is already complete");
							if (listener != null) {
								listener.onComplete(srcPath);
							}
						} else {
							file.delete();
							if (listener != null) {
								listener.onFailed(srcPath, new Exception(message));
							}
						}
					} else {
						if (listener != null) {
							listener.onFailed(srcPath, new InterruptedException(message));
						}
					}
				} else {
					// valid response
					long total = 0;
					long startPos = 0;
					boolean partialDownload = httpResponse.getStatus().getStatusCode() == 206;
					// A 200 reply carries the whole body, so the length comes from Content-Length
					// and writing starts at zero, overwriting any partial file. A 206 reply is
					// parsed from Content-Range: bytes 1000-4999/5000 gives startPos 1000 and
					// total 5000.
					if (!partialDownload) {
						total = Long.parseLong(httpResponse.getHeader("Content-Length"));
					} else {
						String contentRange = httpResponse.getHeader("Content-Range");
						startPos = Long.parseLong(contentRange.substring("bytes ".length(), contentRange.indexOf("-")));
						total = Long.parseLong(contentRange.substring(contentRange.indexOf("/") + 1));
					}
					boolean addToEnd = false;
					// Appending is allowed only when the server resumes exactly at the local
					// length; any other offset deletes the file and fails, so the next download
					// starts over.
					if (startPos != 0) {
						if (startPos == file.length()) {
							addToEnd = true;
						} else {
							String message = "invalid partial download file";
							Gdx.app.log(TAG, message);
							file.delete();
							if (listener != null) {
								listener.onFailed(srcPath, new Exception(message));
							}
							return;
						}
					}
					if (total == 0) {
						// write an empty file
						Gdx.files.local(destPath).writeString("", false);
						if (listener != null) {
							// no return here
							listener.onComplete(srcPath);
						}
					}

					// Reports the bytes already on disk before reading, so listeners start from
					// the resumed position.
					if (startPos != 0 && total != 0) {
						// qualified partial file
						if (listener != null) {
							listener.onProgress(srcPath, total, startPos);
						}
					}

					InputStream in = httpResponse.getResultAsStream();
					OutputStream out = Gdx.files.local(destPath).write(addToEnd);
					byte[] buffer = new byte[8192];
					long progress = startPos;
					try {
						while (!aborted) {
							// While paused nothing is read; the loop wakes each second to recheck
							// the paused and aborted flags.
							if (paused) {
								// sleep 1 second before next loop
								Thread.sleep(1000);
								continue;
							}
							int length = in.read(buffer, 0, buffer.length);
							if (length == -1) {
								if (listener != null) {
									listener.onFailed(srcPath, new Exception("no more data to read"));
								}
								break;
							}
							out.write(buffer, 0, length);
							progress += length;
							// Progress callbacks are throttled to one per PROGRESS_INTERVAL_MS.
							// lastReportTime starts at zero, so the first chunk always reports.
							if (listener != null && System.currentTimeMillis() - lastReportTime > PROGRESS_INTERVAL_MS) {
								Gdx.app.log(TAG, "download progress, total:" + total + ", progress:" + progress);
								listener.onProgress(srcPath, total, progress);
								lastReportTime = System.currentTimeMillis();
							}
							// Reached when progress meets total, e.g. after 4000 new bytes on a
							// resume from 1000 of 5000. The streams are closed before the length
							// check so the written bytes are on disk when file.length() is read.
							if (progress >= total) {
								// complete
								Gdx.app.log(TAG, "download complete");

								try {
									in.close();
									out.flush();
									out.close();
								} catch (IOException e) {
									// no op
								}

								if (file.length() == total) {
									if (listener != null) {
										listener.onComplete(srcPath);
									}
								} else {
									file.delete();
									if (listener != null) {
										listener.onFailed(srcPath, new Exception("downloaded file is corrupted"));
									}
								}
								break;
							}
						}
					} catch (IOException e) {
						Gdx.app.log(TAG, e.getMessage());
						String message = "an IO error happened, please try again.\nmessage:" + e.getMessage();
						Gdx.app.log(TAG, message);
						DownloadManager.this.request = null;
						if (listener != null) {
							listener.onFailed(srcPath, new IOException(message));
						}
					} catch (InterruptedException e) {
						Gdx.app.log(TAG, e.getMessage());
						String message = "download was interrupted, please try again.\nmessage:" + e.getMessage();
						Gdx.app.log(TAG, message);
						DownloadManager.this.request = null;
						if (listener != null) {
							listener.onFailed(srcPath, new InterruptedException(message));
						}
					} finally {
						// Runs on every exit from the read loop, and clears request after closing
						// the streams so isDownloading turns false.
						try {
							in.close();
							out.flush();
							out.close();
							DownloadManager.this.request = null;
						} catch (IOException e) {
							// no op
						}
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.log(TAG, "download failed");
				DownloadManager.this.request = null;
				if (listener != null) {
					listener.onFailed(srcPath, t);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.log(TAG, "download cancelled");
				DownloadManager.this.request = null;
				// Setting aborted stops a read loop already running on its next pass.
				aborted = true;
				if (listener != null) {
					listener.onCancelled(srcPath);
				}
			}
		});

		return this.request;
	}

	public boolean isDownloading() {
		return this.request != null;
	}

	public void pause() {
		this.paused = true;
	}

	public void resume() {
		this.paused = false;
	}

	/**
	 * Only asks libGDX to cancel; request is cleared later by the callbacks, not here.
	 */
	public void cancel() {
		if (this.request != null) {
			Gdx.net.cancelHttpRequest(request);
		}
	}
}
