/*
 * Runs a popup scene built around one "gem" entity. init readies the gem's non-repeating effect_1
 * animation and starts a dialogue on it. start fades in, and a scheduled task then replays that
 * animation; when it completes, the next button is dismissed. finish fades out and ends the game
 * after a short delay.
 */
package com.obmebex.lms.zhstory.popup.start.game8;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

public class PopupStartGame8World extends BaseStoryWorld implements PointerListener {

	public StoryEntity gem;

	public PopupStartGame8World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// The cast assumes the entity named gem is a StoryEntity, as loaded from the gem Spine
		// entry.
		gem = (StoryEntity) findEntity("gem");

		gem.getAnimation().setRepeatCount(0);
		gem.getAnimation().setAnimation("effect_1", false);
		playProcessEffect(10, 10);
		effectSpine.setVisibility(1);

		new DialogueAction(gem, "g5_7", "").execute();
	}

	@Override
	public void start() {
		fadeIn();
		schedule(new Timer.Task() {
			@Override
			public void run() {
				layoutCover();
			}
		}, 1);
	}

	@Override
	public void finish() {
		fadeOut();
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

	public void layoutCover() {
		gem.setVisibility(0);
		gem.getAnimation().setAnimation("effect_1", false);
		gem.getAnimation().play();
		gem.getAnimation().setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimatedEntity entity) {
				dismissNextButton();
			}
		});
	}
}
