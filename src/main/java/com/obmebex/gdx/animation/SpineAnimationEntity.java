/*
 * Wraps a Spine skeleton drawable as a game entity. Most methods delegate to the
 * SpineAnimationDrawable held in animation, and syncTransform copies the entity's position,
 * rotation, scale, alpha and origin onto it before each update and render. Touch and collision
 * bounds are computed lazily by updateBounds, which reruns only when the entity's total time has
 * moved past the last computed time or when a change of drawable, animation, skin or attachment
 * has set boundsDirty. Drawing can be split into DrawLayer slices of the skeleton's draw order,
 * each with its own z order, so one skeleton can be drawn in parts between other content.
 * Translate keyframes can be shifted at run time; their first-seen values are kept in
 * pendingChanges and written back on rewind.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Renderable2;

import java.util.Hashtable;

/**
 * 支持序列帧动画的角色。初始状态下，序列帧动画没有开始播放
 */
public class SpineAnimationEntity extends Entity implements AnimatedEntity, Renderable2 {

	/**
	 * Number of STATE_ constants below, whose values run from 0 to 2.
	 */
	public static final int STATE_COUNT = 3;

	/** 初始状态 */
	public static final int STATE_IDLE = 0;

	/** 播放中 */
	public static final int STATE_PLAYING = 1;

	/** 暂停中 (保持上次的状态) */
	public static final int STATE_PAUSED = 2;

	static final boolean DEBUG = true;

	/**
	 * The drawable that nearly every method delegates to; the constructors set it through
	 * removeListener, setDrawable replaces it, and it stays null after the no-argument
	 * constructor.
	 */
	private transient SpineAnimationDrawable animation;

	/** 监听序列帧动画的事件 */
	private transient AnimationEventListener spineListener;

	/** 监听序列帧动画是否播放完成 */
	private transient AnimationListener animationListener;

	/** 监听是否开始播放序列帧 */
	private transient AnimationStartListener eventListener;

	/**
	 * Slices of the draw order to render, each tagged with a z order; setActivityIndex replaces
	 * them with a single layer that covers every slot.
	 */
	private transient DrawLayer[] layers;

	/** 默认切换动画的混合时间 */
	private transient float mixDuration = 0;

	/**
	 * Polygons from the skeleton's bounding-box attachments, refreshed by updateBounds and used
	 * for point tests once they are wider than one unit.
	 */
	private transient SkeletonBounds skeletonBounds = new SkeletonBounds();

	/**
	 * Lower-left corner of the skeleton's axis-aligned bounds, written by Skeleton.getBounds in
	 * updateBounds.
	 */
	private transient Vector2 offset = new Vector2();

	/**
	 * Width and height that go with offset; getWidth and getHeight return these values unpadded.
	 */
	private transient Vector2 size = new Vector2();

	/**
	 * Total time of the last bounds computation; starting at -1 means the first updateBounds call
	 * at time 0 or later always recomputes.
	 */
	private transient float lastUpdateTime = -1;

	/**
	 * Collision rectangle, which is the skeleton bounds pushed out by the collision paddings.
	 */
	private transient Rectangle boundingRect = new Rectangle();

	/**
	 * Touch rectangle, which is the skeleton bounds pushed out by the touch paddings.
	 */
	private transient Rectangle hitRect = new Rectangle();

	/**
	 * Original time and position of each translate keyframe changed by setKeyframeOffset, keyed by
	 * animation, bone and frame index, so that rewind can restore them.
	 */
	private transient Hashtable<String, TimelineChange> pendingChanges = new Hashtable<String, TimelineChange>();

	/** 动画或附件有变化时强制重新计算边界 */
	private transient boolean boundsDirty = false;

	/**
	 * Leaves animation null, so setDrawable must be called before anything that delegates to it.
	 */
	public SpineAnimationEntity() {
	}

	public SpineAnimationEntity(SpineAnimationDrawable spineAnimation) {
		this(0, 0, spineAnimation);
	}

	public SpineAnimationEntity(SpineAnimationEntity spineAnimationEntity) {
		// Passes the source's drawable itself, so both entities drive the same skeleton.
		this(spineAnimationEntity.getX(), spineAnimationEntity.getY(), spineAnimationEntity.getAnimation());
	}

	public SpineAnimationEntity(float x, float y, SpineAnimationDrawable spineAnimation) {
		super(x, y);
		// Must come first, because it stores the drawable, and a default name taken from the
		// skeleton, before getAnimationState reads from it.
		removeListener(spineAnimation);
		// Forwards each Spine event to spineListener together with the track's animation name and
		// the event name; the other callbacks do nothing.
		getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {

			@Override
			public void start(AnimationState.TrackEntry entry) {
			}

			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				if (spineListener != null) {
					String animationName = entry.getAnimation().getName();
					String eventName = event.getData().getName();
					spineListener.onEvent(SpineAnimationEntity.this, animationName, eventName);
				}
			}

			@Override
			public void end(AnimationState.TrackEntry entry) {
			}

			@Override
			public void complete(AnimationState.TrackEntry entry) {
			}

		});
		// Copies the entity's initial transform onto the drawable and poses the skeleton.
		syncTransform();

		// Starts with one layer at z order 0 that draws the whole draw order.
		this.setActivityIndex(0);
	}

	public SpineAnimationEntity(SpineResource rawAnimation) {
		this(0, 0, rawAnimation);
	}

	public SpineAnimationEntity(float x, float y, SpineResource rawAnimation) {
		// Builds a new drawable from the loaded resource, so entities made this way do not share a
		// skeleton.
		this(x, y, new SpineAnimationDrawable(rawAnimation));
	}

	public SpineAnimationDrawable getAnimation() {
		return this.animation;
	}

	/**
	 * 设置序列帧动画
	 */
	public void setDrawable(SpineAnimationDrawable animation) {
		this.animation = animation;
		// Forces the next updateBounds to recompute even when time has not moved.
		boundsDirty = true;
	}

	/**
	 * 设置序列帧动画事件监听
	 */
	public void setSpineListener(AnimationEventListener listener) {
		this.spineListener = listener;
	}

	public AnimationEventListener getSpineListener() {
		return this.spineListener;
	}

	/**
	 * 设置序列帧动画播放结束时的回调
	 */
	@Override
	public void setListener2(AnimationListener listener) {
		this.animationListener = listener;
	}

	public void setAnimationListener(AnimationListener listener) {
		setListener2(listener);
	}

	@Override
	public AnimationListener getListener() {
		return this.animationListener;
	}

	/**
	 * 设置序列帧动画开始播放时的回调
	 */
	public void setEventListener(AnimationStartListener listener) {
		this.eventListener = listener;
	}

	public void setStartListener(AnimationStartListener listener) {
		setEventListener(listener);
	}

	public void addListener(AnimationStartListener listener) {
		setEventListener(listener);
	}

	/**
	 * 设置序列帧动画事件监听
	 */
	public void setEventListener(AnimationEventListener listener) {
		setSpineListener(listener);
	}

	public AnimationStartListener getEventListener() {
		return this.eventListener;
	}

	/**
	 * 播放序列帧动画
	 * 
	 * @param name 动画名称
	 */
	public void playAnimation(String name) {
		// 如果有默认切换时间则使用
		if (mixDuration > 0 && this.animation.getCurrentAnimationName() != null) {
			// The mix runs from the animation that is currently playing to the new one; on the
			// first play no name is current, so nothing is mixed.
			this.animation.setMix(this.animation.getCurrentAnimationName(), name, mixDuration);
		}
		this.animation.setAnimation(name);
		// A new animation can change the pose and so the bounds.
		boundsDirty = true;
	}

	/**
	 * 播放序列帧动画
	 * 
	 * @param name 动画名称
	 * @param loop true if animation should repeat, otherwise stop at the last frame
	 */
	public void playAnimation(String name, boolean loop) {
		// 如果有默认切换时间则使用
		if (mixDuration > 0 && this.animation.getCurrentAnimationName() != null) {
			this.animation.setMix(this.animation.getCurrentAnimationName(), name, mixDuration);
		}
		this.animation.play(name, loop);
		boundsDirty = true;
	}

	public void setAnimation(String name) {
		playAnimation(name);
	}

	public void setAnimation(String name, boolean loop) {
		playAnimation(name, loop);
	}

	public void play(String name, boolean loop) {
		playAnimation(name, loop);
	}

	/**
	 * Append new animation to the end of animation list
	 */
	public void queueAnimation(String name) {
		// Queued animations play once unless the two-argument overload asks for a loop.
		this.animation.addAnimation(name, false);
	}

	/**
	 * Append new animation to the end of animation list
	 * 
	 * @param name a name to identify the animation within the skeleton.
	 * @param loop true if animation should repeat, otherwise stop at the last frame
	 */
	public void queueAnimation(String name, boolean loop) {
		this.animation.addAnimation(name, loop);
	}

	public void addAnimation(String name) {
		this.animation.removeAnimation(name);
	}

	/**
	 * list all the animations
	 */
	public Array<Animation> getAnimations() {
		return this.animation.getSkeleton().getData().getAnimations();
	}

	/**
	 * 清除序列帧动画
	 */
	public void clearTrack(int trackIndex) {
		this.animation.clearTrack(trackIndex);
	}

	/**
	 * track = 0, the main animation track.
	 */
	public AnimationState.TrackEntry getTrackEntry(int trackIndex) {
		return this.animation.getCurrentTrack(trackIndex);
	}

	/**
	 * 设置序列帧切换动画的默认切换时间
	 */
	public void setMixDuration(float mixTime) {
		this.mixDuration = mixTime;
	}

	public float getMixDuration() {
		return this.mixDuration;
	}

	/**
	 * 设置序列帧动画某两个动作的切换时间
	 */
	public void setMix(String fromName, String toName, float duration) {
		this.animation.setMix(fromName, toName, duration);
	}

	/**
	 * set mix for all animation state
	 */
	public void setDefaultMix(String toName, float duration) {
		this.animation.crossFade(toName, duration);
	}

	public Slot findSlot(String slotName) {
		return this.animation.findSlot(slotName);
	}

	public Bone findBone(String boneName) {
		return this.animation.findBone(boneName);
	}

	/**
	 * 查找序列帧动画的某一动作
	 */
	public Animation findAnimation(String name) {
		return this.animation.findAnimation(name);
	}

	/**
	 * check if the animation exists
	 */
	public boolean hasAnimation(String name) {
		// Finds the animation by name in the same way as findAnimation, and treats a null result
		// as absent.
		return this.animation.findAnimation(name) != null;
	}

	/**
	 * 替换序列帧动画中的一帧
	 */
	public void setAttachment(String slotName, String attachmentName) {
		this.animation.setAttachment(slotName, attachmentName);
		// Changing an attachment can change both the drawn area and the bounding-box polygons.
		boundsDirty = true;
	}

	public void setAttachment(String slotName, String attachmentName, TextureRegion region) {
		this.animation.setRegionAttachment(slotName, attachmentName, region);
		boundsDirty = true;
	}

	public void setRegionAttachment(String slotName, String attachmentName, TextureRegion region) {
		setAttachment(slotName, attachmentName, region);
	}

	public void setSlotRegion(String slotName, String attachmentName, TextureRegion region) {
		setAttachment(slotName, attachmentName, region);
	}

	public Attachment getAttachment(String slotName, String attachmentName) {
		return this.animation.getAttachment(slotName, attachmentName);
	}

	public void setPremultipliedAlpha(boolean premultipliedAlpha) {
		this.animation.setPremultipliedAlpha(premultipliedAlpha);
	}

	public Skin getSkin() {
		return this.animation.getSkin();
	}

	/**
	 * Sets the skeleton's skin to the one with the specified name.
	 */
	public void setSkin(String skinName) {
		this.animation.setSkinByName(skinName);
		boundsDirty = true;
	}

	/**
	 * Sets the skeleton's skin. This may be null.
	 */
	public void setSkin(Skin newSkin) {
		this.animation.setSkin(newSkin);
	}

	/**
	 * direct access to skeleton 
	 * 
	 * @return skeleton object
	 */
	public Skeleton getSkeleton() {
		return this.animation.getSkeleton();
	}

	/**
	 * direct access to animation state
	 * 
	 * @return animation state object
	 */
	public AnimationState getAnimationState() {
		return this.animation.getAnimationState();
	}

	@Override
	public int getRepeatCount() {
		return this.animation.getRepeatCount();
	}

	@Override
	public void setRepeatCount(int repeatCount) {
		this.animation.setRepeatCount(repeatCount);
	}

	@Override
	public float getRepeatDelay() {
		return animation.getRepeatDelay();
	}

	@Override
	public void setRepeatDelay(float repeatDelay) {
		animation.setRepeatDelay(repeatDelay);
	}

	/**
	 * 更新动画所占据最小矩形空间。
	 * 
	 * 包括1）绘图的offset、size；
	 * 2）多边形形状的边框offset、size
	 * 3）touchBound的边框
	 * 4）collisionBound的边框
	 */
	public void updateBounds() {
		// Reuses the cached rectangles unless total time has advanced since the last computation
		// or boundsDirty is set.
		float timePassed = getTotalTime();
		if (timePassed > lastUpdateTime || boundsDirty) {
			// Poses the skeleton at the current animation time before it is measured.
			animation.applyToSkeleton();
			// Fills offset and size with the axis-aligned bounds of the visible attachments.
			getSkeleton().getBounds(offset, size, new FloatArray());
			// Any exception from the polygon update is ignored, so the rectangle branch below can
			// still run.
			try {
				skeletonBounds.update(getSkeleton(), true);
			} catch (Exception ignored) {
			}

			// The polygons are used only when they span more than one unit on both axes; otherwise
			// the getBounds rectangle is used. Each side is pushed out by its padding, for example
			// minX 10, width 50 and left and right touch paddings of 5 give a hitRect x of 5 and a
			// width of 60.
			if (skeletonBounds.getWidth() > 1 && skeletonBounds.getHeight() > 1) {
				hitRect.x = skeletonBounds.getMinX() - touchPaddingLeft;
				hitRect.y = skeletonBounds.getMinY() - touchPaddingTop;
				hitRect.width = skeletonBounds.getWidth() + touchPaddingLeft + touchPaddingRight;
				hitRect.height = skeletonBounds.getHeight() + touchPaddingTop + touchPaddingBottom;

				boundingRect.x = skeletonBounds.getMinX() - collisionPaddingLeft;
				boundingRect.y = skeletonBounds.getMinY() - collisionPaddingTop;
				boundingRect.width = skeletonBounds.getWidth() + collisionPaddingLeft + collisionPaddingRight;
				boundingRect.height = skeletonBounds.getHeight() + collisionPaddingTop + collisionPaddingBottom;
			} else {
				hitRect.x = offset.x - touchPaddingLeft;
				hitRect.y = offset.y - touchPaddingTop;
				hitRect.width = size.x + touchPaddingLeft + touchPaddingRight;
				hitRect.height = size.y + touchPaddingTop + touchPaddingBottom;

				boundingRect.x = offset.x - collisionPaddingLeft;
				boundingRect.y = offset.y - collisionPaddingTop;
				boundingRect.width = size.x + collisionPaddingLeft + collisionPaddingRight;
				boundingRect.height = size.y + collisionPaddingTop + collisionPaddingBottom;
			}
			// Stamping the time lets further calls within the same time step reuse the result.
			lastUpdateTime = timePassed;
			boundsDirty = false;
		}
	}

	@Override
	public boolean containsPoint(float x, float y) {
		// A custom touch shape replaces every test that is derived from the skeleton.
		if (touchBound != null) {
			return touchBound.contains(x, y);
		}
		// 点击判断区域未自定义时，按照boundingbox计算
		updateBounds();
		// When bounding-box polygons exist, the point must fall inside one of them; otherwise the
		// padded hitRect is tested.
		if (skeletonBounds.getWidth() > 1) {
			return skeletonBounds.containsPoint(x, y) != null;
		}
		return hitRect.contains(x, y);
	}

	public boolean containsSlotPoint(Slot slot, float x, float y) {
		boolean result = false;
		// Only bounding-box attachments are tested; any other attachment, or none at all, gives
		// false.
		if (slot.getAttachment() instanceof BoundingBoxAttachment) {
			// Refreshes the entity's transform and pose with a zero time step before the world
			// vertices are read.
			update(0);
			BoundingBoxAttachment box = (BoundingBoxAttachment) slot.getAttachment();
			FloatArray polygon = new FloatArray();
			// Sized to the attachment's vertex count, so computeWorldVertices can write x,y pairs
			// with a stride of 2 starting at index 0.
			polygon.setSize(box.getWorldVerticesLength());
			box.computeWorldVertices(slot, 0, box.getWorldVerticesLength(), polygon.items, 0, 2);
			// A separate SkeletonBounds is used only for its polygon test, which leaves the shared
			// skeletonBounds untouched.
			result = new SkeletonBounds().containsPoint(polygon, x, y);
		}
		return result;
	}

	public boolean containsSlotPoint(String slotName, float x, float y) {
		Slot slot = getSkeleton().findSlot(slotName);
		return containsSlotPoint(slot, x, y);
	}

	public boolean containsPoint(String slotName, float x, float y) {
		return containsSlotPoint(slotName, x, y);
	}

	public boolean hitTest(String slotName, float x, float y) {
		return containsSlotPoint(slotName, x, y);
	}

	public boolean hitBoundingBox(String slotName, float x, float y) {
		return containsSlotPoint(slotName, x, y);
	}

	/**
	 * 返回动画响应点击事件的响应区域
	 */
	@Override
	public Shape2D getTouchBound() {
		// A custom touch bound takes precedence over the computed hitRect.
		if (touchBound != null) {
			return touchBound;
		}
		updateBounds();
		return hitRect;
	}

	/**
	 * 返回碰撞检测中用到的边界
	 */
	@Override
	public Shape2D getCollisionBound() {
		// A custom collision bound takes precedence over the computed boundingRect.
		if (collisionBound != null) {
			return collisionBound;
		}
		updateBounds();
		return boundingRect;
	}

	/**
	 * 获取序列帧动画的宽度
	 */
	@Override
	public float getWidth() {
		// This is the unpadded getBounds width, not the width of the touch or collision rectangle.
		updateBounds();
		return size.x;
	}

	/**
	 * 获取序列帧动画的高度
	 */
	@Override
	public float getHeight() {
		updateBounds();
		return size.y;
	}

	@Override
	public void setCenterX(float x) {
		// Center coordinates are treated as the entity position itself, with no half-size offset.
		this.setX(x);
	}

	@Override
	public void setCenterY(float y) {
		this.setY(y);
	}

	@Override
	public float getCenterX() {
		return this.getX();
	}

	@Override
	public float getCenterY() {
		return this.getY();
	}

	/**
	 * @param deltaTime 距上一次更新时隔的时间
	 */
	@Override
	public void update(float deltaTime) {
		if (getVisibility() == 1) {
			// 不可见状态下，不更新动作
			return;
		}

		// 动画坐标更新放在这里合适吗？
		syncTransform();

		// 仅在started状态下进行其他处理
		if (this.animation.isStarted()) {
			// 首次播放时进行通知
			if (this.animation.isFinished(getTotalTime()) && this.getEventListener() != null) {
				this.getEventListener().onStart(this);
			}

			// 判断是否播放完成
			this.animation.advance(getTotalTime(), deltaTime);
			// This check sits inside the isStarted branch, so onComplete fires once per run, on
			// the update in which advance ends it.
			if (!this.animation.isStarted() && this.getListener() != null) {
				this.getListener().onComplete(this);
			}
		}

		// Skeleton tracks are stepped whenever any track is active, whether or not the started
		// cycle above is running.
		if (this.animation.hasActiveTracks()) {
			this.animation.update(getTotalTime(), deltaTime);
		}
	}

	@Override
	public void render(Batch batch) {
		// The transform is synced again because the entity may have moved between update and
		// render.
		syncTransform();
		this.animation.draw(batch);
	}

	/**
	 * 同步坐标变换信息
	 */
	private void syncTransform() {
		// Each property is copied only if it differs from the drawable, and the skeleton is posed
		// again only when something changed. The entity has a single scale, so both axes receive
		// it.
		boolean isChanged = false;
		if (this.animation.getX() != this.getX() || this.animation.getY() != this.getY()) {
			this.animation.setX(this.getX());
			this.animation.setY(this.getY());
			isChanged = true;
		}
		if (this.animation.getRotation() != this.getRotation()) {
			this.animation.setRotation(this.getRotation());
			isChanged = true;
		}
		if (this.animation.getScaleX() != this.getScale() || this.animation.getScaleY() != this.getScale()) {
			this.animation.setScale(this.getScale());
			isChanged = true;
		}
		if (this.animation.getAlpha() != this.getAlpha()) {
			this.animation.setAlpha(this.getAlpha());
			isChanged = true;
		}
		if (this.animation.getOriginX() != this.getOrigin().x || this.animation.getOriginY() != this.getOrigin().y) {
			this.animation.setOrigin(this.getOrigin().x, this.getOrigin().y);
			isChanged = true;
		}
		if (isChanged) {
			this.animation.applyToSkeleton();
		}
	}

	@Override
	public void play() {
		// 跳过没有动画的情况
		if (animation.getAnimationState().getTracks().size == 0) {
			return;
		}
		// Starts the run at the entity's current total time.
		this.animation.start(getTotalTime());
	}

	@Override
	public void updateRepeatCount() {
		this.animation.adjustRepeatCount();
	}

	@Override
	public void stop() {
		this.animation.reset();
	}

	@Override
	public void rewind() {
		// Setting -1 and boundsDirty forces the next updateBounds to recompute;
		// applyPendingChanges then undoes every keyframe offset.
		lastUpdateTime = -1;
		this.animation.stop();
		boundsDirty = true;
		applyPendingChanges();
	}

	public void reset() {
		rewind();
	}

	public void resetAnimation() {
		rewind();
	}

	@Override
	public boolean isPlaying() {
		return this.animation.isPlaying();
	}

	/**
	 * @return true if the animation has already started
	 */
	@Override
	public boolean isActive() {
		return this.animation.isStarted();
	}

	/**
	 * 获取总时长
	 */
	@Override
	public float getTotalDuration() {
		return this.animation.getTotalDuration();
	}

	@Override
	public float getStartOffset() {
		return this.animation.getStartOffset();
	}

	@Override
	public void setStartOffset(float startDelay) {
		this.animation.setStartOffset(startDelay);
	}

	@Override
	public float getTimeScale() {
		return this.animation.getTimeScale();
	}

	@Override
	public void setTimeScale(float timeScale) {
		this.animation.setTimeScale(timeScale);
	}

	public void setSpeed(float timeScale) {
		setTimeScale(timeScale);
	}

	public void applyPendingChanges() {
		// Each recorded keyframe gets back its original time and position, and then the table is
		// emptied, so a second call does nothing.
		String[] keys = pendingChanges.keySet().toArray(new String[0]);
		for (int i = 0; i < keys.length; i++) {
			TimelineChange change = pendingChanges.get(keys[i]);

			Animation.Timeline timeline = findTimeline(change.animationName, change.boneName);
			// findTimeline only ever returns translate timelines, so the cast below holds.
			if (timeline != null) {
				((Animation.TranslateTimeline) timeline).setFrame(change.frameIndex, change.time, change.originX,
						change.originY);
			}
		}
		pendingChanges.clear();
	}

	public void setKeyframeOffset(String animationName, String boneName, int frameIndex, float relativeX,
			float relativeY) {
		Animation.Timeline timeline = findTimeline(animationName, boneName);
		if (timeline != null) {
			// Translate frames are stored flat as time, x and y for each keyframe, so frame n
			// starts at index n*3; for example frame 2 reads indices 6, 7 and 8.
			float time = ((Animation.TranslateTimeline) timeline).getFrames()[frameIndex * 3 + 0];
			float orgX = ((Animation.TranslateTimeline) timeline).getFrames()[frameIndex * 3 + 1];
			float orgY = ((Animation.TranslateTimeline) timeline).getFrames()[frameIndex * 3 + 2];

			// Offsets add to the current values, which may already be shifted, and relativeY is
			// subtracted. For example x 10 with two calls of relativeX 5 gives 15 and then 20, and
			// y 10 with relativeY 4 becomes 6.
			String key = animationName + "-" + boneName + "-" + frameIndex;
			// Only the first change to a keyframe is recorded, so that rewind restores the true
			// original rather than an already shifted value.
			if (!pendingChanges.containsKey(key)) {
				TimelineChange change = new TimelineChange();
				change.animationName = animationName;
				change.boneName = boneName;
				change.frameIndex = frameIndex;
				change.time = time;
				change.originX = orgX;
				change.originY = orgY;
				pendingChanges.put(key, change);
			}

			((Animation.TranslateTimeline) timeline).setFrame(frameIndex, time, orgX + relativeX, -1 * relativeY + orgY);
		} else {
			// When the animation has no translate timeline for the bone, nothing changes apart
			// from this log line.
			Gdx.app.log("SpineAnimationEntity",
					"cannot find timeline, animation: " + animationName + ", bone:" + boneName);
		}
	}

	private Animation.Timeline findTimeline(String animationName, String boneName) {
		// Returns the first translate timeline whose bone index matches the named bone, or null
		// when there is none.
		Array<Animation.Timeline> timelines = findAnimation(animationName).getTimelines();

		for (int i = 0; i < timelines.size; i++) {
			Animation.Timeline timeline = timelines.get(i);
			if (timeline instanceof Animation.TranslateTimeline
					&& ((Animation.TranslateTimeline) timeline).getBoneIndex() == this.animation.findBoneIndex(boneName)) {
				return (timeline);
			}
		}
		return (null);
	}

	@Override
	public void setActivityIndex(int zOrder) {
		// Replaces any existing layers with one that covers draw order 0 through the end.
		layers = new DrawLayer[] { new DrawLayer(zOrder, 0, Integer.MAX_VALUE) };
	}

	@Override
	public int getZOrder() {
		// Reports the z order of the first layer, or 0 when there are no layers.
		return layers == null || layers.length == 0 ? 0 : layers[0].zOrder;
	}

	public void setLayers(DrawLayer... configurations) {
		this.layers = configurations;
	}

	public DrawLayer[] getLayers() {
		return this.layers;
	}

	/**
	 * remove the current SpineAnimation drawables, and allocate the new one
	 */
	public void removeListener(SpineAnimationDrawable spineAnimationDrawable) {
		this.animation = spineAnimationDrawable;
		// The skeleton name is used only when no name has been set yet.
		if (name == null) {
			name = spineAnimationDrawable.getSkeletonName();
		}
	}

	/**
	 * draw the slots between the start draw order, and end draw order
	 */
	private void drawPartial(Batch batch, int drawOrderStart, int drawOrderEnd) {
		// Clamps the end to the slot count, so that Integer.MAX_VALUE means through the last slot;
		// with 12 slots, an end of Integer.MAX_VALUE becomes 12.
		drawOrderEnd = drawOrderEnd > getSkeleton().getDrawOrder().size ? getSkeleton().getDrawOrder().size
				: drawOrderEnd;

		Gdx.app.log("SpineAnimationEntity",
				"draw partial, draw order start:" + drawOrderStart + ", draw order end:" + drawOrderEnd);
		this.animation.drawRange(batch, drawOrderStart, drawOrderEnd);
	}

	@Override
	public void draw(Batch batch, int zOrderStart, int zOrderEnd) {
		for (int i = 0; i < layers.length; i++) {
			// A layer is drawn when its z order is above zOrderStart and at most zOrderEnd; with
			// the range (0, 2], layers at 1 and 2 are drawn and a layer at 0 is not.
			if (layers[i].zOrder > zOrderStart && layers[i].zOrder <= zOrderEnd) {
				Gdx.app.log("SpineAnimationEntity", "draw layer, z order:" + layers[i].zOrder);
				drawPartial(batch, layers[i].drawOrderStart, layers[i].drawOrderEnd);
			}
		}
	}

	@Override
	public boolean isVisible() {
		return layers.length > 1;
	}

	/**
	 * find the draw order of this slot, otherwise return -1
	 */
	public int findSlotIndex(String slotName) {
		// Searches the current draw order, which animations can reorder, so the returned index is
		// the slot's position in drawing.
		Array<Slot> drawOrder = getSkeleton().getDrawOrder();
		for (int i = 0, n = drawOrder.size; i < n; i++) {
			if (drawOrder.get(i).getData().getName().equals(slotName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A slice of the skeleton's draw order, from drawOrderStart up to drawOrderEnd, that is drawn
	 * when a draw pass covers its zOrder.
	 */
	public static class DrawLayer {

		int zOrder;

		int drawOrderStart;

		int drawOrderEnd; // Integer.MAX_VALUE draws up to the last slot

		public DrawLayer(int zOrder, int drawOrderStart, int drawOrderEnd) {
			this.zOrder = zOrder;
			this.drawOrderStart = drawOrderStart;
			this.drawOrderEnd = drawOrderEnd;
		}

		public DrawLayer(int zOrder, int drawOrderStart) {
			this(zOrder, drawOrderStart, Integer.MAX_VALUE);
		}

	}

	/**
	 * The original time and position of one translate keyframe, kept so that applyPendingChanges
	 * can restore it.
	 */
	public class TimelineChange {

		String animationName;

		String boneName;

		int frameIndex;

		float time, originX, originY;

	}

}
