/*
 * Lazily created singleton game for scene 5 that pairs ChristmasScene5World with
 * ChristmasScene5Asset and reports the scene 5 asset type.
 */
package com.obmebex.lms.zhstory.christmas.scene5;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene5Game extends StoryGame<ChristmasScene5World, ChristmasScene5Asset> {
    
    private static ChristmasScene5Game instance;
    
    public static ChristmasScene5Game getInstance() {
        if (instance == null) {
            instance = new ChristmasScene5Game();
        }
        
        return instance;
    }
    
    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
