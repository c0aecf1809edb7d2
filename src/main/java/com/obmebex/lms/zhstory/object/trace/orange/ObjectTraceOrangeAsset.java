/*
 * Asset loader for the orange trace activity, passing its game to BaseAsset.
 */
package com.obmebex.lms.zhstory.object.trace.orange;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class ObjectTraceOrangeAsset extends BaseAsset {
	
	public ObjectTraceOrangeAsset(BaseGame<?, ?> game) {
		super(game);
	}

}
