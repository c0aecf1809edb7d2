/*
 * Shows the frames of a FrameAnimation on this Sprite according to elapsed time. start records
 * when playback begins, shifted by startOffset. updateFrame is then called each tick with the
 * overall elapsed time and picks the frame for the time since that start. It puts a pause of
 * repeatDelay between cycles, and once the total duration has passed it holds the last or first
 * frame depending on fillAfter. The play mode sets repeatCount, and any looping mode gives an
 * endless total duration.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationPlayer extends Sprite {

    /**
     * Marks endless repetition; getTotalDuration turns this value into Float.MAX_VALUE.
     */
    public static final int MAX_REPEAT_COUNT = Integer.MAX_VALUE;

    public static final float DEFAULT_FRAME_DURATION = 0.06F;

    private FrameAnimation animation;

    private int repeatCount;

    private float startOffset;

    private float repeatDelay;

    private boolean playing;

    private boolean active;

    private float playStartTime;

    private float stateTime;

    private boolean fillAfter = true;

    /**
     * Play mode is set only when an animation is given, because setPlayMode writes through to it
     * and also resets repeatCount to 0 for NORMAL.
     */
    public AnimationPlayer(FrameAnimation rawAnimation) {
        this.animation = rawAnimation;

        if (rawAnimation != null && rawAnimation.getKeyFrames().length > 0) {
            setRegion(rawAnimation.getKeyFrames()[0]);
        }

        if (rawAnimation != null) {
            setPlayMode(Animation.PlayMode.NORMAL);
        }
    }

    public void start(float timePassed) {
        playing = true;
        active = true;
        // For example, an offset of 0.5 with start called at 2.0 makes frames advance from 2.5;
        // until then updateFrame keeps frame 0.
        playStartTime = startOffset + timePassed;
    }

    public void updateRepeatCount() {
        if (repeatCount > 0) {
            // Counts whole cycle-plus-delay periods in stateTime, then subtracts one. With a cycle
            // of 0.6, a delay of 0.2 and stateTime 2.0, this gives playCount 2 and repeatCount 1.
            int playCount = (int)(stateTime / (getSingleDuration() + repeatDelay));
            repeatCount = playCount - 1;
        }
    }

    public void stop() {
        playing = false;
        active = false;
        // A value of -1 means no start time is recorded.
        playStartTime = -1;
    }

    public void reset() {
        stop();
        setRegion(animation.getKeyFrame(0));
    }

    public FrameAnimation getAnimation() {
        return animation;
    }

    public float getTotalDuration() {
        // With repeatCount 2, a cycle of 0.6 and a delay of 0.2, the total is 0.6*3 + 0.2*2 = 2.2.
        // A repeatCount of zero or less gives a single cycle.
        return repeatCount == MAX_REPEAT_COUNT ? Float.MAX_VALUE : repeatCount > 0 ? animation.getAnimationDuration() * (repeatCount + 1)
                                                                                        + repeatDelay * repeatCount : animation.getAnimationDuration();
    }

    public float getSingleDuration() {
        return getCycleDuration();
    }

    public float getCycleDuration() {
        return animation.getAnimationDuration();
    }

    public void setFrameDuration(float frameDuration) {
        animation.setFrameDuration(frameDuration);
    }

    public float getFrameDuration() {
        return animation.getFrameDuration();
    }

    public Animation.PlayMode getPlayMode() {
        return animation.getPlayMode();
    }

    public void setPlayMode(Animation.PlayMode playMode) {
        // Every mode other than NORMAL and REVERSED loops, so it is treated as repeating without
        // end.
        if (playMode != Animation.PlayMode.NORMAL && playMode != Animation.PlayMode.REVERSED) {
            repeatCount = MAX_REPEAT_COUNT;
        } else {
            repeatCount = 0;
        }
        animation.setPlayMode(playMode);
    }

    public TextureRegion getFrameAt(float stateTime, boolean looping) {
        return animation.getKeyFrame(stateTime, looping);
    }

    public TextureRegion getFrameAtTime(float stateTime) {
        return animation.getKeyFrame(stateTime);
    }

    public int getFrameIndex(float stateTime) {
        return animation.getKeyFrameIndex(stateTime);
    }

    public TextureRegion[] getFrames() {
        return animation.getKeyFrames();
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public float getRepeatDelay() {
        return repeatDelay;
    }

    public void setRepeatDelay(float delay) {
        this.repeatDelay = delay;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isActive() {
        return active;
    }

    public float getPlayStartTime() {
        return playStartTime;
    }

    public boolean isFillAfter() {
        return fillAfter;
    }

    public void setFillAfter(boolean fillAfter) {
        this.fillAfter = fillAfter;
    }

    @Override
    public void flip(boolean x, boolean y) {
        // Flips every key frame in place rather than only the current region, so the flip holds
        // when updateFrame switches frames.
        TextureRegion[] regions = animation.getKeyFrames();
        for (int i = 0; i < regions.length; i++) {
            regions[i].flip(x, y);
        }
    }

    public void updateFrame(float timePassed, float deltaTime) {
        TextureRegion textureRegion;

        // The negated comparison also sends a NaN time to frame 0, as it does for a player that is
        // stopped or not yet started.
        if (playing == false || !(timePassed > playStartTime)) {
            textureRegion = animation.getKeyFrame(0);
        } else {
            float animationSingleDuration = getSingleDuration();
            float animationTotalDuration = getTotalDuration();

            float animationTimePassed = timePassed - playStartTime;
            if (animationTimePassed < animationTotalDuration) {
                active = true;
                stateTime = animationTimePassed;

                if (repeatDelay == 0) {
                    // With no delay, the animation's own key-frame lookup places the time within
                    // the cycle according to its play mode.
                    textureRegion = animation.getKeyFrame(timePassed - playStartTime);
                } else {
                    // With a cycle of 0.6 and a delay of 0.2, an elapsed time of 1.7 gives repeat
                    // 2 and a session time of 0.1, which picks the frame at 0.1. An elapsed time
                    // of 1.5 gives a session time of 0.7, which falls in the pause and shows frame
                    // 0.
                    int repeat = (int)(animationTimePassed / (repeatDelay + animationSingleDuration));
                    float sessionTimePassed = animationTimePassed - (repeatDelay + animationSingleDuration) * repeat;

                    if (sessionTimePassed < animationSingleDuration) {
                        textureRegion = animation.getKeyFrame(sessionTimePassed);
                    } else {
                        textureRegion = animation.getKeyFrame(0);
                    }
                }
            } else {
                // Past the total duration, active becomes false while playing stays true, so
                // isPlaying alone does not show that playback has finished.
                if (fillAfter) {
                    textureRegion = animation.getKeyFrames()[animation.getKeyFrames().length - 1];
                } else {
                    textureRegion = animation.getKeyFrames()[0];
                }

                active = false;
            }
        }

        setRegion(textureRegion);
    }
}
