/*
 * Abstract StoryActivity type that BaseStoryWorld expects its asset loader's game to be.
 */
package com.obmebex.lms.zhstory.framework;

import com.obmebex.lms.zhstory.BaseAsset;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.StoryActivity;

public abstract class StoryGame<U extends BaseWorld, V extends BaseAsset> extends StoryActivity<U, V> {

}
