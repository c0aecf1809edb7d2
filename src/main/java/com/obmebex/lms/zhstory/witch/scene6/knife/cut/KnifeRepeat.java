/*
 * Wraps a sprite in a drag handle that replaces it in the scene world and pulses it with a looping
 * tween until it is touched. syncToEntity starts the first cycle, a touch event with code 1 ends
 * the loop, and a drag while status is 1 tweens type 8 to 0 over one second and advances the world
 * phase.
 */
package com.obmebex.lms.zhstory.witch.scene6.knife.cut;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.witch.scene6.WitchScene6Game;
import com.obmebex.lms.zhstory.witch.scene6.WitchScene6World;

public class KnifeRepeat extends DragEntity<SpriteEntity> {

	private WitchScene6World world = WitchScene6Game.getInstance().getWorld();

	private boolean looping;
	
	private Tween tween;
	
	public KnifeRepeat(SpriteEntity entity) {
		super(entity);
		
		world.removeEntity(entity);
		world.addEntity(this);
		
		looping = true;
	}

	@Override
	public void onPointerEvent(int touch, float worldX, float worldY) {
		// Clearing looping and killing the running tween together keep the callback from starting
		// another cycle.
		if (touch == 1) {
			looping = false;
			tween.kill();
		}
		
		super.onPointerEvent(touch, worldX, worldY);
	}

	@Override
	public void onDrag(float x, float y, float worldX, float worldY, float dx, float dy) {
		if (getStatus() == 1) {
			Tween.to(this, 8, 1f)
				.target(0f)
				.start(world.getTweenManager());
			world.advancePhase();
		}
		
		super.onDrag(x, y, worldX, worldY, dx, dy);
	}
	
	public void syncToEntity() {
		// repeatYoyo(1, 0) runs 1.5 s to 1.1 and 1.5 s back; the callback restarts the cycle for
		// as long as looping is true.
		tween = Tween.to(this, 7, 1.5f)
			.target(1.1f)
			.repeatYoyo(1, 0)
			.start(world.getTweenManager())
			.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if (looping) {
						syncToEntity();
					} 
				}

			});
	}
}
