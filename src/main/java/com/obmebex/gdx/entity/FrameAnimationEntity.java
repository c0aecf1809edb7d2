/*
 * Shows one frame at a time from an array of texture regions, chosen by a level number: the frame
 * index is level minus baseLevel. setLevel swaps the sprite region with centred alignment on both
 * axes, so frames of different sizes keep one centre. nextFrame and previousFrame step the level,
 * then wrap or clamp it when it leaves the valid range.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.AnimationPlayer;
import com.obmebex.gdx.animation.FrameAnimation;

public class FrameAnimationEntity extends SpriteEntity {

    // Properties
    private int alignX;
    private int alignY;

    static final int DEFAULT_LEVEL = 1;

    private int baseLevel = DEFAULT_LEVEL;
    private int level = baseLevel;
    private TextureRegion[] frames;

    /**
     * An empty frames array throws on frames[0] before any field is set.
     */
    public FrameAnimationEntity(float x, float y, float width, float height, TextureRegion[] frames) {
        super(x, y, width, height, frames[0]);
        this.frames = frames;
        this.alignX = 1;
        this.alignY = 1;
    }

    public FrameAnimationEntity(FrameAnimationEntity frameAnimationEntity) {
        this(frameAnimationEntity.getX(), frameAnimationEntity.getY(), frameAnimationEntity.getFrames());
    }

    public FrameAnimationEntity(AnimationPlayer animationPlayer) {
        this(0, 0, animationPlayer.getFrames());
    }

    public FrameAnimationEntity(FrameAnimation frameAnimation) {
        this(0, 0, frameAnimation.getKeyFrames());
    }

    public FrameAnimationEntity(float x, float y, FrameAnimation frameAnimation) {
        this(x, y, frameAnimation.getKeyFrames());
    }

    public FrameAnimationEntity(float x, float y, float width, float height, FrameAnimation frameAnimation) {
        this(x, y, width, height, frameAnimation.getKeyFrames());
    }

    public FrameAnimationEntity(float x, float y, TextureRegion[] frames) {
        this(x, y, frames[0].getRegionWidth(), frames[0].getRegionHeight(), frames);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int newLevelNumber) {
        int animationFrameIndex = newLevelNumber - this.baseLevel;
        // An index that is not below the frame count leaves both level and region unchanged.
        if (animationFrameIndex < frames.length) {
            this.level = newLevelNumber;
            setRegionAligned(frames[animationFrameIndex], alignX, alignY);
        }
    }

    public void setBaseLevel(int baseLevel) {
        int originBaseLevel = this.baseLevel;
        this.baseLevel = baseLevel;
        // Shifts level by the same delta so the frame index is kept; e.g. moving base 1 to 3 moves
        // level 2 to 4, and the index stays 1.
        this.level += baseLevel - originBaseLevel;
    }

    public void previousFrame(boolean loop) {
        level--;
        // With 4 frames at base 1, stepping back from level 1 reaches 0: looping jumps to level 4,
        // otherwise it stays at 1.
        if (!isLevelValid()) {
            if (loop) {
                level = baseLevel + getFrameCount() - 1;
            }
            else {
                level = baseLevel;
            }
        }
        setLevel(level);
    }

    public void nextFrame(boolean loop) {
        level++;
        // From level 4 of 4 frames at base 1, level 5 is invalid: looping returns to 1, otherwise
        // it stays at 4.
        if (!isLevelValid()) {
            if (loop) {
                level = baseLevel;
            }
            else {
                level = baseLevel + getFrameCount() - 1;
            }
        }
        setLevel(level);
    }

    public int getFrameCount() {
        return frames.length;
    }

    public void setFrames(TextureRegion[] frames) {
        this.frames = frames;
        // Resets to the first frame and aligns the sprite to that frame's size.
        setLevel(this.baseLevel);
    }

    public TextureRegion[] getFrames() {
        return frames;
    }

    public TextureRegion getCurrentFrame() {
        return frames[level - baseLevel];
    }

    public boolean isLevelValid() {
        return level >= baseLevel && (level - baseLevel) < getFrameCount();
    }
}
