/*
 * Lists the assets of scene three (one background image and Spine skeletons) for the library's
 * asset loader, keyed by TYPE. The first string of each entry is the name the world passes to
 * findEntity, built from its item names with the prefixes d_, dis_, s_ and choose_, so the two
 * must stay in step. Names starting with a slash point into a shared folder; the rest are plain
 * file names.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene3;

/**
 * The class shares its simple name with the library class it extends, so each entry in the data
 * array uses the fully qualified name to build instances of the library class.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * The scene's game returns this from getAssetType, which ties the scene to this asset list.
     */
    public static String TYPE = "magicdrawboard.scene3";

    /** 资源数据 */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("chair", "SPINE", "chair.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("king", "SPINE", "king.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("desk_a", "SPINE", "desk_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("choose_fish", "SPINE", "choose_fish.skel", "760", "415"),
            new com.obmebex.gdx.asset2.AssetInfo("choose_chicken", "SPINE", "choose_chicken.skel", "1010", "415"),
            new com.obmebex.gdx.asset2.AssetInfo("choose_wine", "SPINE", "choose_wine.skel", "510", "415"),
            new com.obmebex.gdx.asset2.AssetInfo("guards", "SPINE", "/magicdrawboard/shared/guards.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "/magicdrawboard/shared/boy.skel", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("d_wine", "SPINE", "d_wine.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("d_chicken", "SPINE", "d_chicken.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("d_fish", "SPINE", "d_fish.skel", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("dis_wine", "SPINE", "dis_wine.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("dis_chicken", "SPINE", "dis_chicken.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("dis_fish", "SPINE", "dis_fish.skel", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("s_wine", "SPINE", "s_wine.skel", "-376", "-270"),
            new com.obmebex.gdx.asset2.AssetInfo("s_chicken", "SPINE", "s_chicken.skel", "-50.19", "-315.41"),
            new com.obmebex.gdx.asset2.AssetInfo("s_fish", "SPINE", "s_fish.skel", "322.85", "-324.91"),
    };

}
