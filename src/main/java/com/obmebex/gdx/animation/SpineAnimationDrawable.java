/*
 * Plays a Spine skeleton as a libGDX Sprite. Each time applyToSkeleton runs, the sprite's
 * position, rotation, scale and alpha are copied onto a Y-flipped skeleton, and draw(Batch) hands
 * that skeleton to a SkeletonRenderer instead of drawing a texture. Track 0 holds the main
 * animation, timed from an external clock: start records when playback begins, advance turns the
 * passed time into track updates with optional repeat delays, and isFinished reports the frame on
 * which the total duration is crossed. Overlay animations go on tracks above 0 through
 * addAnimation and are advanced separately by update, and updateTrack moves one track at a time by
 * pausing all the others.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Animation.MixPose;
import com.esotericsoftware.spine.Animation.Timeline;
import com.esotericsoftware.spine.Animation.TranslateTimeline;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Spine动画播放类
 */
public class SpineAnimationDrawable extends Sprite {

    static final String TAG = "SpineAnimationDrawable";
    static final boolean DEBUG = false;

    /**
     * Passing this as the repeat count makes track 0 loop and makes getTotalDuration report
     * Float.MAX_VALUE.
     */
    public static final int LOOP_FOREVER = Integer.MAX_VALUE;

    public static final int REPEAT_NONE = 0;

    public static final float FRAME_DURATION = 1f / 30f;

    /**
     * 是否正在播放
     */
    private boolean playing;

    /**
     * 是否已经开始播放
     */
    private boolean started;

    /**
     * 启动开始时间
     */
    private float startTime;

    /**
     * 单次动画计时
     */
    private float sessionTime;

    /**
     * 最后播放时间
     */
    private float lastTime;

    /**
     * 起始延迟
     */
    private float startOffset;

    /**
     * 重复间隔
     */
    private float repeatDelay;

    /**
     * 重复次数, Integer.MAX_VALUE为无限循环
     */
    private int repeatCount;

    /**
     * Last overlay track index handed out; addAnimation pre-increments it, so overlays start at
     * track 1 and an index is never reused.
     */
    private int trackCounter;

    /**
     * Kept here instead of in the Sprite color; applyToSkeleton writes it into the skeleton
     * color's alpha.
     */
    private float alpha = 1f;

    /**
     * 原始动画
     */
    private SpineResource rawAnimation;

    private Skeleton skeleton;

    /**
     * One state shared by track 0 and all overlay tracks; updateTrack relies on editing every
     * track's time scale in it.
     */
    private AnimationState animationState;

    private SkeletonRenderer skeletonRenderer;

    /**
     * 初始化动画播放
     * 
     * @param rawAnimation 原始动画
     */
    public SpineAnimationDrawable(SpineResource rawAnimation) {
        // The SpineResource is only read here for its SkeletonData.
        this.rawAnimation = rawAnimation;

        skeleton = createSkeleton(rawAnimation.getSkeletonData());

        // The state data starts with no mixes between animations; setMix and crossFade add them.
        AnimationStateData stateData = new AnimationStateData(skeleton.getData());
        animationState = new AnimationState(stateData);
        skeletonRenderer = new SkeletonRenderer();
    }

    private Skeleton createSkeleton(SkeletonData skeletonData) {
        Skeleton skeleton = new Skeleton(skeletonData);
        // Because of this flip, the root rotation in applyToSkeleton and the Y offset in
        // adjustTranslateFrame are negated.
        skeleton.setFlipY(true); // 翻转Y轴
        return skeleton;
    }

    public SpineResource getRawAnimation() {
        return rawAnimation;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    /**
     * 获得重复次数
     */
    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * 设置重复次数
     * 
     * @param repeatCount 重复次数
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;

        // Only an existing track-0 entry is changed; without one, the count is used when
        // setAnimation next creates the entry.
        TrackEntry trackEntry = animationState.getCurrent(0);
        if (trackEntry != null) {
            // Any positive count, LOOP_FOREVER included, just turns looping on; the count itself
            // is enforced by advance through getTotalDuration.
            if (repeatCount > 0) { // 循环播放
                trackEntry.setLoop(true);
            }
            else { // 不循环播放
                trackEntry.setLoop(false);
            }
        }
    }

    public float getRepeatDelay() {
        return repeatDelay;
    }

    public void setRepeatDelay(float delay) {
        this.repeatDelay = delay;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public String getSkeletonName() {
        return skeleton.getData().getName();
    }

    /**
     * 获得动画总时间
     * 
     * @return Float.MAX_VALUE表示无限循环，其它为实际时间
     */
    public float getTotalDuration() {
        // Example: single duration 1.5, repeatCount 2, repeatDelay 0.5 gives 3 * 1.5 + 2 * 0.5 =
        // 5.5; a count of zero or below gives just the single duration.
        float duration = getSingleDuration();
        if (repeatCount == LOOP_FOREVER) {
            return Float.MAX_VALUE;
        }
        else if (repeatCount > 0) {
            return (repeatCount + 1) * duration + repeatDelay * repeatCount;
        }
        else {
            return duration;
        }
    }

    /**
     * 获得单次动画时间
     */
    public float getSingleDuration() {
        // 动画使用播放速度修正结果
        return getTrackDuration() / getTimeScale();
    }

    /**
     * 获得Track 0上的播放动画时间
     */
    public float getTrackDuration() {
        final int trackIndex = 0;

        // An empty track 0 gives 0, so every duration is 0 before setAnimation.
        return computeDuration(animationState.getCurrent(trackIndex), false);
    }

    private float computeDuration(TrackEntry trackEntry, boolean containQueuedAnimation) {
        // With containQueuedAnimation true, the durations of the entries chained through getNext
        // are added; an animation duration 2 followed by 3 gives 5.
        float result = trackEntry != null ? trackEntry.getAnimation().getDuration() : 0;
        if (containQueuedAnimation && trackEntry != null && trackEntry.getNext() != null) {
            result += computeDuration(trackEntry.getNext(), true);
        }
        return result;
    }

    public void play(String animationName, boolean isLooping) {
        // 重设动画
        setAnimation(animationName);

        // setAnimation has already created the entry with the old repeatCount's loop flag;
        // setRepeatCount then corrects that flag on the new entry.
        if (isLooping) {
            setRepeatCount(LOOP_FOREVER);
            setRepeatDelay(0f);
        }
        else {
            setRepeatCount(REPEAT_NONE);
            setRepeatDelay(0f);
        }
    }

    /**
     * 播放spine动画
     * 
     * @param animationName
     */
    public void setAnimation(String animationName) {
        // Replaces whatever is on track 0, and applies at once so the first frame's pose is
        // visible before any advance.
        animationState.setAnimation(0, animationName, (repeatCount > 0 ? true : false));
        applyToSkeleton();
    }

    /**
     * 当前播放的动画
     */
    public Animation getCurrentAnimation() {
        // Guards each step so callers get null, not an exception, when track 0 is empty.
        if (animationState != null && animationState.getCurrent(0) != null && animationState.getCurrent(0).getAnimation() != null) {
            return animationState.getCurrent(0).getAnimation();
        }
        else {
            return null;
        }
    }

    public String getCurrentAnimationName() {
        Animation animation = getCurrentAnimation();
        return animation != null ? animation.getName() : null;
    }

    public void addAnimation(String animationName, boolean isLooping) {
        // Each overlay takes a fresh track above 0, so overlays never replace the main animation
        // or each other.
        animationState.setAnimation(++trackCounter, animationName, isLooping);
        applyToSkeleton();
    }

    public void removeAnimation(String animationName) {
        // Track 0 is skipped; only the first overlay with a matching name is removed.
        for (int i = 1; i < animationState.getTracks().size; i++) {
            if (animationState.getTracks().get(i) != null) {
                if (animationState.getTracks().get(i).getAnimation().getName().equals(animationName)) {
                    // Applies the overlay once at time 0 with full weight, so the bones it drives
                    // are left at its first-frame pose, then empties its slot in the tracks array
                    // directly.
                    animationState.getTracks().get(i).getAnimation().apply(skeleton, animationState.getTracks().get(i).getAnimationLast(), 0f, false, null, 1f, MixPose.current, MixDirection.in);
                    animationState.getTracks().set(i, null);
                    break;
                }
            }
        }
    }

    public boolean hasActiveTracks() {
        for (int i = 1; i < animationState.getTracks().size; i++) {
            if (animationState.getTracks().get(i) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each overlay track gets its own updateTrack call with basicSpeed as the time step, so
     * overlays move independently of track 0; the skeleton is applied only if some overlay exists.
     */
    public void update(float timePassed, float basicSpeed) {
        boolean result = false;
        for (int i = 1; i < animationState.getTracks().size; i++) {
            if (animationState.getTracks().get(i) != null) {
                updateTrack(i, basicSpeed);
                result = true;
            }
        }
        if (result) applyToSkeleton();
    }

    public float getTimeScale() {
        return animationState.getTimeScale();
    }

    public void setTimeScale(float timeScale) {
        animationState.setTimeScale(timeScale);
    }

    public Slot findSlot(String slotName) {
        return skeleton.findSlot(slotName);
    }

    public Bone findBone(String boneName) {
        return skeleton.findBone(boneName);
    }

    public Animation findAnimation(String animationName) {
        return skeleton.getData().findAnimation(animationName);
    }

    public void setAttachment(String slotName, String attachmentName) {
        skeleton.setAttachment(slotName, attachmentName);
    }

    /**
     * 生成动态的region
     * 
     * @param slotName
     * @param registeringAttachmentName
     * @param updatingRegion
     */
    public void setRegionAttachment(String slotName, String registeringAttachmentName, TextureRegion updatingRegion) {
        // Works on a copy so the caller's region keeps its flip state; the un-flip matches the
        // skeleton's flipped Y axis.
        TextureRegion region = new TextureRegion(updatingRegion);
        if (region.isFlipY()) region.flip(false, true); // 翻转坐标系
        RegionAttachment regionAttachment = new RegionAttachment(registeringAttachmentName);

        regionAttachment.setRegion(region);
        regionAttachment.setScaleX(1);
        regionAttachment.setScaleY(1);
        // The attachment is sized to the region's pixel size at scale 1.
        regionAttachment.setWidth(region.getRegionWidth());
        regionAttachment.setHeight(region.getRegionHeight());

        // The slot must exist, because findSlot's result is used without a null check.
        skeleton.findSlot(slotName).setAttachment(regionAttachment);

        // Recomputes the vertex offsets from the region and size set above.
        regionAttachment.updateOffset();
    }

    public Attachment getAttachment(String slotName, String attachmentName) {
        return skeleton.getAttachment(slotName, attachmentName);
    }

    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
        skeletonRenderer.setPremultipliedAlpha(premultipliedAlpha);
    }

    public Skin getSkin() {
        return skeleton.getSkin();
    }

    public void setSkinByName(String skinName) {
        skeleton.setSkin(skinName);
    }

    public void setSkin(Skin skin) {
        skeleton.setSkin(skin);
    }

    public void clearTrack(int trackIndex) {
        animationState.clearTrack(trackIndex);
    }

    public TrackEntry getCurrentTrack(int track) {
        return animationState.getCurrent(track);
    }

    public void setMix(String fromName, String toName, float duration) {
        animationState.getData().setMix(fromName, toName, duration);
    }

    public void crossFade(String animationName, float duration) {
        // Only registers the mix duration from the current track-0 animation to the named one; the
        // switch itself happens on the next setAnimation, and nothing is registered when track 0
        // is empty.
        if (animationState.getCurrent(0) != null && animationState.getCurrent(0).getAnimation() != null) {
            setMix(animationState.getCurrent(0).getAnimation().getName(), animationName, duration);
        }
    }

    /**
     * 根据相对位移来调整translate关键帧的位移值
     * 
     * @param animationName 动画名
     * @param boneName 关键帧对应的骨骼名称
     * @param frameIndex 关键帧序列号
     * @param offsetX 相对X轴
     * @param offsetY 相对Y轴
     */
    public void adjustTranslateFrame(String animationName, String boneName, int frameIndex, float offsetX, float offsetY) {
        // The named animation must exist, since its timelines are read without a null check.
        Array<Timeline> array = findAnimation(animationName).getTimelines();
        for (int i = 0; i < array.size; i++) {
            Timeline timeline = array.get(i);
            // Only the first translate timeline for that bone is changed; an unknown bone gives
            // index -1 and matches none.
            if (timeline instanceof TranslateTimeline && ((TranslateTimeline) timeline).getBoneIndex() == findBoneIndex(boneName)) {
                // Frames are read as three floats each (time, x, y); frameIndex 2 reads entries 6,
                // 7 and 8.
                float time = ((TranslateTimeline) timeline).getFrames()[frameIndex * 3];
                float x = ((TranslateTimeline) timeline).getFrames()[frameIndex * 3 + 1];
                float y = ((TranslateTimeline) timeline).getFrames()[frameIndex * 3 + 2];
                ((TranslateTimeline) timeline).setFrame(frameIndex, time, x + offsetX, -1f * offsetY + y); // 反向Y
                break;
            }
        }
    }

    /**
     * 根据index范围来渲染动画，[drawOrderStart, drawOrderEnd]
     * 
     * @param batch
     * @param drawOrderStart 绘制的起始index
     * @param drawOrderEnd 绘制的结束index
     */
    public void drawRange(Batch batch, int drawOrderStart, int drawOrderEnd) {
        Array<Slot> drawOrder = skeleton.getDrawOrder();
        Array<Slot> range = new Array<Slot>();
        // The range includes both ends and is cut off at the slot count: start 2 and end 4 on five
        // slots draws slots 2, 3 and 4.
        for (int i = drawOrderStart; i <= drawOrderEnd && i < drawOrder.size; i++) {
            range.add(drawOrder.get(i));
        }
        skeleton.setDrawOrder(range);
        skeletonRenderer.draw(batch, skeleton);
        // The full draw order must be put back, or later draws and findSlotIndex would see only
        // the range.
        skeleton.setDrawOrder(drawOrder);
    }

    /**
     * 骨骼在骨架中的序号，找不到时为-1
     */
    public int findBoneIndex(String boneName) {
        Bone bone = skeleton.findBone(boneName);
        // This is the bone's setup index, the value compared against
        // TranslateTimeline.getBoneIndex.
        return bone != null ? bone.getData().getIndex() : -1;
    }

    /**
     * 只推进指定track的动画时间，其它track暂停
     */
    private void updateTrack(int trackIndex, float delta) {
        Array<TrackEntry> tracks = animationState.getTracks();
        // Each other track's time scale is saved and set to 0 so animationState.update advances
        // only trackIndex; the saved scales must be restored afterwards, or those tracks would
        // stay frozen.
        TrackEntry[] paused = new TrackEntry[tracks.size];
        float[] timeScales = new float[tracks.size];
        for (int i = 0; i < tracks.size; i++) {
            if (i != trackIndex && tracks.get(i) != null) {
                paused[i] = tracks.get(i);
                timeScales[i] = paused[i].getTimeScale();
                paused[i].setTimeScale(0);
            }
        }
        animationState.update(delta);
        for (int i = 0; i < paused.length; i++) {
            if (paused[i] != null) {
                paused[i].setTimeScale(timeScales[i]);
            }
        }
    }

    public int findSlotIndex(String slotName) {
        // Searches the current draw order, so the index suits drawRange and can change when the
        // draw order changes.
        Array<Slot> slots = skeleton.getDrawOrder();
        for (int i = 0, n = slots.size; i < n; i++) {
            if (slots.get(i).getData().getName().equals(slotName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws through Sprite's own draw with the given alpha, not through the skeleton renderer.
        super.draw(batch, parentAlpha);
    }

    public void start(float timePassed) {
        // A nonzero startTime means an earlier start, so the current animation is set again to
        // restart it from its first frame.
        if (startTime > 0 && getCurrentAnimationName() != null) {
            setAnimation(getCurrentAnimationName());
        }
        playing = true;
        started = true;
        // Example: startOffset 0.5 and timePassed 10 make the animation begin once the clock
        // passes 10.5.
        startTime = startOffset + timePassed;
        sessionTime = 0;
        // A lastTime of -1 keeps isFinished's lastTime < total test true for the new run.
        lastTime = -1;
    }

    /**
     * 根据实际播放时间调整重复次数
     */
    public void adjustRepeatCount() {
        if (repeatCount > 0) {
            // Counts the whole cycles played: lastTime 7, single duration 2, delay 1 gives 2
            // cycles and a repeatCount of 1; under one cycle gives -1, which the other methods
            // treat as not repeating.
            final int count = (int) (lastTime / (getSingleDuration() + repeatDelay));
            repeatCount = count - 1;
        }
    }

    public void reset() {
        playing = false;
        started = false;
        sessionTime = 0;
        // startTime is kept, so the next start restarts the current animation.
        lastTime = -1;
    }

    public void stop() {
        reset();

        // 重设最初状态
        skeleton.setToSetupPose();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * {@code timePassed} 表示从开始播放至今所经过的时间
     * 
     * @param timePassed 从开始播放至今已过去的时间
     */
    public boolean isFinished(float timePassed) {
        boolean isFinished = false;
        // Reads lastTime as left by advance, so it is true on only one frame: call it before
        // advance in that frame. Example: startTime 1, total 3, timePassed 4.02 and lastTime 2.98
        // gives true.
        if (playing && timePassed > startTime) {
            final float animationTimePassed = timePassed - startTime;
            final float animationTotalDuration = getTotalDuration();
            if (animationTimePassed >= animationTotalDuration && lastTime < animationTotalDuration) {
                // 动画结束
                isFinished = true;
            }
        }
        return isFinished;
    }

    /**
     * {@code timePassed} 表示从开始播放至今所经过的时间<br>
     * {@code elapsedTime} 表示当前帧与前一帧的时间差
     * 
     * @param timePassed 从开始播放至今已过去的时间
     * @param elapsedTime 当前帧与前一帧的时间差，可由Gdx.graphics.getDeltaTime()得到
     */
    public void advance(float timePassed, float elapsedTime) {
        // 已开始动画继续播放
        if (playing && timePassed > startTime) {
            final float animationSingleDuration = getSingleDuration();
            final float animationTotalDuration = getTotalDuration();

            final float animationTimePassed = timePassed - startTime;

            // Clamps the step to the time since the start, so the first frame does not include
            // time from before it: startTime 5, timePassed 5.01 and a step of 0.033 advance 0.01.
            elapsedTime = (animationTimePassed < elapsedTime ? animationTimePassed : elapsedTime);

            if (animationTimePassed < animationTotalDuration) {
                started = true;

                if (elapsedTime == 0) {
                    // A zero step only re-applies the pose, which picks up sprite position or
                    // alpha changes.
                    applyToSkeleton();
                }
                else if (repeatDelay == 0) {
                    // 不需要进行动画重复时间的计算调整，直接按时间递进播放
                    updateTrack(0, elapsedTime);
                    applyToSkeleton();
                    lastTime = animationTimePassed;
                }
                else {
                    // 需要根据repeatDelay动画停顿情况调整当前应该播放的动画时间
                    final int cycles = (int) (animationTimePassed / (repeatDelay + animationSingleDuration));
                    final float newSessionTime = animationTimePassed - (repeatDelay + animationSingleDuration) * cycles;

                    // A smaller session time means a new cycle has begun; this relies on track 0
                    // looping, so advancing past its end wraps back to the start.
                    if (newSessionTime < sessionTime) {
                        // 重新开始播放
                        updateTrack(0, newSessionTime);
                        applyToSkeleton();
                    }
                    else if (sessionTime <= animationSingleDuration && newSessionTime <= animationSingleDuration) {
                        // 继续播放动画时间
                        updateTrack(0, elapsedTime);
                        applyToSkeleton();
                    }
                    else if (sessionTime <= animationSingleDuration && newSessionTime > animationSingleDuration) {
                        // 正好播放完毕，但还没来的及播放下一个开始播放的时刻
                        updateTrack(0, animationSingleDuration - sessionTime);
                        applyToSkeleton();
                    }
                    else if (sessionTime > animationSingleDuration && newSessionTime > animationSingleDuration) {
                        // 在延迟时刻，不进行任何动作
                    }
                    sessionTime = newSessionTime;
                    lastTime = animationTimePassed;
                }
            }
            else {
                // lastTime小于动画总时间，说明动画只播放或者刚结束
                if (lastTime < animationTotalDuration) {
                    // Jumps far past the end. Loop is turned off before applying so the final pose
                    // is the last frame rather than a wrapped time; the second update runs after
                    // that pose is applied and does not change this frame.
                    updateTrack(0, Integer.MAX_VALUE);
                    if (repeatCount > 0 && animationState.getCurrent(0) != null) {
                        animationState.getCurrent(0).setLoop(false);
                    }
                    applyToSkeleton();

                    updateTrack(0, Integer.MAX_VALUE);
                    started = false;
                    lastTime = animationTimePassed;
                }
                else {
                    // 动画播放完成
                    started = false;
                }
            }
        }
    }

    /**
     * 将位置、透明度、旋转和缩放应用到骨骼，并更新骨骼的世界变换
     */
    public void applyToSkeleton() {
        // The sprite's transform goes onto the skeleton before apply; updateWorldTransform comes
        // last so that world positions include both.
        skeleton.setX(this.getX());
        skeleton.setY(this.getY());
        skeleton.getColor().a = getAlpha();
        Bone bone = skeleton.getRootBone();
        // Negated because of the flipped Y axis; scaleX is used for both axes of the root bone.
        bone.setRotation(-1f * this.getRotation());
        bone.setScale(this.getScaleX());

        animationState.apply(skeleton);
        // 已应用的时间段不再重复触发事件 (同2.1的apply)
        for (int i = 0; i < animationState.getTracks().size; i++) {
            TrackEntry entry = animationState.getTracks().get(i);
            if (entry != null) {
                entry.setAnimationLast(entry.getAnimationTime());
            }
        }
        skeleton.updateWorldTransform();
    }

    @Override
    public void draw(Batch batch) {
        // Draws the skeleton as it was last applied, so sprite changes show only after
        // applyToSkeleton runs through setAnimation, advance or update.
        skeletonRenderer.draw(batch, skeleton);
    }

    public boolean hasMeshAttachments() {
        // Only the attachment each slot currently shows is checked, not every attachment in the
        // skins.
        Array<Slot> slots = skeleton.getSlots();
        for (int i = 0; i < slots.size; i++) {
            Slot slot = slots.get(i);
            Attachment attachment = slot.getAttachment();
            if (attachment instanceof MeshAttachment) {
                return true;
            }
        }
        return false;
    }
}
