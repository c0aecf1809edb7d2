/*
 * Asset holder for the ispy game; it only passes the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.object.find.ispy;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class ObjectFindIspyAsset extends BaseAsset {

	public ObjectFindIspyAsset(BaseGame<?, ?> game) {
		super(game);
	}

}
