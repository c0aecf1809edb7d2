/*
 * Steps and draws one GameWorld each frame through libGDX's Screen callbacks. The constructor
 * makes a SpriteBatch and a ShapeRenderer and gives the shape renderer to the world, and render
 * points both at the world camera's matrix. Render updates the world before drawing it. Dispose
 * sets the world to null, so any later render or resize call does nothing.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Screen that steps and draws one {@link GameWorld}.
 */
public class GameScreen implements Screen {

	private GameWorld world;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;

	// a popup draws over the game below it and does not clear the screen
	private boolean popupMode;

	public GameScreen(GameWorld world) {
		this.world = world;
		this.batch = new SpriteBatch();
		this.shapeRenderer = new ShapeRenderer();
		world.setShapeRenderer(shapeRenderer);
	}

	public GameWorld getWorld() {
		return world;
	}

	public boolean isPopupMode() {
		return popupMode;
	}

	public void setPopupMode(boolean popupMode) {
		this.popupMode = popupMode;
	}

	@Override
	public void render(float delta) {
		if (world == null) {
			return;
		}
		world.update(delta);
		// Checked again after update: if dispose runs during update, world is now null and the
		// drawing below is skipped.
		if (world == null) {
			return;
		}

		if (!popupMode) {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}

		// The viewport is applied and the camera updated before its combined matrix is copied into
		// both renderers, so both draw with this frame's camera.
		world.getViewport().apply();
		world.getCamera2().update();
		batch.setProjectionMatrix(world.getCamera2().combined);
		shapeRenderer.setProjectionMatrix(world.getCamera2().combined);
		batch.begin();
		if (world.getBackground() != null) {
			// The background is stretched over the whole world size and drawn first, so
			// world.render draws on top of it.
			batch.draw(world.getBackground(), 0, 0, world.getWorldWidth(), world.getWorldHeight());
		}
		world.render(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		if (world != null) {
			world.resize(width, height);
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// stops updates of the world
		world = null;
		// After this, render stops at its null check and never reaches the disposed batch.
		batch.dispose();
		shapeRenderer.dispose();
	}
}
