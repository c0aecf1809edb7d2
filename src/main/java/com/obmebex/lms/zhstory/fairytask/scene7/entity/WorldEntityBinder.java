/*
 * Wraps a SpriteEntity in a DragEntity and puts the wrapper into the scene-7 world in place of the
 * original sprite, so the wrapper receives drag input. The pointer and drag overrides forward to
 * DragEntity.
 */
package com.obmebex.lms.zhstory.fairytask.scene7.entity;

import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.fairytask.scene7.FairytaskScene7Game;
import com.obmebex.lms.zhstory.fairytask.scene7.FairytaskScene7World;

public class WorldEntityBinder extends DragEntity<SpriteEntity> {

	/**
	 * Field initialisers run after super(entity) returns but before the constructor body, so world
	 * is already set when it is used below.
	 */
	public FairytaskScene7World world = FairytaskScene7Game.getInstance().getWorld();

	public WorldEntityBinder(SpriteEntity entity) {
		super(entity);
		world.removeEntity(entity);
		world.addEntity(this);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {

		super.onPointerEvent(type, x, y);

	}

	@Override
	public void onDrag(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

		if (getStatus() == 1) {

		}

		// All drag movement comes from DragEntity's handling.
		super.onDrag(touchX, touchY, orgX, orgY, dragX, dragY);

	}

	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		if (getStatus() == 1) {

		}

		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}
}
