/*
 * Draggable potion bottle that wraps a bottle sprite and carries a word image drawn just above its
 * center. A drop with getStatus() of 1 that overlaps the pot and carries the correct word flies
 * the bottle into the pot, plays its color's effect on world.bottleSpine and then calls
 * world.moveBottlesAway. Any other judged drop reverts the bottle over 0.5 s.
 */
package com.obmebex.lms.zhstory.popup.pot.bottle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.popup.pot.PopupPotGame;
import com.obmebex.lms.zhstory.popup.pot.PopupPotWorld;

public class PopupPotBottle extends DragEntity<SpriteEntity> {
    private PopupPotWorld world;

    private SpriteEntity wordImage;

    /**
     * Replaces e in the world with this wrapper and adds the word image, at 0.65 scale, as its own
     * world entity.
     */
    public PopupPotBottle(SpriteEntity e, TextureRegion trCharacterRegion) {
        super(e);
        world = PopupPotGame.getInstance().getWorld();
        world.removeEntity(e);
        world.addEntity(this);

        wordImage = new SpriteEntity(trCharacterRegion);
        wordImage.setScale(0.65f);
        world.addEntity(wordImage);
    }

    @Override
    public void onPointerEvent(int pointer, float x, float y) {
        // The word image is scaled relative to its own value, so a code 1 then code 3 pair takes
        // it from 0.65 to 0.78 and back.
        if (pointer == 1) {
            setScale(1.2f);
            wordImage.setScale(wordImage.getScale() * 1.2f);
        }
        if (pointer == 3) {
            setScale(1f);
            wordImage.setScale(wordImage.getScale() / 1.2f);
        }
        super.onPointerEvent(pointer, x, y);
    }

    @Override
    public void onDragEnd(float centerX, float centerY, float focusX, float focusY, float dx, float dy) {
        if (getStatus() == 1) {
            String[] tags = (String[]) getTag();
            String tagAnswer = tags[0];
            String tagColor = tags[1];
            if (world.potSpine.collidesWith(this) && tagAnswer.equals(world.correctWord)) {
                flyToPot(tagColor);

            } else {
                syncToEntity();
            }
        }
        super.onDragEnd(centerX, centerY, focusX, focusY, dx, dy);
    }

    public void flyToPot(final String tagColor) {
        // The target is the top-left that puts the bottle's center at (806.53, 280.94) plus the
        // world offset, beside the bottle spine listed at (806, 281).
        Tween.to(this, 3, 0.5f)
                .target(world.getOffsetX() + 866.53f - 60 - getWidth() / 2f, world.getOffsetY() + 360.94f - 80 - getHeight() / 2f)
                .start(world.getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        wordImage.setVisibility(1);
                        setVisibility(1);
                        world.bottleSpine.rewind();
                        world.bottleSpine.setVisibility(0);
                        world.bottleSpine.setAnimation("effect_" + tagColor);
                        world.bottleSpine.play();
                        // The listener clears itself after its first call, so moveBottlesAway runs
                        // once per correct drop.
                        world.bottleSpine.setAnimationListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity animatedEntity) {
                                world.bottleSpine.setVisibility(1);
                                world.moveBottlesAway();
                                world.bottleSpine.setAnimationListener(null);
                            }
                        });
                    }
                });


    }

    public void syncToEntity() {
        revertToNormal(0.5f);
    }

    @Override
    public void render(Batch batch) {
        super.render(batch);
        // Re-centered 30 above the bottle each frame after the sprite draws, so the word follows
        // drags and scaling.
        wordImage.setCenter(getCenterX(), getCenterY() + 30);
        wordImage.render(batch);
    }

}
