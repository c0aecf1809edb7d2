package com.obmebex.gdx.asset2;

/**
 * Name under which some scenes take their game.
 */
public abstract class Game<U extends AssetScene, V extends AssetLoader> extends BaseGame<U, V> {
}
