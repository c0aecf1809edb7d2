/*
 * Runs a Christmas story scene: it places the scene's entities, queues narration phases and then a
 * wait phase where clicking Qiqi plays dialogue lines, and lets the player trail falling music
 * notes. Pointer events outside Qiqi set a shared touch position and pressed flag, and update
 * reads them to spawn notes. Phases are added in init in a fixed order, and start replays them
 * from the beginning.
 */
package com.obmebex.lms.zhstory.christmas.scene5;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ChristmasScene5World extends BaseStoryWorld implements PointerListener {
        
    /**
     * Last pointer position outside Qiqi; spawnNote reads it from update, so notes follow a drag.
     */
    public Vector2 touchPosition = new Vector2();
    /**
     * Set by event 1 and cleared 0.3 seconds after event 3, so notes keep spawning briefly after
     * release.
     */
    public boolean pressed;
    /**
     * Cycles 0 to 5 in update; reset to 0 on event 1 so the first note appears two updates after
     * it.
     */
    public int frameCounter;
    /**
     * Limits the drag sound to one play per press; cleared on event 3.
     */
    public boolean dragSoundPlayed;
    public int clickMusicIndex;
    public int dragMusicIndex;
    public StoryEntity houseSprite;
    public StoryEntity foregroundSprite;
    public StoryEntity qiqiSprite;
    public StoryEntity musicNoteSprite;

    public ChristmasScene5World(AssetLoader asset) {
        super(asset);
    }
    
    @Override
    public void init() {
        super.init();
        
        this.loadSound("clickmusic1");
        this.loadSound("clickmusic2");
        this.loadSound("clickmusic3");
        this.loadSound("dragmusic1");
        this.loadSound("dragmusic2");
        // Must run before the phase setup below, because those actions capture foregroundSprite,
        // houseSprite, musicNoteSprite and qiqiSprite, which are null until now.
        this.layoutCover();
        this.initPauseButton();
        
        // Called after initPauseButton, so the click-driven wait phase comes after the four
        // narration phases.
        this.setupQiqiDialogue();
    }
    
    private void layoutCover() {
        this.foregroundSprite = ((StoryEntity)this.findEntity("s5_fg"));
        this.qiqiSprite = ((StoryEntity)this.findEntity("s2_qiqi"));
        this.qiqiSprite.setCenter(0.0f + this.getOriginX(), 650.0f + this.getOriginY());
        // Negative x scale on the qiqi bone mirrors the character horizontally.
        this.qiqiSprite.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
        this.houseSprite = ((StoryEntity)this.findEntity("s5_house"));
        this.musicNoteSprite = ((StoryEntity)this.findEntity("s5_musicnote"));
    }
    
    /**
     * Builds the first four phases: snow plus idle animations and the first narration line, then
     * three more narration lines, each its own phase.
     */
    private void initPauseButton() {
        // rows of snowflakes, each row shown one second after the previous one
        RunnableAction snowAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // 10 passes of 18 columns give 180 snow entities, all created at once in the same
                // run.
                for (int j = 0; j < 10; j++) {
                    for (int i = 0; i < 18; i++) {
                        final int pointer = i;
                        float offsetX = RandomUtils.nextFloat(-30.0f, 30.0f);
                        float offsetY = RandomUtils.nextFloat(-30.0f, 0.0f);
                        float offsetTimeScale = RandomUtils.nextFloat(0.4f, 1.5f);
                        float offsetScale = RandomUtils.nextFloat(0.4f, 1.3f);
                        final SpineAnimationEntity snowEntity = new SpineAnimationEntity(ChristmasScene5World.this.asset.getSpine("s1_snow"));
                        // Column i centres at i*100+40 plus up to 30 either way, so columns span
                        // about x 10 to 1770; y sits 0 to 30 below originY+400.
                        snowEntity.setCenter(pointer * 100 + 40 + offsetX, 400.0f + ChristmasScene5World.this.getOriginY() + offsetY);
                        snowEntity.setScale(offsetScale);
                        ChristmasScene5World.this.addEntity(snowEntity);
                        snowEntity.playAnimation("snow_idle1", true);
                        snowEntity.play();
                        snowEntity.setTimeScale(offsetTimeScale);
                        snowEntity.setVisibility(1);
                        // Each entity is visible at once and is set to visibility 0 after j
                        // seconds, so pass 0 is hidden almost immediately and pass 9 after nine
                        // seconds.
                        ChristmasScene5World.this.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                snowEntity.setVisibility(0);
                            }
                        }, 1.0f * j);
                    }
                }
            }
        });
        this.addPhase(this.createActionSequence(new Action[] {snowAction, new DialogueAction(this.foregroundSprite, "s5_a1_aside_1_1", "\u742a\u742a\u7ee7\u7eed\u4e0a\u8def"), new AnimationAction(this.foregroundSprite, "", "fg_idle1"), new AnimationAction(this.houseSprite, "", "house_idle1"), new AnimationAction(this.musicNoteSprite, "", "musicnote_idle1"), new AnimationAction(this.qiqiSprite, "", "qiqi_idle2")}));
        this.addPhase(this.createActionSequence(new Action[] {new DialogueAction(this.foregroundSprite, "s5_a1_aside_1_2", "\u8d70\u7740\u8d70\u7740")}));
        this.addPhase(this.createActionSequence(new Action[] {new DialogueAction(this.foregroundSprite, "s5_a1_aside_1_3", "\u5979\u597d\u50cf\u9690\u7ea6\u542c\u5230\u4e86\u97f3\u4e50\u58f0")}));
        this.addPhase(this.createActionSequence(new Action[] {new DialogueAction(this.foregroundSprite, "s5_a1_aside_1_4", "\u742a\u742a\u8ddf\u7740\u97f3\u4e50\u58f0\u8d70\u5230\u4e86\u4e00\u4e2a\u6751\u5b50\u95e8\u53e3")}));
    }
    
    private void setupQiqiDialogue() {
        // Three click interactions on the same qiqiSprite belong to this phase, each with its own
        // dialogue key.
        InteractionPhase interactionPhase = this.createWaitPhase();
        this.addPhase(interactionPhase);
        RunnableAction converAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                ChristmasScene5World.this.qiqiSprite.getAnimation().rewind();
                ChristmasScene5World.this.qiqiSprite.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
            }
        });
        interactionPhase.addClickInteraction(new ClickInteraction(this.qiqiSprite, new DialogueAction(this.qiqiSprite, "s5_qiqi_1", "\u6211\u4e00\u5b9a\u8981\u7ee7\u7eed\u52aa\u529b")));
        interactionPhase.addClickInteraction(new ClickInteraction(this.qiqiSprite, new DialogueAction(this.qiqiSprite, "s5_qiqi_2", "\u623f\u5b50\u7684\u5c4b\u9876\u90fd\u53d8\u6210\u4e86\u767d\u8272")));
        interactionPhase.addClickInteraction(new ClickInteraction(this.qiqiSprite, new DialogueAction(this.qiqiSprite, "s5_qiqi_3", "\u6211\u4ec0\u4e48\u56f0\u96be\u90fd\u4e0d\u6015")));
    }
    
    @Override
    public void start() {
        super.start();
        this.fadeIn();
        // Replays phases from the first, so a restarted scene begins with the snow and narration
        // again.
        this.restartPhases();
        this.moveCamera(553.0f + this.getOriginX(), 604.0f + this.getOriginY(), 0.4f);
        Timeline.createSequence().push(this.createCenterTween(3.0f)).start(this.getTweenManager());
        this.playMusic("bg", null, true, 0.1f);
    }
    
    @Override
    public void finish() {
        this.fadeOut();
        // The half-second delay lets fadeOut play before the game itself is finished.
        this.schedule(new Timer.Task() {
            @Override
            public void run() {
                ChristmasScene5World.this.game.finish();
            }
        }, 0.5f);
    }
    
    @Override
    public void onPointerEvent(int event, float x, float y) {
        // Touches on Qiqi are skipped here so her click dialogue does not also start notes or
        // sounds; super still gets every event.
        if (event == 1 && !this.qiqiSprite.containsPoint(x, y)) {
            this.pressed = true;
            this.frameCounter = 0;
            this.touchPosition.x = x;
            this.touchPosition.y = y;
            // Sound indexes are picked on each event 1 and appended to the names loaded in init,
            // such as clickmusic1 or dragmusic2.
            this.dragMusicIndex = RandomUtils.nextInt(2) + 1;
            this.clickMusicIndex = RandomUtils.nextInt(3) + 1;
            this.playSound("clickmusic" + this.clickMusicIndex, 3.0f);
        }
        if (event == 2 && !this.qiqiSprite.containsPoint(x, y)) {
            this.touchPosition.x = x;
            this.touchPosition.y = y;
            // Only the first event 2 after a press plays the drag sound; later ones just move
            // touchPosition.
            if (!this.dragSoundPlayed) {
                this.dragSoundPlayed = true;
                this.playSound("dragmusic" + this.dragMusicIndex, 3.0f);
            }
        }
        // Event 3 is handled wherever it occurs, including over Qiqi, so pressed is always
        // scheduled to clear.
        if (event == 3) {
            this.schedule(new Timer.Task() {
                @Override
                public void run() {
                    ChristmasScene5World.this.pressed = false;
                }
            }, 0.3f);
            this.dragSoundPlayed = false;
            // Stops only the sound named dragmusic2, whichever drag index was chosen.
            this.stopSound("dragmusic2");
        }
        super.onPointerEvent(event, x, y);
    }
    
    @Override
    public void update(float deltaTime) {
        // while pressed, spawn a note once every six frames
        this.frameCounter = (1 + this.frameCounter) % 6;
        // Comparing with 2 rather than 0 delays the first note after a press; with frameCounter
        // reset to 0, updates 2, 8, 14 and so on spawn.
        if (this.frameCounter == 2 && this.pressed) {
            this.spawnNote(this.touchPosition.x, this.touchPosition.y);
        }
        super.update(deltaTime);
    }
    
    public void spawnNote(float x, float y) {
        int randomNumber = RandomUtils.nextInt(4);
        // 97 is the character a, so randomNumber 0 to 3 selects m_note_a through m_note_d from
        // static.txt.
        TextureRegion trNote = this.asset.getTextureRegion(this.asset.getAssetPath() + "/static.txt", "m_note_" + (char)(97 + randomNumber));
        final SpriteEntity noteEntity = new SpriteEntity(trNote);
        noteEntity.setCenter(x, y);
        this.addEntity(noteEntity);
        // the note spins while it falls to y = -200 at a constant speed
        float duration = (-200.0f - noteEntity.getY()) / -600.0f;
        float rotationAngle = 720.0f * duration;
        // Both tweens share the duration, so the parallel timeline completes when the note lands
        // and the callback then removes it from the world.
        Timeline tween = Timeline.createParallel();
        tween.push(Tween.to(noteEntity, 4, duration).target(rotationAngle));
        tween.push(Tween.to(noteEntity, 2, duration).target(-200.0f));
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                ChristmasScene5World.this.removeEntity(noteEntity);
            }
        });
        tween.start(this.getTweenManager());
    }
}
