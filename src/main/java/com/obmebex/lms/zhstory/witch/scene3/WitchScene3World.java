/*
 * Runs scene 3 of the witch story as a queue of phases built in init: an intro dialogue, a writing
 * popup, dragging the stone onto the sky region, then the spoon appearing and being dragged onto
 * the sky and dropped into the pocket twice, a closing dialogue and a pocket finish animation.
 * Each phase's execute sets up entities and listeners and calls advancePhase from a drop, tween or
 * animation callback. The phases are inner classes, so they share this world's public entity
 * fields. start restarts the queue, and finish fades out and exits the game after a delay.
 */
package com.obmebex.lms.zhstory.witch.scene3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.witch.scene3.entity.PulseCharacter;

public class WitchScene3World extends BaseStoryWorld {

	public StoryEntity scene;
	public StoryEntity stone;

	public StoryEntity spoon;

	public StoryEntity pocket;
	public StoryEntity witch;

	public SpriteEntity stoneLight;

	public SpriteEntity sky;

	public PulseCharacter stoneSky;

	public Tween tween;

	public boolean canDrag = true;

	public WitchScene3World(AssetLoader assets) {
		super(assets);
	}

	@Override
	public void init() {
		super.init();
		// Aims the camera at (600, 400) plus the world offset over 0.5 s.
		moveCamera(600 + getOffsetX(), 400 + getOffsetY(), 0.5f);
		layoutCover();
		initPauseButton();
		// This runs after initPauseButton, so the click-interaction wait phase is queued after
		// SceneFinishPhase and becomes the last phase.
		setupInteraction();
	}

	private void layoutCover() {
		// Each cast assumes the entity found under that asset name is a StoryEntity.
		scene = (StoryEntity) findEntity("scene3");
		scene.getEntity().playAnimation("s3_a1");
		witch = (StoryEntity) findEntity("witch");
		witch.getEntity().playAnimation("s3_a1");
		stone = (StoryEntity) findEntity("stone");
		stone.setStatus(1);

		TextureRegion stoneLightRegion = storyAsset.getTextureRegion("stone/stone_light.png");
		stoneLight = new SpriteEntity(stoneLightRegion);
		// Both sprites are centered on (523, 702), so the pulse pair draws the light and the sky
		// on top of each other.
		stoneLight.setCenter(523f, 702f);

		TextureRegion skyRegion = storyAsset.getTextureRegion("stone/sky.png");
		sky = new SpriteEntity(skyRegion);
		sky.setCenter(523f, 702f);

		stoneSky = new PulseCharacter(stoneLight, sky);
		// The pair starts unfaded; StonePhase sets it faded before scaling it in.
		stoneSky.setFaded(false);

		spoon = (StoryEntity) findEntity("spoon");
		spoon.setStatus(1);

		pocket = (StoryEntity) findEntity("pocket");
		pocket.setStatus(1);
		pocket.getEntity().setSkin("blue");
		pocket.getEntity().setAnimation("idle", true);
		// The pocket's "word" slot stays empty until SceneFinishPhase sets it to "sky".
		pocket.getEntity().setAttachment("word", null);
		pocket.getEntity().play();

	}

	private void initPauseButton() {

		// 剧情1
		DialogueAction a1Voice = new DialogueAction(scene, new MusicSequence(storyAsset.getMusic("s3_a1"), new GapMusic(0.2f), storyAsset.getMusic("s3_a2")), "");
		AnimationAction a1Scene = new AnimationAction(scene, "s3_a1", "s3_idle");
		AnimationAction a1Witch = new AnimationAction(witch, "s3_a1", "s3_idle");
		addPhase(createActionSequence(new Action[] { a1Voice, a1Scene, a1Witch }));

		// 步骤1， 写字“天”
		addPhase(createNamedPhase("popup.write", new String[] { "tian" }));

		// 步骤1.1 石头
		addPhase(new StonePhase(this));

		addPhase(createActionSequence(new Action[] { new AnimationAction(witch, "s3_a2", "s3_idle") }));

		// 步骤2， 掉汤匙
		addPhase(new SpoonAppearPhase(this));
		// Each PocketIdlePhase waits for the spoon to be dragged onto the sky, and each
		// SpoonDropPhase then plays the drop into the pocket. This happens twice, and the third
		// drag leads on to SkyPhase.
		addPhase(new PocketIdlePhase(this));
		addPhase(new SpoonDropPhase(this));
		addPhase(new PocketIdlePhase(this));
		addPhase(new SpoonDropPhase(this));
		addPhase(new PocketIdlePhase(this));
		addPhase(new SkyPhase(this));
		addPhase(createActionSequence(new Action[] { new DialogueAction(scene, "s3_a3", ""), new AnimationAction(witch, "s3_a3", "s3_idle") }));
		addPhase(new SceneFinishPhase(this));
	}

	private void setupInteraction() {
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);
		// The witch gets three click interactions that share one click animation, each with a
		// different voice line.
		interactionPhase.addClickInteraction(new ClickInteraction(witch, new AnimationAction(witch, "s3_click", "s3_idle"), new DialogueAction(witch, "s3_witch_1", "")));
		interactionPhase.addClickInteraction(new ClickInteraction(witch, new AnimationAction(witch, "s3_click", "s3_idle"), new DialogueAction(witch, "s3_witch_2", "")));
		interactionPhase.addClickInteraction(new ClickInteraction(witch, new AnimationAction(witch, "s3_click", "s3_idle"), new DialogueAction(witch, "s3_witch_3", "")));
	}

	@Override
	public void start() {
		super.start();
		tweenCenterCamera(3.5f);
		// Phases restart from the first one on every start, after the 3.5 s camera centering has
		// begun.
		restartPhases();
	}

	@Override
	public void finish() {
		fadeOut();
		// exit is scheduled 0.5 s after fadeOut is called.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.exit();
			}
		}, 0.5f);
	}

// -------------------------------------------------------------------------------------------------
//
// Other components
//
// -------------------------------------------------------------------------------------------------

	public class PocketIdlePhase extends AbstractPhase {

		public PocketIdlePhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			world.enableInput();
			spoon.getEntity().setAnimation("idle", true);
			spoon.getEntity().play();
			pocket.setStatus(0);
			pocket.getEntity().setSkin("blue");
			pocket.getEntity().setAnimation("s3_idle", true);
			pocket.getEntity().play();
			spoon.setMovable(true);
			canDrag = true;
			spoon.setMovable(true);
			// The drop listener is set again on every run, which replaces the one left by the
			// previous idle phase.
			spoon.setDragAndDropListener(new DragListener2() {

				@Override
				public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
				}

				@Override
				public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
					// On a hit, the phase advances only after the 0.5 s ease back has finished. A
					// miss eases back without advancing, so the phase waits until a drop lands on
					// "bb_sky".
					if (scene.getEntity().hitTest("bb_sky", touchX, touchY)) {
						spoon.revertToNormal(0.5f, new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								advancePhase();
							}
						});
					} else {
						spoon.revertToNormal(0.5f);
					}
				}

			});

		}

	}

	public class StonePhase extends AbstractPhase {

		public StonePhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			world.enableInput();
			playSound("s3_g1_e1");

			stoneSky.setFaded(true);

			// The pair and its character entity both start at scale 0 and are tweened (type 7) to
			// 1 over 1 s; syncToEntity runs when the pair's own tween completes.
			stoneSky.setScale(0);
			stoneSky.getCharacterEntity().setScale(0);
			Tween.to(stoneSky.getCharacterEntity(), 7, 1f).target(1).start(getTweenManager());
			Tween tween = (Tween) Tween.to(stoneSky, 7, 1f).target(1).start(getTweenManager());
			tween.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					stoneSky.syncToEntity();
				}

			});

			stone.getEntity().playAnimation("s3_g1");
			// The stone starts at alpha 0 and is tweened (type 8) to 1 over 2 s.
			stone.setAlpha(0);
			Tween.to(stone, 8, 2f).target(1).start(getTweenManager());

			stone.setStatus(1);
			stone.setMovable(true);
			stone.setDragAndDropListener(new DragListener2() {

				@Override
				public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
				}

				@Override
				public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
					// On a hit, the phase advances at once while the stone's 1 s tween to 0 keeps
					// running; a miss eases it back over 0.5 s.
					if (scene.getEntity().hitTest("bb_sky", touchX, touchY)) {
						Tween tween = Tween.to(stone, 8, 1f).target(0).start(getTweenManager());
						advancePhase();
					} else {
						stone.revertToNormal(0.5f);
					}
				}

			});

		}

	}

	public class SpoonAppearPhase extends AbstractPhase {

		public SpoonAppearPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			playSound("s3_g2_e1");

			// Rewinding first makes "appear" play from its start each time this phase runs.
			spoon.getEntity().rewind();
			spoon.setStatus(0);
			spoon.getEntity().setAnimation("appear", false);
			spoon.getEntity().play();
			spoon.getEntity().setListener2(new AnimationListener() {

				@Override
				public void onComplete(AnimatedEntity entity) {
					advancePhase();
					// The listener removes itself after advancing, so later completions of the
					// spoon's animations do not advance the story again.
					entity.setListener2(null);
				}

			});
		}

	}

	public class SpoonDropPhase extends AbstractPhase {

		public SpoonDropPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			// The sky attachment is shown while the spoon plays its drop animation.
			spoon.getEntity().setAttachment("scene2/sky", "scene2/sky");
			spoon.getEntity().setAnimation("s3_a3", false);
			spoon.getEntity().play();
			spoon.getEntity().setEventListener(new AnimationEventListener() {

				@Override
				public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
					// Any animation event stops the spoon and starts the pocket's "in2" animation;
					// the phase advances only after the spoon has eased back and been reset to
					// idle without the attachment.
					entity.stop();
					pocket.getEntity().setAnimation("in2", false);
					pocket.getEntity().play();

					spoon.revertToNormal(0.5f, new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							spoon.getEntity().rewind();
							spoon.getEntity().setAttachment("scene2/sky", null);
							spoon.getEntity().setAnimation("idle", true);
							spoon.getEntity().play();
							advancePhase();
						}

					});
				}

			});
		}

	}

	public class SkyPhase extends AbstractPhase {

		public SkyPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			// Puts the sky attachment back and advances at once without waiting for input.
			spoon.getEntity().setAttachment("scene2/sky", "scene2/sky");
			advancePhase();
		}

	}

	public class SceneFinishPhase extends AbstractPhase {

		public SceneFinishPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			playSound("s3_g2_e2");

			// Fills the pocket's "word" slot with "sky" and locks the pocket in place before "in1"
			// plays; when that animation completes, the queue moves on to the final
			// click-interaction phase.
			pocket.getEntity().setAttachment("word", "sky");
			pocket.setMovable(false);
			pocket.getEntity().setAnimation("in1", false);
			pocket.getEntity().play();

			pocket.getEntity().setListener2(new AnimationListener() {

				@Override
				public void onComplete(AnimatedEntity entity) {
					System.out.println("***********scene finish*************");
					advancePhase();
				}

			});
		}

	}

}
