/*
 * Single game object for scene14, created on the first getInstance call. It ties the world and
 * asset classes together through StoryGame's type parameters and reports this package's asset type
 * key.
 */
package com.obmebex.lms.zhstory.threepig.scene14;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ThreepigScene14Game extends StoryGame<ThreepigScene14World, ThreepigScene14Asset> {

	// @formatter:off

	private static ThreepigScene14Game instance;

	public static ThreepigScene14Game getInstance() {return instance == null ? instance = new ThreepigScene14Game() : instance;}

	@Override
	public String getType() {return AssetInfo.TYPE;}
	// @formatter:on

}
