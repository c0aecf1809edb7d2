/*
 * Wraps a scene 1 sprite so it can be dragged, and takes the sprite's place in the world. While it
 * is handled it grows to 1.3 times its size. When a drag ends with status 1, it advances the
 * world's phase if it was dropped on the boy, and otherwise reverts over half a second.
 * syncToEntity runs a yoyo tween of type 7 that restarts itself.
 */
package com.obmebex.lms.zhstory.magicsmile.scene1.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.magicsmile.scene1.MagicsmileScene1Game;
import com.obmebex.lms.zhstory.magicsmile.scene1.MagicsmileScene1World;

public class Scene1CharacterController extends DragEntity<SpriteEntity> {
	/**
	 * Read from the scene 1 singleton when the controller is built, so that game's world must
	 * already exist.
	 */
	public MagicsmileScene1World world = MagicsmileScene1Game.getInstance().getWorld();

	public Scene1CharacterController(SpriteEntity entity) {
		super(entity);

		// The sprite is removed and this wrapper added, so the world holds the controller in place
		// of the sprite it wraps.
		world.removeEntity(entity);
		world.addEntity(this);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		if (type == 1) {
			killTweens();
			setScale(1.3f);
		}
		if (type == 3) {
			// 恢复大小
			setScale(1f);
		}
		// The base handler runs after the scale change, for every event type, not only types 1 and
		// 3.
		super.onPointerEvent(type, x, y);
	}

	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		// Only status 1 is judged; with any other status neither drop handler runs and only the
		// base drag-end logic executes.
		if (getStatus() == 1) {
			if (world.boy.collidesWith(this)) {
				onCorrectDrop();
			} else {
				onWrongDrop();
			}
		}

		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}

	private void onCorrectDrop() {
		setVisibility(1);
		
		world.advancePhase();
	}

	private void onWrongDrop() {
		revertToNormal(0.5f);
	}

	/** 循环缩放动画 */
	public void syncToEntity() {
		// Each run tweens type 7 to 0.9 over 0.5 s and yoyos back once; the callback then starts
		// another run, so the loop has no end condition of its own.
		Tween.to(this, 7, 0.5f).target(0.9f).repeatYoyo(1, 0.0f)
			.start(world.getTweenManager())
			.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					syncToEntity();
				}
			});
	}
}
