/*
 * Asset holder for the machine game; it only hands the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.object.find.machine;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class ObjectFindMachineAsset extends BaseAsset {

	public ObjectFindMachineAsset(BaseGame<?, ?> game) {
		super(game);
	}

}
