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

    private ChristmasScene4World world3 = ChristmasScene4Game.getInstance().getWorld();

    private Vector2 position2;
    private int pieceType;
    private TextureRegion pieceRegion;

    public MatchPiece(SpriteEntity entity, int type, TextureRegion trRegion, Vector2 position) {
        super(entity);

        this.world3.removeEntity(entity);
        this.world3.addEntity(this);

        this.pieceType = type;
        this.pieceRegion = trRegion;
        this.position2 = position;
    }

    @Override
    public void onPointerEvent(int event, float x, float y) {
        // leave a fresh copy at the start position while this piece is dragged away
        if (event == 1) {
            MatchPiece entity = new MatchPiece(new SpriteEntity(this.pieceRegion), this.pieceType, this.pieceRegion, this.position2);
            entity.setCenter(this.position2);
            this.world3.bulbEntities.add(entity);
        }
        super.onPointerEvent(event, x, y);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        if (this.getStatus() == 1) {
            float distance = Float.MAX_VALUE;
            int pointer = -1;
            // pick the closest free slot of the same type that this piece overlaps
            for (int i = 0; i < 4; i++) {
                int tag = (Integer) this.world3.bulbSprites[i].getTag();
                if (this.world3.bulbSprites[i].collidesWith(this) && this.world3.bulbSprites[i].getStatus() == 4 && tag == this.pieceType) {
                    float tempDistance = getCenter().cpy().dst(this.world3.bulbSprites[i].getCenter().cpy());
                    if (tempDistance < distance) {
                        pointer = i;
                        distance = tempDistance;
                    }
                }
            }
            if (pointer >= 0) {
                this.world3.bulbSprites[pointer].setStatus(2);
                this.onMatched(pointer);
            } else {
                this.syncToEntity();
            }
        }
        super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    public void onMatched(int pointer) {
        this.setVisibility(1);
        this.world3.lightGameSprites[pointer].setVisibility(0);
        boolean isFinish = true;
        for (int i = 0; i < 4; i++) {
            if (this.world3.bulbSprites[i].getStatus() == 4) {
                isFinish = false;
            }
        }
        if (isFinish) {
            for (int i = 0; i < 4; i++) {
                this.world3.lightGameSprites[i].setVisibility(1);
            }
            this.world3.lightGame.getAnimation().playAnimation("light_idle6", false);
            this.world3.lightGame.getAnimation().play();
            this.world3.lightGame.getAnimation().setListener2(new AnimationListener() {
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
        for (int i = 0; i < this.world3.bulbEntities.size(); i++) {
            this.world3.bulbEntities.get(i).setVisibility(1);
        }
        Vector2 settlePosition = new Vector2(231.0F + this.world3.getOriginX(), 305.0F + this.world3.getOriginY());
        // hop up, then drop onto the settle position while sliding across and fading out
        Timeline tween = Timeline.createSequence();
        tween.push(Tween.to(this.world3.lightGame, 2, 0.25f).target(this.world3.lightGame.getY() - 350.0F).ease(Quad.OUT));
        tween.push(Tween.to(this.world3.lightGame, 2, 0.35000002F).target(settlePosition.y).ease(Quad.IN));
        tween.start(this.world3.getTweenManager());
        Tween.to(this.world3.lightGame, 1, 0.6f).target(settlePosition.x).ease(Linear.INOUT).start(this.world3.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                MatchPiece.this.world3.advancePhase();
            }
        });
        Tween.to(this.world3.lightGame, 7, 0.6f).target(0.0F).start(this.world3.getTweenManager());
    }
}
