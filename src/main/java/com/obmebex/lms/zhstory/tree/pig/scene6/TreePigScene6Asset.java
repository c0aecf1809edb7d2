/*
 * Gives this scene its own BaseStoryAsset subtype with no added behaviour; the constructor only
 * passes the game to the superclass.
 */
package com.obmebex.lms.zhstory.tree.pig.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class TreePigScene6Asset extends BaseStoryAsset {

    /**
     * 带参构造函数，初始化时需要赋值
     * 
     * @param game 传入操作类
     */
    public TreePigScene6Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
