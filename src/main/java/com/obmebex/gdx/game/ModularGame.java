/*
 * Abstract libGDX game that wires a subclass-supplied GameWorld and GameAssetManager into the
 * engine's lifecycle. create registers the tween accessors, initializes assets and resets the
 * world only once, then shows a GameScreen over the world and starts it. pause, resume, suspend
 * and unsuspend share the paused and suspended flags, which also pause and resume managed music.
 * render feeds the screen a clamped frame delta, or zero while paused or suspended. dispose and
 * reload clear the flags, so the next create repeats the one-time setup.
 */
package com.obmebex.gdx.game;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.input.TouchInputHandler;
import com.obmebex.gdx.tween.CallbackFlagAccessor;
import com.obmebex.gdx.tween.CameraAccessor;
import com.obmebex.gdx.tween.EntityAccessor;
import com.obmebex.gdx.tween.FloatArrayAccessor;
import com.obmebex.gdx.tween.MutableFloat;
import com.obmebex.gdx.tween.MutableFloatAccessor;
import com.obmebex.gdx.tween.OneShotCallback;
import com.obmebex.gdx.tween.SpriteAccessor;
import com.obmebex.gdx.tween.Vector2Accessor;
import com.obmebex.gdx.entity.Entity;

import java.util.List;

public abstract class ModularGame<U extends GameWorld, V extends GameAssetManager> extends Game {

	static final String TAG = "ModularGame";

	/**
	 * render caps the raw delta here: a stalled frame of 0.1 s is passed on as 0.041666668 s (1/24
	 * s), so one world step never covers more than this.
	 */
	public final static float FRAME_TIME = 0.041666668F; // upper bound of a single frame's delta time

	private ResultListener resultListener;
	private int style;
	/**
	 * Stays null until setStage is called, so getStage can return null.
	 */
	private Integer stage;
	private int flags;

	private boolean created = false;
	private boolean paused = false;
	private boolean suspended = false;

	@Override
	public synchronized void create() {
		// With no world or asset loader, nothing is registered and no screen is set.
		if (getWorld() == null || getAssetLoader() == null) {
			return;
		}

		Tween.registerAccessor(Entity.class, new EntityAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Vector2.class, new Vector2Accessor());
		// GameWorld.tweenCamera animates the camera through tween types 3 and 4, which needs this
		// accessor to be registered before that call.
		Tween.registerAccessor(OrthographicCamera.class, new CameraAccessor());
		Tween.registerAccessor(MutableFloat.class,
				new MutableFloatAccessor());
		Tween.registerAccessor(FloatArray.class, new FloatArrayAccessor());
		Tween.registerAccessor(OneShotCallback.class,
				new CallbackFlagAccessor());

		// On later create calls the assets and world are kept as they are; only a new GameScreen
		// is set and start is dispatched again.
		if (!created) {
			// the first time the Game is created, initialize assets and world
			getAssetLoader().initialize();
			getWorld().reset();
		    created = true;
		}

		Screen mScreen = new GameScreen(getWorld());
		setScreen(mScreen);
		getWorld().start();
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen; only after that is the screen disposed and
		// cleared.
		super.dispose();

		if (getScreen() != null) {
			getScreen().dispose(); // this will stop update
			setScreen(null);
		}
		if (getWorld() != null) {
			getWorld().clear();
		}
		if (getAssetLoader() != null) {
			getAssetLoader().clear();
		}

		// resetFlags clears created, so the next create initializes the assets and resets the
		// world again.
		TouchInputHandler.getInstance().initPointerArrays(); // clear all pointers
		resetFlags();
	}

	public synchronized void reload() {
		if (getWorld() == null || getAssetLoader() == null) {
			return;
		}
		// created becomes true again only if the world reports running after reset;
		// GameWorld.reset sets running itself.
		resetFlags();
		getAssetLoader().initialize();
		getWorld().reset();
		if (getWorld().isRunning()) {
		    created = true;
		}
	}

	public synchronized void registerAssets() {
		long t0 = System.currentTimeMillis();
		getAssetLoader().onRelease();
		long t1 = System.currentTimeMillis();
		Gdx.app.log(TAG, "async register assets to loading queue, duration:" + (t1 - t0));
	}

	public void restartWorld() {
		getWorld().restart();
	}

	public synchronized boolean isCreated() {
		return created;
	}

	public synchronized boolean isSuspended() {
		return suspended;
	}

	public synchronized void suspend() {
		suspended = true;
		// The flag is set before pause, so a later resume leaves the music paused until unsuspend.
		pause();
	}

	public synchronized void unsuspend() {
		suspended = false;
		// The flag is cleared first; otherwise resume would skip restarting the music and
		// super.resume.
		resume();
	}

	public abstract String getGameName();

	public int[] getSupportedOrientations() {
		return new int[0];
	}

	public abstract GameWorld getWorld();

	public abstract GameAssetManager getAssetLoader();

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public Integer getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Notify that a mode has finished
	 */
	public void notifyDone() {
		notifyResult(null);
	}

	/**
	 * Notify that a mode has finished with a return value
	 */
	public void notifyResult(Object result) {
		// Without a listener, the result is dropped.
		if (resultListener != null) {
			resultListener.onResult(this, result);
		}
	}

	/**
	 * Set a result listener for this mode
	 * 
	 * @param listener
	 */
	public void setResultListener(ResultListener listener) {
		resultListener = listener;
	}

	@Override
	public synchronized void pause() {
		this.paused = true;
		// pause all playing music
		if (getAssetLoader() != null) {
			List<ManagedMusic> managedMusics = getAssetLoader().getManagedMusic();
			int size = managedMusics.size();
			ManagedMusic music;
			for (int i = 0; i < size; ++i) {
				music = managedMusics.get(i);
				// Only music that is playing is paused, so resume later restarts just these tracks
				// and not music that was already stopped.
				if (music != null && music.isPlaying()) {
					music.pause();
				}
			}
		}
		super.pause();
	}

	@Override
	public synchronized void resume() {
		this.paused = false;
		// resume paused music unless suspended
		if (!suspended) {
			// While suspended, paused is still cleared, but the music stays paused, super.resume
			// is not called, and render keeps passing zero.
			if (getAssetLoader() != null) {
				List<ManagedMusic> managedMusics = getAssetLoader().getManagedMusic();
				int size = managedMusics.size();
				ManagedMusic music;
				for (int i = 0; i < size; ++i) {
					music = managedMusics.get(i);
					if (music != null && music.isPaused()) {
						music.resume();
					}
				}
			}
			super.resume();
		}
	}

	@Override
	public synchronized void render() {
		float dt;
		// While paused or suspended the screen still renders, but with a delta of 0, so timers and
		// tweens do not advance.
		if (suspended || paused) {
			dt = 0;
		} else {
			dt = Gdx.graphics.getRawDeltaTime();
			if (dt > FRAME_TIME) {
				dt = FRAME_TIME;
			}
		}
		if (screen != null) {
			screen.render(dt);
		}
	}

	/**************************************************************************
	 * Helpers
	 *************************************************************************/
	private void resetFlags() {
		created = false;
		paused = false;
		suspended = false;
	}
}
