/*
 * Provides one lazily created ItemManager bound to the link game's shared instance; the public
 * constructor still allows separate managers.
 */
package com.obmebex.lms.zhstory.pattern.identical.linkgame;

import com.obmebex.gdx.asset2.ItemManager;

public class PatternIdenticalLinkgameItem extends ItemManager {

    private static PatternIdenticalLinkgameItem instance;
    public static PatternIdenticalLinkgameItem getInstance() {
        if(instance == null){
            instance = new PatternIdenticalLinkgameItem();
        }
        return instance;
    }

    public PatternIdenticalLinkgameItem(){
        super(PatternIdenticalLinkgameGame.getInstance());
    }
}
