/*
 * Lists the assets of the scene keyed by TYPE: one background IMAGE and six SPINE skeletons, each
 * entry given as a name, a kind, a file path and two further strings for the base AssetInfo
 * constructor. The three child skeletons load from /threepig/shared instead of scene-local files.
 */
package com.obmebex.lms.zhstory.threepig.scene1;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * ThreepigScene1Game.getGameName returns this key to identify the scene.
     */
    public static String TYPE = "threepig.scene1";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[]{
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "t-150", "0"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flower_a", "SPINE", "flower_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("mom", "SPINE", "mom.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s1_child1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s1_child2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child3", "SPINE", "/threepig/shared/s1_child3.skel", "600c", "400c")
    };
}
