/*
 * Makes a scene-four sprite draggable and puts this wrapper into that scene's second world in
 * place of the bare sprite. Pointer events scale it up with a tap sound and back down. A drag that
 * ends over the world's house sprite while the status is 1 advances the world's phase with the
 * roof sound. Any other drop calls revertToNormal(0.3f).
 */
package com.obmebex.lms.zhstory.threepig.scene4.interaction;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.framework.dialog.TweenHolder;
import com.obmebex.lms.zhstory.threepig.scene4.ThreepigScene4Game;
import com.obmebex.lms.zhstory.threepig.scene4.ThreepigScene4World;

public class PigBrickInteraction extends DragEntity<SpriteEntity>{

	public ThreepigScene4World world;
	public TweenHolder tweenHolder;
	

	/**
	 * Removal comes before adding so the sprite is not registered twice, once bare and once
	 * through this wrapper; the wrapper starts disabled.
	 */
	public PigBrickInteraction(SpriteEntity sprite) {
		super(sprite);
		world = ThreepigScene4Game.getInstance().getWorld2();
		world.removeEntity(sprite);
		world.addEntity(this);
		setEnabled(false);
	}
	
	@Override
	public void onPointerEvent(int type, float x, float y) {
		super.onPointerEvent(type, x, y);
		if (type == 1) {
			setScale(1.3f);
			world.playSound("tap", 1.0f);
		}
		if (type == 3) {
			setScale(1.0f);
			killTweens();
		}
	}

	@Override
	public void onDragEnd(float originX, float originY, float x, float y, float dx, float dy) {
		
		// A drop is judged only when getStatus() is 1; the super call below runs for every drop,
		// after any phase advance.
		if (1 == getStatus()) {
			if (world.houseSprite.overlaps(this)) {
				setVisibility(1);
				world.advancePhase();
				world.playSound("roof", 1);
			} else {
				revertToNormal(0.3f);
			}
		}
		super.onDragEnd(originX, originY, x, y, dx, dy);
	}


	/**
	 * Wobbles once a second, restarting itself after each wobble.
	 */
	public void syncToEntity() {
		// Each call adds one more chain, so calling it twice runs two wobble loops side by side.
		getWorld().schedule(new Timer.Task(){
			@Override
			public void run() {
				playAnimation(new WobbleAction(1, 10).setDuration(0.3f)).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						syncToEntity();
					}
				});
			}	
		}, 1f);
	}
}
