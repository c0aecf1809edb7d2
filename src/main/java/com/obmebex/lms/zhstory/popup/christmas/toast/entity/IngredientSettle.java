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

	private PopupChristmasToastWorld world26 = PopupChristmasToastGame.getInstance().getWorld2();

	public final static float SHORT_TIME = 0.3f;
	public final static float TWEEN_TIME = 0.4F;

	public IngredientSettle(SpineAnimationEntity entity) {
		super(entity);
		world26.addEntity(entity);
		world26.addEntity(this);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		if (type == 1) {
			setScale(1.2F);
			world26.playSound("tap", 1.0F);
		}
		if (type == 3) {
			setScale(1.0F);
		}
		super.onPointerEvent(type, x, y);
	}

	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		if (getStatus() == 1) {
			if (world26.state == 1) {
				if (world26.chickenItem.overlaps(this)) {
					settleSauce();
				}
				else {
					syncToEntity();
				}
			}
			else if (world26.state == 2) {
				if (world26.ovenEntity.overlaps(this)) {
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
		revertToNormal(SHORT_TIME, new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setActivityIndex(2);
				world26.sortEntities();
			}
		});
	}

	private void settleSauce() {

		Vector2 desCenter = new Vector2(507.4F + world26.getOffsetX() + 220.0F - 217.99F, 368.5F + world26.getOffsetY() + 220.0F - 215.87F);
		IngredientSettle self = this;
		((Tween) Tween.to(this, 3, TWEEN_TIME).target(desCenter.x, desCenter.y).start(world26.getTweenManager())).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				self.setVisibility(1);
				world26.spicesEntity.setVisibility(0);
				world26.playSound("seasoning sauce");
				world26.spicesEntity.playAnimation("marinated_chicken", false);
				world26.spicesEntity.play();
				world26.chickenItem.getEntity().playAnimation("marinated_chicken", false);
				world26.chickenItem.getEntity().play();
				world26.chickenItem.getEntity().setListener2(new AnimationListener() {

					@Override
					public void onComplete(AnimatedEntity entity) {
						world26.stopSound("seasoning sauce");
						world26.spicesEntity.setVisibility(1);
						world26.state = 2;
						if (world26.phase == 0) {
							world26.playMusic("s8_p2_e3", null, false, 1.0F);
						}
						world26.chickenItem.setEnabled(true);
						world26.chickenItem.getEntity().setListener2(null);
					}
				});
			}
		});
	}

	private void settleOven() {
		Vector2 desCenter = new Vector2(922.5F + world26.getOffsetX() + 200.0F - 224.1F, 323.5F + world26.getOffsetY() - 200.0F + 178.69F);
		IngredientSettle self = this;
		((Tween) Tween.to(this, 3, TWEEN_TIME).target(desCenter.x, desCenter.y).start(world26.getTweenManager())).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				world26.playSound("put", 1.0F);
				self.setVisibility(1);
				world26.ovenEntity.playAnimation("oven_" + (world26.phase + 1), false);
				world26.ovenEntity.play();
				world26.ovenEntity.setListener2(new AnimationListener() {

					@Override
					public void onComplete(AnimatedEntity entity) {
						world26.schedule(new Timer.Task() {
							
							@Override
							public void run() {
								world26.phase += 1;
								if (world26.phase >= 3) {
									world26.state = 3;
								}else{
									world26.resetPieces();
								}
								world26.ovenEntity.setListener2(null);
							}
						}, 0.5F);
						
					}
				});
			}
		});
	}

}
