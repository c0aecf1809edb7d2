/*
 * World for popups that skips the cover open and close animations and instead offers scale and
 * slide-in tweens driven by the world's tween manager. Each tween method resets its MutableFloat
 * to a start value, starts a tween toward the rest value, renders one frame through the activity
 * and returns the tween so callers can chain it or wait on it.
 */
package com.obmebex.lms.zhstory;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.tween.MutableFloat;

public class BasePopupWorld extends BaseWorld {

    static final String TAG = "BasePopupWorld";

    static final float POPUP_SCALE = 0.85f;

    private MutableFloat scaleTween = new MutableFloat(POPUP_SCALE);

    private MutableFloat offsetTween = new MutableFloat(0);

    private MutableFloat slideTween = new MutableFloat(0);

    public void setScale(float s) {
        scaleTween.value = s;
    }

    public float getScale() {
        return scaleTween.value;
    }

    public BasePopupWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }

    @Override
    public void transitionIn(Runnable r) {
        // 直接设置遮罩状态, 并运行回调
        coverAnimation.setVisibility(1);
        // The callback runs at once with no null check, so r must not be null here, unlike in the
        // base world's transitions.
        r.run();
    }

    @Override
    public void transitionOut(Runnable r) {
        // 直接设置遮罩状态, 并运行回调
        coverAnimation.setVisibility(1);
        r.run();
    }

    public BaseTween tweenScaleIn() {
        scaleTween.value = 0;
        Tween tween = Tween.to(scaleTween, 1, 1).target(POPUP_SCALE).start(getTweenManager());
        storyActivity.render();
        return tween;
    }

    public BaseTween tweenSlideIn() {
        // Starts one full world height away on the positive side and slides to 0;
        // tweenSlideInReverse does the same from the negative side.
        slideTween.value = getHeight();
        Tween tween = Tween.to(slideTween, 1, 1).target(0).start(getTweenManager());
        storyActivity.render();
        return tween;
    }

    public BaseTween tweenSlideInReverse() {
        slideTween.value = getHeight() * -1;
        Tween tween = Tween.to(slideTween, 1, 1).target(0).start(getTweenManager());
        storyActivity.render();
        return tween;
    }
}
