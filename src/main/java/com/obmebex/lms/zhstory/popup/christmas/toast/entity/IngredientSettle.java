/*
 * Draggable ingredient that settles onto a target chosen by world.state: the chicken in state 1,
 * the oven in state 2. A drop that misses tweens back to its start. A drop that hits tweens the
 * piece to a fixed point and plays the target's Spine animation. Completion listeners then update
 * shared world fields: marinating moves state from 1 to 2, and each bake raises phase until phase
 * 3 sets state 3.
 */
package com.obmebex.lms.zhstory.popup.christmas.toast.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.lms.zhstory.popup.christmas.toast.PopupChristmasToastGame;
import com.obmebex.lms.zhstory.popup.christmas.toast.PopupChristmasToastWorld;

public class IngredientSettle extends DragEntity<SpineAnimationEntity> {

	/**
	 * Read from the game singleton when the object is built, so the game's second world must exist
	 * before any ingredient is created.
	 */
	private PopupChristmasToastWorld world = PopupChristmasToastGame.getInstance().getWorld2();

	public final static float SHORT_TIME = 0.3f;
	public final static float TWEEN_TIME = 0.4F;

	public IngredientSettle(SpineAnimationEntity entity) {
		super(entity);
		world.addEntity(entity);
		world.addEntity(this);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		// Type 1 enlarges the piece to 1.2 and plays the tap sound, and type 3 restores scale 1.0;
		// super is called for every type so dragging still works.
		if (type == 1) {
			setScale(1.2F);
			world.playSound("tap", 1.0F);
		}
		if (type == 3) {
			setScale(1.0F);
		}
		super.onPointerEvent(type, x, y);
	}

	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		// Only a drop with status 1 is judged; in states other than 1 or 2 no settle or revert is
		// started here.
		if (getStatus() == 1) {
			if (world.state == 1) {
				if (world.chickenItem.overlaps(this)) {
					settleSauce();
				}
				else {
					syncToEntity();
				}
			}
			else if (world.state == 2) {
				if (world.ovenEntity.overlaps(this)) {
					settleOven();
				}
				else {
					syncToEntity();
				}
			}
		}
		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}

	private void syncToEntity() {
		// After the return tween, activity index 2 is set and the world re-sorts so draw order
		// follows it.
		revertToNormal(SHORT_TIME, new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setActivityIndex(2);
				world.sortEntities();
			}
		});
	}

	private void settleSauce() {

		// Fixed target shifted by the world offset; with both offsets 0 it is (509.41, 372.63).
		Vector2 desCenter = new Vector2(507.4F + world.getOffsetX() + 220.0F - 217.99F, 368.5F + world.getOffsetY() + 220.0F - 215.87F);
		IngredientSettle self = this;
		((Tween) Tween.to(this, 3, TWEEN_TIME).target(desCenter.x, desCenter.y).start(world.getTweenManager())).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				self.setVisibility(1);
				world.spicesEntity.setVisibility(0);
				world.playSound("seasoning sauce");
				world.spicesEntity.playAnimation("marinated_chicken", false);
				world.spicesEntity.play();
				world.chickenItem.getEntity().playAnimation("marinated_chicken", false);
				world.chickenItem.getEntity().play();
				// The listener is cleared at completion so later chicken animations do not run
				// this step again.
				world.chickenItem.getEntity().setListener2(new AnimationListener() {

					@Override
					public void onComplete(AnimatedEntity entity) {
						world.stopSound("seasoning sauce");
						world.spicesEntity.setVisibility(1);
						// From state 2 on, drops are tested against the oven instead of the
						// chicken.
						world.state = 2;
						if (world.phase == 0) {
							world.playMusic("s8_p2_e3", null, false, 1.0F);
						}
						world.chickenItem.setEnabled(true);
						world.chickenItem.getEntity().setListener2(null);
					}
				});
			}
		});
	}

	private void settleOven() {
		// With both offsets 0 the oven target is (898.4, 302.19).
		Vector2 desCenter = new Vector2(922.5F + world.getOffsetX() + 200.0F - 224.1F, 323.5F + world.getOffsetY() - 200.0F + 178.69F);
		IngredientSettle self = this;
		((Tween) Tween.to(this, 3, TWEEN_TIME).target(desCenter.x, desCenter.y).start(world.getTweenManager())).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				world.playSound("put", 1.0F);
				self.setVisibility(1);
				// Animation chosen by phase: phase 0 plays oven_1, phase 2 plays oven_3.
				world.ovenEntity.playAnimation("oven_" + (world.phase + 1), false);
				world.ovenEntity.play();
				world.ovenEntity.setListener2(new AnimationListener() {

					@Override
					public void onComplete(AnimatedEntity entity) {
						world.schedule(new Timer.Task() {
							
							@Override
							public void run() {
								// Runs 0.5 s after the bake ends; phase 2 becomes 3 and sets state
								// 3, while lower phases reset the pieces for the next round.
								world.phase += 1;
								if (world.phase >= 3) {
									world.state = 3;
								}else{
									world.resetPieces();
								}
								world.ovenEntity.setListener2(null);
							}
						}, 0.5F);
						
					}
				});
			}
		});
	}

}
