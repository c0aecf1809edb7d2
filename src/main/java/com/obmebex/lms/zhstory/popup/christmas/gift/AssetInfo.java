package com.obmebex.lms.zhstory.popup.christmas.gift;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "popup.christmas.gift";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo( "scene", "IMAGE", "bg.png", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "desk", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "box", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "paper_display", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "ribbon_display", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "card_display", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "bow_display", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "paper_select", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "ribbon_select", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "card_select", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "bow_select", "IMAGE", "", "", "" ),
        new com.obmebex.gdx.asset2.AssetInfo( "game_packagegifts", "SPINE", "", "", "" ),
    };
}
