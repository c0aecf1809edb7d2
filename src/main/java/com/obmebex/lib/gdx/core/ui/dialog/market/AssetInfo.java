/*
 * Layout table for the market dialog, stored under the TYPE key. Each entry gives a name, a kind
 * (IMAGE, BUTTON or POSITION), an empty file string and two coordinates with a "c" suffix. The
 * world class looks up "frame", "cancel", and the icon and text slots by name.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * Key returned by UiDialogMarketGame.getType(), which ties that dialog to this table.
     */
    public static String TYPE = "ui.dialog.market";

    /**
     * The three icon slots share y 270 at x 292, 599 and 908; each text slot sits at y 430 near
     * its icon's x.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo("frame", "IMAGE", "", "600c", "400c"),    
        new com.obmebex.gdx.asset2.AssetInfo("cancel", "BUTTON", "", "1088c", "102c"),  
        
        new com.obmebex.gdx.asset2.AssetInfo("icon_a", "POSITION", "", "292c", "270c"),
        new com.obmebex.gdx.asset2.AssetInfo("icon_b", "POSITION", "", "599c", "270c"),
        new com.obmebex.gdx.asset2.AssetInfo("icon_c", "POSITION", "", "908c", "270c"),
        
        new com.obmebex.gdx.asset2.AssetInfo("text_a", "POSITION", "", "291.5c", "430c"),
        new com.obmebex.gdx.asset2.AssetInfo("text_b", "POSITION", "", "598c", "430c"),
        new com.obmebex.gdx.asset2.AssetInfo("text_c", "POSITION", "", "910c", "430c"),
    };
  
}
