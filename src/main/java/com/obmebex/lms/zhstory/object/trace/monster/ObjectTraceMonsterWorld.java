/*
 * Runs stroke tracing for one word. StrokeData loads the strokes from a trace_<word>.txt file, and
 * each stroke is shown as a chain of numbered bubbles that a TraceMonster must reach in order.
 * onTrace counts a point as hit within touchRadius of the next point and moves the traced segment
 * from tempTrail into trail; isFinished reports when the last point is reached. layoutCover clears
 * the stroke and either builds the next one through onPauseClicked or calls finish, which fades
 * the trace and closes the activity. nextIndex, lastHitIndex and minDistance are reset for each
 * stroke in onPauseClicked.
 */
package com.obmebex.lms.zhstory.object.trace.monster;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.trace.StrokeData;
import com.obmebex.lms.zhstory.trace.StrokeWidget;
import com.obmebex.lms.zhstory.object.trace.monster.path.TraceCollision;
import com.obmebex.lms.zhstory.object.trace.monster.path.TraceMonster;

public class ObjectTraceMonsterWorld extends BaseWorld implements PointerListener {

    public static final int LINE_Z = 100;
    public static final int ICON_Z = 102;
    public static final int ACTION_Z = 103;
    public static final int TRACE_WIDTH = 12;
    public static final float STEP_INTERVAL = 0.1f;
    public static final float FADE_TIME = 1.5f;
    
    public Vector2[] pathPoints;
    public SpriteEntity traceImage;
    public TextureRegion iconTexture;
    public TextureRegion markTexture;
    /**
     * Index of the point to reach next; kept at or below the last index by onTrace, so
     * pathPoints[nextIndex] stays readable.
     */
    public int nextIndex;
    public float touchRadius;
    /**
     * Twice touchRadius; this wider band is what isOnPath gives to TraceCollision.
     */
    public float hitRadius;
    public float minDistance;
    /**
     * Last point hit in this stroke; initBackKey resumes after it, and isFinished compares it with
     * the final index.
     */
    public int lastHitIndex;
    public TraceMonster pointer;
    public SpineAnimationEntity[] bubbles;
    public SpineAnimationEntity board;
    public String wordName;
    public StrokeWidget trail;
    public StrokeWidget tempTrail;
    public int pathIndex;
    public int pathCount;
    /**
     * Next bubble for the reveal timer to show; starts at 1.
     */
    public int revealIndex;
    
    public ObjectTraceMonsterWorld(AssetLoader asset) {
        super(asset);
    }
    
    @Override
    public void init() {
        super.init();
        
        wordName = storyActivity.getArguments()[0];
        // For example, word abc gives <asset path>/trace_abc.txt. StrokeData must load before
        // pathCount is read.
        String path = asset.getAssetPath() + "/trace_" + storyActivity.getArguments()[0] + ".txt";
        
        StrokeData.getInstance().load(asset, path);
        pathIndex = 0;
        pathCount = StrokeData.getInstance().getStrokeCount();
        
        traceImage = (SpriteEntity) this.getEntity("trace");
        traceImage.setActivityIndex(TRACE_WIDTH);
        iconTexture = asset.getTextureRegion("icon");
        markTexture = asset.getTextureRegion("mark");
        
        board = (SpineAnimationEntity) this.getEntity("board");
        board.playAnimation("effect_1", false);
        board.play();
        // After effect_1 the start listener switches the board to effect_2, looping.
        board.setStartListener(new AnimationStartListener() {

            @Override
            public void onStart(AnimatedEntity entity) {
                board.playAnimation("effect_2", true);
                board.play();
            }
            
        });
        
        // trail holds committed segments and tempTrail the segment in progress. Both are a third
        // of the mark width using int division, so a width of 64 gives 21.
        trail = new StrokeWidget(this);
        trail.setWidth2(markTexture.getRegionWidth() / 3);
        trail.setActivityIndex(LINE_Z);
        trail.setColor(Color.WHITE);
        this.addEntity(trail);
        
        tempTrail = new StrokeWidget(this);
        tempTrail.setWidth2(markTexture.getRegionWidth() / 3);
        tempTrail.setActivityIndex(LINE_Z);
        tempTrail.setColor(Color.WHITE);
        this.addEntity(tempTrail);
        
        // Widths are ints, so each half truncates: a mark width of 40 and an icon width of 61 give
        // (20 + 30) * 0.75 = 37.5, and a hitRadius of 75.
        touchRadius = (markTexture.getRegionWidth() / 2 + iconTexture.getRegionWidth() / 2) * 0.75f;
        hitRadius = touchRadius * 2;
    }
    
    @Override
    public void start() {
        enableInput();
        onPauseClicked();
    }

    @Override
    public void finish() {
        // Blocks input, fades traceImage with tween type 8 to 0 over FADE_TIME, and closes the
        // activity 0.5 s after the fade ends.
        disableInput();
        Timeline tween = Timeline.createParallel()
                .push(Tween.to(traceImage, 8, FADE_TIME).target(0f))
                .start(this.getTweenManager());
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        storyActivity.finish();
                    }
                }, 0.5f);
            }
        });
        this.schedule(new Timer.Task() {
            @Override
            public void run() {}
        }, 0.5f);
    }

    private void onPauseClicked() {
        pathPoints = StrokeData.getInstance().getStroke(pathIndex);
        // The stroke's vectors are shifted in place by the world offset before the tracer and
        // bubbles are placed on them.
        for (int i = 0; i < pathPoints.length; i++) {
            pathPoints[i].x += this.getOffsetX();
            pathPoints[i].y += this.getOffsetY();
        }
        Vector2 start = pathPoints[0];
        pointer = new TraceMonster(start, iconTexture);
        pointer.setActivityIndex(ACTION_Z);
        this.addEntity((Entity) pointer);
        
        // One bubble per point: point 0 carries the mark texture, and each later point i carries
        // atlas region number(i+1), so the second point shows number2.
        bubbles = new SpineAnimationEntity[pathPoints.length];
        for (int i = 0; i < bubbles.length; i++) {
            SpineAnimationEntity icon = new SpineAnimationEntity(asset.getSkeletonData(asset.getAssetPath() + "/bubble.skel"));
            icon.setPremultipliedAlpha(false);
            if (i > 0) {
                TextureRegion trNumber = asset.getAtlasRegion(asset.getAssetPath() + "/static.txt", "number" + (i + 1));
                icon.setAttachment("number", "number", trNumber);
            } else {
                icon.setAttachment("number", "number", markTexture);
            }
            icon.playAnimation("effect");
            icon.setCenter(pathPoints[i].x, pathPoints[i].y);
            icon.setActivityIndex(ICON_Z);
            bubbles[i] = icon;
            this.addEntity(bubbles[i]);
            // 1 隐藏，0 显示
            bubbles[i].setVisibility(1);
        }
        
        // 依次显示后面的数字气泡
        this.revealIndex = 1;
        // Each timer run shows bubbles[revealIndex] and then advances it, stepping every 0.1 s
        // with count n - 2 for n points. A one-point stroke skips the timer, since the count would
        // be -1.
        if (bubbles.length > 1) {
            scheduleTimer(new Timer.Task() {
                @Override
                public void run() {
                    bubbles[revealIndex].setVisibility(0);
                    revealIndex++;
                }
            }, 0f, 0.1f, bubbles.length - 2);
        }
        
        bubbles[0].setVisibility(1);
        // Tracing aims at point 1, with no hit past the start and no distance recorded yet.
        nextIndex = 1;
        lastHitIndex = 0;
        minDistance = Float.MAX_VALUE;
        sortEntities();
    }
    
    /**
     * Removes the tracer and bubbles 1 onward, then builds the next stroke, or finishes once
     * pathIndex reaches pathCount.
     */
    public void layoutCover() {
        this.removeEntity((Entity) pointer);
        for (int i = 1; i < bubbles.length; i++) {
            this.removeEntity(bubbles[i]);
        }
        
        pathIndex++;
        if (pathIndex >= pathCount) {
            finish();
        } else {
            onPauseClicked();
        }
    }
    
    public void initPauseButton() {
        tempTrail.commitPath();
        trail.paths.addAll(tempTrail.paths);
    }
    
    /**
     * Drops the uncommitted segment and rewinds to just after the last hit, showing those bubbles
     * again; lastHitIndex 2 gives nextIndex 3.
     */
    public void initBackKey() {
        tempTrail.clearPath();
        nextIndex = lastHitIndex + 1;
        for (int i = nextIndex; i < bubbles.length; i++) {
            bubbles[i].setVisibility(0);
        }
    }
    
    public boolean isOnPath(Entity actionEntity) {
        return TraceCollision.isNearTraceMark(pathPoints, nextIndex, actionEntity.getPosition(), hitRadius);
    }
    
    public void onTrace(TraceMonster actionEntity) {
        if (nextIndex >= bubbles.length) {
            return;
        }
        float len = actionEntity.getPosition().cpy().sub(pathPoints[nextIndex]).len();
        // On a hit, the bubble plays its effect once and hides from its start listener. tempTrail
        // is then committed into trail, and a new segment starts at the tracer, whose position
        // becomes its home.
        if (len < touchRadius) {
            bubbles[nextIndex].playAnimation("effect", false);
            bubbles[nextIndex].play();
            final int hitIndex = nextIndex;
            bubbles[nextIndex].setStartListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimatedEntity entity) {
                    bubbles[hitIndex].setVisibility(1);
                }
            });
            lastHitIndex = nextIndex;
            tempTrail.commitPath();
            trail.paths.addAll(tempTrail.paths);
            tempTrail.paths.clear();
            tempTrail.currentPath.addPoint(actionEntity.getPosition());
            actionEntity.setHomePosition(actionEntity.getPosition());
            // Here nextIndex stays at the last index: with 4 points, a hit on 3 leaves nextIndex
            // and lastHitIndex both at 3, which isFinished reports.
            if (nextIndex + 1 < bubbles.length) {
                nextIndex++;
            }
        }
    }
    
    public boolean isFinished(TraceMonster actionEntity) {
        // A one-point stroke counts as done at once.
        return pathPoints.length == 1 || lastHitIndex == bubbles.length - 1;
    }
    
    public boolean isMovingAway(TraceMonster actionEntity) {
        float len = actionEntity.getPosition().cpy().sub(pathPoints[nextIndex]).len();
        // Returns true once the distance to the next point exceeds the smallest distance seen in
        // this stroke; otherwise it records the new minimum.
        if (len > minDistance) {
            return true;
        } else {
            minDistance = len;
            return false;
        }
    }
    
    
    @Override
    public void onPointerEvent(int type, float x, float y) {
        // Pointer type 3 prints its coordinates to standard output before normal handling.
        if (type == 3) {
            System.out.println("********************" + x + "*************" + y);
        }
        super.onPointerEvent(type, x, y);
    }
    
}
