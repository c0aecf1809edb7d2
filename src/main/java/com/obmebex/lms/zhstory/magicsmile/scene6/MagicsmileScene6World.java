/*
 * Runs scene 6 as a fixed list of phases built once in init. Ambient rain and scenery play first,
 * then pupils run in and the player must drop each pupil on its matching digit. Narration follows,
 * then a heart drag switches the pupils to new animations, and a final run-off comes before a wait
 * phase of coordinator click dialogues. Entities are fetched from the loader into public fields
 * that the phase builders and inner phase classes read. Each drag phase must call advancePhase
 * itself once its goal is met, or the sequence stalls.
 */
package com.obmebex.lms.zhstory.magicsmile.scene6;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class MagicsmileScene6World extends BaseStoryWorld implements PointerListener {

	/**
	 * Sentinel meaning no matching index; it is used as the second slot of each pupil tag and as
	 * the no-match result in both drop handlers.
	 */
	public static final int NO_POINTER = -1;
	public StoryEntity tree;
	public StoryEntity shrub;
	public StoryEntity rain;
	public StoryEntity rainFx;
	public StoryEntity trafficLight;
	public StoryEntity coordinator;
	public StoryEntity heart;
	public StoryEntity[] hearts = new StoryEntity[3];
	public StoryEntity[] pupils = new StoryEntity[3];
	public StoryEntity[] digitals = new StoryEntity[3];
	public static final int PUPIL_COUNT = 3;
	/**
	 * Pupils and hearts start with this visibility value; the scripted phases later set them to 0
	 * when they come into play.
	 */
	public static final int STATE_ACTIVE3 = 1;

	public MagicsmileScene6World(AssetLoader asset) {
		super(asset);
	}

	/**
	 * 该对象定义用户可以看到的物件，启动之后就已经显示。
	 */
	@Override
	public void init() {
		// The order matters. layoutCover must fill the entity fields and pupil tags before
		// initPauseButton builds its actions, because those actions capture the entity references
		// and read pupil tags at build time.
		super.init();
		layoutCover();
		initPauseButton();
		// Added after every scripted phase, so the coordinator click dialogues form the last
		// phase.
		buildInteraction();

	}

	private void layoutCover() {
		tree = (StoryEntity) findEntity("tree");
		shrub = (StoryEntity) findEntity("shrub1");
		rain = (StoryEntity) findEntity("rain");
		rainFx = (StoryEntity) findEntity("rain_fx");
		trafficLight = (StoryEntity) findEntity("trafficlight");
		// The traffic light and coordinator are placed relative to the world offset, unlike the
		// hearts below.
		trafficLight.setPosition(300 + getOffsetX(), 50 + getOffsetY());
		trafficLight.setScale(0.8f);
		coordinator = (StoryEntity) findEntity("coordinator");
		coordinator.setScale(0.8f);
		coordinator.setPosition(400 + getOffsetX(), 60 + getOffsetY());

		for (int i = 0; i < pupils.length; i++) {
			pupils[i] = (StoryEntity) findEntity("pupil" + (i + 1));
			// tag[0] is the pupil number 1 to 3. It builds animation names such as pupil2_idle1
			// and must equal a digital's tag for a drop to count.
			pupils[i].setTag(new Integer[] { (i + 1), NO_POINTER });
			pupils[i].setVisibility(STATE_ACTIVE3);
			// Each pupil is moved 100 units left before alignEntities runs on the group.
			pupils[i].setX(pupils[i].getX() - 100);
		}
		alignEntities(pupils);

		for (int i = 0; i < digitals.length; i++) {
			digitals[i] = (StoryEntity) findEntity("digital" + (i + 1));
			// A plain Integer tag, which the drop handler unboxes and compares against the pupil's
			// tag[0].
			digitals[i].setTag(new Integer((i + 1)));
		}

		for (int i = 0; i < hearts.length; i++) {
			// Hearts are fetched by name and index and all put at the same raw point (715, 164),
			// without the world offset.
			hearts[i] = (StoryEntity) findEntity("heart", i);
			hearts[i].setPosition(715, 164);
			hearts[i].setVisibility(STATE_ACTIVE3);
		}
		// Only this first heart is tweened in and made draggable.
		heart = hearts[0];
	}

	private void initPauseButton() {
		// Each createActionPhase call adds one phase, and phases run in the order they are added.
		addPhase(createActionPhase(new Action[] {
				new AnimationAction(this.rain, "", "rain"),
				new AnimationAction(this.rainFx, "", "rain_fx"),
				new AnimationAction(this.tree, "", "tree"),
				new AnimationAction(this.shrub, "", "shrub") }));

		addPhase(createActionPhase(new Action[] { new AnimationAction(this.coordinator, "", "personnel_idle3") }));

		// This dialogue step takes a MusicSequence holding a GapMusic instead of a voice key.
		addPhase(createActionPhase(new Action[] { new DialogueAction(rainFx, new MusicSequence(new GapMusic(
				1.0f)), "") }));

		// The runnable reveals all pupils first. Each pupil then gets an action named from its
		// tag; for example, pupil 3 gets pupil3_run1 and pupil3_idle1.
		addPhase(createActionPhase(
				new RunnableAction(new Runnable() {

					@Override
					public void run() {
						for (int i = 0; i < pupils.length; i++) {
							pupils[i].setVisibility(0);
						}
					}
				}),
				new AnimationAction(pupils[0], "pupil" + ((Integer[]) pupils[0].getTag())[0] + "_run1", "pupil"
						+ ((Integer[]) pupils[0].getTag())[0] + "_idle1"),
				new AnimationAction(pupils[1], "pupil" + ((Integer[]) pupils[1].getTag())[0] + "_run1", "pupil"
						+ ((Integer[]) pupils[1].getTag())[0] + "_idle1"),
				new AnimationAction(pupils[2], "pupil" + ((Integer[]) pupils[2].getTag())[0] + "_run1", "pupil"
						+ ((Integer[]) pupils[2].getTag())[0] + "_idle1"),
				new DialogueAction(this.rainFx, "s6_a_1_aside_1", "这时学校放学的铃声响了，一群小学生从学校里走出来，正要通过璐璐阿姨指挥的街口。")));

		addPhase(createActionPhase(new Action[] { new DialogueAction(rainFx, "s6_g_1_aside_1", "") }));

		// Stays open until all three pupils have been dropped on their digits.
		this.addPhase(new PupilPlacePhase(this, pupils, digitals));

		addPhase(createActionPhase(new Action[] { new DialogueAction(rainFx, "s6_g_1_aside_2", "过马路要排好队才最安全") }));

		addPhase(createActionPhase(new Action[] { new DialogueAction(rainFx, "s6_a_2_aside_1", ("璐璐阿姨举起了她手里的指示牌，"
				+ "帮助小学生们安全通过马路，朝他们每个人都露出温暖的微笑。")) }));

		addPhase(createActionPhase(new Action[] { new DialogueAction(rainFx, "s6_g_2_aside_1", "") }));

		addPhase(createActionPhase(new Action[] { new RunnableAction(new Runnable() {

			@Override
			public void run() {
				// timeheartbounce = 0.7 + 1.0 = 1.7 s. The two-target tween therefore runs one
				// second longer than the single-target one, whose completion callback starts the
				// heart bobbing.
				float timehearta = 0.7f;
				float timeheartbounce = timehearta + 1.0f;
				heart.setVisibility(0);
				heart.setAlpha(0);
				// Moves toward the world-offset point (600 + offsetX, 400 + offsetY).
				Tween.to(heart, 3, timeheartbounce).target(600 + getOffsetX(),
						400 + getOffsetY()).start(getTweenManager());

				Tween.to(heart, 8, timehearta).target(1)
						.start(getTweenManager()).setCallback(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								heart.startBobbing();
							}

						});
			}

		}), new AnimationAction(coordinator, "personnel_idle2", "personnel_idle3") }));

		// Advances only after the heart is dropped over a pupil and all three pupils have reached
		// their final animation.
		this.addPhase(new HeartDragPhase(this));

		addPhase(createActionPhase(new Action[] { new DialogueAction(this.rainFx,
				"s6_g_2_aside_2", ("小学生们都露出了开心的笑脸，大家都在雨中嬉笑着。")) }));

		// Ending run-off: every pupil plays its run2 animation with an empty follow-up.
		addPhase(createActionPhase(new Action[] {
				new AnimationAction(coordinator, "placards_go", "personnel_idle3"),
				new AnimationAction(pupils[0], "pupil" + ((Integer[]) pupils[0].getTag())[0] + "_run2", ""),
				new AnimationAction(pupils[1], "pupil" + ((Integer[]) pupils[1].getTag())[0] + "_run2", ""),
				new AnimationAction(pupils[2], "pupil" + ((Integer[]) pupils[2].getTag())[0] + "_run2", "") }));
	}

	private void buildInteraction() {
		// All three click interactions target the coordinator, each with its own dialogue line.
		InteractionPhase p2 = this.createWaitPhase();
		this.addPhase(p2);
		p2.addClickInteraction(new ClickInteraction(coordinator, new DialogueAction(coordinator, "s6_lulu_1",
				"过马路要排队哦；")));
		p2.addClickInteraction(new ClickInteraction(coordinator, new DialogueAction(coordinator, "s6_lulu_2",
				"注意看我的指示牌；")));
		p2.addClickInteraction(new ClickInteraction(coordinator, new DialogueAction(coordinator, "s6_lulu_3", "小学生们好活泼；")));
	}

	@Override
	public void start() {
		super.start();
		// Called after the base start so the phase list added in init runs again from the
		// beginning.
		this.restartPhases();

	}

	/**
	 * 该对象定义用户关闭或者结束游戏时的一些操作
	 */
	@Override
	public void finish() {
		super.finish();
		// The game is finished 0.5 s after the world's own finish, from a scheduled task.
		schedule(new Timer.Task() {

			@Override
			public void run() {

				game.finish();
			}
		}, 0.5f);
	}

	@Override
	public void onPointerEvent(int event, float x, float y) {

		// Logs the pointer coordinates for event code 2; every event is still passed to the base
		// class.
		if (event == 2) {
			System.out.println("**********************" + x + "*****************" + y);
		}
		super.onPointerEvent(event, x, y);
	}

	/**
	 * Makes each pupil draggable. A drop counts only when the pupil lands on the digital whose tag
	 * equals its number, and the phase advances once droppedCount reaches the number of pupils.
	 */
	public class PupilPlacePhase extends AbstractPhase {

		private StoryEntity[] dragPupils;
		private StoryEntity[] collisionTargets;

		public PupilPlacePhase(BaseStoryWorld world, StoryEntity[] dragEntities, StoryEntity[] collisionEntities) {
			super(world);
			dragPupils = dragEntities;
			collisionTargets = collisionEntities;
		}

		@Override
		public void execute() {
			bindDragListeners();
		}

		private void bindDragListeners() {
			for (int i = 0; i < dragPupils.length; i++) {
				dragPupils[i].setMovable(true);
				dragPupils[i].setDragAndDropListener(new DragListener2() {
					@Override
					public void onDrag(DragEntity theEntity, float x, float y, float newOrgX, float newOrgY, float oldOrgX,
							float oldOrgY) {
					}

					@Override
					public void onDrop(DragEntity theEntity, float x, float y, float newOrgX, float newOrgY, float oldOrgX,
							float oldOrgY) {
						// The hit test uses the entity's own position after the drop, not the
						// pointer x and y.
						int dragIndex = ((Integer[]) theEntity.getTag())[0];
						int rightIndex = NO_POINTER;

						for (int i = 0; i < collisionTargets.length; i++) {
							int tagIndex = (Integer) collisionTargets[i].getTag();

							if (collisionTargets[i].containsPoint(theEntity.getX(), theEntity.getY())) {
								// For example, pupil 2 dropped over digital2 gives rightIndex 2.
								// Dropped over digital1, it leaves rightIndex at NO_POINTER and
								// the pupil reverts.
								if (tagIndex == dragIndex) {
									rightIndex = tagIndex;
								}
							}

						}
						if (rightIndex != NO_POINTER) {
							placePupil((StoryEntity) theEntity, rightIndex);
						} else {
							onMismatch((StoryEntity) theEntity);
						}

					}
				});
			}

		}

		/**
		 * Counts correct placements for this phase object and is never reset.
		 */
		private int droppedCount;

		private void placePupil(StoryEntity dragEntity, int index) {
			int dragIndex = ((Integer[]) dragEntity.getTag())[0];
			// index is 1 to 3, so the POSITION lookup uses index 0 to 2. Its point is mapped with
			// x = 600 + x and y = 400 − y; for example, a stored (−100, −50) becomes (500, 450).
			Vector2 position = MagicsmileScene6World.this.findEntity("position", index - 1).getPosition();
			position.x = 600 + position.x;
			position.y = 400 - position.y;

			// Rewinds and loops the pupil's idle1 animation so it stands still at its slot.
			dragEntity.getEntity().rewind();
			dragEntity.getEntity().setAnimation("pupil" + ((Integer[]) dragEntity.getTag())[0] + "_idle1", true);
			dragEntity.getEntity().play();
			dragEntity.setPosition(position);
			// Lowers the ordering key by 1000 and then resorts the world's entities so the placed
			// pupil's draw order changes.
			dragEntity.setActivityIndex(dragEntity.getZOrder() - 1000);

			MagicsmileScene6World.this.sortEntities();

			// Locking the pupil and removing its listener means it can never be dropped again, so
			// each pupil raises droppedCount at most once.
			dragEntity.setMovable(false);
			dragEntity.setEnabled(false);
			dragEntity.setDragAndDropListener((DragListener2) null);

			droppedCount++;
			if (droppedCount >= dragPupils.length) {
				MagicsmileScene6World.this.advancePhase();
			}
		}

		private void onMismatch(StoryEntity dragEntity) {
			// A wrong drop sends the pupil back over 0.5 s and leaves it draggable.
			dragEntity.revertToNormal(0.5f);
		}

	}

	/**
	 * 爱心拖动设置
	 * 
	 */
	public class HeartDragPhase extends AbstractPhase {

		public HeartDragPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			bindHeartDrag();
		}

		private void bindHeartDrag() {
			// Unlike the pupil phase, this hit test uses the drop's pointer x and y; any pupil
			// under that point counts as a hit.
			heart.setMovable(true);
			heart.setDragAndDropListener(new DragListener2() {
				@Override
				public void onDrag(DragEntity theEntity, float x, float y, float newOrgX, float newOrgY, float oldOrgX,
						float oldOrgY) {
				}

				@Override
				public void onDrop(DragEntity theEntity, float x, float y, float newOrgX, float newOrgY, float oldOrgX,
						float oldOrgY) {
					int rightHeartIndex = NO_POINTER;

					for (int i = 0; i < pupils.length; i++) {

						if (pupils[i].containsPoint(x, y)) {
							rightHeartIndex = i;
						}
					}
					if (rightHeartIndex != NO_POINTER) {
						onHeartDropped((StoryEntity) theEntity);
					} else {
						theEntity.revertToNormal(0.5f);
					}
				}
			});
		}

		/**
		 * Sets the heart to visibility 1 and plays idle2 once on every pupil. Each pupil's start
		 * listener switches it to a looping idle3 and bumps counter, and the phase advances when
		 * counter reaches 3.
		 */
		private void onHeartDropped(StoryEntity dragEntity) {
			dragEntity.setVisibility(1);
			for (int i = 0; i < pupils.length; i++) {
				// Final copies are needed so the anonymous listener can reach this pupil and its
				// tag.
				final int pointer = i;
				final Integer[] tag = (Integer[]) pupils[pointer].getTag();

				pupils[pointer].getEntity().setAnimation("pupil" + tag[0] + "_idle2", false);
				pupils[pointer].getEntity().play();
				pupils[pointer].getEntity().setListener2(new AnimationStartListener() {
					@Override
					public void onStart(AnimatedEntity animation) {
						pupils[pointer].getEntity().setAnimation("pupil" + tag[0] + "_idle3", true);
						pupils[pointer].getEntity().play();
						if (++counter == pupils.length) {
							MagicsmileScene6World.this.advancePhase();
						}
						// The listener clears itself after its first call, so each pupil adds to
						// counter only once.
						pupils[pointer].getEntity().setListener2((AnimationStartListener) null);
					}
				});
			}
		}

		/**
		 * Shared by the three listeners and never reset, so a second heart drop in the same phase
		 * would push it past the pupil count.
		 */
		private int counter;

	}

}
