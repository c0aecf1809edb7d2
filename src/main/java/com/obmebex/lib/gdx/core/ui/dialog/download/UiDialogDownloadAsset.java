/*
 * Resource holder for the download dialog, bound to a given dialog and reading internal (packaged)
 * files.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.gdx.dialog.DialogAsset;

/**
 * 下载对话框资源
 * 
 */
public class UiDialogDownloadAsset extends DialogAsset {

	public UiDialogDownloadAsset(Dialog2<?, ?> game) {
		super(game, Files.FileType.Internal);
	}

}
