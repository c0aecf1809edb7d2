/*
 * Declares the asset table for the download dialog under the type key returned by
 * UiDialogDownloadGame.getType.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

/**
 * Asset 配置
 *
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "ui.dialog.download";

	/**
	 * UiDialogDownloadWorld looks these entries up by name with findEntity and getTexture, such as
	 * button_cancel, progress_position and progress_bar, so renaming an entry here breaks those
	 * lookups.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		new com.obmebex.gdx.asset2.AssetInfo("board",					"IMAGE",		"",				"600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("loading",					"IMAGE",		"locale.txt/loading",		"594c", "216c"),
		new com.obmebex.gdx.asset2.AssetInfo("waiting",					"IMAGE",		"locale.txt/waiting",		"572c", "279c"),
		new com.obmebex.gdx.asset2.AssetInfo("progress_container",		"IMAGE",		"",				"", ""),
		new com.obmebex.gdx.asset2.AssetInfo("progress_bar",				"IMAGE",		"",				"", ""),
		new com.obmebex.gdx.asset2.AssetInfo("progress_indicator",		"IMAGE",		"",				"", ""),
		new com.obmebex.gdx.asset2.AssetInfo("progress_position",		"POSITION",		"",				"593c", "401c"),
		new com.obmebex.gdx.asset2.AssetInfo("button_cancel",			"BUTTON",		"locale.txt/button_cancel", "597c", "560c")
	};

}
