/*
 * Drag-and-drop matching piece for the scene 4 light game. Pressing a piece leaves a new copy at
 * its start position. Dropping it looks for the nearest overlapping bulb slot with status 4 and a
 * tag equal to the piece type; a hit claims that slot, and a miss reverts the piece. When no slot
 * still has status 4, lightGame plays an animation, and its completion runs settle, which tweens
 * lightGame and then advances the world's phase.
 */
package com.obmebex.lms.zhstory.christmas.scene4.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.christmas.scene4.ChristmasScene4Game;
import com.obmebex.lms.zhstory.christmas.scene4.ChristmasScene4World;

public class MatchPiece extends DragEntity<SpriteEntity> {

    /**
     * Taken from the game singleton when each piece is built, so the scene 4 world must already
     * exist; every piece and copy shares it.
     */
    private ChristmasScene4World world = ChristmasScene4Game.getInstance().getWorld();

    /**
     * Start center of the piece; the same reference is handed to each copy, so every copy is
     * placed at one spot.
     */
    private Vector2 position2;
    private int pieceType;
    private TextureRegion pieceRegion;

    public MatchPiece(SpriteEntity entity, int type, TextureRegion trRegion, Vector2 position) {
        super(entity);

        // The world now holds this wrapper in place of the bare sprite.
        this.world.removeEntity(entity);
        this.world.addEntity(this);

        this.pieceType = type;
        this.pieceRegion = trRegion;
        this.position2 = position;
    }

    @Override
    public void onPointerEvent(int event, float x, float y) {
        // leave a fresh copy at the start position while this piece is dragged away
        if (event == 1) {
            // Each press spawns one copy; being a MatchPiece itself, the copy does the same when
            // it is pressed later.
            MatchPiece entity = new MatchPiece(new SpriteEntity(this.pieceRegion), this.pieceType, this.pieceRegion, this.position2);
            entity.setCenter(this.position2);
            this.world.bulbEntities.add(entity);
        }
        super.onPointerEvent(event, x, y);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        // A drop is only resolved while the piece's status is 1; otherwise both the slot search
        // and the revert are skipped.
        if (this.getStatus() == 1) {
            float distance = Float.MAX_VALUE;
            int pointer = -1;
            // pick the closest free slot of the same type that this piece overlaps
            for (int i = 0; i < 4; i++) {
                // The tag must be an Integer; indices 0 to 3 are checked.
                int tag = (Integer) this.world.bulbSprites[i].getTag();
                if (this.world.bulbSprites[i].collidesWith(this) && this.world.bulbSprites[i].getStatus() == 4 && tag == this.pieceType) {
                    // For centers (0,0) and (3,4) the distance is 5; the strict comparison below
                    // keeps the lower index on a tie.
                    float tempDistance = getCenter().cpy().dst(this.world.bulbSprites[i].getCenter().cpy());
                    if (tempDistance < distance) {
                        pointer = i;
                        distance = tempDistance;
                    }
                }
            }
            if (pointer >= 0) {
                // Status 2 drops the slot out of this search and out of the finish check, since
                // both only look for status 4.
                this.world.bulbSprites[pointer].setStatus(2);
                this.onMatched(pointer);
            } else {
                this.syncToEntity();
            }
        }
        super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    /**
     * pointer indexes lightGameSprites in step with bulbSprites.
     */
    public void onMatched(int pointer) {
        this.setVisibility(1);
        this.world.lightGameSprites[pointer].setVisibility(0);
        boolean isFinish = true;
        for (int i = 0; i < 4; i++) {
            if (this.world.bulbSprites[i].getStatus() == 4) {
                isFinish = false;
            }
        }
        if (isFinish) {
            for (int i = 0; i < 4; i++) {
                this.world.lightGameSprites[i].setVisibility(1);
            }
            this.world.lightGame.getAnimation().playAnimation("light_idle6", false);
            this.world.lightGame.getAnimation().play();
            // settle runs from the completion callback of the animation just started.
            this.world.lightGame.getAnimation().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    MatchPiece.this.settle();
                }
            });
        }
    }

    public void syncToEntity() {
        this.revertToNormal(0.2F);
    }
    
    public void settle () {
        for (int i = 0; i < this.world.bulbEntities.size(); i++) {
            this.world.bulbEntities.get(i).setVisibility(1);
        }
        // Offset from the world origin so the target follows it.
        Vector2 settlePosition = new Vector2(231.0F + this.world.getOriginX(), 305.0F + this.world.getOriginY());
        // hop up, then drop onto the settle position while sliding across and fading out
        Timeline tween = Timeline.createSequence();
        // 0.25 s plus 0.35 s gives 0.6 s, matching the two 0.6 s tweens below, so all three end
        // together.
        tween.push(Tween.to(this.world.lightGame, 2, 0.25f).target(this.world.lightGame.getY() - 350.0F).ease(Quad.OUT));
        tween.push(Tween.to(this.world.lightGame, 2, 0.35000002F).target(settlePosition.y).ease(Quad.IN));
        tween.start(this.world.getTweenManager());
        // The phase advances only when this 0.6 s tween ends, that is after the whole motion.
        Tween.to(this.world.lightGame, 1, 0.6f).target(settlePosition.x).ease(Linear.INOUT).start(this.world.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                MatchPiece.this.world.advancePhase();
            }
        });
        Tween.to(this.world.lightGame, 7, 0.6f).target(0.0F).start(this.world.getTweenManager());
    }
}
