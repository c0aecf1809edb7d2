/*
 * Provides one shared download dialog through a weak reference, together with the downloader,
 * unzipper and version manager that its world copies when it is built. setDataManager must be
 * called before the world is created, because the world reads these helpers only in its
 * constructor.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.lib.gdx.core.download.ProductDownloadManager;
import com.obmebex.lib.gdx.core.download.VersionManager;
import com.obmebex.lib.gdx.core.download.ZipDownloader;

import java.lang.ref.WeakReference;

/**
 * 被其他游戏运用的运用功能游戏
 * 
 */
public class UiDialogDownloadGame extends Dialog2<UiDialogDownloadWorld, UiDialogDownloadAsset> {
	
	/**
	 * Weak, so the dialog can be collected once nothing else holds it; getInstance then builds a
	 * new one, which has no helpers until setDataManager runs again.
	 */
	private static WeakReference<UiDialogDownloadGame> instanceRef;
	
	private ProductDownloadManager downloader;
	private ZipDownloader unzipper;
	private VersionManager dataManager;
	
	/**
	 * 获取静态对象
	 */
	public static UiDialogDownloadGame getInstance() {
		UiDialogDownloadGame game = instanceRef == null ? null : instanceRef.get();
		
		if (game == null) {
			game = new UiDialogDownloadGame();
			instanceRef = new WeakReference<UiDialogDownloadGame>(game);
		}
		
		return game;
	}
	
	public VersionManager getDataManager() {
		return dataManager;
	}
	
	public ProductDownloadManager getDownloader() {
		return downloader;
	}
	
	public ZipDownloader getUnzipper() {
		return unzipper;
	}
	
	/**
	 * Each call builds a new downloader and unzipper from the given manager, and the getters then
	 * return the new objects.
	 */
	public void setDataManager(VersionManager dataManager) {
		this.dataManager = dataManager;
		downloader = new ProductDownloadManager(dataManager);
		unzipper = new ZipDownloader(dataManager);
	}
	
	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
	
	@Override
	public void pause() {
		super.pause();
	}
	
	@Override
	public void resume() {
		super.resume();
	}
	
	@Override
	public void dispose() {
		// Stops any transfer still running before the dialog is torn down.
		if (getWorld() != null) {
			getWorld().cancelDownload();
		}
		super.dispose();
	}
}
