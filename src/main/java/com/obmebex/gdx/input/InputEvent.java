package com.obmebex.gdx.input;

/**
 * One input event as {@link TouchInputHandler} received it (screen coord.), for the last event and macro recording.
 */
public class InputEvent {

	public int type;
	public int screenX;
	public int screenY;
	public int pointer;
	public int button;
	public int keycode;
	public long time;

	public InputEvent(int type, int screenX, int screenY, int pointer, int button, int keycode) {
		this.type = type;
		this.screenX = screenX;
		this.screenY = screenY;
		this.pointer = pointer;
		this.button = button;
		this.keycode = keycode;
	}

	public InputEvent(int type, int screenX, int screenY, int pointer, int button, int keycode, long time) {
		this(type, screenX, screenY, pointer, button, keycode);
		this.time = time;
	}

}
