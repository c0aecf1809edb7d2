/*
 * A draggable herb sprite for scene 1 that adds both its sprite and itself to the scene-1 world
 * when constructed. Pointer events of type 1 record the herb's center in startPosition, which
 * syncToEntity later reads, so a drop relies on that event having come first. On drag end with
 * status 1, a touch inside the witch's "bb_pot" region sends the herb off to a fixed point and
 * then places an identical herb back at startPosition; any other touch point only eases the herb
 * back.
 */
package com.obmebex.lms.zhstory.witch.scene1.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.witch.scene1.WitchScene1Game;
import com.obmebex.lms.zhstory.witch.scene1.WitchScene1World;

public class HerbDrop extends DragEntity<SpriteEntity> {

	public static final float SHORT_DURATION = 0.3f;

	public static final float LONG_DURATION = 0.5f;

	private Vector2 startPosition;

	/**
	 * Read once from the game singleton when the herb is constructed, so the world has to exist
	 * before any HerbDrop is created.
	 */
	private WitchScene1World world = WitchScene1Game.getInstance().getWorld2();

	public HerbDrop(SpriteEntity entity) {
		super(entity);

		// 注册到world
		world.addEntity(entity);
		world.addEntity(this);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		if (type == 1) {
			this.startPosition = getCenter();
		}
		super.onPointerEvent(type, x, y);
	}

	/**
	 * 放在锅上则送入锅中，否则返回原位
	 */
	@Override
	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
		// The pot test uses the touch point, not the herb's center, so a drag ending over "bb_pot"
		// counts even if the sprite sits partly outside it.
		if (this.getStatus() == 1) {
			if (world.witch.getEntity().hitTest("bb_pot", touchX, touchY)) {
				this.syncToEntity();

			} else {
				this.returnHerb();
			}
		}
		super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
	}

	public void syncToEntity() {
		// 在原位置再放一个同样的herb
		final Vector2 newPosition = startPosition;
		// The target is fixed at (700, 500) shifted by the world offset; with offset (20, 0) the
		// herb moves to (720, 500).
		final Vector2 position = new Vector2(700 + world.getOffsetX(), 500 + world.getOffsetY());
		// 飘起来
		Timeline tween = Timeline.createSequence();
		// The two tweens run one after the other, each LONG_DURATION, so the callback fires about
		// 1 second after the drop.
		tween.push(Tween.to(this, 3, LONG_DURATION).target(position.x, position.y));
		tween.push(Tween.to(this, 8, LONG_DURATION).target(0));
		tween.start(world.getTweenManager());

		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// 设置位置
				final TextureRegion trRegion = getEntity().getSprite();
				// The replacement herb registers itself through its constructor, reuses this
				// herb's texture region and gets activity index 10.
				HerbDrop herbEntity = new HerbDrop(new SpriteEntity(trRegion));
				herbEntity.setCenter(newPosition);
				herbEntity.setActivityIndex(10);
				world.incrementHintCount();
				world.witch.getEntity().setAnimation("s1_herb_splash", false);
				world.witch.getEntity().play();
			}
		});
	}

	public void returnHerb() {
		// Uses the short 0.3 s duration, so a miss settles faster than a drop into the pot.
		this.revertToNormal(SHORT_DURATION);
	}
}
