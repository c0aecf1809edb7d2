/*
 * Wraps a scene-3 bean sprite in a draggable entity that takes the sprite's place in the world. A
 * press wobbles it, and onDrag with status 1 either tweens it to the bag or sends it back. Each
 * bag drop raises the world's shared pendingCount and replays the beanbag's idle animation. That
 * animation's start listener ends the round once three drops are counted.
 */
package com.obmebex.lms.zhstory.jackbean.scene3.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.jackbean.scene3.JackbeanScene3Game;
import com.obmebex.lms.zhstory.jackbean.scene3.JackbeanScene3World;

public class BeanDrag extends DragEntity<SpriteEntity> {

	private JackbeanScene3World world;

	public BeanDrag(SpriteEntity item) {
		super(item);
		world = JackbeanScene3Game.getInstance().getWorld();
		world.removeEntity(item);
		world.addEntity(this);
	}

	/**
	 * 点击响应
	 */
	@Override
	public void onPointerEvent(int type, float x, float y) {

		if (type == 1) {
			playAnimation(new WobbleAction(1, 20).setDuration(0.6f));
		}
		if (type == 3) {
			setScale(1f);
		}
		super.onPointerEvent(type, x, y);
	}

	@Override
	public void onDrag(float startX, float startY, float bx, float by, float stopX, float stopY) {
		if (getStatus() == 1) {

			// The tag is a String[] whose first entry must parse as an int. For example "2" goes
			// to the bag, "0" or below reverts, and non-numeric text throws NumberFormatException.
			String tagColor = ((String[]) getTag())[0];
			if (Integer.parseInt(tagColor) > 0) {
				dropInBag(tagColor);
			} else {
				revertBean();
			}
		}
		// Called in every case, so the base drag handling still runs whether or not a drop was
		// handled here.
		super.onDrag(startX, startY, bx, by, stopX, stopY);
	}

	/**
	 * 将豆子归位到豆袋
	 * 
	 * @param colorType
	 */
	private void dropInBag(String colorType) {

		// The tween target is (1010, 631) plus the world offset, minus half this bean's size. For
		// example, a 40×40 bean with zero offset tweens (type 3, 0.5 s) to (990, 611).
		world.playSound("click");
		// Counted as soon as the drop starts, before its tween finishes.
		world.pendingCount++;
		// 归位动画
		(Tween.to(this, 3, 0.5f).target(1010 + world.getOffsetX() - getWidth() / 2, 631 + world.getOffsetY() - getHeight() / 2)
				.start(world.getTweenManager())).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {

				// 隐藏
				setVisibility(1);
				// 豆袋动画
				world.playSound("beaninbag");
				world.beanbag.getEntity().rewind();
				world.beanbag.getEntity().playAnimation("idle", false);
				world.beanbag.getEntity().play();
				// The interacting flag set below lets only the first start event after the third
				// drop hide the loop, bag and beans and advance the phase. The listener is cleared
				// after that.
				world.beanbag.getEntity().setStartListener(new AnimationStartListener() {

					@Override
					public void onStart(AnimatedEntity entity) {

						// 如果全部完成
						if (world.pendingCount >= 3 && !world.interacting) {

							world.interacting = true;
							world.loop.setVisibility(1);
							world.beanbag.setVisibility(1);
							world.beanbag.getEntity().setAnimation("idle");

							for (int i = 0; i < world.beans.length; i++) {
								world.beans[i].setVisibility(1);
							}
							world.advancePhase();
							world.beanbag.getEntity().setStartListener((AnimationStartListener) null);
						}

					}
				});

			}
		});

	}

	/**
	 * 归位
	 */
	private void revertBean() {
		revertToNormal(0.5f);

	}

	/**
	 * Endless cycle: wait 1 s, wobble for 0.3 s, then reschedule from the wobble's finish
	 * callback, giving about one wobble every 1.3 s.
	 */
	public void loopWobble() {
		getWorld().schedule(new Timer.Task() {

			@Override
			public void run() {

				playAnimation(new WobbleAction(1, 10).setDuration(0.3f)).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						loopWobble();
					}
				});
			}
		}, 1f);
	}

}
