/*
 * Makes a shelf item draggable in the supermarket find game and checks each drop against the one
 * item the world currently asks for. A drop whose tag equals world.itemNames[world.currentIcon]
 * snaps onto the current "settle" entity, plays a red-line animation over the current icon and
 * then advances world.currentIcon, finishing the world after the last name. Any other drop reverts
 * the item and then slides it away to the left.
 */
package com.obmebex.lms.zhstory.object.find.supermarket.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.object.find.supermarket.ObjectFindSupermarketAsset;
import com.obmebex.lms.zhstory.object.find.supermarket.ObjectFindSupermarketGame;
import com.obmebex.lms.zhstory.object.find.supermarket.ObjectFindSupermarketWorld;

/**
 * 物品盒子类
 */
public class ObjectFindSupermarketItem extends DragEntity<SpriteEntity> {
	/**
	 * Used as the duration in seconds of the snap tween in syncToEntity, not as a scale factor.
	 */
	public static final float SCALE_HALF = 0.5f;
	/**
	 * Passed to revertToNormal as its time argument before the item slides away.
	 */
	public static final float DELAY_SHORT = 0.3f;

	private ObjectFindSupermarketWorld world;
	private ObjectFindSupermarketAsset asset;

	public ObjectFindSupermarketItem(SpriteEntity entity) {
		super(entity);
		// Both come from the game singleton, so its world and asset must exist before any item is
		// built.
		world = ObjectFindSupermarketGame.getInstance().getWorld2();//world
		asset = ObjectFindSupermarketGame.getInstance().getAsset();//asset

		world.removeEntity(entity);//方便删除
		world.addEntity(this);//将自己添加到 item的列表中
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		// Type 1 enlarges the item and type 3 restores it; super is called last, so the base drag
		// handling sees every event after the scale change.
		if (type == 1) {
			// 按下时，放大
			setScale(1.3f);

			// 移到最高层
			world.sortEntities();
		}

		if (type == 3) {
			// 松手时，恢复比例
			setScale(1.0f);
		}

		super.onPointerEvent(type, x, y);
	}

	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		if (getStatus() == 1) {
			String tag = (String) getTag();
			// The tag must be a String naming the item, and world.currentIcon must still index
			// itemNames when a drag ends.
			if (tag.equals(world.itemNames[world.currentIcon])) {
				//说明 是 当前需要找的物品
				syncToEntity();
			} else {
				//说明 是 非正确答案的 物品
				returnToStart();
			}
		}

		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}

	/**
	 * 吸附到目标位置
	 */
	private void syncToEntity() {
		// 缩小
		setScale(0.8f);

		// 这个是需要移动到的位置
		Vector2 position = world.findEntity("settle", world.currentIcon).getPosition().cpy();//读取 图钉的位置 label
		// Subtracting half the size centres the item on the settle point: a 100 by 60 item dropped
		// for a point at (400, 300) is tweened to (350, 270).
		position.x -= getWidth() / 2;
		position.y -= getHeight() / 2;
		//动画移动到该label处
		Tween.to(this, 3, SCALE_HALF).target(position.x, position.y).start(world.getTweenManager())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Runs when the snap tween completes, placing the item one layer below
						// yangyang.
						setZOrder(world.yangyang.getZOrder() - 1);
						world.sortEntities();//改变顺序 使得这个物品置底 图钉置顶
					}
				});

		//画红线
		SpineAnimationEntity signEntity = new SpineAnimationEntity(asset.getSkeletonData(asset.getAssetPath() + "/redline.skel"));
		signEntity.setPosition(world.icons[world.currentIcon].getPosition().cpy());//画 红线的位置
		signEntity.setZOrder(world.icons[world.currentIcon].getZOrder() + 1);
		world.sortEntities();//把图钉提到最上面
		world.addEntity(signEntity);
		signEntity.playAnimation("effect", false);
		signEntity.play();
		// Advancing currentIcon here changes which tag every later drop must match.
		signEntity.setAnimationListener(new AnimationStartListener() {

			@Override
			public void onStart(AnimatedEntity entity) {
				//画线完成后
				world.currentIcon++;

				if (world.currentIcon >= world.itemNames.length) {
					//已经是最后一个了，游戏结束
					world.finish();
				} else {
					world.layoutCover();//提示当前的
				}

			}

		});
	}

	/**
	 * 返回原处
	 */
	private void returnToStart() {
		// Inside the anonymous callback, this would be the callback itself, so the item is
		// captured for the follow-up tween.
		final ObjectFindSupermarketItem item = this;
		super.revertToNormal(DELAY_SHORT, new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// 归位后慢慢向左移出
				Tween.to(item, 1, 295 / 30f).target(getX() - 295 * 10f).ease(Linear.INOUT).start(world.getTweenManager());
			}
		});
	}
}
