/*
 * Runs the closing scene. init takes the finish-words sprite and three piglet Spine entities from
 * the loaded assets, places the piglets and starts their idle animations, and adds a home button.
 * start fades in, plays the end effect, animates the finish words into place and plays background
 * music. finish fades out and ends the game half a second later. layoutCover reads finishWords'
 * current Y, so init must have set finishWords before start runs.
 */
package com.obmebex.lms.zhstory.threepig.scene14;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;

public class ThreepigScene14World extends BaseStoryWorld implements PointerListener {

	// 结尾文字
	public SpriteEntity finishWords;
	
	// @formatter:off
	public ThreepigScene14World(AssetLoader asset) {super(asset);}
	// @formatter:on

	public StoryEntity child1, child2, child3;

	// @formatter:off

	@Override
	public void init() {
		super.init();
		// Each cast here relies on the named asset from this package's AssetInfo table being
		// created as that entity class.
		finishWords = (SpriteEntity) getEntity("finishwords");

		// 加载小猪
		child1 = (StoryEntity) getEntity("child1");
		child1.setPointInWorld(260, 450);
		child2 = (StoryEntity) getEntity("child2");
		child2.setPointInWorld(950, 480);
		child3 = (StoryEntity) getEntity("child3");
		child3.setPointInWorld(730, 550);

		child1.getAnimation().setAnimation("child1_idle2", true);
		child1.getAnimation().play();
		child2.getAnimation().setAnimation("child2_idle2", true);
		child2.getAnimation().play();
		child3.getAnimation().setAnimation("child3_idle2", true);
		child3.getAnimation().play();
		
		initPauseButton();
	}
	
	
	@Override
	public void start() {
		super.start();
		fadeIn();
		
		layoutCover();
		playMusic("bg6", null, true, 0.5f);
	}

	@Override
	public void finish() {
		fadeOut();
		// game.finish runs 0.5 s after fadeOut begins, so the fade stays on screen for that span
		// before the game ends.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}
	
	public void layoutCover() {
		
		// 播放结尾音效
		playEffect("end");
		
		float dis = 400f;
		float dur = 0.2f;
		// With a starting Y of y, the sprite jumps to y − 400. The target below is computed after
		// that shift, so it becomes (y − 400) + 400 = y. After a 1 s delay, the sprite rises back
		// to y in 0.2 s.
		finishWords.setY(finishWords.getY() - dis);
		
		// tween type 2 moves the entity vertically
		Tween.to(finishWords, 2, dur)
				.target(finishWords.getY() + dis).ease(Quad.OUT).delay(1)
				.start(getTweenManager()).setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Runs when the rise completes. The sprite drops 50 units in 0.1 s, and
						// repeatYoyo(1, 0) plays that once in reverse, so it dips and settles back
						// at y.
						Tween.to(finishWords, 2, 0.1f)
								.target(finishWords.getY() - 50).ease(Quad.OUT).repeatYoyo(1, 0)
								.start(getTweenManager());
					}
				});
	}

	// @formatter:on

	public void initPauseButton() {
		SpriteEntity tempEntity = new SpriteEntity(storyAsset.getTexture("image/home.png"));
		// Places the button in the top-right corner: x = worldWidth − width and y = worldHeight −
		// height, measured before any scaling.
		tempEntity.setPosition(getWorldWidth() - tempEntity.getWidth(), getWorldHeight() - tempEntity.getHeight());
		Button2 btnHome = new Button2(tempEntity);
		btnHome.setScale(0.8f);
		addEntity(btnHome);
		btnHome.scale(0.8f, 0.2f);
		btnHome.addListener(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// A click only opens the story menu through the Analytics singleton. It does not
				// pause this world directly.
				Analytics.getInstance().openStoryMenu();
			}
		});
	}

}
