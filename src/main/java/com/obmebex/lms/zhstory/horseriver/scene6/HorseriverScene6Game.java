/*
 * Single shared game object for this scene, tied to its world and asset types and to the scene's
 * type key.
 */
package com.obmebex.lms.zhstory.horseriver.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class HorseriverScene6Game extends StoryGame<HorseriverScene6World, HorseriverScene6Asset> {

    private static HorseriverScene6Game instance;
    
    /**
     * Created on the first call; later calls return that same object.
     */
    public static HorseriverScene6Game getInstance(){
        if(instance == null){
            instance = new HorseriverScene6Game();
        }
        return instance;
    }
    
    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
