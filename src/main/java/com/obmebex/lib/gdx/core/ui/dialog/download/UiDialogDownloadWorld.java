/*
 * Runs the download dialog's screen. It builds a progress bar, a percentage label and a cancel
 * button from named assets, then drops the panel in with a bounce. After the drop it fades in a
 * dark overlay and downloads the product given as the dialog's first argument, then unzips the
 * result. Progress from both stages feeds one bar: the download covers the first 75 percent and
 * the unzip the last 25. Retries run on java.util.Timer threads and check the shared
 * downloadActive flag, which pause, resume and cancel set.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.DialogWorld;
import com.obmebex.gdx.download.DownloadListener;
import com.obmebex.gdx.download.UnzipListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.GroupEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.service.Recorder;
import com.obmebex.gdx.service.Services;
import com.obmebex.gdx.service.SessionTracker;
import com.obmebex.gdx.text.Font;
import com.obmebex.gdx.text.Label;
import com.obmebex.gdx.tween.MutableFloat;
import com.obmebex.gdx.tween.action.DropBounceAction;
import com.obmebex.gdx.tween.action.TweenAction;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lib.gdx.core.AppConfig;
import com.obmebex.lib.gdx.core.download.ProductDownloadManager;
import com.obmebex.lib.gdx.core.download.VersionManager;
import com.obmebex.lib.gdx.core.download.ZipDownloader;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import net.lingala.zip4j.progress.ProgressMonitor;

public class UiDialogDownloadWorld extends DialogWorld {
	public final static String TAG = "UiDialogDownloadWorld";
	/**
	 * 背景玻璃层的透明度
	 */
	public final static float OVERLAY_ALPHA = 0.6f;

	public final static float FULL = 1f;
	
	/**
	 * Download progress is remapped before scaling by this share, so a finished download shows
	 * about 71.63 rather than 75; see updateDownloadProgress.
	 */
	private static final float DOWNLOAD_SHARE = 0.75f; // 下载进度条占总进度条的比例 75%
	private static final float UNZIP_SHARE = 1f - DOWNLOAD_SHARE; // 解压缩进度条占总进度条的比例 25%
	private static final float PROGRESS_STEP = 0.05f; // 前期到达的百分比
	private static final float PROGRESS_SCALE = 2f; // 前期到达百分比的 scale 值
	
	/** 透明度 */
	public MutableFloat overlayAlpha;

	public Label progressValue;
	public ProgressBar progressBar;
	
	public GroupEntity loadingGroup;

	public Button2 cancelButton;
	
	public String downloadProductId;
	
	private ProgressMonitor unzipMonitor;
	/**
	 * Read by timer threads before each retry and set by startDownload, pause, resume and cancel;
	 * while false, pending retries do nothing.
	 */
	private boolean downloadActive;
	private ProductDownloadManager downloader;
	private ZipDownloader unzipper;
	private VersionManager dataManager;
	

	public UiDialogDownloadWorld(DialogAsset asset) {
		super(asset, AppConfig.designWidth, AppConfig.designHeight);
		// The helpers are copied here once, so the shared dialog's setDataManager must already
		// have run.
		downloader = UiDialogDownloadGame.getInstance().getDownloader();
		unzipper = UiDialogDownloadGame.getInstance().getUnzipper();
		dataManager = UiDialogDownloadGame.getInstance().getDataManager();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Requires at least one dialog argument, which is the product id set by
		// DialogController.downloadProduct.
		downloadProductId = dialog.getArguments()[0];
		
		cancelButton = (Button2)findEntity("button_cancel");
		// Starts at scale 0, so the button stays hidden until start() animates it after the drop.
		cancelButton.setScale(0);
		cancelButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				playSound("button_2");
				cancelDownload();
				dialog.hide();
			}
		});
		progressBar = new ProgressBar(findEntity("progress_position").getX(), findEntity("progress_position").getY(), asset.getTexture("progress_container"), asset.getTexture("progress_bar"), null);
		progressBar.setCenter(findEntity("progress_position").getCenter());
		progressBar.setIndicatorMinX(12);
		progressBar.setIndicatorMaxX(388);
		addEntity(progressBar);

		Font font = asset.loadFont("font/default.ttf");
		// Only these glyphs are baked into the 42-size font, so the value and percent labels
		// should show only these characters.
		String characterSet = "0123456789.-%";
		BitmapFont bitmapFont = font.createBitmapFont(characterSet, 42, Color.WHITE);

		progressValue = new Label("00.00", bitmapFont);
		progressValue.setCenter(progressBar.getCenter());
		addEntity(progressValue);

		Label labelProgressValue = new Label("%", bitmapFont);
		// The offset uses the width of "00.00" measured before the placeholder text is set, so the
		// percent sign stays at a fixed place to the right of the centered value.
		labelProgressValue.setPosition(progressBar.getCenterX() + progressValue.getWidth() / 2 + 20, progressBar.getCenterY());
		addEntity(labelProgressValue);
		
		progressValue.setText("- - -");

		loadingGroup = new GroupEntity(findEntity("board"), findEntity("loading"), findEntity("waiting"), progressBar, progressValue, labelProgressValue, cancelButton);
		loadingGroup.setVisibility(1);
	}

	@Override
	public void start() {
		enableInput();

		overlayAlpha = new MutableFloat(0f);
		preloadSound("button_2");
		preloadSound("star_5");

		// 跳跃进入方式
		loadingGroup.setVisibility(0);
		// Moves the group up or down by minus its own height, then animates it back to its
		// laid-out Y over 0.75 seconds.
		float verticalStartY = loadingGroup.getHeight() * -1;
		float verticalEndY = loadingGroup.getY();
		loadingGroup.setY(verticalStartY);
		TweenAction toCenter = new DropBounceAction(verticalEndY - verticalStartY, 30, 0.15f).setDuration(0.75f);

		BaseTween<?> tween = loadingGroup.playAnimation(toCenter);
		// Only when the drop finishes does the overlay fade to 0.6 over one second, the cancel
		// button animate in and the download start.
		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Tween.to(overlayAlpha, 1, 1f).target(OVERLAY_ALPHA).start(getTweenManager());
				Timeline animation = Timeline.createParallel();
				animation.push(Tween.to(cancelButton, 7, 0.2f).target(FULL));
				animation.start(getTweenManager());
				startDownload(downloadProductId);
			}
		});
	}

	/**
	 * While the overlay is above zero, the batch is ended so the shape renderer can blend a black
	 * rectangle over the whole world, then restarted, so the entities drawn by super.render appear
	 * on top of the dimmed backdrop.
	 */
	@Override
	public void render(Batch batch) {
		// 背景过渡
		if (overlayAlpha.value > 0) {
			// 背景过渡前先暂停现在渲染进程
			batch.end();
			
			// 渲染过渡背景
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			ShapeRenderer spRender = getShapeRenderer();
			spRender.begin(ShapeRenderer.ShapeType.Filled);
			spRender.setColor(new Color(0.0f, 0.0f, 0.0f, overlayAlpha.value));
			spRender.rect(0, 0, getWidth(), getHeight());
			spRender.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			
			// 重新开始渲染
			batch.begin();
		}
		super.render(batch);
	}
	
	public void startDownload(final String productId) {
		downloadActive = true;
		
		// if not recording, try the download call again later
		if (Services.get(Recorder.class) != null && !Services.get(Recorder.class).isRecording()) {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (downloadActive) {
						startDownload(productId);
					}
				}
			}, 5000);
		} else {
			downloader.download(productId, new DownloadListener() {
				@Override
				public void onComplete(String url) {
					Gdx.app.log(TAG, "download complete");
		
					// Forces the download stage to its end before the unzip starts reporting from
					// 0.75.
					updateDownloadProgress(FULL);
		
					// 下载完成后开始解压
					unzipProduct(productId);
				}
		
				@Override
				public void onFailed(String url, Throwable error) {
					Gdx.app.log(TAG, "download failed");
		
					// try the download again
		
					Timer timer = new Timer();
					// Each failure schedules another attempt 500 ms later on a new Timer, with no
					// limit, until downloadActive turns false.
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							if (downloadActive) {
								startDownload(productId);
							}
						}
					}, 500);
				}
		
				@Override
				public void onCancelled(String url) {
					Gdx.app.log(TAG, "download canceled");
				}
		
				@Override
				public void onProgress(String url, long contentLength, long bytesRead) {
					// The cast makes this a float division: 512 of 1024 bytes gives 0.5, not
					// integer 0.
					updateDownloadProgress((float) bytesRead / contentLength);
				}
			});
		}
	}
	
	// 更新下载进度
	private void updateDownloadProgress(float progress) {
		// Below 5 percent the fraction is doubled; above that, the remainder is scaled by 0.9
		// after an offset of 0.1. Both branches give 0.1 at 0.05. For example, 0.03 gives 0.06,
		// then times 0.75 is 4.50 percent. A value of 0.5 gives 0.505, then 37.88 percent. A value
		// of 1 gives 0.955, then 71.63 percent.
		float downloadProgress = progress < PROGRESS_STEP ? PROGRESS_SCALE * progress : 0.1f + (progress - PROGRESS_STEP) * 0.9f;
		float allProgress = downloadProgress * DOWNLOAD_SHARE;

		refreshProgressDisplay(allProgress);
	}
	
	
	private void refreshProgressDisplay(final float allProgress) {
		// The update is posted to the render thread because it is called from the download and
		// unzip listeners.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Only a finished unzip reaches 1, since 0.75 plus 1 times 0.25 equals 1, and that
				// shows as "100". Any lower value shows two decimals, such as 0.85 as "85.00".
				if (allProgress >= FULL) {
					progressValue.setText("100");
				} else {
					progressValue.setText(String.format(Locale.US, "%.2f", allProgress * 100));
				}
				progressValue.setCenter(progressBar.getCenter());
				progressBar.animateProgress(allProgress, FULL, 0.1f);
			}
		});
	}

	// 文件解压缩
	private void unzipProduct(final String productId) {
		unzipper.downloadProduct(productId, new UnzipListener() {
			@Override
			public void onComplete(String url) {
				Gdx.app.log(TAG, "unzip complete");
				try {
					// On success, an empty marker file named by the version manager is created in
					// local storage and the archive at url is deleted. Then, on the render thread,
					// the top game's world is restarted if one exists and the dialog is hidden.
					String markerName = dataManager.getMarkerName(productId);
					Gdx.files.local(markerName).file().createNewFile();
					new File(url).delete();
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							if (GameLauncher.getInstance() != null && GameLauncher.getInstance().getTopGame() != null) {
								GameLauncher.getInstance().getTopGame().restartWorld();
							}

							dialog.hide();
						}
					});
				} catch (IOException e) {
					// Failure to create the marker is handled like a failed unzip: the archive is
					// deleted and the dialog hides.
					onFailed(url, e);
				}				
			}
			
			@Override
			public void onFailed(String url, Throwable error) {
				Gdx.app.log(TAG, "unzip failed");
				Services.get(SessionTracker.class).startSession("文件解压缩失败");
				deleteArchive();
				
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						dialog.hide();
					}
				});
			}
			
			@Override
			public void onProgress(String url, int progress) {
				// Places the unzip stage after the download share; for example, 40 gives 0.75 +
				// 0.4 × 0.25 = 0.85.
				float allProgress = DOWNLOAD_SHARE + (progress / 100f) * UNZIP_SHARE;
				
				refreshProgressDisplay(allProgress);
			}
			
			@Override
			public void onCancelled(String url) {
				Gdx.app.log(TAG, "unzip canceled");
				Services.get(SessionTracker.class).startSession("文件解压缩已取消");
				
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						dialog.hide();
					}
				});
			}
		});
	}

	public void pauseDownload() {
		// Clearing the flag also stops pending retry timers; the downloader is paused only while a
		// transfer is running.
		downloadActive = false;	
		
		if (downloader.isDownloading()) {
			Gdx.app.log(TAG, "pausing download");
			downloader.pause();
		}
	}	
	
	public void resumeDownload() {
		// Re-enables retries, but only a transfer that is still running is resumed here.
		downloadActive = true;	
		
		if (downloader.isDownloading()) {
			Gdx.app.log(TAG, "resuming download");
			downloader.resume();
		}
	}
	
	// 取消下载/解压缩操作
	public void cancelDownload() {
		// Called by the cancel button and by the dialog's dispose; clearing the flag first makes
		// any pending retry find it false and stop.
		downloadActive = false;	
		
		if (downloader.isDownloading()) {
			Gdx.app.log(TAG, "canceling download");
			downloader.cancel();
		}
		
		if (unzipMonitor != null) {
			Gdx.app.log(TAG, "cancelling unzip");
			unzipMonitor.cancelAllTasks();
		}
	}
	
	/**
	 * Deletes the zip for downloadProductId from local storage when FileHelper reports it
	 * available; called after a failed unzip.
	 */
	private void deleteArchive() {
		// 删除压缩文件
		String archiveName = dataManager.getZipName(downloadProductId);
		if (FileHelper.isAvailable(Gdx.files.local(archiveName))) {
			Gdx.files.local(archiveName).delete();
		}
	}

}
