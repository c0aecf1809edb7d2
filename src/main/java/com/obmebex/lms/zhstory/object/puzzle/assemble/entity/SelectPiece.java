/*
 * Makes one part sprite draggable and tagged with its display sprite as the drop target. On a drag
 * end with status 1, a part overlapping its target tweens onto the target's position over 0.5
 * seconds, takes the target's integer tag as its layer and raises world.currentIndex; the settle
 * that brings the count to SLOT_COUNT starts the vehicle animation. A part that misses is reverted
 * over 0.5 seconds.
 */
package com.obmebex.lms.zhstory.object.puzzle.assemble.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.object.puzzle.assemble.ObjectPuzzleAssembleGame;
import com.obmebex.lms.zhstory.object.puzzle.assemble.ObjectPuzzleAssembleWorld;

public class SelectPiece extends DragEntity<SpriteEntity> {
	private ObjectPuzzleAssembleWorld world;

	public SelectPiece(SpriteEntity entity) {
		super(entity);
		world = ObjectPuzzleAssembleGame.getInstance().getWorld2();//world

		world.removeEntity(entity);//方便删除
		world.addEntity(this);//将自己添加到 item的列表中
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		super.onPointerEvent(type, x, y);
	}

	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		if (getStatus() == 1) {
			SpriteEntity tagEntity = (SpriteEntity) getTag();
			// Only the part's own display sprite is accepted, so a part dropped on another part's
			// target is reverted.
			if (tagEntity.collidesWith(this)) {
				settleTo(tagEntity);
			} else {
				//说明 是 非正确答案的 物品
				syncToEntity();
			}
		}

		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}

	private void settleTo(final SpriteEntity tagEntity) {
		Vector2 settlePosition = new Vector2();
		// The copy keeps the target's position from being changed by the tween.
		settlePosition = tagEntity.getPosition().cpy();

		//动画移动到该位置
		settleTo(settlePosition, 0.5f, new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Integer tag = (Integer) tagEntity.getTag();
				// Setting the layer after arrival and re-sorting draws the settled part at its
				// display's depth.
				setZOrder(tag);
				world.sortEntities();
				world.currentIndex++;
				// 全部零件归位后播放模型动画
				if (world.currentIndex >= ObjectPuzzleAssembleWorld.SLOT_COUNT) {
					world.playVehicleAnimation();
				}
			}
		});
	}

	/**
	 * 归位
	 */
	private void syncToEntity() {
		revertToNormal(0.5f);
	}
}
