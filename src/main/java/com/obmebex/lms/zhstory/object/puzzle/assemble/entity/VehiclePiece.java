/*
 * Makes one paper vehicle draggable and tagged with its name. A drop is accepted only when the
 * vehicle overlaps world.table and its tag equals world.vehicleName; otherwise it is reverted over
 * 0.5 seconds. An accepted drop plays the reel animation, and when it starts, the line is moved
 * 600 units in y and tweened back while the shadow grows from scale 0 to 1, both over 0.5 seconds.
 * Once the line tween ends, world.pushPieces brings in the parts.
 */
package com.obmebex.lms.zhstory.object.puzzle.assemble.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.lms.zhstory.object.puzzle.assemble.ObjectPuzzleAssembleGame;
import com.obmebex.lms.zhstory.object.puzzle.assemble.ObjectPuzzleAssembleWorld;

public class VehiclePiece extends DragEntity<SpineAnimationEntity> {
	private ObjectPuzzleAssembleWorld world;

	public VehiclePiece(SpineAnimationEntity entity) {
		super(entity);
		world = ObjectPuzzleAssembleGame.getInstance().getWorld2();//world

		world.removeEntity(entity);//方便删除 world绘制层面
		world.addEntity(this);//将自己添加到 游戏核心object的列表中
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		super.onPointerEvent(type, x, y);
	}

	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		if (getStatus() == 1) {
			String tag = (String) getTag();
			// Both conditions are needed, so the right vehicle dropped off the table is also
			// reverted.
			if (world.table.collidesWith(this) && tag.equals(world.vehicleName)) {
				//说明 是 当前需要的物品
				syncToEntity();
			} else {
				//说明 是 非正确答案的 物品
				shakeBack();
			}
		}

		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}

	/**
	 * 开始 龙门架动画
	 */
	public void syncToEntity() {
		setVisibility(1);
		world.reel.playAnimation("reel", false);
		world.reel.play();
		world.reel.setAnimationListener(new AnimationStartListener() {
			@Override
			public void onStart(AnimatedEntity entity) {
				float duration = 0.5f;
				float distance = 600;
				world.line.setVisibility(0);
				// The offset is undone by the tween below, so the line ends where it began: from y
				// 300 it jumps to -300 and tweens back to 300.
				world.line.setY(world.line.getY() - distance);

				// The shadow's layer is reset and the entities are re-sorted before it is shown.
				world.shadow.setZOrder(ObjectPuzzleAssembleWorld.SHADOW_DEPTH);
				world.sortEntities();
				world.shadow.setVisibility(0);
				world.shadow.setScale(0);
				Tween.to(world.shadow, 7, duration).target(1).start(world.getTweenManager());

				// pushPieces runs only when this line tween completes, after the shadow tween
				// started alongside it.
				Tween.to(world.line, 2, duration).target(world.line.getY() + distance).start(world.getTweenManager()).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						world.pushPieces();
					}
				});
			}
		});
	}

	/**
	 * 返回
	 */
	public void shakeBack() {
		revertToNormal(0.5f);
	}
}
