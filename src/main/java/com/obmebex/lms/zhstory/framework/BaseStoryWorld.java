/*
 * Base world for a story scene. On enter it wraps every Spine entity except the one named "scene"
 * in a StoryEntity and records each wrapped entity's list position. It also adds previous and next
 * buttons when the shared Analytics instance reports a neighbouring scene, and starts with an
 * empty phase list. Subclasses build phases through the create helpers and addPhase. restartPhases
 * runs the first phase, and each advancePhase call runs the next one until the list runs out, then
 * calls finish. The class also drives the glass-power and gemlight process effects, camera zoom
 * tweens and shared music.
 */
package com.obmebex.lms.zhstory.framework;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.Animation;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.TouchListener;
import com.obmebex.gdx.tween.CameraAccessor;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lms.zhstory.BaseAsset;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.PopupActivity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.phase.ParallelActionPhase;
import com.obmebex.lms.zhstory.framework.phase.Phase;
import com.obmebex.lms.zhstory.framework.phase.PopupGamePhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.story.Analytics;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStoryWorld extends BaseWorld {

    static final String STORY_WORLD_TAG = "BaseStoryWorld";

    static final String POPUP_ANIMATION = "popup";
    /**
     * Skeleton names are combined into paths as spine/<name>.skel when the effects are loaded.
     */
    static final String GLASS_POWER_SKEL = "glasspower";
    static final String YUWEN_ANIMATION = "yuwen_yangyang";
    static final String GEMLIGHT_SKEL = "gemlight_fx2";

    /**
     * Button status values stored with setStatus: a first navigation tap moves a button from
     * STATE_IDLE to STATE_ACTIVE, and STATE_DONE is set in this class only by pulseNextButton.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_DONE = 2;
    public final static int STATE_ACTIVE = 10;

    /**
     * Seconds a button stays STATE_ACTIVE after its first tap before the scheduled task returns it
     * to STATE_IDLE.
     */
    static final float HINT_DELAY = 3;              // 听召唤多少秒
    /**
     * Atlas frame used for both the normal and hot sprites while a button is idle; the active look
     * uses frames STATE_IDLE + 1 and STATE_IDLE + 2, that is 1 and 2.
     */
    static final int DISABLED_FRAME = 3;

    /**
     * The Spine entity whose getName3 equals this becomes sceneEntity instead of being wrapped as
     * a StoryEntity.
     */
    static final String SCENE_NAME = "scene";

    /**
     * Reset to 0 on every enter and raised by incrementHintCount; isHintReady needs it to reach 3.
     */
    private int hintCount;

    protected SpineAnimationEntity sceneEntity;

    /**
     * Filled during enter in the order of getEntities, not map order.
     */
    protected List<StoryEntity> storyEntities;  // 所有脚本实体

    /**
     * Replaced on each playProcessEffect call, so the finish methods always act on the newest
     * pair.
     */
    public SpineAnimationEntity effectSpine;
    public SpineAnimationEntity gemlightSpine;

    protected Button2 previousButton;
    protected Button2 nextButton;

    /**
     * Rebuilt empty on every enter; phaseIndex points at the phase most recently executed.
     */
    protected List<Phase> phases;
    protected int phaseIndex;

    protected StoryGame<?, ?> game;
    protected BaseStoryAsset storyAsset;

    @Override
    public BaseAsset getAsset() {
        return getStoryAsset();
    }

    @Override
    public AssetLoader getAssetLoader() {
        return getStoryAsset();
    }

    /**
     * The loader must be a BaseStoryAsset whose getGame is a StoryGame, otherwise one of the casts
     * throws ClassCastException.
     */
    public BaseStoryWorld(AssetLoader asset, int viewportType) {
        super(asset, viewportType);
        this.game = (StoryGame<?, ?>) asset.getGame();
        this.storyAsset = (BaseStoryAsset) asset;
    }

    /**
     * Uses viewport type 2 as the default.
     */
    public BaseStoryWorld(AssetLoader asset) {
        this(asset, 2);
    }

    /**
     * Per-entry state is reset before the entity scan, so re-entering starts with hintCount 0,
     * phaseIndex 0 and no phases.
     */
    @Override
    public void enter() {
        super.enter();
        preloadSound("pickup");
        hintCount = 0;

        // 载入所有阶段
        phases = new ArrayList<Phase>();
        phaseIndex = 0;

        // 寻找所有自定义实体
        storyEntities = new ArrayList<StoryEntity>();
        // Keys are copied into a list first, so the loop does not walk the map's live key set
        // while replaceEntity updates entries.
        List<String> keys = new ArrayList<String>(getEntityMap().keySet());
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            String key = keys.get(i);
            Entity entity = (Entity) getEntityMap().get(key);
            if (entity instanceof SpineAnimationEntity) {
                SpineAnimationEntity spineEntity = (SpineAnimationEntity) entity;
                // If several Spine entities carry the scene name, the last one visited becomes
                // sceneEntity.
                if (spineEntity.getName3().equals(SCENE_NAME)) {
                    sceneEntity = (SpineAnimationEntity) entity;
                }
                else {
                    // The wrapper is swapped in under the same key; entities that are not Spine
                    // entities are left as they are.
                    StoryEntity storyEntity = new StoryEntity((SpineAnimationEntity) entity);
                    replaceEntity(key, entity, storyEntity);
                }
            }
        }

        // 按序收集所有StoryEntity并记录序号
        for (int i = 0; i < getEntities().size(); i++) {
            // Second pass over the ordered list: each StoryEntity gets its list position as
            // activity index, so one at position 4 gets index 4.
            Entity entity = (Entity) getEntities().get(i);
            if (entity instanceof StoryEntity) {
                storyEntities.add((StoryEntity) entity);
                entity.setActivityIndex(i);
            }
        }

        // Buttons are built and shown at the end of enter; start hides them again through
        // hideNavigation.
        initPauseButton();

        showNavigation();
    }

    @Override
    public void start() {
        hideNavigation();
    }

    public BaseStoryAsset getStoryAsset() {
        return storyAsset;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void playInitialAnimations(String... initialAnimations) {
        for (int i = 0; i < storyEntities.size(); i++) {
            StoryEntity story = storyEntities.get(i);

            SpineAnimationEntity spine = story.getEntity();

            for (int j1 = 0; j1 < initialAnimations.length; j1++) {
                if (spine.hasAnimation(initialAnimations[j1])) {
                    story.setVisibility(0);
                    spine.playAnimation(initialAnimations[j1], false);
                    break;
                }
            }
        }
    }

    //===============pause==== start ::
    public List<StoryEntity> onPauseClicked() {
        // Returns the live field, not a copy, so callers see and can change the world's story
        // entities.
        return storyEntities;
    }
    //=========================== end ::

    //===============steps & pipeLine==== start ::
    public ParallelActionPhase createActionSequence(Action... actions) {
        // None of the factory methods add the phase they create; pass the result to addPhase.
        // createActionPhase and createPhase both delegate here.
        return new ParallelActionPhase(this, actions);
    }

    public ParallelActionPhase createActionPhase(Action... actions) {
        return createActionSequence(actions);
    }

    public ParallelActionPhase createPhase(Action... actions) {
        return createActionSequence(actions);
    }

    public InteractionPhase createWaitPhase() {
        return new InteractionPhase(this);
    }

    /**
     * Both popup factories build a PopupGamePhase; they differ only in whether the popup is given
     * by name or as an activity.
     */
    public Phase createNamedPhase(String name, String... args) {
        return new PopupGamePhase(this, name, args);
    }

    public Phase createGamePhase(PopupActivity<?, ?> game, String... args) {
        return new PopupGamePhase(this, game, args);
    }

    /**
     * Returns this so calls chain, as in addPhase(a).addPhase(b).
     */
    public BaseStoryWorld addPhase(Phase phase) {
        phases.add(phase);
        return this;
    }

    /**
     * Gives the last phase only when it is an InteractionPhase; on an empty list or any other last
     * phase it returns null.
     */
    public InteractionPhase getLastWaitPhase() {
        return phases.size() > 0 && phases.get(phases.size() - 1) instanceof InteractionPhase ? (InteractionPhase) phases.get(phases.size() - 1) : null;
    }

    /**
     * Needs at least one added phase; on an empty list get(0) throws IndexOutOfBoundsException.
     */
    public void restartPhases() {
        phaseIndex = 0;
        phases.get(phaseIndex).execute();
    }

    /**
     * With 3 phases and phaseIndex 2 the check 3 < 3 fails and finish is called, so phaseIndex
     * never goes past the last phase.
     */
    public void advancePhase() {
        if (phaseIndex + 1 < phases.size()) {
            phaseIndex += 1;
            phases.get(phaseIndex).execute();
        } else {
            finish();
        }
    }
    //=========================== end ::

    //===============Cover==== start ::
    private void layoutCover() {
        // 封面
        TextureRegion tr = storyAsset.loadTextureRegion("image/jump.png");
        // The jump image sits flush with the right edge, 50 units up.
        SpriteEntity jumpSprite = new SpriteEntity(tr);
        jumpSprite.setPosition(getWorldWidth() - jumpSprite.getWidth(), 50);

        // 加入封面
        addEntity(jumpSprite);

        jumpSprite.setTouchListener(new TouchListener() {
            @Override
            public void onTouch(Entity entity, int type, float x, float y) {
                // Touch type 1 shrinks the sprite to 0.8; type 3 restores scale 1 and, half a
                // second later, asks Analytics to jump to the story scene.
                if (type == 1) {
                    entity.setScale(0.8f);
                }
                if (type == 3) {
                    entity.setScale(1f);

                    schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            Analytics.getInstance().jumpToStoryScene();
                        }
                    }, 0.5f);
                }
            }
        });
    }
    //=========================== end ::

    //===============pause previous and next button==== start ::

    private void initPauseButton() {
        // Each button is created only when Analytics reports that neighbour, so previousButton and
        // nextButton stay null otherwise and later uses check for null.
        int paddingX = 25;
        int paddingY = 25;
        int touchPadding = 10;

        if (Analytics.getInstance().hasPrevious()) {
            previousButton = new Button2(0, 0, storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "previous", DISABLED_FRAME));

            previousButton.setClickDisableDuration(0.5f);
            // Pinned 25 units from the left and top edges; the touch bound widens the hit area by
            // 10 units on every side, with width and height plus 20.
            previousButton.setPosition(paddingX, getWorldHeight() - paddingY - previousButton.getHeight());
            previousButton.setTouchBound(new Rectangle(previousButton.getX() - touchPadding,
                    previousButton.getY() - touchPadding, previousButton.getWidth() + 20, previousButton.getHeight() + 20));

            addEntity(previousButton);
            previousButton.setStatus(STATE_IDLE);

            previousButton.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {

                    playSound("pickup");

                    // tween快速消除
                    getTweenManager().killTarget(previousButton);
                    // The kill just above also stops the endless idle tween started below; this
                    // 0.6 s timeline of type 7 to 1.3 and back to 1 takes its place.
                    Timeline.createSequence()
                            .push(Tween.to(previousButton, 7, 0.2f).target(1.3f).ease(Cubic.OUT))
                            .push(Tween.to(previousButton, 7, 0.4f).target(1f).ease(Cubic.IN))
                            .start(getTweenManager());

                    // Two-tap confirmation: a tap in STATE_IDLE arms the button, and a second tap
                    // within HINT_DELAY seconds finds STATE_ACTIVE and leaves the scene.
                    // STATE_DONE leaves on the first tap.
                    int status = previousButton.getStatus();
                    if (status == STATE_ACTIVE) {
                        // 动画
                        getTweenManager().killTarget(previousButton);
                        // Drops the click timeline and instead runs a 0.15 s tween of type 1
                        // toward -200.
                        Tween.to(previousButton, 1, 0.15f).target(-200).start(getTweenManager());

                        Analytics.getInstance().previousScene();
                        // Disabling keeps further taps from requesting the scene change again.
                        previousButton.setEnabled(false);    // 禁止点击
                    }
                    else if (status == STATE_IDLE) {
                        // 进入活动状态
                        previousButton.setStatus(STATE_ACTIVE);
                        previousButton.setSpriteNormal(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "previous", STATE_IDLE + 1));
                        previousButton.setSpriteHot(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "previous", STATE_IDLE + 2));

                        // 开始定时器
                        schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                // A tap that comes after HINT_DELAY finds the button back in
                                // STATE_IDLE with the disabled frame, so it only re-arms it.
                                if (previousButton.getStatus() == STATE_ACTIVE) {
                                    previousButton.setStatus(STATE_IDLE);
                                    previousButton.setSpriteNormal(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "previous", DISABLED_FRAME));
                                    previousButton.setSpriteHot(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "previous", DISABLED_FRAME));
                                }
                            }
                        }, HINT_DELAY);
                    }
                    else if (previousButton.getStatus() == STATE_DONE) {
                        Analytics.getInstance().previousScene();
                        previousButton.setEnabled(false);    // 禁止点击
                    }
                }
            });

            // Endless yoyo of type 1 between the current x and x + 5, each leg lasting 1 s.
            float idleTweenDuration = 1;
            float idleSlideDistance = 5;
            Tween.to(previousButton, 1, idleTweenDuration).target(previousButton.getX() + idleSlideDistance).ease(
                    Linear.INOUT).repeatYoyo(-1, 0).start(getTweenManager());
        }

        if (Analytics.getInstance().hasNext()) {
            nextButton = new Button2(0, 0, storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", DISABLED_FRAME));

            nextButton.setClickDisableDuration(0.5f);
            nextButton.setPosition(getWorldWidth() - paddingX - nextButton.getWidth(), getWorldHeight() - paddingY - nextButton.getHeight());
            nextButton.setTouchBound(new Rectangle(nextButton.getX() - touchPadding, nextButton.getY() - touchPadding,
                    nextButton.getWidth() + 20, nextButton.getHeight() + 20));

            addEntity(nextButton);
            nextButton.setStatus(STATE_IDLE);

            nextButton.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {

                    playSound("pickup");

                    // tween快速消除
                    getTweenManager().killTarget(nextButton);
                    Timeline.createSequence()
                            .push(Tween.to(nextButton, 7, 0.2f).target(1.3f).ease(Cubic.OUT))
                            .push(Tween.to(nextButton, 7, 0.4f).target(1f).ease(Cubic.IN))
                            .start(getTweenManager());

                    int status = nextButton.getStatus();
                    // Unlike previous, STATE_ACTIVE and STATE_DONE are handled the same here: both
                    // leave on this tap.
                    if (status == STATE_ACTIVE || nextButton.getStatus() == STATE_DONE) {
                        // 动画
                        getTweenManager().killTarget(nextButton);
                        // Type 1 target is the world width plus 200, the mirror of previous's
                        // -200.
                        Tween.to(nextButton, 1, 0.15f).target(getWorldWidth() + 200).start(getTweenManager());

                        Analytics.getInstance().nextScene();
                        nextButton.setEnabled(false);    // 禁止点击
                    }
                    else if (status == STATE_IDLE) {
                        // 进入活动状态
                        nextButton.setStatus(STATE_ACTIVE);
                        nextButton.setSpriteNormal(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", STATE_IDLE + 1));
                        nextButton.setSpriteHot(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", STATE_IDLE + 2));

                        // 开始定时器
                        schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                if (nextButton.getStatus() == STATE_ACTIVE) {
                                    nextButton.setStatus(STATE_IDLE);
                                    nextButton.setSpriteNormal(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", DISABLED_FRAME));
                                    nextButton.setSpriteHot(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", DISABLED_FRAME));
                                }
                            }
                        }, HINT_DELAY);
                    }
                }
            });

            float idleTweenDuration = 1;
            float idleSlideDistance = 5;
            Tween.to(nextButton, 1, idleTweenDuration).target(nextButton.getX() + idleSlideDistance).ease(
                Linear.INOUT).repeatYoyo(-1, 0).start(getTweenManager());
        }
    }
    //===============  ::

    public void showNavigation() {
        // Sets visibility 1 on whichever of the pause, previous and next buttons exist;
        // pauseButton comes from BaseWorld.
        if (pauseButton != null) {  // BaseWorld
            pauseButton.setVisibility(1);
        }

        if (previousButton != null) {
            previousButton.setVisibility(1);
        }

        if (nextButton != null) {
            nextButton.setVisibility(1);
        }
    }

    /**
     * Sets visibility 0 on each existing button. Previous and next are also disabled, set to scale
     * 0 and tweened with type 7 back to 1 over 0.5 s. They are re-enabled only in the tween
     * callback, so taps during that half second are ignored.
     */
    public void hideNavigation() {
        if (pauseButton != null) {  // BaseWorld
            pauseButton.setVisibility(0);
        }

        if (previousButton != null) {
            previousButton.setVisibility(0);
            previousButton.setEnabled(false);
            previousButton.setScale(0);

            Tween.to(previousButton, 7, 0.5f).target(1).start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        previousButton.setEnabled(true);
                    }
                });
        }

        if (nextButton != null) {
            nextButton.setVisibility(0);
            nextButton.setEnabled(false);
            nextButton.setScale(0);

            Tween.to(nextButton, 7, 0.5f).target(1).start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        nextButton.setEnabled(true);
                    }
                });
        }
    }

    /**
     * Counts this call before checking, so the third call returns true when nextButton is in
     * neither STATE_ACTIVE nor STATE_DONE.
     */
    public boolean countHintAndCheck() {
        incrementHintCount();
        return isHintReady();
    }

    /**
     * Needs nextButton; when Analytics had no next scene at enter it is null and this throws
     * NullPointerException.
     */
    public boolean isNextLocked() {
        return nextButton.getStatus() == STATE_DONE;
    }

    /**
     * Highlights the Next button with a repeating bounce animation
     */
    public void pulseNextButton() {
        if (nextButton != null) {
            // STATE_DONE makes the next tap leave at once and makes isHintReady false.
            nextButton.setStatus(STATE_DONE);
            nextButton.setSpriteNormal(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", STATE_IDLE + 1));
            nextButton.setSpriteHot(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", STATE_IDLE + 2));

            getTweenManager().killTarget(nextButton);
            // Loop of three steps: type 1 to x - 5 over 0.4 s, type 3 to (x - 2.5, y - 100) over
            // 0.5 s, then type 3 back to (x, y) with a bounce over 1 s. x and y are read once,
            // when this runs.
            Timeline.createSequence()
                .push(Tween.to(nextButton, 1, 0.4f).target(nextButton.getX() - 5).ease(Linear.INOUT))
                .push(Tween.to(nextButton, 3, 0.5f).target(nextButton.getX() - 2.5f, nextButton.getY() - 100).ease(Cubic.OUT))
                .push(Tween.to(nextButton, 3, 1).target(nextButton.getX(), nextButton.getY()).ease(Bounce.OUT))
                .repeat(-1, 0)
                .start(getTweenManager());
        }
    }

    public void incrementHintCount() {
        hintCount++;
    }

    /**
     * All of these must hold: at least 3 counted hints, an existing next button, and a status that
     * is neither active nor done.
     */
    public boolean isHintReady() {
        return hintCount >= 3 && nextButton != null && nextButton.getStatus() != STATE_ACTIVE && nextButton.getStatus() != STATE_DONE;
    }

    //===============gem effect==== start ::
    // 播放连续特效
    public void playProcessEffect(int processGameIndex, int processCurrentIndex) {
        // Each call creates a new effect and gemlight pair, both placed at the world offset plus
        // (600, 400).
        effectSpine = new SpineAnimationEntity(storyAsset.loadSpineData("spine/" + GLASS_POWER_SKEL + ".skel"));

        effectSpine.setPosition(getOffsetX() + 600, getOffsetY() + 400);

        // With indices 2 and 1 this looks for "effect_2_1"; the fallback plays the skeleton's last
        // animation, since Array.peek returns the last element.
        if (effectSpine.findAnimation("effect_" + processGameIndex + "_" + processCurrentIndex) != null) {
            effectSpine.playAnimation("effect_" + processGameIndex + "_" + processCurrentIndex);
            // The tag tells finishProcessEffect whether the "change" animation is still needed.
            effectSpine.setTag((Object) new String("unfinished"));
        }
        else {  // 没有对应动画时播放最后一个动画
            effectSpine.playAnimation(((Animation) effectSpine.getAnimations().peek()).getName());
            effectSpine.setTag((Object) new String("finished"));
        }

        addEntity(effectSpine);

        // 彩灯特效
        gemlightSpine = new SpineAnimationEntity(storyAsset.loadSpineData("spine/" + GEMLIGHT_SKEL + ".skel"));
        gemlightSpine.setPosition(getOffsetX() + 600, getOffsetY() + 400);
        addEntity(gemlightSpine);
        gemlightSpine.setVisibility(1);
    }

    /**
     * Needs playProcessEffect to have run first so gemlightSpine exists. The gemlight "effect"
     * plays, and its completion passes the same arguments on to finishProcessEffect.
     */
    public void playProcessEffectThen(final AnimationListener listener, final int processGameIndex, final int processCurrentIndex) {
        gemlightSpine.setVisibility(0);
        gemlightSpine.rewind();

        gemlightSpine.playAnimation("effect", false);
        gemlightSpine.play();
        gemlightSpine.setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {
                finishProcessEffect(listener, processGameIndex, processCurrentIndex);
            }
        });
    }

    /**
     * Replays the step animation on the current effect entity and then picks the listener from the
     * tag.
     */
    public void finishProcessEffect(final AnimationListener listener, final int processGameIndex, final int processCurrentIndex) {
        effectSpine.playAnimation("effect_" + processGameIndex + "_" + processCurrentIndex);
        effectSpine.play();

        // When the step index reaches the game index, for example 3 and 3, the tag is forced to
        // "finished", so the caller's listener runs only after "change".
        if (processCurrentIndex == processGameIndex) {
            effectSpine.setTag((Object) "finished");
        }

        // String.equals is needed because playProcessEffect stores new String instances, which ==
        // would not match.
        if(effectSpine.getTag().equals("unfinished")) {
            effectSpine.setListener2(listener);
        }
        else {  // 结束后再播放"切换"动画
            // The caller's listener is attached only once "change" starts, so it fires when
            // "change" completes.
            effectSpine.setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    effectSpine.playAnimation("change", false);
                    effectSpine.play();
                    effectSpine.setListener2(listener);
                }
            });
        }
    }
    //=========================== end ::

    public void dismissNextButton() {
        // Moves to the next scene through Analytics when one exists; nextButton itself is not
        // changed.
        if(Analytics.getInstance().hasNext()){
            Analytics.getInstance().nextScene();
        }
    }

    //===============zoom in==== start ::
    /**
     * Zooms the camera into a StoryEntity with a specified zoom ratio and duration
     * @param entity the target of the zoom
     * @param zoomLevel the amount to zoom in by
     * @param duration the duration of the animation
     * @return the Tween object representing the zoom
     */
    public BaseTween zoomToEntity(StoryEntity entity, float zoomLevel, float duration) {
        // Aims at the centre of the entity's collision bound; the cast expects getCollisionBound
        // to return a Rectangle.
        Rectangle targetBound = (Rectangle) entity.getCollisionBound();
        Vector2 targetPosition = new Vector2();
        targetBound.getCenter(targetPosition);

        BaseTween tween = tweenCamera(targetPosition.x, targetPosition.y, zoomLevel, duration);
        return tween;
    }

    // zoom with zero duration
    public BaseTween zoomToEntity(StoryEntity entity, float zoomLevel) {
        // Passes a duration of 0.
        return zoomToEntity(entity, zoomLevel, 0.0f);
    }

    /**
     * 未启动的延时补间(仅等待)
     */
    public Tween createDelayTween(float duration) {
        // Tween.mark has no target, so only the delay counts; the caller must start it or push it
        // into a timeline.
        return Tween.mark().delay(duration);
    }

    /**
     * 未启动的镜头缩放补间: 镜头移到世界坐标(worldX, worldY), 缩放到scale
     */
    public Timeline createZoomTween(float worldX, float worldY, float scale, float duration) {
        // Zoom and position tweens on getCamera2 run side by side for the same duration; the
        // result is returned unstarted.
        return Timeline.createParallel().push(Tween.to(getCamera2(), CameraAccessor.TYPE_ZOOM, duration).target(scale))
                .push(Tween.to(getCamera2(), CameraAccessor.TYPE_XY, duration).target(worldX, worldY));
    }

    /**
     * 未启动的镜头复位补间: 镜头回到世界中心, 缩放到1
     */
    public Timeline createCenterTween(float duration) {
        // For a 1280x720 world the camera returns to (640, 360) at scale 1.
        return createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, duration);
    }
    //=========================== end ::

    //===============Audio==== start ::
    public void playMusic(String path, MusicListener listener, boolean loop, float volume) {
        // Loads the shared track through the story asset and hands playback, loop flag and volume
        // to startMusic.
        ManagedMusic music = storyAsset.loadSharedMusic(path);
        startMusic(music, listener, loop, volume);
    }

    /**
     * Only stops the shared track of that name; nothing is played.
     */
    public void toAudio(String audioName) {
        ManagedMusic music = storyAsset.loadSharedMusic(audioName);
        music.stop();
    }
    //=========================== end ::
}
