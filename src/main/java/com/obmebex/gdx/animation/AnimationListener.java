package com.obmebex.gdx.animation;

/**
 * AnimatedSprite.update calls this once, on the update where its player becomes inactive.
 */
public interface AnimationListener {

    /**
     * Notifies the end of the animation.
     * 
     * @param animation
     *            The completed animation.
     */
    public abstract void onComplete(AnimatedEntity animation);

}
