package com.obmebex.gdx.input;

/**
 * Key listener of a world, called by {@link TouchInputHandler}.
 */
public interface InputHandler {

	public boolean keyDown(int keycode);

	public boolean keyUp(int keycode);

	public boolean keyTyped(char character);

}
