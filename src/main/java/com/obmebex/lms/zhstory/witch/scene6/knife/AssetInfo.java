/*
 * Asset table for the "witch.scene6.knife" type. It names the same four Spine assets as the
 * scene-six table, but scene, knife and witch use plain "600"/"400"; the pocket keeps "830"/"630".
 */
package com.obmebex.lms.zhstory.witch.scene6.knife;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "witch.scene6.knife";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {

        new com.obmebex.gdx.asset2.AssetInfo("scene6", "SPINE", "", "600", "400"),
        new com.obmebex.gdx.asset2.AssetInfo("knife", "SPINE", "", "600", "400"),
        new com.obmebex.gdx.asset2.AssetInfo("witch", "SPINE", "", "600", "400"),
        new com.obmebex.gdx.asset2.AssetInfo("pocket", "SPINE", "", "830", "630")

    };

}
