/*
 * Singleton story game for scene12 that pairs ChristmasScene12World with ChristmasScene12Asset and
 * reports the scene12 asset type.
 */
package com.obmebex.lms.zhstory.christmas.scene12;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene12Game extends StoryGame<ChristmasScene12World, ChristmasScene12Asset> {

    private static ChristmasScene12Game instance;

    /**
     * Created lazily on the first call, then reused.
     */
    public static ChristmasScene12Game getInstance() {
        if (instance == null) {
            instance = new ChristmasScene12Game();
        }
        return instance;
    }
	
	@Override
	public String getAssetType()
	{
	    return AssetInfo.TYPE;
	}
}
