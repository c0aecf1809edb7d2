/*
 * Wraps a Spine animation entity in a draggable entity and animates it into place with tweens run
 * by the owning story world's tween manager. The constructor swaps the wrapped entity for the
 * wrapper in the world's entity list. Both driftTo and moveTo first reset position and scale to 0,
 * then start a parallel timeline of three tweens on this object.
 */
package com.obmebex.lms.zhstory.magicsmile.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

public class SmileActor extends DragEntity<SpineAnimationEntity>{

	public BaseStoryWorld world;
	
	public SmileActor(BaseStoryWorld world, SpineAnimationEntity entity) {
		super(entity);
		this.world = world;
		// Swaps the raw entity for this wrapper in the world, so the world does not hold both.
		world.removeEntity(entity);
		world.addEntity(this);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		super.onPointerEvent(type, x, y);

	}

	@Override
	public void onDrag(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		if(this.getStatus() == 1){
			
		}
		
		super.onDrag(touchX, touchY, orgX, orgY, dragX, dragY);

	}
	
	/**
	 * 微笑漂移到目标位置：纵向移动，同时横向来回飘动
	 * @param origionPosition 起始位置
	 * @param targetPosition 目标位置
	 */
	public void driftTo(Vector2 origionPosition, Vector2 targetPosition) {

		final float baseDuration = 1.5f;
		float duration = baseDuration + RandomUtils.nextFloat(0.5f);

		final int repeatYoyo = 4;
		
		this.setPosition(origionPosition);
		this.setScale(0);
		
		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(this, 7, baseDuration).target(1));
		tween.push(Tween.to(this, 2, 5 * duration).target(targetPosition.y).ease(Linear.INOUT)); // 纵向移动
		// Yoyo with 4 repeats plays the sway 5 times, alternately out and back, ending at
		// targetPosition.x. With duration 1.8 that is 5 × 1.8 = 9 s, the same as the 5 × 1.8 s
		// vertical tween, so both end together.
		tween.push(Tween.to(this, 1, duration).target(targetPosition.x).ease(Sine.INOUT).repeatYoyo(repeatYoyo, 0)); // 横向飘动

		tween.start(world.getTweenManager());
		
	}
	
	public void moveTo(Vector2 origionPosition, Vector2 targetPosition) {

		final float baseDuration = 1.5f;
		float duration = baseDuration + RandomUtils.nextFloat(0.5f,1.0f);

		this.setPosition(origionPosition);
		this.setScale(0);
		
		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(this, 7, baseDuration).target(1));
		tween.push(Tween.to(this, 2, 1 * duration).target(targetPosition.y).ease(Linear.INOUT)); // 纵向移动
		tween.push(Tween.to(this, 1, 1 * duration).target(targetPosition.x).ease(Sine.INOUT)); // 横向移动

		tween.start(world.getTweenManager());
		// By the Tween Engine default the callback fires when the whole timeline completes, so
		// visibility becomes 1 only after all three tweens end.
		tween.setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				SmileActor.this.setVisibility(1);
			}
		});
		
	}
	
}
