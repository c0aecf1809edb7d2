/*
 * Makes a sprite draggable in the carrier world. A press stops its tweens, saves its position and
 * the time, and lifts its sort index; a release saves the time. A drop in the draggable state does
 * one of two things. If the item overlaps a box whose word equals the item's first tag word, it
 * glides onto that box. Otherwise it drops back at a spot shifted right by the hold time, then
 * slides right at a steady 200 units per second.
 */
package com.obmebex.lms.zhstory.object.find.carrier.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.object.find.carrier.ObjectFindCarrierGame;
import com.obmebex.lms.zhstory.object.find.carrier.ObjectFindCarrierWorld;

public class CarrierItem extends DragEntity<SpriteEntity> {
	// 按下的时间
	private long pressTime;
	// 松开的时间
	private long releaseTime;
	// 开始拖拽的位置
	private Vector2 startPosition;
	/**
	 * Taken from the game singleton when the item is built, so the world must exist before any
	 * item is created.
	 */
	private ObjectFindCarrierWorld world = ObjectFindCarrierGame.getInstance().getWorld();

	public CarrierItem(SpriteEntity e) {
		super(e);

		startPosition = new Vector2();

		// Swaps the bare sprite in the world for this wrapper, so the world holds and sorts the
		// drag entity instead.
		world.removeEntity(e);
		world.addEntity(this);
	}

	// 点击按钮
	@Override
	public void onPointerEvent(int pointer, float x, float y) {
		// 落下的时候
		if (pointer == 1) {
			// 终止所有的属性操作
			killTweens();
			// A copy, so the stored start point does not follow the item as it is dragged.
			setStartPosition(getPosition().cpy());
			// 获取点击下去的时间
			pressTime = System.currentTimeMillis();
			setActivityIndex(1005);
			world.sortEntities();
		}

		// 松开的时候
		if (pointer == 3) {
			// 获取松开时的时间
			releaseTime = System.currentTimeMillis();
		}

		super.onPointerEvent(pointer, x, y);
	}

	// 拖拽结束后是否在box上
	@Override
	public void onDrop(float x, float y, float originX, float originY, float deltaX, float deltaY) {
		// 判断当前状态是否可拖拽
		if (getStatus() == 1) {
			String[] words = (String[]) getTag();
			String word = words[0];
			int pointer = -1;

			// There is no break, so if several matching boxes overlap the item, the last index
			// wins; boxes and words are read as parallel arrays.
			for (int i = 0; i < world.boxes.length; i++) {
				if (world.boxes[i].overlaps(this) && word.equals(world.words[i])) {
					pointer = i;
				}
			}
			if (pointer != -1) {
				settleOn(pointer);
			} else {
				syncToEntity();
			}
		}
		super.onDrop(x, y, originX, originY, deltaX, deltaY);
	}

	// 放到对应的盒子上方
	public void settleOn(final int pointer) {
		final Vector2 tempPosition = world.boxes[pointer].getPosition().cpy();
		final Vector2 settlePosition = new Vector2();
		// Example: a box at (600, 400) and an 80 by 60 item give a target of (560, 270).
		settlePosition.x = tempPosition.x - this.getWidth() / 2;
		settlePosition.y = tempPosition.y - this.getHeight() / 2 - 100;
		setActivityIndex(9);
		world.sortEntities();

		final float time = 0.5f;
		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(this, 1, time).target(settlePosition.x));
		tween.push(Tween.to(this, 2, time).target(settlePosition.y));

		tween.start(this.world.getTweenManager()).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
			}
		});
	}

	// 移动的代码
	public void syncToEntity() {
		final float time = 0.5f;
		final Vector2 initPosition = new Vector2();
		// Subtracting -200 adds 200 per second held: start x 400, held 1.5 s, width 100 gives 400
		// + 300 - 50 = 650.
		initPosition.x = startPosition.x - -200f * (releaseTime - pressTime) / 1000f - this.getWidth() / 2;
		initPosition.y = startPosition.y - this.getHeight() / 2;

		// 根据按住的时长计算回落的位置
		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(this, 1, time).target(initPosition.x));
		tween.push(Tween.to(this, 2, time).target(initPosition.y));

		final CarrierItem self = this;
		tween.start(this.world.getTweenManager()).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				// 释放到桌上之后的动画滑出桌面
				setActivityIndex(5);
				world.sortEntities();

				float velocity = -200;
				float x1 = 3000;
				float x0 = 1500;
				float x2;
				float time;
				// x2 is the midpoint of 1500 and 3000, that is 2250; from x 650 the slide lasts
				// (2250 - 650) / 200 = 8 s.
				x2 = (x1 - x0) / 2 + x0;
				time = (x2 - getX()) / Math.abs(velocity);

				Tween.to(self, 1, time).target(x2).ease(Linear.INOUT).start(self.world.getTweenManager());
			}
		});
	}
	
	public void setStartPosition(Vector2 vector2) {
		startPosition = vector2;
	}
}
