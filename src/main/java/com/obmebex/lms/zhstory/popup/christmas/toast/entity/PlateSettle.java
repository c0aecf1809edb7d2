/*
 * Draggable plate piece that settles on every drop with status 1, tweening into the next
 * plate_settle slot indexed by world.settleCount. When it lands, its paired settleEntity is placed
 * at its center, and the third landing resets the scene.
 */
package com.obmebex.lms.zhstory.popup.christmas.toast.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.popup.christmas.toast.PopupChristmasToastGame;
import com.obmebex.lms.zhstory.popup.christmas.toast.PopupChristmasToastWorld;

public class PlateSettle extends DragEntity<SpriteEntity> {

	private PopupChristmasToastWorld world = PopupChristmasToastGame.getInstance().getWorld2();

	public final static float SHORT_TIME = 0.3f;
	public final static float TWEEN_TIME = 0.4F;

	/**
	 * Piece shown in place of this one after it lands; syncToEntity returns it.
	 */
	private SpriteEntity settleEntity;

	public PlateSettle(SpriteEntity entity, SpriteEntity settleEntity) {
		super(entity);

		world.addEntity(entity);
		world.addEntity(this);
		this.settleEntity = settleEntity;
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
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
		// No overlap test is made, so any drop with status 1 settles.
		if (getStatus() == 1) {
			settleOnPlate();
		}
		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}

	private void pulse() {
		revertToNormal(SHORT_TIME);
	}

	private void settleOnPlate() {

		Vector2 position = new Vector2();
		// The slot is read before settleCount is raised, so the first drop uses slot 0; the slot
		// position is taken as a center and shifted by half this piece's size.
		position = world.getEntity("plate_settle",world.settleCount).getPosition().cpy();
		position.x -= getWidth() / 2.0f;
		position.y -= getHeight() / 2.0f;
		world.settleCount += 1;
		((Tween) Tween.to(this, 3, TWEEN_TIME).target(position.x, position.y).start(world.getTweenManager())).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				world.playSound("put", 1.0F);
				// 显示已经搭好的
				settleEntity.setVisibility(0);
				settleEntity.setCenter(getCenter().cpy());
				settleEntity.setScale(0.65F);
				// Activity indexes 20 and 10 followed by a re-sort set the draw order of the
				// placed piece and this one.
				settleEntity.setActivityIndex(20);
				world.sortEntities();

				setVisibility(1);
				setActivityIndex(10);
				world.sortEntities();

				// settleCount is raised when a drag ends, so this check also counts pieces still
				// in flight.
				if (world.settleCount >= 3) {
					world.resetScene();
				}
			}
		});
	}

	public SpriteEntity syncToEntity() {
		return settleEntity;
	}
}
