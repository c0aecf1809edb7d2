/*
 * Wraps a drum's Spine entity so taps can be scored. The constructor puts the wrapper into the
 * world in place of the original entity. The setters store the hit box slot, the hit animation,
 * the idle animation names and the sound. A tap counts only while canClick is set, and
 * DrumSequence turns that on for one drum per beat. A counted tap plays the sound, clears canClick
 * so each beat takes a single hit, and plays a random idle animation.
 */
package com.obmebex.lms.zhstory.popup.christmas.drum.beat;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.popup.christmas.drum.PopupChristmasDrumGame;
import com.obmebex.lms.zhstory.popup.christmas.drum.PopupChristmasDrumWorld;

import java.util.ArrayList;
import java.util.List;

public class DrumEntity extends SpineAnimationEntity implements PointerListener {

    private String hitAnimation;

    // A list of idle animation, to be randomly played in ambient state
    private List<String> idleAnimations = new ArrayList<String>();

    // Check if this drum can be interacted with
    private boolean canClick;


    // World reference for public variable access
    private PopupChristmasDrumWorld drumWorld = PopupChristmasDrumGame.getInstance().getWorld2();

    public DrumEntity(SpineAnimationEntity entity, int index) {
        super(entity);

        // The original is removed before the wrapper is added, so the two are not both in the
        // world.
        drumWorld.removeEntity(entity);

        drumWorld.addEntity(this);

        drumIndex = index;
    }

    private int drumIndex;

    @Override
    public void onPointerEvent(int eventCode, float x, float y) {

        // containsSlotPoint tests the tap against the slot name returned by syncTransform, which
        // is the hit box.
        if (eventCode == 1 &&
            containsSlotPoint(syncTransform(), x, y)
            && canClick) {

            drumWorld.playSound(soundEffect, 1.0f);

            canClick = false;

            // 播放鼓予以反馈
            this.rewind();

            this.playAnimation(this.randomIdleAnimation(), false);

            this.play();
        }
    }


    private String hitBox;
    private String soundEffect;
    public void setHitBox(String boxId) {
        hitBox = boxId;
    }

    /**
     * Returns the slot name stored by setHitBox; it is null until setHitBox has been called.
     */
    public String syncTransform() {
        return hitBox;
    }
    // 是否可以点击
    public void setCanClick(boolean isActive) {
        canClick = isActive;
    }
    public boolean getCanClick() {
        return canClick;
    }

    public void addIdleAnimation(String animationName) {
        idleAnimations.add(animationName);
    }

    // 随机选择一个待机动画
    public String randomIdleAnimation() {
        // ArrayList.get throws on an empty list, so addIdleAnimation must run at least once before
        // this is called.
        int randomNumber = RandomUtils.nextInt(idleAnimations.size());
        return idleAnimations.get(randomNumber);
    }

    // 设定点击之后的动画
    public void setHitAnimation(String name) {
        hitAnimation = name;
    }

    public String getHitAnimation() {
        return hitAnimation;
    }

    // 负责设定点击后的音效
    public void setSoundEffect(String sound) {
        soundEffect = sound;
    }
}
