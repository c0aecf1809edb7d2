/*
 * Single game object for scene2, created on the first getInstance call. It binds the world and
 * asset classes and reports the scene2 asset type key.
 */
package com.obmebex.lms.zhstory.threepig.scene2;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ThreepigScene2Game extends StoryGame<ThreepigScene2World, ThreepigScene2Asset> {

	// @formatter:off

	private static ThreepigScene2Game instance;

	public static ThreepigScene2Game getInstance() {return instance == null ? instance = new ThreepigScene2Game() : instance;}

	@Override
	public String getType() {return AssetInfo.TYPE;}
	// @formatter:on

}
