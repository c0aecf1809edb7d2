/*
 * Asset holder for the market dialog, bound to its dialog and reading internal files.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.gdx.dialog.DialogAsset;

/**
 * 对话框-市场推荐
 */
public class UiDialogMarketAsset extends DialogAsset {

	public UiDialogMarketAsset(Dialog2<?, ?> game) {
		super(game, Files.FileType.Internal);
	}

}
