/*
 * Wraps an existing Spine entity as a story-selection button with three states: not purchased,
 * purchased but not downloaded, or ready. The constructor puts this button into the world in place
 * of its parent. syncTransform then reads the two flags from Analytics, and refreshView picks the
 * animation and touch listener for them. A click goes to onClickStory, which branches on the same
 * flags: it calls the world's buyProduct or toAudio, or starts the story's first scene.
 */
package com.obmebex.lms.zhstory.ui.story.item;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.Attachment;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.TouchListener;
import com.obmebex.gdx.service.ProfileStore;
import com.obmebex.gdx.service.Recorder;
import com.obmebex.gdx.service.Services;
import com.obmebex.gdx.service.SessionTracker;
import com.obmebex.lms.zhstory.framework.StoryGame;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.ui.story.UiStoryAsset;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;
import com.obmebex.lms.zhstory.ui.story.UiStoryWorld;

public class StoryItemButton extends SpineAnimationEntity {

	/**
	 * Equals 104,857,600 (1024 * 1024 * 100), which fits in int before widening to long;
	 * onClickStory compares it with the session tracker's getElapsedTime.
	 */
	public static final long MIN_FREE_SPACE = 1024 * 1024 * 100; // 100M

	private String storyName;
	private boolean purchased = false;
	private boolean downloaded = false;
	/**
	 * Zero-based position in the UiStoryWorld tables; animation names use index + 1, so index 0
	 * gives "1_idle1", "d1_1", "d1_idle" and "d1_2".
	 */
	private int index;

	private TouchListener lockedTouchListener = new TouchListener() {

		@Override
		public void onTouch(Entity entity, int type, float x, float y) {
			// type 1: touch down, type 3: touch up
			if (type == 1) {
				// Killing running tweens first stops a press tween and a release tween from
				// driving the entity at once; type 7 goes to 0.9 on press and back to 1.0 on
				// release, each over 0.2 seconds.
				TweenManager tweener = getWorld().getTweenManager();
				tweener.killTarget(entity);
				Tween.to(entity, 7, 0.2f)
						.target(0.9f).start(tweener);
			} else if (type == 3) {
				TweenManager tweener = getWorld().getTweenManager();
				tweener.killTarget(entity);
				Tween.to(entity, 7, 0.2f)
						.target(1.0f).start(tweener);

			}
		}
	};

	private TouchListener unlockedTouchListener = new TouchListener() {

		@Override
		public void onTouch(Entity entity, int type,
				float x, float y) {
			if (type == 1) {

				playAnimation(("d" + (index + 1) + "_1"), false);
				play();
				// A fresh start listener is set on each press; when it fires, it switches to the
				// looping d{n}_idle animation.
				StoryItemButton.this.setEventListener(new AnimationStartListener() {

					@Override
					public void onStart(AnimatedEntity entity) {
						playAnimation(("d" + (index + 1) + "_idle"),
								true);
						play();
					}

				});

			}
			if (type == 3) {
				playAnimation((index + 1) + "_idle1", true);
				play();
			}
		}

	};

	private UiStoryWorld world;
	private UiStoryAsset asset;

	/**
	 * index must be valid for STORY_NAMES or the array access throws; syncTransform must run
	 * before refreshView, which only reads the flags it sets.
	 */
	public StoryItemButton(SpineAnimationEntity parent, int index) {
		super(parent);
		world = UiStoryGame.getInstance().getWorld2();
		asset = UiStoryGame.getInstance().getAsset();
		world.removeEntity(parent);
		world.addEntity(this);
		this.storyName = UiStoryWorld.STORY_NAMES[index];
		this.index = index;

		setClickListener(new ClickListener() {

			@Override
			public void onClick(Entity entity) {
				onClickStory();
			}
		});

		syncTransform();
		refreshView();
	}

	public void syncTransform() {
		this.purchased = Analytics.isUnlocked(this.storyName);
		this.downloaded = Analytics.isAvailable(this.storyName);
	}

	/**
	 * The setters do not call this, so code that changes purchased or downloaded must refresh the
	 * view itself.
	 */
	public void refreshView() {
		if (!this.purchased) {
			setTouchListener(lockedTouchListener);
			playAnimation("lock");
			play();

		} else if (!this.downloaded) {
			setTouchListener(lockedTouchListener);
			playAnimation("download");
			play();

		} else {

			setTouchListener(unlockedTouchListener);
			String ani = (index + 1) + "_idle1";
			playAnimation(ani, true);
			play();

			showAttachments(UiStoryWorld.POPUP_IDS[index]);
		}
	}

	public void onClickStory() {
		world.playSound("click_1");
		Recorder network = Services.get(Recorder.class);
		ProfileStore payment = Services.get(ProfileStore.class);
		SessionTracker context = Services.get(SessionTracker.class);
		GameLauncher launcher = GameLauncher.getInstance();

		// A missing Recorder counts as connected, so whenever isConnected is false, network is
		// non-null and toggle() can be called.
		boolean isConnected = network == null || network.isRecording();

		if (!this.purchased) {
			// Without a ProfileStore, a locked story plays only the click sound.
			if (payment == null) {
				return;
			}

			// If a profile already exists for the story, the top game's world is restarted instead
			// of starting a purchase.
			if (payment.hasProfile(getStoryName())) {
				if (launcher != null && launcher.getTopGame() != null) {
					launcher.getTopGame().restartWorld();
				}
			} else {
				if(!isConnected) {
					network.toggle();
				} else {
					world.buyProduct(getStoryName());
				}
			}
		} else if (!this.downloaded) {
			if (!isConnected) {
				network.toggle();
			} else {
				// With no SessionTracker the check is skipped and toAudio runs directly.
				if(context != null && context.getElapsedTime() < MIN_FREE_SPACE) {
					context.startSession("存储空间不够");
				} else {
					world.toAudio(getStoryName());
				}
			}
		} else {
			// 点击动画，并进入新场景
			Analytics.getInstance().start(this.storyName);
			StoryGame<?, ?> game = Analytics.getInstance().getFirstScene();
			game.setArguments(new String[] { this.storyName,
					UiStoryWorld.STORY_FRAMES[this.index] });
			playAnimation(("d" + (index + 1) + "_2"), false);
			play();

			// The scene is prepared at once and pushed 0.5 seconds later, while d{n}_2 plays.
			GameLauncher.getInstance().prepareGameAsync(game);
			getWorld().scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					GameLauncher.getInstance().pushGame(game);
				}
			}, 0.5f);
		}
	}

	/**
	 * 显示骨骼各插槽中名为 name 的附件
	 */
	public void showAttachments(String name) {
		// Slots whose lookup returns null keep their current attachment, so a name found in no
		// slot changes nothing.
		Skeleton skeleton = getSkeleton();
		for (int i = 0; i < skeleton.getSlots().size; i++) {
			Attachment attachment = skeleton.getAttachment(i, name);
			if (attachment != null) {
				skeleton.getSlots().get(i).setAttachment(attachment);
			}
		}
	}

	/** @return the storyName */
	public String getStoryName() {
		return storyName;
	}

	/** @return the purchased */
	public boolean isPurchased() {
		return purchased;
	}

	/** @param purchased
	 *            the purchased to set */
	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	/** @return the downloaded */
	public boolean isDownloaded() {
		return downloaded;
	}

	/** @param downloaded
	 *            the downloaded to set */
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
}
