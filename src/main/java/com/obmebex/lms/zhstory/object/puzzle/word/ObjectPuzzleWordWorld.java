/*
 * Runs the word puzzle as a series of rounds, one per activity argument. Each round loads that
 * word's images, runs three octopuses in and has them release draggable bubbles. It then waits
 * until all three bubbles are dropped on their matching puzzle images. PuzzleBubble raises
 * correctCount for each correct drop and calls initBackKey at BUBBLE_COUNT. initBackKey runs the
 * octopuses out and then calls initPauseButton for the next word, or finish after the last. Input
 * is disabled while animations play and is reopened from tween and animation callbacks.
 */
package com.obmebex.lms.zhstory.object.puzzle.word;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.puzzle.word.entity.PuzzleBubble;

public class ObjectPuzzleWordWorld extends BaseWorld {
    
    public static final float NORMAL_SCALE = 1;
    public static final int BUBBLE_COUNT = 3;
    public static final int FIRECRACKER_COUNT = 4;
    
    /**
     * Correct drops in the current round; reset at each round start.
     */
    public int correctCount;
    public int roundIndex;
    public String currentWord;
    
    public SpriteEntity letter;
    public PuzzleBubble[] bubbles = new PuzzleBubble[BUBBLE_COUNT];
    public SpineAnimationEntity[] octopuses = new SpineAnimationEntity[BUBBLE_COUNT];
    public SpriteEntity[] puzzleImages = new SpriteEntity[BUBBLE_COUNT];
    public SpineAnimationEntity whale;
    public SpineAnimationEntity[] firecrackers = new SpineAnimationEntity[FIRECRACKER_COUNT];
    
    public ObjectPuzzleWordWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        correctCount = 0;
        roundIndex = 0;
    }

    @Override
    public void start() {
        // Only the first round starts here; later rounds start from the tween callback in
        // initBackKey.
        initPauseButton();
    }

    @Override
    public void finish() {
        disableInput();
        // Input is blocked first, so no drag can land during the half-second wait before the
        // activity closes.
        this.schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    /**
     * Re-reads the round's entities after updateAll and wraps each bubble sprite in a new
     * PuzzleBubble. Each bubble's tag is its puzzle image, which onDragEnd tests for collision.
     */
    public void layoutCover() {
        letter = (SpriteEntity) this.getEntity("letter");
        
        for (int i = 0; i < BUBBLE_COUNT; i++) {
            octopuses[i] = (SpineAnimationEntity) this.getEntity("octopus", i);
            octopuses[i].setPremultipliedAlpha(false);
            
            // 1 隐藏，0 显示
            puzzleImages[i] = (SpriteEntity) this.getEntity("puzzle", i);
            puzzleImages[i].setVisibility(1);
            
            bubbles[i] = new PuzzleBubble((SpriteEntity) this.getEntity("bubble", i));
            bubbles[i].setTag(puzzleImages[i]);
            bubbles[i].setAlternateAttachment(puzzleImages[i].getSprite());
            bubbles[i].setVisibility(1);
        }
        
        for (int i = 0; i < firecrackers.length; i++) {
            firecrackers[i] = (SpineAnimationEntity) this.getEntity("firecracker", i);
            // With four firecrackers, indexes 2 and 3 get bone2 flipped by a negative x scale;
            // these are the two placed further right.
            if (i >= firecrackers.length / 2) {
                firecrackers[i].getSkeleton().findBone("bone2").setScaleX(-1);
            }
        }
    }

    public void initPauseButton() {
        // The word must reach the asset arguments before updateAll, and layoutCover must run after
        // updateAll so it picks up the refreshed entities.
        currentWord = storyActivity.getArguments()[roundIndex];
        correctCount = 0;
        asset.updateArguments(new String[] {currentWord});
        updateAll();
        layoutCover();
        
        // 秀字
        if (roundIndex != 0) {
            // Later rounds start the letter at 0 and bring it back to 1 with tween type 8, undoing
            // the tween to 0 in initBackKey.
            letter.setAlpha(0f);
            Tween.to(letter, 8, 1f).target(1f)
                    .start(this.getTweenManager());
        }
        
        // 鲸鱼基本状态
        whale = (SpineAnimationEntity) getEntity("whale");
        whale.playAnimation("bg3_2", true);
        whale.play();
        
        // 章鱼基本状态
        float distance = 1000;
        float duration = 2f;
        Timeline tween = Timeline.createParallel();
        for (int i = 0; i < octopuses.length; i++) {
            octopuses[i].playAnimation("bg4_run", true);
            octopuses[i].play();
            // target reads x after the shift, so an octopus at 600 jumps to -400 and runs back to
            // 600 over two seconds.
            octopuses[i].setX(octopuses[i].getX() - distance);
            tween.push(Tween.to(octopuses[i], 1, duration)
                    .target(octopuses[i].getX() + distance).ease(Linear.INOUT));
        }
        // When every octopus has arrived, each one plays bg4_1 once. Its spine event puts the
        // bubble sprite into the octopus's bubble slot, and its start listener rewinds the octopus
        // and shows the PuzzleBubble.
        tween.start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int arg0, BaseTween<?> arg1) {
                // 章鱼放出气泡
                for (int i = 0; i < octopuses.length; i++) {
                    // The listeners are anonymous classes, so they need a final copy of the loop
                    // index.
                    final int pointer = i;
                    octopuses[i].playAnimation("bg4_1", false);
                    octopuses[i].play();
                    octopuses[i].setSpineListener(new AnimationEventListener() {
                        @Override
                        public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                            octopuses[pointer].setAttachment("bubble", "bubble", bubbles[pointer].getEntity().getSprite());
                        }
                    });
                    octopuses[i].setStartListener(new AnimationStartListener() {
                        @Override
                        public void onStart(AnimatedEntity entity) {
                            octopuses[pointer].rewind();
                            bubbles[pointer].setVisibility(0);
                        }
                    });
                }
                enableInput();
            }
            
        });
    }

    /**
     * Swaps the letter to the picture region, hides the bubbles and moves to the next round.
     */
    public void initBackKey() {
        letter.setRegion(asset.getTextureRegion("picture"));
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i].setVisibility(1);
        }
        
        roundIndex++;
        
        // With two arguments, the second call finds roundIndex 2 and finishes without the exit
        // run.
        if (roundIndex >= storyActivity.getArguments().length) {
            finish();
            return;
        }
        
        Tween.to(letter, 8, 1f).target(0f).start(this.getTweenManager());
        
        // 章鱼基本状态
        float distance = 1000;
        float duration = 2f;
        Timeline tween = Timeline.createParallel();
        for (int i = 0; i < octopuses.length; i++) {
            octopuses[i].playAnimation("bg4_run", true);
            octopuses[i].play();
            // Unlike initPauseButton, nothing is shifted first, so each octopus runs forward from
            // where it stands, for example from 600 to 1600.
            tween.push(Tween.to(octopuses[i], 1, duration)
                    .target(octopuses[i].getX() + distance).ease(Linear.INOUT));
        }
        tween.start(getTweenManager()).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                initPauseButton();
            }
        });
    }

}
