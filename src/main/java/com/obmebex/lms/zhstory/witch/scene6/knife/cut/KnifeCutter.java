/*
 * Wraps a Spine knife body in a drag handle that takes the body's place in the scene world. While
 * status is 1, each drag tweens the knife to world.knifeOrigin and then plays the one-shot "cut"
 * animation. When "cut" completes, the handler sets status 2, advances the world phase and plays
 * "put".
 */
package com.obmebex.lms.zhstory.witch.scene6.knife.cut;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.lms.zhstory.witch.scene6.WitchScene6Game;
import com.obmebex.lms.zhstory.witch.scene6.WitchScene6World;

public class KnifeCutter extends DragEntity<SpineAnimationEntity> {

	/**
	 * Seconds taken by the tween to knifeOrigin; RESET_TIME is the duration passed to
	 * revertToNormal.
	 */
	public static final float CUT_TIME = 0.3f;

	public static final float RESET_TIME = 0.3f;

	private WitchScene6World world = WitchScene6Game.getInstance().getWorld();

	public KnifeCutter(SpineAnimationEntity body) {
		super(body);

		// The body is removed and this wrapper added, so the world holds the wrapper instead of
		// the bare body.
		world.removeEntity(body);
		world.addEntity(this);
	}

	@Override
	public void onDrag(float x, float y, float worldX, float worldY, float dx, float dy) {
		if (getStatus() == 1) {
			syncToEntity();
		}

		super.onDrag(x, y, worldX, worldY, dx, dy);
	}

	public void syncToEntity() {
		// 移动到切菜位置
		Tween.to(this, 3, CUT_TIME)
			.target(world.knifeOrigin.x, world.knifeOrigin.y)
			.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					getEntity().rewind();
					getEntity().playAnimation("cut", false);
					getEntity().play();

					// 等待播放切菜动画
					getEntity().setListener2(new AnimationListener() {
						@Override
						public void onComplete(AnimatedEntity entity) {
							setStatus(2);
							world.advancePhase();

							getEntity().rewind();
							getEntity().playAnimation("put", false);
							getEntity().play();
							entity.setListener2(null);
						}
					});

				}
			})
			.start(world.getTweenManager());
	}
	
	public void resetPosition() {
		revertToNormal(RESET_TIME);
	}

}
