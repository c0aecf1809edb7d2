/*
 * Lists the three pause-dialog images (home, resume and replay), each with its own PNG path, under
 * the type key that UiDialogPauseGame.getType returns.
 */
package com.obmebex.lms.zhstory.ui.dialog.pause;

/** 资源 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "ui.dialog.pause";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

	    new com.obmebex.gdx.asset2.AssetInfo("home", "IMAGE", "/image/home.png", "400c", "400c"),
	    new com.obmebex.gdx.asset2.AssetInfo("resume", "IMAGE", "/image/play.png", "600c", "400c"),
	    new com.obmebex.gdx.asset2.AssetInfo("replay", "IMAGE", "/image/replay.png", "800c", "400c"),

    };

}
