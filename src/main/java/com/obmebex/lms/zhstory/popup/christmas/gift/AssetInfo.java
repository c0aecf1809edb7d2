/*
 * Declares the asset type key and the table of image and Spine entries for the gift popup.
 */
package com.obmebex.lms.zhstory.popup.christmas.gift;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * Returned by PopupChristmasGiftGame.getAssetType.
     */
    public static String TYPE = "popup.christmas.gift";

    /**
     * PopupChristmasGiftWorld.init looks up scene, desk, box, game_packagegifts and the four
     * *_select and four *_display images by these names. The *_select entries differ from the
     * others only in their last string.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo( "scene", "IMAGE", "bg.png", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "desk", "IMAGE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "box", "IMAGE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "paper_display", "IMAGE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "ribbon_display", "IMAGE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "card_display", "IMAGE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "bow_display", "IMAGE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "paper_select", "IMAGE", "", "600c", "150c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "ribbon_select", "IMAGE", "", "600c", "150c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "card_select", "IMAGE", "", "600c", "150c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "bow_select", "IMAGE", "", "600c", "150c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "game_packagegifts", "SPINE", "", "600c", "400c" ),
    };
}
