/*
 * Game base that ties its world and asset types to the rad variants.
 */
package com.obmebex.gdx.rad;

import com.obmebex.gdx.asset2.BaseGame;

public abstract class RadGameBase<U extends RadWorld, V extends RadAsset> extends BaseGame<U, V> {
}
