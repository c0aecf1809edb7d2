/*
 * Asset holder for the parental dialog, bound to its dialog and reading internal files.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.gdx.dialog.DialogAsset;

/**
 * 对话框-家长模式
 */
public class UiDialogParentalAsset extends DialogAsset {

	public UiDialogParentalAsset(Dialog2<?, ?> game) {
		super(game, Files.FileType.Internal);
	}

}
