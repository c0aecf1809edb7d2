/*
 * Draws a container sprite, a bar sprite cropped to the current fraction of its length, and an
 * optional indicator sprite that rides the end of the fill. The constructor centres the bar inside
 * the container and derives the indicator's travel range from the bar's edges, and the setters can
 * override those values afterwards. setProgress and animateProgress store the fraction in a
 * MutableFloat, either directly or through a tween on the world's tween manager. render reads that
 * fraction each frame to size the bar along X or Y, depending on mode.
 */
package com.obmebex.gdx.widget;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.MutableFloat;

/**
 * 进度条
 */
public class ProgressBar extends SpriteEntity {

    // 默认动画的时长
    public static final float DEFAULT_DURATION = 0.5f;

    // 横向模式
    public static final int MODE_HORIZONTAL = 0;

    // 纵向模式
    public static final int MODE_VERTICAL = 1;

    /**
     * Progress fraction, held in a mutable box so a tween can write to it; render reads it each
     * frame.
     */
    private MutableFloat progress = new MutableFloat(0.0f);

    /**
     * Defaults to 0, which is MODE_HORIZONTAL; any other value takes the vertical branch in
     * render.
     */
    private int mode;

    /**
     * Kept alongside barSprite because render re-crops barSprite from this full region each frame.
     */
    private TextureRegion barRegion;

    private Sprite containerSprite;

    private Sprite barSprite;

    private float indicatorMinX;

    private float indicatorMaxX;

    private float indicatorOffsetY;

    private Sprite indicator;

    /**
     * The running progress tween, or null once it completes; animateProgress kills it before
     * starting another.
     */
    private Tween tween;

    private float barOffsetX;

    private float barOffsetY;

    private float indicatorMinY;

    private float indicatorMaxY;

    private float indicatorOffsetX;

    public ProgressBar(float x, float y, TextureRegion regionContainer, TextureRegion regionBar,
            TextureRegion regionIndicator) {

        super(x, y, regionContainer);
        this.barRegion = regionBar;
        this.containerSprite = new Sprite(regionContainer);
        this.barSprite = new Sprite(regionBar);

        // Centres the bar in the container: a 200-wide container with a 180-wide bar gives
        // barOffsetX 10, so the indicator range below runs from 10 to 190.
        this.barOffsetX = (this.containerSprite.getWidth() - this.barSprite.getWidth()) / 2;
        this.barOffsetY = (this.containerSprite.getHeight() - this.barSprite.getHeight()) / 2;

        this.indicatorMinX = this.barOffsetX;
        this.indicatorMaxX = this.barOffsetX + this.barSprite.getWidth();

        this.indicatorMinY = this.barOffsetY;
        this.indicatorMaxY = this.barOffsetY + this.barSprite.getHeight();

        if (regionIndicator != null) {
            this.indicator = new Sprite(regionIndicator);
            // Places the indicator one full indicator height off the bar's edge along Y, and one
            // indicator width off it along X for vertical mode.
            this.indicatorOffsetY = this.barOffsetY - this.indicator.getHeight();
            this.indicatorOffsetX = this.barOffsetX - this.indicator.getWidth();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public float getIndicatorMinX() {
        return indicatorMinX;
    }

    public void setIndicatorMinX(float indicatorMinX) {
        this.indicatorMinX = indicatorMinX;
    }

    public float getIndicatorMaxX() {
        return indicatorMaxX;
    }

    public void setIndicatorMaxX(float indicatorMaxX) {
        this.indicatorMaxX = indicatorMaxX;
    }

    public float getIndicatorOffsetY() {
        return indicatorOffsetY;
    }

    public void setIndicatorOffsetY(float indicatorOffsetY) {
        this.indicatorOffsetY = indicatorOffsetY;
    }

    public float getIndicatorMinY() {
        return indicatorMinY;
    }

    public void setIndicatorMinY(float indicatorMinY) {
        this.indicatorMinY = indicatorMinY;
    }

    public float getIndicatorMaxY() {
        return indicatorMaxY;
    }

    public void setIndicatorMaxY(float indicatorMaxY) {
        this.indicatorMaxY = indicatorMaxY;
    }

    public float getIndicatorOffsetX() {
        return indicatorOffsetX;
    }

    public void setIndicatorOffsetX(float indicatorOffsetX) {
        this.indicatorOffsetX = indicatorOffsetX;
    }

    public float getBarOffsetX() {
        return barOffsetX;
    }

    public void setBarOffsetX(float barOffsetX) {
        this.barOffsetX = barOffsetX;
    }

    public float getBarOffsetY() {
        return barOffsetY;
    }

    public void setBarOffsetY(float barOffsetY) {
        this.barOffsetY = barOffsetY;
    }

    public void setProgress(float current, float total) {
        animateProgress(current, total, 0);
    }

    public void animateProgress(float current, float total, float duration) {

        // Only the upper bound is clamped, so a negative ratio passes through; a positive current
        // over a zero total gives infinity, which becomes 1.
        float targetProgress = (current / total);

        // 进度不能大于 1
        if (targetProgress > 1) {
            targetProgress = 1;
        }

        // Stops an earlier animation so it cannot keep writing progress after this call, including
        // when the new value is set directly below.
        if (tween != null && !tween.isFinished()) {
            tween.kill();
        }

        if (duration > 0) {

            // Tween type 1 on the MutableFloat moves progress.value to the target; the callback
            // clears the field when the tween reports completion.
            tween = Tween.to(progress, 1, duration).target(targetProgress).start(getWorld().getTweenManager());
            tween.setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    tween = null;
                }
            });
        } else {
            progress.value = targetProgress;
        }
    }

    public float getProgress() {
        return progress.value;
    }

    @Override
    public void render(Batch batch) {

        containerSprite.setPosition(getX(), getY());
        containerSprite.draw(batch);

        if (mode == MODE_HORIZONTAL) {

            // Fill length in whole pixels: a range of 180 at progress 0.5 gives d = 90, so the bar
            // is cropped to the region's first 90 pixels and drawn 90 wide from barOffsetX.
            int d = (int) ((indicatorMaxX - indicatorMinX) * progress.value);
            // The negative height flips the cropped region vertically; any gap between
            // indicatorMinX and barOffsetX is added to the fill width.
            barSprite.setRegion(barRegion, 0, 0, (int) (indicatorMinX - barOffsetX) + d, barRegion.getRegionHeight() * -1);
            barSprite.setBounds(getX() + barOffsetX, getY() + barOffsetY, indicatorMinX - barOffsetX + d, barRegion.getRegionHeight());
            barSprite.draw(batch);

            if (indicator != null) {
                // Centres the indicator on the end of the fill, at indicatorMinX plus d.
                indicator.setX(getX() + indicatorMinX + d - (indicator.getWidth() / 2));
                indicator.setY(getY() + indicatorOffsetY);
                indicator.draw(batch);
            }
        } else {

            // Same fill length along Y; the bar is anchored at getY() + barOffsetY + getHeight()
            // and extends back from there by d, with its width taken from the entity rather than
            // the bar.
            int d = (int) ((indicatorMaxY - indicatorMinY) * progress.value);
            barSprite.setRegion(barRegion, 0, 0, (int) getWidth(), d * -1 + (int)indicatorMinY);
            barSprite.setBounds(getX() + barOffsetX, getY() + barOffsetY + getHeight() - d, getWidth(), indicatorMinY + d);
            barSprite.draw(batch);

            if (indicator != null) {
                indicator.setX(getX() + (indicatorOffsetX));
                // The indicator sits beside the bar at indicatorOffsetX and is centred on
                // indicatorMinY plus d.
                indicator.setY(getY() + indicatorMinY + d - (indicator.getHeight() / 2));
                indicator.draw(batch);
            }
        }

    }

}
