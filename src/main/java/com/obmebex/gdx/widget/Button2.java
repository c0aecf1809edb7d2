/*
 * A sprite-backed button that swaps between a normal and a pressed sprite, can dim and tween its
 * scale while held, and fires its click listener from onTap. onPointerEvent handles type 1 as
 * press and type 3 as release, recording press and release times and starting tweens through the
 * world's TweenManager; onTap then uses those times to debounce clicks and to delay the listener.
 * The pressed flag set there drives render, and each pointer event that passes the guards is also
 * forwarded to the touch listener.
 */
package com.obmebex.gdx.widget;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.graphics.SpriteRegion;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.input.TapListener;

public class Button2 extends SpriteEntity implements TapListener, PointerListener {
    static final String TAG = "ButtonEntity";

    public static final float DEFAULT_SCALE = 0.5f;
    /**
     * Shortest press-to-release time in seconds; shorter presses have their release and click
     * pushed back by the difference.
     */
    public static final float MIN_CLICK_INTERVAL = 0.1f;
    /**
     * Seconds after an accepted click during which taps and pointer events are ignored.
     */
    public static final float DEFAULT_CLICK_DISABLE = 0.25f;
    public static final float DEFAULT_SCALE_DOWN_DURATION = 0.075f;

    /**
     * button can scale when pressed or released.
     */
    private transient boolean scaling;
    /**
     * Target of the press tween; used only while scaling is true.
     */
    private transient float targetScale;
    private transient float scaleDownDuration;
    private transient float scaleUpDuration;
    /**
     * Run when the release tween starts, and only while scaling is enabled.
     */
    private transient Runnable onScaleUpStart;
    
    /**
     * click action is delayed by at least this duration when set.
     */
    private transient float touchUpDuration;

    /**
     * optional PressListener
     */
    private transient ClickListener onPressListener;

    /*
     * pressed
     */
    private transient boolean pressed;

    /**
     * duration for click disabled in seconds
     */
    private transient float clickDisableDuration = DEFAULT_CLICK_DISABLE;
    /**
     * touch action is disabled within clickDisableDuration after the last click.
     */
    private transient long pressTime, releaseTime, lastClickTime;
    
    /**
     * Fraction by which the pressed sprite is darkened when dimmed is set; see render.
     */
    private transient float dimValue = 0.5f;

    private transient Sprite spriteNormal;
    private transient Sprite spriteHot;

    private transient boolean dimmed;

    public Button2(float x, float y, Sprite spriteNormal, Sprite spriteHot) {
        super(x, y, spriteNormal);
        // The normal sprite is also the one handed to the super constructor.
        this.spriteNormal = spriteNormal;
        this.spriteHot = spriteHot;
        dimmed = false;
    }

    public Button2(Sprite spriteNormal, Sprite spriteHot){
        this(0,0,spriteNormal, spriteHot);
    }

    public Button2(float x, float y, TextureRegion regionNormal, TextureRegion regionHot){
        this(x,y,new Sprite(regionNormal), new Sprite(regionHot));
    }

    public Button2(TextureRegion regionNormal, TextureRegion regionHot){
        this(0,0,regionNormal, regionHot);
    }

    public Button2(float x, float y, Sprite sprite){
        // The pressed state gets a copy of the same sprite, so it looks the same unless replaced
        // or dimmed.
        this(x,y,sprite, new Sprite(sprite));
    }

    public Button2(Sprite sprite){
        this(0, 0, sprite);
    }

    public Button2(float x, float y, TextureRegion region){
        this(x, y, new Sprite(region));
    }

    public Button2(TextureRegion region) {
        this(0, 0, region);
    }

    public Button2(SpriteEntity entity){
        this(entity.getX(), entity.getY(), entity.getSprite());
    }

    public Button2(){
        this(new Sprite());
    }

    public void setDimValue(float dimValue){
        // Exactly 1.0 turns dimming off and leaves the stored fraction unchanged.
        if(dimValue != 1.0f){
            dimmed = true;
            this.dimValue = dimValue;
        }else{
            dimmed = false;
        }
    }

    public void scale(float scale, float scaleUpDuration){
        scale(scale, DEFAULT_SCALE_DOWN_DURATION, scaleUpDuration);
    }

    public void scale(float scale, float scaleDownDuration, float scaleUpDuration){
        scale(scale, scaleDownDuration, scaleUpDuration, null);
    }

    public void scale(float scale, float scaleUpDuration, Runnable onScaleUpStart){
        scale(scale, DEFAULT_SCALE_DOWN_DURATION, scaleUpDuration, onScaleUpStart);
    }

    public void scale(float scale, float scaleDownDuration, float scaleUpDuration, Runnable onScaleUpStart){
        // Exactly 1.0 turns scaling off and keeps the old durations; the callback is replaced
        // either way, null included.
        if(scale != 1.0f){
            scaling = true;
            targetScale = scale;
            this.scaleDownDuration = scaleDownDuration;
            this.scaleUpDuration = scaleUpDuration;
        }else{
            scaling = false;
        }
        this.onScaleUpStart = onScaleUpStart;
    }

    public void addListener(ClickListener onPressListener){
        this.onPressListener = onPressListener;
        // onTap reads the listener back through getClickListener, so this call is what makes
        // clicks fire.
        setClickListener(onPressListener);
    }

    public ClickListener getOnPressListener(){
        return onPressListener;
    }

    @Override
    public void setRegionAligned(TextureRegion newTextureRegion, int horizontal, int vertical){
        super.setRegionAligned(newTextureRegion, horizontal, vertical);
        // Both state sprites get the new region so pressing does not switch back to an old image.
        spriteNormal.setRegion(newTextureRegion);
        spriteHot.setRegion(newTextureRegion);
    }

    public Sprite getSpriteNormal(){
        return spriteNormal;
    }

    public void setSpriteNormal(TextureRegion newRegion){
        // A SpriteRegion replaces the sprite object; any other region is written into the existing
        // sprite.
        if(newRegion instanceof SpriteRegion){
            spriteNormal = (SpriteRegion)newRegion;
        }else{
            spriteNormal.setRegion(newRegion);
        }
    }

    public void setNormalRegion(TextureRegion newRegion){
        setSpriteNormal(newRegion);
    }

    public Sprite getSpriteHot(){
        return spriteHot;
    }

    public void setSpriteHot(TextureRegion newRegion){
        if(newRegion instanceof SpriteRegion){
            spriteHot = (SpriteRegion)newRegion;
        }else{
            spriteHot.setRegion(newRegion);
        }
    }

    public void setPressedRegion(TextureRegion newRegion){
        setSpriteHot(newRegion);
    }

    @Override
    public void onTap() {
        Gdx.app.log(TAG, "current time:"+System.currentTimeMillis()+", last click time:"+lastClickTime+", time passed:" + (System.currentTimeMillis() - lastClickTime));
        // Elapsed milliseconds become seconds; a tap within clickDisableDuration of the last
        // accepted click is dropped and lastClickTime is kept.
        if((System.currentTimeMillis() - lastClickTime)/1000.0f < clickDisableDuration){
            Gdx.app.log(TAG, "blocked");
        }else{
            Gdx.app.log(TAG, "passed");
            // Stamped before the listener runs, so the next disable window starts at acceptance
            // even when the click is delayed.
            lastClickTime = System.currentTimeMillis();

            //fetch click listener
            final ClickListener listener = getClickListener();
            if(listener != null){
                float clickDelay = 0;

                //period between 'pressed' and onTap should be more than 0.1
                if((releaseTime - pressTime)/1000.0f < MIN_CLICK_INTERVAL){
                    // Makes up a short press: press-to-release of 40 ms gives 0.1 - 0.04 = 0.06 s.
                    clickDelay += (MIN_CLICK_INTERVAL - (releaseTime - pressTime)/1000.0f);
                }

                //wait at least for the scale-up animation
                if(scaling && scaleUpDuration > clickDelay){
                    // The delays are not added; the longest of the short-press delay,
                    // scaleUpDuration and touchUpDuration wins, so 0.06, 0.2 and 0.3 give 0.3 s.
                    clickDelay = scaleUpDuration;
                }

                //wait at least for the touch-up duration if set
                if(touchUpDuration != 0 && clickDelay < touchUpDuration){
                    clickDelay = touchUpDuration;
                }

                //trigger click
                if(clickDelay > 0) {
                    // A delayed click runs later through the world's task scheduler; a zero delay
                    // calls the listener at once.
                    getWorld().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            listener.onClick(Button2.this);
                        }
                    }, clickDelay);
                }else{
                    listener.onClick(this);
                }
            }
        }
    }

    @Override
    public void onPointerEvent(int type, float worldX, float worldY) {
        // Events within the disable window or on a disabled button are dropped entirely, including
        // the touch-listener forward below.
        if((System.currentTimeMillis() - lastClickTime)/1000.0f < clickDisableDuration) return;
        if(!enabled) return;

        if (type == 1) {
            //pointer down
            pressTime = System.currentTimeMillis();
            // Set to -1 until the matching release is recorded.
            releaseTime = -1;
            pressed = true;
            if(scaling){
                // Scale is reset and running tweens killed first so an unfinished release tween
                // does not run against the new press tween.
                setScale(1.0f);
                getWorld().getTweenManager().killTarget(this);
                Tween.to(this, 7, scaleDownDuration).target(targetScale).start(getWorld().getTweenManager());
            }

        } else if (type == 3) {
            //pointer up
            releaseTime = System.currentTimeMillis();
            // A press shorter than MIN_CLICK_INTERVAL defers onRelease by the remainder, keeping
            // pressed, and so the hot sprite, for at least 0.1 s.
            if((releaseTime - pressTime)/1000.0f < MIN_CLICK_INTERVAL){
                //delay release for at least 0.1 second
                float duration = MIN_CLICK_INTERVAL - (releaseTime - pressTime)/1000.0f;

                getWorld().scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        onRelease();
                    }
                }, duration);
            }else {
                onRelease();
            }
        }

        //regardless pointerDown or pointerUp, trigger the event
        if(getTouchListener() != null){
            getTouchListener().onTouch(this, type, worldX, worldY);
        }
    }

    private void onRelease(){
        // Clearing pressed makes the next render draw spriteNormal.
        pressed = false;
        if(scaling){
            getWorld().getTweenManager().killTarget(this);
            // Tweens back towards 1.0 over scaleUpDuration.
            Tween.to(this, 7, scaleUpDuration).target(1.0f).start(getWorld().getTweenManager());

            if(onScaleUpStart != null){
                onScaleUpStart.run();
            }
        }
    }

    @Override
    public void render(Batch layer){
        if(pressed){
            // The sprite field is swapped each frame, so pressed decides which sprite super.render
            // draws.
            sprite = spriteHot;
        }else{
            sprite = spriteNormal;
        }

        if(dimmed && pressed){
            // A dim fraction of 0.5 gives grey 0.5 and 0.2 gives 0.8; the colour is reset to white
            // after drawing so the sprite is not left dark.
            float dimValue = 1 - this.dimValue;
            sprite.setColor(new Color(dimValue, dimValue, dimValue, 1));
            super.render(layer);
            sprite.setColor(new Color(1,1,1,1));
        }else{
            super.render(layer);
        }
    }

    public float getClickDisableDuration() {
        return clickDisableDuration;
    }

    public void setClickDisableDuration(float durationClickDisable) {
        this.clickDisableDuration = durationClickDisable;
    }

    /**
     * Zero means no extra wait; otherwise onTap delays the click by at least this many seconds.
     */
    public void setTouchUpDuration(float touchUpDuration){
        this.touchUpDuration = touchUpDuration;
    }
}
