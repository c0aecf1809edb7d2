/*
 * Makes a Spine animation a blocking task. run registers a completion listener, selects the named
 * animation, starts playback and waits on a latch until onComplete releases it.
 */
package com.obmebex.gdx.schedule.runner;

import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import java.util.concurrent.CountDownLatch;

/**
 * Spine骨骼动画的播放同样是要等播放完了之后才能播放下一次动画的。
 */
public class SpineAnimationTask implements Runnable {

	private SpineAnimationEntity entity;

	private String animationName;

	public SpineAnimationTask(SpineAnimationEntity spineAnimationEntity, String animationName) {
		this.entity = spineAnimationEntity;
		this.animationName = animationName;
	}

	public void run() {
		final CountDownLatch latch = new CountDownLatch(1);
		// Registered before playAnimation and play so a completion cannot fire before the latch is
		// watched.
		this.entity.setListener2(new AnimationListener() {
			@Override
			public void onComplete(AnimatedEntity entity) {
				latch.countDown();
			}
		});
		this.entity.playAnimation(this.animationName);
		this.entity.play();
		try {
			// An interrupt ends the wait but does not stop the animation.
			latch.await();
		} catch (InterruptedException e) {

		}
	}
}
