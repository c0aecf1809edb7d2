/*
 * Registers the wordboard dialog's asset type key and its two entries, a paper image and a cancel
 * button, each with a source path and two position strings.
 */
package com.obmebex.lms.zhstory.ui.dialog.wordboard;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	
	public static String TYPE = "ui.dialog.wordboard";
	
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo("paper", "IMAGE","static.txt/paper", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("cancel", "BUTTON","static.txt/cancel", "983c", "43.5c"),
    };
    
}
