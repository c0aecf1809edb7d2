/*
 * Wraps an item sprite as a draggable ispy entity that grows to 1.3 times its size while pressed
 * and returns to normal on release. On a drop in the draggable state, an item whose tag equals the
 * world's target runs two parallel 0.4 s tweens. It then raises foundCount and sends a star
 * animation to the progress bar, which shows the new count and ends the round at WIN_COUNT. Any
 * other tag gets the wobble instead.
 */
package com.obmebex.lms.zhstory.object.find.ispy.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.object.find.ispy.ObjectFindIspyAsset;
import com.obmebex.lms.zhstory.object.find.ispy.ObjectFindIspyGame;
import com.obmebex.lms.zhstory.object.find.ispy.ObjectFindIspyWorld;

public class IspyItem extends DragEntity<SpriteEntity> {

	public static final float FADE_TIME = 0.4f;

	public static final float SHAKE_TIME = 0.4f;

	private ObjectFindIspyAsset asset;
	private ObjectFindIspyWorld world;

	public IspyItem(SpriteEntity e) {
		super(e);

		// Both come from the game singleton, so the world and asset must exist before items are
		// built.
		asset = ObjectFindIspyGame.getInstance().getAsset();
		world = ObjectFindIspyGame.getInstance().getWorld();

		world.removeEntity(e);
		world.addEntity(this);
	}

	// 点击按钮
	@Override
	public void onPointerEvent(int pointer, float x, float y) {
		// 落下的时候
		if (pointer == 1) {// 按下
			// 变大
			this.setScale(1.3f);
		}

		// 松开的时候
		if (pointer == 3) {// 松开
			// 变回来
			this.setScale(1.0f);
		}

		super.onPointerEvent(pointer, x, y);
	}

	// 拖拽结束后判断是否为目标物品
	@Override
	public void onDrop(float x, float y, float originX, float originY, float deltaX, float deltaY) {
		// 判断当前状态是否可拖拽
		if (getStatus() == 1) {
			// The tag is the category string set in ObjectFindIspyWorld.init.
			String tag = (String) getTag();

			if (tag.equals(world.targetName)) {
				syncToEntity();
			} else {

				onWrong();
			}
		}
		super.onDrop(x, y, originX, originY, deltaX, deltaY);
	}

	// 找到正确物品后的动画
	private void syncToEntity() {

		Tween fadeTween = Tween.to(this, 7, FADE_TIME).target(0.0f);
		fadeTween.start(world.getTweenManager());

		Tween tableTurn = Tween.to(this, 4, FADE_TIME).target(360 * 2f);
		// Both tweens last FADE_TIME and start together, so this callback fires when the pair
		// ends.
		tableTurn.start(world.getTweenManager()).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				// Counted as soon as the tween ends, before the star arrives, so the value passed
				// to the progress bar already includes this find.
				world.foundCount++;
				
				final SpineAnimationEntity star = new SpineAnimationEntity(asset.getSkeletonData(asset.getFolder() + "/find_star.skel"));
				star.setPosition(getPosition());
				world.addEntity(star);	
				
				star.queueAnimation("effect_1", true);
				star.queueAnimation("effect_2", true);
				star.play();
				
				// 星星飞向进度条
				Tween tablePos = Tween.to(star, 3, 0.5f).target(world.progressBoard.getCenterX(), world.progressBoard.getCenterY());
				tablePos.start(world.getTweenManager()).setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						star.setVisibility(1);
						// For example, the second find animates the bar to 2 of 3 over one second.
						world.progressBoard.animateProgress(world.foundCount, ObjectFindIspyWorld.WIN_COUNT, 1.0f);
						
						if (world.foundCount >= ObjectFindIspyWorld.WIN_COUNT) {
							
							world.layoutCover();
						}
					}
				});
				
			}
		});
	}

	// 选错时抖动
	private void onWrong() {
		// 通知转为正常状态
		revertToNormal(SHAKE_TIME);

		// 抖动动画
		WobbleAction wobbleAction = (WobbleAction) new WobbleAction(1, 10f).setDuration(SHAKE_TIME).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Restores index 1, the value the world gives every item in init, and re-sorts.
				setActivityIndex(1);
				world.sortEntities();
			}
		});
		playAnimation(wobbleAction);
	}

}
