package com.obmebex.gdx.input;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Input processor that runs the touch events through a gesture detector once gesture (fling) listeners are added.
 * The touch methods answer whether the gesture detector consumed the event.
 */
public class BaseInputHandler implements InputProcessor {

	/**
	 * Notified about flings; returning true stops the other fling listeners.
	 */
	public interface FlingListener {

		public boolean onFling(float velocityX, float velocityY, int button);

	}

	private final List<FlingListener> flingListeners = new CopyOnWriteArrayList<FlingListener>();

	private GestureDetector gestureDetector;

	public void addFlingListener(FlingListener listener) {
		flingListeners.add(listener);
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(new GestureAdapter() {

				@Override
				public boolean fling(float velocityX, float velocityY, int button) {
					for (FlingListener l : flingListeners) {
						if (l.onFling(velocityX, velocityY, button)) {
							return true;
						}
					}
					return false;
				}

			});
		}
	}

	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return gestureDetector != null && gestureDetector.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return gestureDetector != null && gestureDetector.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return gestureDetector != null && gestureDetector.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return scrolled((int) amountY);
	}

	/**
	 * Scrolled by the given amount of the vertical mouse wheel.
	 */
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

}
