/*
 * Runs the closing scene: the finish words slide in and bounce, and the boy plays his ending
 * animation, whose end sends a bird across the screen. When the bird's flight ends, the boy's
 * sequence starts again, so boy and bird cycle with no end. init finds the entities, hides the
 * bird and adds a home button that opens the story menu. start enables input, starts music and
 * begins both animations, and finish tells the game it is done half a second later.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene8;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.story.Analytics;

public class MagicdrawboardScene8World extends BaseStoryWorld implements PointerListener {

	public SpriteEntity finishWords;

	public StoryEntity boy;
	
	public StoryEntity bird;

	public MagicdrawboardScene8World ( AssetLoader asset ) {
		super( asset );
	}

	@Override
	public void init () {
		super.init();

		finishWords = (SpriteEntity) findEntity("finishwords");
		bird = (StoryEntity)findEntity("bird");
		boy = (StoryEntity)findEntity("boy");
		// The bird stays at visibility 1 until flyBirdAway sets it to 0.
		bird.setVisibility(1);
		 addHomeButton();
	}

	@Override
	public void start () {
		super.start();
		enableInput(); // no phase runs here to unlock the input enter() locked: the home button must take taps
		playMusic("endbg");
		layoutCover();
		
		initPauseButton();
	}
	
	@Override
	public void finish () {
		super.finish();
		scheduleTask(new Timer.Task() {

			@Override
			public void run () {
				game.notifyDone();
			}
		}, 0.5f);
	}

	public void layoutCover () {
		// 背景
		playMusic("end");
		// 字动画
		float delta = 400;
		float duration = 0.2f;
		// Shifting down by delta and then targeting getY() + delta returns the words to where they
		// began: starting at 500, they jump to 100 and tween back to 500 over 0.2 seconds, after a
		// 1-second delay.
		finishWords.setY(finishWords.getY() - delta);

		Tween.to(finishWords, 2, duration).target(finishWords.getY() + delta).ease(Quad.OUT).delay(1).start(getTweenManager())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent ( int type, BaseTween<?> source ) {
						// Runs when the slide-in completes; repeatYoyo(1, 0) plays the 50-unit
						// drop and then its reverse, ending where it started.
						Tween.to(finishWords, 2, 0.1f).target(finishWords.getY() - 50).ease(Quad.OUT).repeatYoyo(1, 0).start(getTweenManager());
					}
				});
	}
	
	public void initPauseButton(){
		// Rewinding restarts boy_end_a1 from the beginning each time the cycle comes back here
		// from flyBirdAway.
		boy.getAnimation().rewind();
		boy.getAnimation().setTimeScale(0.75f);
		boy.getAnimation().setAnimation("boy_end_a1", false);
		boy.getAnimation().play();
		boy.getAnimation().setListener2(new AnimationListener() {
			
			@Override
			public void onComplete(AnimatedEntity entity) {
				// The bird is sent off as the boy's first animation ends, while he moves on to
				// boy_end_idle2 and then loops boy_end_idle1.
				flyBirdAway();		
				boy.getAnimation().setTimeScale(1f);
				boy.getAnimation().setAnimation("boy_end_idle2", false);
				boy.getAnimation().play();
				boy.getAnimation().setListener2(new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity entity) {
						boy.getAnimation().setAnimation("boy_end_idle1", true);
						boy.getAnimation().play();
					}
				});
			}
		});
	}
	 
	public void flyBirdAway(){
		// Resets the bird's position, shows it at scale 0 and loops its fly animation before the
		// two tweens start.
		bird.setPosition(525 + originX(), 480 + originY());
		bird.setVisibility(0);
		bird.setScale(0);
		bird.getAnimation().setAnimation("fly", true);
		bird.getAnimation().play();
		Tween.to(bird, 7, 0.3f).target(1f).start(this.getTweenManager());
		// The target is read after setPosition, so with originX 0 it is 525 + 800 + 0 = 1325.
		Tween.to(bird, 1, 2f).target(bird.getX() + 800 + originX()).start(this.getTweenManager()).setCallback(new TweenCallback() {	
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				bird.getAnimation().stop();
				bird.setVisibility(1);
				
				// Hiding the bird and calling initPauseButton restarts the boy's ending animation,
				// which sends the bird off again.
				initPauseButton();
			}
		});
	}
	public void addHomeButton () {
		SpriteEntity tempEntity = new SpriteEntity(this.storyAsset.loadTextureRegion("image/home.png"));
		// Places the button against the far corner: a 1280x720 screen and an 80x80 texture give
		// position (1200, 640).
		tempEntity.setPosition(getScreenWidth() - tempEntity.getWidth(), getScreenHeight() - tempEntity.getHeight());
		Button2 btnHome = new Button2(tempEntity);
		btnHome.setScale(0.8f);
		addEntity(btnHome);
		btnHome.scale(0.8f, 0.2f);
		btnHome.addListener(new ClickListener() {

			@Override
			public void onClick ( Entity entity ) {
				// Clicking opens the story menu through the Analytics singleton.
				Analytics.getInstance().openStoryMenu();
			}

		});
	}

}
