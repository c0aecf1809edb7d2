/*
 * Drag wrapper for a rice sprite in scene two. Dropping it on the baby horse hides it and plays
 * the rice bag's "rice" animation once, then advances the world's phase when that animation ends;
 * any other drop sends it back.
 */
package com.obmebex.lms.zhstory.horseriver.scene2.entity;

import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.horseriver.scene2.HorseriverScene2Game;
import com.obmebex.lms.zhstory.horseriver.scene2.HorseriverScene2World;

/**
 * 拖动米到小马
 */

public class RiceHorseBehavior extends DragEntity<SpriteEntity> {
	private HorseriverScene2World world;

	public RiceHorseBehavior(SpriteEntity entity) {
		super(entity);
		world = HorseriverScene2Game.getInstance().getWorld();
		// From here on the world holds this wrapper in the sprite's place.
		world.removeEntity(entity);
		world.addEntity(this);
	}

	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		// A drop is only judged while getStatus() returns 1, and the base onDragEnd still runs for
		// every drop.
		if (getStatus() == 1) {
			if (world.horseBaby.collidesWith(this)) {
				syncToEntity();
			} else {
				revertToNormal(0.3f);
			}
		}
		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}

	public void syncToEntity() {
		setVisibility(1);
		world.ricebagOne.setVisibility(0);
		world.ricebagOne.getAnimation().playAnimation("rice", false);
		world.ricebagOne.getAnimation().play();
		world.ricebagOne.getAnimation().setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimatedEntity aEntity) {
				world.advancePhase();
			}
		});
	}

}
