/*
 * Wraps a scene-3 magic bean Spine entity in a draggable entity that takes that entity's place in
 * the world. A press with type 1 grows it to 1.3× and type 3 restores 1×. onDrag with status 1
 * either plays its d_1 loop while tweening it to the bag, or sends it back. Each bean marks itself
 * settled in its own tag when its tween ends. The beanbag's start listener advances the phase only
 * when every entry of world.magicBeans is settled.
 */
package com.obmebex.lms.zhstory.jackbean.scene3.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.lms.zhstory.jackbean.scene3.JackbeanScene3Game;
import com.obmebex.lms.zhstory.jackbean.scene3.JackbeanScene3World;

public class MagicBeanDrag extends DragEntity<SpineAnimationEntity> {

	private JackbeanScene3World world;

	public MagicBeanDrag(SpineAnimationEntity item) {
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
			setScale(1.3f);
		}
		if (type == 3) {
			setScale(1f);
		}
		super.onPointerEvent(type, x, y);
	}

	/**
	 * 拖拽侦听
	 */
	@Override
	public void onDrag(float startX, float startY, float bx, float by, float stopX, float stopY) {

		if (getStatus() == 1) {

			// tags[0] must parse as an int: positive goes to the bag, otherwise the bean reverts.
			// tags[1] is later set to "settle" and read by allSettled, so the array needs at least
			// two entries.
			String[] tags = (String[]) getTag();
			String tagColor = tags[0];

			if (Integer.parseInt(tagColor) > 0) {
				dropInBag(tagColor, tags);
			} else {
				revertBean();
			}
		}

		super.onDrag(startX, startY, bx, by, stopX, stopY);
	}

	/**
	 * 将豆子归位到豆袋
	 * 
	 * @param colorType
	 */
	private void dropInBag(String colorType, String[] tags) {

		// Two 0.5 s tweens start together: type 4 toward 720, and type 3 toward the raw point
		// (1010, 631) plus the world offset. Only the second one carries the callback.
		world.playSound("click");
		getEntity().playAnimation("d_1", true);
		getEntity().play();

		// 归位动画
		Tween.to(this, 4, 0.5f).target(720).start(world.getTweenManager());
		(Tween.to(this, 3, 0.5f).target(1010 + world.getOffsetX(), 631 + world.getOffsetY())
				.start(world.getTweenManager())).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						// Marking waits for the tween to finish, so a bean still in flight keeps
						// allSettled false.
						tags[1] = "settle";
						setTag(tags);
						// 隐藏
						setVisibility(1);
						// 豆袋动画
						world.playSound("beaninbag");
						world.beanbag.getEntity().rewind();
						world.beanbag.getEntity().playAnimation("idle", false);
						world.beanbag.getEntity().play();
						// Completion depends only on allSettled. The listener is removed the first
						// time it returns true.
						world.beanbag.getEntity().setStartListener(new AnimationStartListener() {

							@Override
							public void onStart(AnimatedEntity entity) {

								// 如果全部完成
								if (allSettled()) {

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
	 * 监测所有豆子是否都回到了豆袋子中
	 */
	private boolean allSettled() {
		// Scans every magic bean without stopping early. An empty array yields true, and a tag
		// that is not a String[] with a second entry throws.
		boolean result = true;
		for (int i = 0; i < world.magicBeans.length; i++) {

			String[] tags = (String[]) world.magicBeans[i].getTag();
			if (!tags[1].equals("settle")) {
				result = false;
			}
		}
		return result;
	}

}
