package com.obmebex.gdx.rad;

import com.obmebex.gdx.asset2.Game;

public abstract class RadGameBase<U extends RadWorld, V extends RadAsset> extends Game<U, V> {
}
