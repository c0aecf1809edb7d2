/*
 * Sprite that draws attention by repeatedly fading its alpha between 0 and 1, pausing between
 * bursts. Each burst runs on the world's tween manager, and its completion callback schedules the
 * next one through the world's timer.
 */
package com.obmebex.lms.zhstory.framework.dialog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;

public class PulsingEntity extends SpriteEntity {
	public static final float PULSE_DURATION = 0.5f;
	public static final float RESTART_DELAY = 3;
	public static final int YOYO_COUNT = 5;
	public static final float IDLE_ALPHA = 0.2f;
	
	public PulsingEntity(Vector2 initPosition, TextureRegion trRegion) {
		super(initPosition.x, initPosition.y, trRegion);
	}
	
	public void pulse() {		
		setAlpha(0.0f);
		// tween type 8 animates the alpha value
		Tween.to(this, 8, PULSE_DURATION).target(1.0f).repeatYoyo(YOYO_COUNT, 0).start(
				getWorld().getTweenManager()).setCallback(new TweenCallback(){
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// repeatYoyo(5) plays six half-cycles of 0.5 s, about 3 s, ending back at
						// alpha 0; the next burst starts RESTART_DELAY seconds later.
						getWorld().scheduleTask(new Timer.Task(){

							@Override
							public void run() {
								pulse();
							}}, RESTART_DELAY);
					}});
	}
}
