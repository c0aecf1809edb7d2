/*
 * Pairs a draggable sprite with a second character sprite in the scene-three world. Both are
 * registered on construction, and the character is re-centered on getNormalPosition() on every
 * render. syncToEntity starts matching up-and-back tweens on both sprites, and the self tween's
 * completion callback restarts the cycle while pulsing stays true. A pointer event with pointer 1
 * clears that flag and kills the current tweens. A drop while status is 1 either fades both
 * through tween type 8 and advances the phase, when the drop lands on the "bb_sky" slot, or
 * reverts to normal.
 */
package com.obmebex.lms.zhstory.witch.scene3.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.witch.scene3.WitchScene3Game;
import com.obmebex.lms.zhstory.witch.scene3.WitchScene3World;

public class PulseCharacter extends DragEntity<SpriteEntity> {

    private Tween characterTween, selfTween;
    /**
     * Field initializers run after super(selfEntity) returns, so world is already set when the
     * constructor body registers entities with it.
     */
    private WitchScene3World world = WitchScene3Game.getInstance().getWorld2();

    private SpriteEntity characterEntity;

    private boolean pulsing;

    public PulseCharacter(SpriteEntity selfEntity, SpriteEntity characterEntity) {

        super(selfEntity);
        world.addEntity(this);

        this.characterEntity = characterEntity;
        world.addEntity(this.characterEntity);

        this.characterEntity.setCenter(getNormalPosition());

        pulsing = true;
    }

    @Override
    public void onPointerEvent(int pointer, float x, float y) {

        if (pointer == 1) {
            pulsing = false;
            // Only the latest cycle's tweens are kept, which is enough because a new cycle starts
            // only when the previous self tween completes.
            if (characterTween != null) characterTween.kill();
            if (selfTween != null) selfTween.kill();
        }

        super.onPointerEvent(pointer, x, y);
    }

    @Override
    public void onDrop(float x, float y, float oldX, float oldY, float deltaX, float deltaY) {

        if (getStatus() == 1) {
            if (world.scene.getSpine().containsSlotPoint("bb_sky", x, y)) {
                world.playMusic("s3_g1_e2");
                Tween.to(this, 8, 1).target(0).start(world.getTweenManager());
                Tween.to(characterEntity, 8, 1).target(0).start(world.getTweenManager());
                world.advancePhase();
            } else {
                revertToNormal(0.5f);
            }
        }

        super.onDrop(x, y, oldX, oldY, deltaX, deltaY);
    }

    @Override
    public void render(Batch batch) {

        super.render(batch);

        if (characterEntity != null) {
            characterEntity.setCenter(getNormalPosition());
            characterEntity.render(batch);
        }
    }

    public void syncToEntity() {

        characterTween = Tween.to(characterEntity, 7, 1.5f).target(1.1f).repeatYoyo(1, 0f).start(world.getTweenManager());
        // With repeatYoyo(1, 0) each tween runs 1.5 s up to 1.1 and 1.5 s back, about 3 s in all.
        // The callback fires on completion, the engine's default trigger, so the next cycle begins
        // only after that.
        selfTween = Tween.to(this, 7, 1.5f).target(1.1f).repeatYoyo(1, 0f).start(world.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                if (pulsing) {
                    syncToEntity();
                }
            }
        });
    }

    public SpriteEntity getCharacterEntity() {

        return characterEntity;
    }

    public void setFaded(boolean faded) {
        if (faded) {
            setVisibility(0);
            characterEntity.setVisibility(0);
        } else {
            setVisibility(1);
            characterEntity.setVisibility(1);
        }
    }

}
