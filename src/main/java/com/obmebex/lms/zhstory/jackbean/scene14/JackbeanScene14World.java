/*
 * Plays the closing screen. init fetches the finish words and the boy, starts the boy's "end"
 * animation with a water sound on its events, sets the flower playing its effect, and adds a home
 * button that opens the story menu. start then enables input and runs layoutCover, which starts
 * the end music and slides the finish words in. This world adds no phases.
 */
package com.obmebex.lms.zhstory.jackbean.scene14;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.story.Analytics;

public class JackbeanScene14World extends BaseStoryWorld implements PointerListener {
    public SpriteEntity finishWords;
    public StoryEntity flower;
    public StoryEntity boy;

    public JackbeanScene14World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        // This sound is preloaded because the event listener set in initPauseButton plays
        // waterplant on the boy's animation events.
        preloadSound("waterplant");
        finishWords = (SpriteEntity) findEntity("finishwords");
        boy = (StoryEntity) findEntity("boy");

        initPauseButton();
        flower = (StoryEntity) findEntity("flower");
        // Unlike the setWorldPosition calls in the other scenes, this uses setPosition, so 600 and
        // 700 are shifted by getOffsetX and getOffsetY.
        flower.setPosition(600 + getOffsetX(), 700 + getOffsetY());
        flower.getAnimation().setAnimation("effect", true);
        flower.getAnimation().play();

        addHomeButton();
    }

    @Override
    public void start() {
        super.start();
        enableInput(); // no phase runs here to unlock the input enter() locked: the home button must take taps

        layoutCover();
    }


    @Override
    public void finish() {
        super.finish();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5F);
    }

    public void layoutCover() {
        playMusic("end");
        // Targets are computed from getY. With a resting Y of 300, the words are set to -100, and
        // after a delay of 1 the first tween targets 300 over 0.2. When that tween completes, the
        // callback reads getY again, targets 250 over 0.1 and yoyos back once.
        float distance = 400F;
        float duration = 0.2f;
        // slide the finish words into place, then bounce them once
        finishWords.setY(finishWords.getY() - distance);
        Tween.to(finishWords, 2, duration).target(finishWords.getY() + distance)
                .ease(Quad.OUT).delay(1).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                Tween.to(finishWords, 2, 0.1f).target(finishWords.getY() - 50)
                        .ease(Quad.OUT).repeatYoyo(1, 0f).start(getTweenManager());
            }
        });
    }

    public void initPauseButton() {
        // The start listener calls this method again, which resets and replays "end" and replaces
        // both listeners. The event listener ignores the event name and plays waterplant for any
        // event.
        boy.getAnimation().setAnimation("end", false);
        boy.getAnimation().play();
        boy.getAnimation().setStartListener(new AnimationStartListener() {
            @Override
            public void onStart(AnimatedEntity animatedEntity) {
                initPauseButton();
            }
        });
        boy.getAnimation().setEventListener(new AnimationEventListener() {
            @Override
            public void onEvent(AnimatedEntity animatedEntity, String animationName, String eventName) {
                playSound("waterplant");
            }
        });
    }

    public void addHomeButton() {
        SpriteEntity tempEntity = new SpriteEntity(storyAsset.getTextureRegion("image/home.png"));
        // The icon is placed at the world's width and height minus its own size, so its far edges
        // meet the world's far corner.
        tempEntity.setPosition(getWorldWidth() - tempEntity.getWidth(), getWorldHeight() - tempEntity.getHeight());

        Button2 btnHome = new Button2(tempEntity);
        btnHome.setScale(.8F);
        addEntity(btnHome);
        btnHome.scale(0.8F, 0.2F);
        btnHome.addListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                Analytics.getInstance().openStoryMenu();
            }
        });
    }
}
