/*
 * Connects callers to two shared dialog instances. The constructor gives the version manager to
 * the download dialog. runAfterParentalGate runs a task only when the parental gate reports a pass
 * and does nothing on cancel. downloadProduct passes the product id as the download dialog's
 * single argument and then shows it.
 */
package com.obmebex.lib.gdx.core.controller;

import com.obmebex.lib.gdx.core.download.VersionManager;
import com.obmebex.lib.gdx.core.ui.dialog.download.UiDialogDownloadGame;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;

/**
 * 页面事件控制器，通过事件驱动对话框执行
 *
 */
public class DialogController {
	
	public UiDialogParentalGame parentalDialog = UiDialogParentalGame.getInstance();
	public UiDialogDownloadGame downloadDialog = UiDialogDownloadGame.getInstance();
	
	public DialogController(VersionManager manager) {
		downloadDialog.setDataManager(manager);
	}
	
	public void runAfterParentalGate(final Runnable runnable) {
		parentalDialog.setCallback(new UiDialogParentalGame.ParentalListener() {
			@Override
			public void onPass() {
				runnable.run();
			}
			
			@Override
			public void onCancel() {
				// do nothing
			}
		});
		parentalDialog.show();
	}
	public void downloadProduct(String product) {
		downloadDialog.setArguments(new String[]{product});
		downloadDialog.show();
	}
	
}
