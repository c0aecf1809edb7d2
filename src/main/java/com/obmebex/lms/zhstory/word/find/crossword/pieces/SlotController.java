/*
 * Turns a character sprite into a draggable tile that replaces the sprite in the world and drops
 * onto crossword blanks. Lifting the tile empties any blank it held, and releasing it settles it
 * on the nearest colliding free BlankSlot or sends it back to its recorded rotation and place.
 * Tile and blank both record the link through slot, filled and filledWord, which are set and
 * cleared together. After a settle, the character is compared with the blank's word, and a match
 * disables the tile and swaps in highlight sprites. setDragAndDropListener must supply the text
 * view before any event or render.
 */
package com.obmebex.lms.zhstory.word.find.crossword.pieces;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.zhstory.word.find.crossword.WordFindCrosswordGame;
import com.obmebex.lms.zhstory.word.find.crossword.WordFindCrosswordWorld;

import java.util.ArrayList;
import java.util.List;

public class SlotController extends DragEntity<SpriteEntity> {

    public static final float SCALE = 1.3f;

    private TextEntity view;

    private BlankSlot slot;
    private float originalRotation;
    private String character;
    private List<SpriteEntity> effects = new ArrayList<SpriteEntity>();
    /**
     * Read when the tile is built, so the crossword game's world must exist first; the constructor
     * swaps the wrapped sprite for this tile there.
     */
    private WordFindCrosswordWorld world = WordFindCrosswordGame.getInstance().getWorld();

    public SlotController(SpriteEntity entity) {
        super(entity);
        // replace the wrapped sprite in the world with this drag entity
        world.removeEntity(entity);
        world.addEntity(this);
    }

    @Override
    public void onPointerEvent(int status, float screenX, float screenY) {
        // On status 1 the tile is straightened and its indices are set to 1002 and 1004, far above
        // the 2 and 4 it gets when settled or reset, with the view two above; a blank it sat on is
        // emptied for other tiles.
        if (status == 1) {
            setRotation2(0);
            setActivityIndex(1002);
            view.setActivityIndex(1004);
            world.sortEntities();

            // free related SlotController from BlankSlot
            if (getSlot() != null) {
                BlankSlot blankEntity = getSlot();
                blankEntity.filledWord = null;
                blankEntity.filled = false;
                setSlot(null);
            }
        }
        // Status 3 sets scale to 1 and font size to 75.
        if (status == 3) {
            setScale(1f);
            view.setFontSize(75);
        }


        super.onPointerEvent(status, screenX, screenY);
    }

    @Override
    public void onDragEnd(float x, float y, float distanceX, float distanceY, float reserved, float absolute) {
        // Only status 1 starts the drop search; the base drag-end handling below runs either way.
        if (getStatus() == 1) {
            // check collision with free blank slots and find the nearest one;
            // if one was found, settle onto it, otherwise reset rotation and position

            int pointer = -1;
            float distance = Float.MAX_VALUE;
            for (int i = 0; i < world.blankEntities.size(); ++i) {
                BlankSlot tempEntity = world.blankEntities.get(i);
                boolean flagsettle = tempEntity.filled;
                // Filled blanks are skipped and the closest colliding center wins: distances 30
                // and 12 pick the one at 12, and a tie keeps the earlier index because the test is
                // strict.
                if (tempEntity.syncSprite().collidesWith(this) && !flagsettle) {
                    float tempDistance = (tempEntity.syncSprite().getCenter().cpy()).dst(getCenter().cpy());
                    if (tempDistance < distance) {
                        distance = tempDistance;
                        pointer = i;
                    }
                }
            }

            // found ?
            if (pointer != -1) {
                settleOnSlot(world.blankEntities.get(pointer));
            }
            else {
                resetPosition();
            }
        }
        super.onDragEnd(x, y, distanceX, distanceY, reserved, absolute);
    }

    // moves onto the given slot, then checks whether the character matches the slot's word
    private void settleOnSlot(BlankSlot blankEntity) {
        // Claimed before the move starts, so a tile dropped here during the tween already sees it
        // filled.
        blankEntity.filled = true;
        blankEntity.filledWord = getCharacter();
        setSlot(blankEntity);
        // get blankEntity's position
        Vector2 settlePosition = new Vector2();
        // The tile moves to the blank's x and y, not its center.
        settlePosition.x = blankEntity.syncSprite().getX();
        settlePosition.y = blankEntity.syncSprite().getY();

        float duration = 0.5f;
        // use Timeline to control parallel animation

        Timeline tween = Timeline.createParallel();
        tween.push(
                Tween.to(this, 3, duration)
                        .target(settlePosition.x, settlePosition.y)
        );
        SlotController controller = this;
        tween.start(world.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Runs when the move completes; if the tile was lifted again meanwhile, filledWord
                // is null and the answer check fails.
                setActivityIndex(2);
                view.setActivityIndex(4);
                world.sortEntities();
                // check if it's right answer
                if (blankEntity.filledWord != null && blankEntity.filledWord.equals(blankEntity.word)) {
                    // disable it
                    setEnabled(false);

                    // light up effect
                    Timeline tween = Timeline.createParallel();
                    // Only an exact match reaches here: the tile is disabled, and a highlight at
                    // its center goes from alpha 0 toward 1 while the tile goes toward 0.
                    SpriteEntity effect = new SpriteEntity(world.lineBoardRegion);
                    effect.setCenter(getCenter());
                    world.addEntity(effect);
                    effect.setAlpha(0);
                    effect.setActivityIndex(1);
                    world.sortEntities();
                    blankEntity.syncSprite().setVisibility(1);
                    effect.setAlpha(0);
                    float duration = 0.5f;
                    tween.push(
                            Tween.to(effect, 8, duration)
                                    .target(1)
                    );
                    tween.push(
                            Tween.to(controller, 8, duration)
                                    .target(0)
                    );
                    // Each sprite from addEffect gets its own highlight, and old and new are
                    // tweened toward 0 and 1 in the same parallel timeline.
                    for (int j = 0; j < effects.size(); ++j) {
                        SpriteEntity effectEntity = new SpriteEntity(world.lineBoardRegion);
                        effectEntity.setCenter(effects.get(j).getCenter());
                        world.addEntity(effectEntity);
                        effectEntity.setAlpha(0);
                        effectEntity.setActivityIndex(1);
                        world.sortEntities();
                        tween.push(
                                Tween.to(effects.get(j), 8, duration)
                                        .target(0)
                        );
                        tween.push(
                                Tween.to(effectEntity, 8, duration)
                                        .target(1)
                        );
                    }
                    tween.start(world.getTweenManager());
                }
                // Checked after every arrival, right or wrong; true restarts the world.
                if (world.onPauseClicked()) {
                    world.restart();
                    return;
                }
            }
        });
    }

    private void resetPosition() {
        // Restores the rotation from setOriginalRotation; when revertToNormal's 0.5-second
        // animation ends, the resting indices 2 and 4 return.
        setRotation2(syncToEntity());
        revertToNormal(0.5f, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                setActivityIndex(2);
                view.setActivityIndex(4);
                world.sortEntities();
            }
        });
    }

    // rotates this entity together with its text view
    public void setRotation2(float rotation) {
        setRotation(rotation);
        view.setRotation(rotation);
    }

    /**
     * Stores the text view used by render, setRotation2 and the index changes, so call it before
     * the tile is shown or touched.
     */
    public void setDragAndDropListener(TextEntity view) {
        this.view = view;
    }

    // records the rotation to restore when the entity is reset
    public void setOriginalRotation(float rotation) {
        originalRotation = rotation;
    }
    // returns the original rotation it recorded.
    public float syncToEntity() {
        return originalRotation;
    }

    /**
     * Compared with BlankSlot.word by exact equals once the tile settles.
     */
    public void setCharacter(String chineseName) {
        character = chineseName;
    }

    public String getCharacter() {
        return character;
    }

    public void setSlot(BlankSlot entity) {
        slot = entity;
    }

    public BlankSlot getSlot() {
        return slot;
    }

    public void addEffect(SpriteEntity entity) {
        effects.add(entity);
    }

    // draws the text view centered on this entity
    @Override
    public void render(Batch batch) {
        // The view is recentred each frame so it follows the tile through drags and tweens.
        super.render(batch);
        view.setCenter(getCenter());
        view.render(batch);
    }
}
