/*
 * Shows one spoken line: execute starts the voice through the world and may switch the actor to a
 * talking Spine animation. It places a text label with a bubble sprite beside the actor, or a
 * centered narrator box when actor or animation is null. A listener on the voice later restores
 * the animation, removes label and bubble, and calls notifyComplete, so the action ends only when
 * the voice reports completion. The fields label, tail, centered and previousAnimation carry state
 * from execute to that listener.
 */
package com.obmebex.lms.zhstory.framework.step;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Animation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.zhstory.GameConfig;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;

public class DialogueAction extends Action {

	/** 对话文字字号 */
	static final int FONT_SIZE = 32;
	/** 气泡与角色的距离 */
	static final int BUBBLE_MARGIN = 30;
	static final int BUBBLE_PADDING = 30;
	/** 居中气泡距顶部的距离 */
	static final int BUBBLE_OFFSET = 40;
	/** 切换时动画混合时间 */
	final static float BLEND_TIME = AnimationAction.BLEND_TIME;

	private BaseStoryWorld world;
	private StoryEntity actor;
	private String animation;
	private String previousAnimation;
	private ListenableMusic voice;
	private String text;

	private TextEntity label;
	private SpriteEntity tail;
	private boolean centered;
	private boolean flipped;
	private Vector2 offset = new Vector2();

	/**
	 * When true, execute queues the talk animation and the listener adds it again. When false,
	 * track 0 is replaced and the previous animation is restored afterwards.
	 */
	private boolean useConcurrentTrack = true;

	public DialogueAction(BaseStoryWorld world, ListenableMusic voice, String text) {
		this.world = world;
		this.actor = null;
		this.voice = voice;
		this.text = text;
		this.animation = null;
	}

	public DialogueAction(StoryEntity actor, String animation, ListenableMusic voice, String text) {
		this.world = actor.getStoryWorld();
		this.actor = actor;
		this.voice = voice;
		this.text = text;
		// A given animation is kept only if the skeleton has it. Otherwise the loop keeps the last
		// name ending in "talk". If none matches, animation stays null, and the bubble is later
		// laid out centered like narration.
		if (animation != null && this.actor.getSpineEntity().hasAnimation(animation)) {
			this.animation = animation;
		} else {
			// 查找"talk"结尾的动画
			for (Animation anim : ((SpineAnimationEntity) this.actor.getSpineEntity()).getAnimations()) {
				if (anim.getName().endsWith("talk")) {
					this.animation = anim.getName();
				}
			}
		}
		// 默认动画补偿
		offset = actor.getOffset();
	}

	public DialogueAction(BaseStoryWorld world, String voiceName, String text) {
		this(world, world.getStoryAsset().getMusic(voiceName), text);
	}

	public DialogueAction(StoryEntity actor, ListenableMusic voice, String text) {
		this(actor, null, voice, text);
	}

	public DialogueAction(StoryEntity actor, String animation, String voiceName, String text) {
		this(actor, animation, actor.getStoryWorld().getStoryAsset().getMusic(voiceName), text);
	}

	public DialogueAction(StoryEntity actor, String voiceName, String text) {
		this(actor, null, voiceName, text);
	}

	public DialogueAction(StoryEntity actor, String voiceName, String text, int voiceIndex) {
		this(actor, null, voiceName, text);
	}

	/**
	 * @return the actor
	 */
	public StoryEntity getActor() {
		return actor;
	}

	/**
	 * @return the animation
	 */
	public String getAnimation() {
		return animation;
	}

	/**
	 * @param animation
	 *            the animation to set
	 */
	public void setAnimation(String animation) {
		this.animation = animation;
	}

	/**
	 * @return the voice
	 */
	public ListenableMusic getVoice() {
		return voice;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	public void setConcurrentTrack(boolean useConcurrentTrack) {
		this.useConcurrentTrack = useConcurrentTrack;
	}

	@Override
	public void execute() {
		// The voice is handed to the world first; the rest of execute only builds visuals and the
		// completion listener.
		world.playBackground(voice);

		if (actor != null && animation != null && actor.getSpineEntity().hasAnimation(animation)) {
			if (useConcurrentTrack) {
				actor.getSpineEntity().queueAnimation(animation, true);
			} else {
				// 查找上次的当前帧的动画信息
				SpineAnimationEntity spineEntity = actor.getSpineEntity();
				// Only track 0 is inspected. If it plays a different animation, that name is saved
				// and blended both ways for BLEND_TIME. If it plays the same one, the entity is
				// stopped and played again.
				if (spineEntity.isActive() && spineEntity.getAnimationState().getCurrent(0) != null) {
					String currentAnimationName = spineEntity.getAnimationState().getCurrent(0).getAnimation().getName();
					if (currentAnimationName != null && !currentAnimationName.equals(animation)) {
						// previousAnimation is a field that is never cleared, so a name saved by
						// an earlier execute of this instance survives later runs that take
						// another branch.
						previousAnimation = currentAnimationName;
						// 无叠加层过度(播放)
						spineEntity.setMix(currentAnimationName, animation, BLEND_TIME);
						spineEntity.setMix(animation, currentAnimationName, BLEND_TIME);
						spineEntity.playAnimation(animation, true);
					} else {
						spineEntity.stop();
						spineEntity.play();
					}
				} else {
					spineEntity.playAnimation(animation, true);
					spineEntity.play();
				}
			}
		}

		// 文本和气泡
		if (!text.isEmpty()) {
			// label and tail are created only for non-empty text. Otherwise they keep their
			// earlier values, null on a first run, and the listener skips removing null ones.
			label = new TextEntity(text, world.getStoryAsset().font);
			label.setFontSize(FONT_SIZE);
			label.setColor(new Color(0x2d2d2dff));
			label.setZOrder(1000);
			if (GameConfig.isDebug) {
				label.setClickListener(new ClickListener() {

					@Override
					public void onClick(Entity entity) {
						voice.stop();
					}
				});
			}

			// 气泡内边距
			final float INTENAL = 60;
			// 根据角色位置放置气泡
			if (actor != null && animation != null) {
				centered = false;
				// The collision bound is shifted by the actor's offset, and set writes into the
				// Rectangle object that getCollisionBound returned.
				Rectangle bound = (Rectangle) actor.getCollisionBound();
				// 进行角色图片偏移补偿
				bound.set(new Rectangle(bound.getX() + offset.x, bound.getY() + offset.y, bound.getWidth(), bound.getHeight()));

				// flipped swaps which tail sprite, top or bottom corner, is chosen on each side.
				flipped = actor.isSelected();

				// Example: bound x=100 and width=200 in a world 1280 wide give centerX=200, which
				// is below 640, so the label starts at 100+200+30=330, right of the actor. On the
				// other side the label ends 30 left of bound.x.
				float centerX = bound.x + bound.getWidth() / 2;
				// When centerY is below half the world height, the label's top lines up with the
				// bound's top edge. Otherwise its bottom lines up with bound.y.
				float centerY = bound.y + bound.getHeight() / 2;
				// 右侧
				if (centerX < world.getWorldWidth() / 2) {
					float x = bound.x + bound.getWidth() + BUBBLE_MARGIN;
					float y;
					// 上
					if (centerY < world.getWorldHeight() / 2) {
						if (flipped) {
							tail = new SpriteEntity(world.getStoryAsset().boxBottomLeft);
						} else {
							tail = new SpriteEntity(world.getStoryAsset().boxTopLeft);
						}
						y = bound.y + bound.getHeight() - label.getHeight();
						// 下
					} else {
						if (flipped) {
							tail = new SpriteEntity(world.getStoryAsset().boxTopLeft);
						} else {
							tail = new SpriteEntity(world.getStoryAsset().boxBottomLeft);
						}
						y = bound.y;
					}
					label.setPosition(x, y);
					// 左侧
				} else {
					float x = bound.x - label.getWidth() - BUBBLE_MARGIN;
					float y;
					// 上
					if (centerY < world.getWorldHeight() / 2) {
						if (flipped) {
							tail = new SpriteEntity(world.getStoryAsset().boxBottomRight);
						} else {
							tail = new SpriteEntity(world.getStoryAsset().boxTopRight);
						}
						y = bound.y + bound.getHeight() - label.getHeight();
						// 下
					} else {
						if (flipped) {
							tail = new SpriteEntity(world.getStoryAsset().boxTopRight);
						} else {
							tail = new SpriteEntity(world.getStoryAsset().boxBottomRight);
						}
						y = bound.y;
					}
					label.setPosition(x, y);
				}
				// The bubble is the label rectangle grown by INTENAL on every side. For example, a
				// 300x50 label at (330,400) gives bounds (270,340,420,170).
				tail.setBounds(label.getX() - INTENAL, label.getY() - INTENAL, label.getWidth() + INTENAL * 2, label.getHeight() + INTENAL * 2);
			} else {
				centered = true;
				// Narration is centered horizontally with its top BUBBLE_OFFSET below the world's
				// top edge. Its box is the label grown by 23 on each side.
				label.setCenterX((world.getWorldWidth() / 2));
				label.setY(world.getWorldHeight() - label.getHeight() - BUBBLE_OFFSET);
				tail = new SpriteEntity(world.getStoryAsset().narratorBox);
				tail.setBounds(label.getX() - 23f, label.getY() - 23f, label.getWidth() + 46f, label.getHeight()
						+ 46f);
			}

			// 显示文字区域
			if (centered) {
				// Both branches add tail before label.
				world.addEntity(tail);
				world.addEntity(label);
			} else {
				world.addEntity(tail);
				world.addEntity(label);
			}
		}

		// 语音结束后恢复动画并移除气泡
		voice.setPrimaryListener(new MusicListener() {
			// Completion of this action comes only through this voice callback; execute itself
			// never calls notifyComplete.
			@Override
			public void onComplete(ListenableMusic music) {
				// 开启默认站立
				if (animation != null) {
					// Concurrent mode calls addAnimation with the talk animation. Otherwise track
					// 0 returns to previousAnimation, or the entity is stopped when none was
					// saved.
					if (useConcurrentTrack) {
						((SpineAnimationEntity) actor.getSpineEntity()).addAnimation(animation);
					} else {
						if (previousAnimation != null) {
							((SpineAnimationEntity) actor.getSpineEntity()).playAnimation(previousAnimation);
						} else {
							((SpineAnimationEntity) actor.getSpineEntity()).stop();
						}
					}
				}
				// 移除文字
				if (label != null) {
					if (centered) {
						world.removeEntity(label);
					} else {
						world.removeEntity(label);
					}
				}
				// 取消气泡
				if (tail != null) {
					if (centered) {
						world.removeEntity(tail);
					} else {
						world.removeEntity(tail);
					}
				}

				// 结束
				notifyComplete();
			}
		});
	}

}
