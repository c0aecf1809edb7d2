/*
 * Turns a scene-8 sprite into a draggable piece and judges each drop against the telescope. The
 * constructor takes the wrapped sprite out of the shared world and puts this drag wrapper in its
 * place, so the world handles the wrapper instead. A drop that overlaps the telescope raises the
 * world's phase counter. Once the counter reaches 3, the telescope plays animation "3". When its
 * listener fires, animation "2" starts half a second later, and that clip's listener advances the
 * world. A drop elsewhere slides the piece back.
 */
package com.obmebex.lms.zhstory.fairytask.scene8.interaction;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.fairytask.scene8.FairytaskScene8Game;
import com.obmebex.lms.zhstory.fairytask.scene8.FairytaskScene8World;

/**
 * A puzzle piece that is dragged onto the telescope.
 */

public class ScenePiece extends DragEntity<SpriteEntity> {
	/**
	 * Read once when the piece is built, from the scene-8 game singleton, so that world must exist
	 * before any piece is constructed.
	 */
	private FairytaskScene8World world = FairytaskScene8Game.getInstance().getWorld2();

	public ScenePiece(SpriteEntity target) {
		super(target);
		world.removeEntity(target);
		world.addEntity(this);
	}

	@Override
	public void onPointerEvent(int eventType, float x, float y) {
		super.onPointerEvent(eventType, x, y);
	}

	@Override
	public void onDragEnd(float x, float y, float startX, float startY, float dx, float dy) {
		// Only a drag with status 1 is judged; in every case the superclass still finishes the
		// drag afterwards.
		if (getStatus() == 1) {
			if (world.telescope.collidesWith(this)) {
				syncToEntity();
			} else {
				onWrongMatch();
			}
		}
		super.onDragEnd(x, y, startX, startY, dx, dy);
	}

	/**
	 * 拼对后的方法
	 */
	public void syncToEntity() {

		setActivityIndex(1005);
		world.sortEntities();
		world.phase++;

		// 三块都拼对后播放望远镜动画
		if (world.phase >= 3) {
			for (int i = 0; i < world.displays.length; i++) {
				world.displays[i].setVisibility(1);
			}

			world.telescope.getAnimationEntity().playAnimation("3",false);
			world.telescope.getAnimationEntity().play();
			world.telescope.getAnimationEntity().setListener2(new AnimationStartListener() {
				@Override
				public void onStart(AnimatedEntity entity1) {
					world.scheduleTask(new Timer.Task() {
						@Override
						public void run() {
							world.telescope.getAnimationEntity().playAnimation("2",false);
							world.telescope.getAnimationEntity().play();
							world.telescope.getAnimationEntity().setListener2(new AnimationStartListener() {
								@Override
								public void onStart(AnimatedEntity entity1) {
									world.advancePhase();
									// Removing the listener inside its own callback makes it fire
									// once, so a later start cannot advance the world a second
									// time.
									world.telescope.getAnimationEntity().setListener2(null);
								}
							});
						}
					}, 0.5f);
				}
			});
		}
	}


	/**
	 * 拼错后的方法
	 */
	public void onWrongMatch() {
		// 移动到原位
		revertToNormal(0.5f);
	}
}
