/*
 * Runs scene 8 as a single lazily created game, pairing FairytaskScene8World with
 * FairytaskScene8Asset.
 */
package com.obmebex.lms.zhstory.fairytask.scene8;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class FairytaskScene8Game extends StoryGame<FairytaskScene8World, FairytaskScene8Asset> {
	
	private static FairytaskScene8Game instance;

    /**
     * 获取应用游戏实例
     * 
     * @return 游戏实例
     */
    public static FairytaskScene8Game getInstance() {
        if (instance == null) {
        	instance = new FairytaskScene8Game();
        }
        return instance;
    }
    
    @Override
    public String getAssetType() {
        // Ties this game to the asset list tagged with AssetInfo.TYPE.
        return AssetInfo.TYPE;
    }
}
