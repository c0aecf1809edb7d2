/*
 * Declares the asset list for the fairytask.scene4 story scene: one background image and twelve
 * Spine skeletons, each registered under a key that FairytaskScene4World later passes to
 * getEntity.
 */
package com.obmebex.lms.zhstory.fairytask.scene4;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * Scene identifier; FairytaskScene4Game.getGameName returns this string.
	 */
	public static String TYPE = "fairytask.scene4";

	/**
	 * Each entry gives a key, a loader kind, a file name and two position strings, and every
	 * skeleton here uses the same pair, 600c and 400c. The keys must match the strings in
	 * FairytaskScene4World.layoutCover exactly, since the world looks its entities up by key.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_dream", "SPINE", "sc4_dream.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_migirl", "SPINE", "sc4_migirl.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_teeth_dirty1", "SPINE", "sc4_teeth_dirty1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_teeth_dirty2", "SPINE", "sc4_teeth_dirty2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_teeth_dirty3", "SPINE", "sc4_teeth_dirty3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_teeth_dirty4", "SPINE", "sc4_teeth_dirty4.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_teeth_dirty5", "SPINE", "sc4_teeth_dirty5.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_monster2", "SPINE", "sc4_monster2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_monster1", "SPINE", "sc4_monster1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_monster3", "SPINE", "sc4_monster3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_monster5", "SPINE", "sc4_monster5.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc4_monster4", "SPINE", "sc4_monster4.skel", "600c", "400c"),
	};

}
