package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;

/**
 * Entity drawn through an AnimationPlayer. Before each update and render, the entity's bounds,
 * rotation, scale, alpha and origin are copied onto the player.
 */
public class AnimatedSprite extends Entity implements AnimatedEntity {

    protected boolean premultiplyAlpha = false;

    private AnimationPlayer player;

    private AnimationListener listener;

    public AnimatedSprite(float x, float y, float width, float height, AnimationPlayer animation) {
        super(x, y, width, height);

        player = animation;
    }

    public AnimatedSprite(AnimationPlayer animation) {
        this(0, 0, animation);
    }

    public AnimatedSprite(float x, float y, AnimationPlayer animation) {
        this(x, y, animation.getRegionWidth(), animation.getRegionHeight(), animation);
    }

    public AnimatedSprite(FrameAnimation animation) {
        this(0, 0, animation);
    }

    public AnimatedSprite(float x, float y, FrameAnimation animation) {
        this(x, y, new AnimationPlayer(animation));
    }

    public AnimatedSprite(float x, float y, float width, float height, FrameAnimation animation) {
        this(x, y, width, height, new AnimationPlayer(animation));
    }

    /**
     * Shares the other sprite's player instead of building a new one, so playback state and frame
     * duration are shared. The size comes from the player's region.
     */
    public AnimatedSprite(AnimatedSprite entity) {
        this(entity.getX(), entity.getY(), entity.getPlayer());
    }

    public AnimationPlayer getPlayer() {
        return player;
    }

    public void setPlayer(AnimationPlayer animation) {
        this.player = animation;
    }

    public boolean isPremultiplyAlpha() {
        return premultiplyAlpha;
    }

    public void setPremultiplyAlpha(boolean premultiplyAlpha) {
        this.premultiplyAlpha = premultiplyAlpha;
    }

    /**
     * Shortcut of {@link #getPlayer().getFrameDuration()}.
     * 
     */
    public float getFrameDuration() {
        return player.getFrameDuration();
    }

    /**
     * Shortcut of {@link #getPlayer().setFrameDuration(float)}.
     * 
     */
    public void setFrameDuration(float frameDuration) {
        player.setFrameDuration(frameDuration);
    }

    /**
     * Shortcut of {@link #getPlayer().getPlayMode()}.
     * 
     */
    public Animation.PlayMode getPlayMode() {
        return player.getPlayMode();
    }

    /**
     * Shortcut of {@link #getPlayer().setPlayMode(PlayMode)}.
     * 
     */
    public void setPlayMode(Animation.PlayMode playMode) {
        player.setPlayMode(playMode);
    }

    /**
     * Shortcut of {@link #getPlayer().isFillAfter()}.
     * 
     */
    public boolean isFillAfter() {
        return player.isFillAfter();
    }

    /**
     * Shortcut of {@link #getPlayer().setFillAfter(boolean)}.
     * 
     */
    public void setFillAfter(boolean fillAfter) {
        player.setFillAfter(fillAfter);
    }

    public void flip(boolean x, boolean y) {
        // Flipping using Sprite.flip() works well only if the frame is not determined according to the current time.
        // The frame is picked from the key frames on every update, so we need to flip all the key frames.
        player.flip(x, y);
    }

    /**
     * Replaces the old animation to the specified new animation.
     * 
     */
    public void replaceAnimation(AnimationPlayer animation) {
        replaceAnimation(animation, 1, 1, true);
    }

    public void replaceAnimation(AnimationPlayer animation, boolean copyAnimationAttributes) {
        replaceAnimation(animation, 1, 1, copyAnimationAttributes);
    }

    public void replaceAnimation(AnimationPlayer newAnimation, int alignX, int alignY) {
        replaceAnimation(newAnimation, alignX, alignY, true);
    }

    /**
     * Replaces the old animation to the specified new animation.
     * 
     * @param newAnimation
     *            The new animation to be updated to.
     * @param alignX
     *            The horizontal alignment of the new entity.
     * 
     *            <ul>
     *            <li>0 -> left</li>
     *            <li>1 -> center</li>
     *            <li>2 -> right</li>
     *            </ul>
     * @param alignY
     *            The vertical alignment of the new entity.
     * 
     *            <ul>
     *            <li>0 -> bottom</li>
     *            <li>1 -> center</li>
     *            <li>2 -> top</li>
     *            </ul>
     * 
     */
    public void replaceAnimation(AnimationPlayer newAnimation, int alignX, int alignY, boolean copyAnimationAttributes) {
        // Carries over frame duration, repeat count, play mode and repeat delay. Start offset and
        // fill-after stay as set on the new player.
        if (copyAnimationAttributes) {
            newAnimation.setFrameDuration(player.getFrameDuration());
            newAnimation.setRepeatCount(player.getRepeatCount());
            newAnimation.setPlayMode(player.getPlayMode());
            newAnimation.setRepeatDelay(player.getRepeatDelay());
        }
        // The player is swapped only when the new animation has at least one frame. Otherwise the
        // sprite keeps its old player and bounds.
        alignAnimation(this, newAnimation, alignX, alignY);
    }

    /**
     * Replaces the animation with the specified frames, aligned to the center.
     * 
     * @param animation
     *            Animation.
     */
    public void setParent(FrameAnimation animation) {
        replaceAnimation(new AnimationPlayer(animation));
    }

    public void setFrames(FrameAnimation animation, boolean copyAnimationAttributes) {
        replaceAnimation(new AnimationPlayer(animation), copyAnimationAttributes);
    }

    public void setFrames(FrameAnimation newAnimation, int alignX, int alignY) {
        replaceAnimation(new AnimationPlayer(newAnimation), alignX, alignY);
    }

    public void setFrames(FrameAnimation newAnimation, int alignX, int alignY, boolean copyAnimationAttributes) {
        replaceAnimation(new AnimationPlayer(newAnimation), alignX, alignY, copyAnimationAttributes);
    }

    /**
     * Keeps the chosen edge or centre fixed while the size changes to the first frame's size.
     * Example: width 100 to 60 gives xDiff -40, so centre alignment moves x by +20 and right
     * alignment moves it by +40.
     */
    public static void alignAnimation(AnimatedSprite entity, AnimationPlayer newAnimation, int alignX, int alignY) {
        if (newAnimation.getFrames().length > 0) {
            TextureRegion region = newAnimation.getFrames()[0];
            float xDiff = region.getRegionWidth() - entity.getWidth();
            float yDiff = region.getRegionHeight() - entity.getHeight();

            // Left alignment (0) leaves x alone because x is already the left edge. Any value
            // other than 0 or 1 acts as right.
            if (alignX != 0) {
                // Aligns to the center if it's neither left nor right.
                if (alignX == 1) {
                    entity.setX(entity.getX() - xDiff / 2f);
                } else {
                    entity.setX(entity.getX() - xDiff);
                }
            }
            // Aligns to the top if it's not bottom.
            if (alignY != 0) {
                // Aligns to the center if it's neither top nor bottom.
                if (alignY == 1) {
                    entity.setY(entity.getY() - yDiff / 2f);
                } else {
                    entity.setY(entity.getY() - yDiff);
                }
            }

            // Only the first frame sets the size. syncPlayer then draws every frame at these
            // bounds.
            entity.setWidth(region.getRegionWidth());
            entity.setHeight(region.getRegionHeight());
            entity.setPlayer(newAnimation);
        }
    }

    /**
     * Scale is relative to DEFAULT_FRAME_DURATION, not to the animation's own frame duration.
     * Scale 2 gives 0.03 per frame, and scale 0 gives an infinite frame duration.
     */
    @Override
    public void setTimeScale(float timeScale) {
        player.setFrameDuration(AnimationPlayer.DEFAULT_FRAME_DURATION / timeScale);
    }

    /**
     * Inverse of setTimeScale. An animation built with a frame duration of 0.12 reports 0.5 even
     * if setTimeScale was never called.
     */
    @Override
    public float getTimeScale() {
        return AnimationPlayer.DEFAULT_FRAME_DURATION / player.getFrameDuration();
    }

    @Override
    public int getRepeatCount() {
        return player.getRepeatCount();
    }

    @Override
    public void setRepeatCount(int repeatCount) {
        player.setRepeatCount(repeatCount);
    }

    @Override
    public void setStartOffset(float startDelay) {
        player.setStartOffset(startDelay);
    }

    @Override
    public float getStartOffset() {
        return player.getStartOffset();
    }

    @Override
    public void setRepeatDelay(float repeatDelay) {
        player.setRepeatDelay(repeatDelay);
    }

    @Override
    public float getRepeatDelay() {
        return player.getRepeatDelay();
    }

    /**
     * Playback is anchored to the entity's total time, and update later passes the same clock to
     * updateFrame. The start offset is added on top.
     */
    @Override
    public void play() {
        player.start(getTotalTime());
    }

    @Override
    public void updateRepeatCount() {
        player.updateRepeatCount();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void rewind() {
        player.reset();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isActive() {
        return player.isActive();
    }

    @Override
    public float getTotalDuration() {
        return player.getTotalDuration();
    }

    @Override
    public void update(float deltaTime) {
        // Send delta time only when the update is necessary.
        if (getVisibility() == 1) {
            return;
        }

        syncPlayer();
        // onComplete fires on the update where the player turns inactive. Inactive players are not
        // advanced, so it does not repeat until play is called again.
        if (player.isActive()) {
            // Pick the frame for the current time
            player.updateFrame(getTotalTime(), deltaTime);
            if (!player.isActive() && getListener() != null) {
                getListener().onComplete(this);
            }
        }
    }

    @Override
    public void render(Batch batch) {
        // A player whose animation has no frames never gets a region, so nothing is drawn.
        if (player.getTexture() == null) {
            return;
        }
        syncPlayer();
        // Premultiplied frames need GL_ONE as the source factor because their colour already
        // carries alpha. The destination factor is kept.
        if (premultiplyAlpha) {
            // Save the current blend values, for playing alpha-premultiplied animations
            int orgBlendSrcFunc = batch.getBlendSrcFunc();
            int orgBlendDestFunc = batch.getBlendDstFunc();
            batch.setBlendFunction(GL20.GL_ONE, orgBlendDestFunc);

            player.draw(batch);

            // Restore the previous blend values, for not interrupting the following drawings.
            batch.setBlendFunction(orgBlendSrcFunc, orgBlendDestFunc);
        } else {
            player.draw(batch);
        }
    }

    /**
     * The comparisons skip Sprite setters when nothing changed, which avoids recomputing the
     * vertices. Scale is uniform: the entity's single scale goes to both axes.
     */
    private void syncPlayer() {
        // Bounds
        if (player.getX() != getX() || player.getY() != getY() || player.getWidth() != getWidth() || player.getHeight() != getHeight()) {
            player.setBounds(getX(), getY(), getWidth(), getHeight());
        }
        // Rotation
        if (player.getRotation() != getRotation()) {
            player.setRotation(getRotation());
        }
        // Scale
        if (player.getScaleX() != getScale() || player.getScaleY() != getScale()) {
            player.setScale(getScale());
        }

        // Only alpha comes from the entity. The player's RGB tint stays as set on the player.
        if (player.getColor().a != getAlpha()) {
            player.setAlpha(getAlpha());
        }

        // Origin
        if (player.getOriginX() != getOrigin().x || player.getOriginY() != getOrigin().y) {
            player.setOrigin(getOrigin().x, getOrigin().y);
        }
    }

    @Override
    public void setListener2(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public AnimationListener getListener() {
        return this.listener;
    }
}
