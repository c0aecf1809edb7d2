package com.obmebex.gdx.game;

/**
 * Listener to receive result notification from a ModularGame
 * 
 */
public interface ResultListener {
	public void onResult(ModularGame mode, Object result);
}
