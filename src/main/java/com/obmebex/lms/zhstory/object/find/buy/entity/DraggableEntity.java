/*
 * Wraps a sprite so it can be dragged, and swaps itself into the shared world in place of that
 * sprite. On pointer code 1 it stops its tweens, stores its center as the home point and the press
 * time, and lifts itself above other entities; on code 3 it stores the release time. When dropped
 * with status 1, the first string of its tag is compared with world.selectedNames[world.count]. A
 * match tweens it to a fixed spot and starts the shopper's animations; a mismatch tweens it back
 * to its scrolled home point and then slides it leftwards.
 */
package com.obmebex.lms.zhstory.object.find.buy.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.object.find.buy.ObjectFindBuyGame;
import com.obmebex.lms.zhstory.object.find.buy.ObjectFindBuyWorld;

//目标类
public class DraggableEntity
		extends DragEntity<SpriteEntity> {

	private long pressTime;
	private long releaseTime;
	private Vector2 homePosition = new Vector2();
	/**
	 * Read once when the entity is built, so the game singleton must already hold its world before
	 * any DraggableEntity is created.
	 */
	private ObjectFindBuyWorld world = ObjectFindBuyGame.getInstance().getWorld();

	public DraggableEntity(SpriteEntity target) {
		super(target);

		// The wrapped sprite leaves the world and the wrapper joins it, so the sprite is not also
		// present in the world as a separate entity.
		world.removeEntity(target);
		world.addEntity(this);
	}

	@Override
	public void onPointerEvent(int pointer, float x, float y) {

		if (pointer == 1) {
			killTweens();
			// A copy is stored, so later moves of this entity leave the home point where it was at
			// press time.
			setHomePosition(getCenter().cpy());
			pressTime = System.currentTimeMillis();

			// 1005 sits above the depths 5 and below used elsewhere; sortEntities must follow for
			// the new order to apply.
			setActivityIndex(1005);
			world.sortEntities();
		}

		if (pointer == 3) {
			releaseTime = System.currentTimeMillis();
		}

		super.onPointerEvent(pointer, x, y);
	}

	@Override
	public void onDrop(float x, float y, float startX, float startY, float lastDeltaX, float lastDeltaY) {
		// Any other status skips the answer check and only runs the base drop handling.
		if( getStatus() == 1 ) {

			String[] itemTag = (String[])this.getTag();
			String choiceName = itemTag[0];
			// world.count picks the expected answer; a count past the end of selectedNames throws
			// ArrayIndexOutOfBoundsException.
			if (choiceName.equals(world.selectedNames[world.count]))
				syncToEntity();
			else returnToStart();
		}
		super.onDrop(x, y, startX, startY, lastDeltaX, lastDeltaY);
	}

	public void syncToEntity() {
		// Top-left is the center minus half the size; with zero offsets and a 100 by 80 sprite it
		// lands at (550, 360).
		Vector2 entityCenter = new Vector2(600f + world.getOffsetX() , 400f + world.getOffsetY());
		Vector2 xy = new Vector2();
		xy.x = entityCenter.x - getWidth() / 2;
		xy.y = entityCenter.y - getHeight() / 2;

		setActivityIndex(5);
		world.sortEntities();

		final float duration = 0.5f;
		// All four tweens run together for 0.5 s: types 4 and 7 go to 720 and 0, types 1 and 2 to
		// the computed x and y.
		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(this, 4, duration)
				.target(720));
		tween.push(Tween.to(this, 7, duration)
				.target(0));
		tween.push(Tween.to(this, 1, duration)
				.target(xy.x));
		tween.push(Tween.to(this, 2, duration)
				.target(xy.y));


		((Timeline) tween.start(world.getTweenManager())).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				// The shopper's tag must be a non-empty String, since its first character prefixes
				// both animation names.
				String name = (String)world.shopper.getTag();

				world.shopper.setAnimation(name.charAt(0) + "_idle2", false);
				world.shopper.setTimeScale(1.0f);
				world.shopper.play();

				// After "_idle2" starts with flag false, this listener switches the shopper to
				// "_idle1" with flag true when onStart fires.
				world.shopper.setAnimationListener(new AnimationStartListener() {
					@Override
					public void onStart(AnimatedEntity animatedEntity) {

						world.shopper.setAnimation(name.charAt(0) + "_idle1", true);
						world.shopper.play();
					}
				});
			}

		});
	}

	public void returnToStart() {
		final float SPEED = -200f;
		final float duration = 0.5f;
		// Held time in seconds; holding 1500 ms gives 1.5, which moves the target x by -200 × 1.5
		// = -300.
		float timeElapsed = (float) (releaseTime - pressTime) / 1000;
		Vector2 xy = new Vector2();

		// the track kept moving while the item was held
		xy.x = homePosition.x + (SPEED * timeElapsed) - getWidth() / 2;
		xy.y = homePosition.y - getHeight() / 2;

		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(this, 1, duration)
				.target(xy.x));
		tween.push(Tween.to(this, 2, duration)
				.target(xy.y));

		((Timeline) tween.start(world.getTweenManager())).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				// Back at depth 5 once the return tween ends, below the depth it was given while
				// held.
				setActivityIndex(5);
				world.sortEntities();

				// distance is 750, so the final tween heads for x = -750 at 200 units per second;
				// from x = 250 that takes (250 + 750) / 200 = 5 s.
				float distance = (3000.0F - 1500)/2;
				float speed = 200f;
				float TWEEN_SPEED = -distance;
				float duration =  (getX()-TWEEN_SPEED)/speed;
				Tween.to(DraggableEntity.this, 1, duration).target(TWEEN_SPEED).ease(Linear.INOUT).start(world.getTweenManager());
			}
		});
	}

	/**
	 * Keeps the given vector itself, not a copy.
	 */
	public void setHomePosition( Vector2 pos )
	{
		homePosition = pos;
	}
}
