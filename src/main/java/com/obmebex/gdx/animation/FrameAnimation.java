/*
 * Subclass of the libGDX Animation over TextureRegion frames; the Array constructor copies into a
 * plain TextureRegion array and delegates, so both forms build the same animation.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Extend the Animation.
 * 
 */
public class FrameAnimation extends Animation<TextureRegion> {

    public FrameAnimation(float frameDuration, TextureRegion[] keyFrames) {
        super(frameDuration, keyFrames);
    }

    public FrameAnimation(float frameDuration, Array<? extends TextureRegion> keyFrames) {
        this(frameDuration, (TextureRegion[])keyFrames.toArray(TextureRegion.class));
    }

}
