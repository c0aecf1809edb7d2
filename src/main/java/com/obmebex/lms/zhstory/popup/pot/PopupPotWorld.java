/*
 * Runs the pot popup. init reads the correct word and level from the story arguments, finds the
 * spines and fills a distractor pool from a word list. start plays the pot intro, whose listener
 * spawns four bottles that drop in with a bounce, one of them labeled with the correct word. A
 * correct drop handled in PopupPotBottle calls moveBottlesAway, which counts the round and either
 * spawns a new set or, after ROUNDS_PER_GAME rounds, pours the potion and finishes the story
 * activity.
 */
package com.obmebex.lms.zhstory.popup.pot;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.pot.bottle.PopupPotBottle;

import java.util.ArrayList;
import java.util.List;

public class PopupPotWorld extends BasePopupWorld {
    public SpineAnimationEntity potSpine;
    public SpineAnimationEntity redMedicineSpine;
    public SpineAnimationEntity bottleSpine;
    public String correctWord;
    public String wordLevel;

    public static final int ROUNDS_PER_GAME = 3;
    public static final int BOTTLE_COUNT = 4;

    /**
     * Completed rounds, reset in init and advanced only after the bottles have moved off.
     */
    public int roundIndex;

    /**
     * Bottles of the current round; spawnBottles clears and refills it.
     */
    public List<PopupPotBottle> bottles = new ArrayList();
    ;
    /**
     * Distractor words for the wrong bottles; List.remove in init takes out only the first copy of
     * the correct word.
     */
    public List<String> wordPool = new ArrayList();
    ;

    public PopupPotWorld(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();

        roundIndex = 0;

        // The story arguments must hold at least two values: the correct word, then the level.
        correctWord = storyActivity.getArguments()[0];
        wordLevel = storyActivity.getArguments()[1];

        potSpine = (SpineAnimationEntity) findEntity("pot_a");

        redMedicineSpine = (SpineAnimationEntity) findEntity("red_medicine");
        redMedicineSpine.setVisibility(1);
        redMedicineSpine.setScale(0.5f);
        // The red medicine starts at half scale, placed at (620, 350) shifted by the world offset.
        redMedicineSpine.setPosition(620 + getOffsetX(), 350 + getOffsetY());

        bottleSpine = (SpineAnimationEntity) findEntity("bottle");
        bottleSpine.setVisibility(1);

        // word list depends on the level: single words or two-word phrases
        String content = new String();
        // Any other level leaves content empty, and the split below then adds a single empty
        // string to the pool.
        if ("1".equals(wordLevel)) {
            content = asset.readText("word/white/choices.txt");
        } else if ("2".equals(wordLevel)) {
            content = asset.readText("word/white/choices_two_words.txt");
        }
        // Lines are split on the platform line separator, and each line can hold comma-separated
        // words; a line cat,dog adds two entries.
        String[] split = content.trim().split(System.getProperty("line.separator"));
        for (int i = 0; i < split.length; i++) {
            String[] wordArr = split[i].trim().split(",");
            for (int j = 0; j < wordArr.length; j++) {
                wordPool.add(wordArr[j]);
            }
        }
        wordPool.remove(correctWord);
    }

    @Override
    public void start() {
        enableInput();

        playPotIntro();
    }

    @Override
    public void finish() {
        disableInput();

        // Input is disabled at once, while the story activity closes 0.5 s later.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    /**
     * Plays start once; its listener then loops idle1 and spawns the bottles, so bottle spawning
     * is chained to that listener.
     */
    public void playPotIntro() {
        potSpine.playAnimation("start", false);
        potSpine.play();
        potSpine.setAnimationListener(new AnimationStartListener() {
            @Override
            public void onStart(AnimatedEntity animatedEntity) {
                potSpine.playAnimation("idle1", true);
                potSpine.play();


                spawnBottles();
            }
        });
    }

    /**
     * Final sequence chained through listeners: the pot loops idle2, after 0.8 s the red medicine
     * plays potion, its listener plays closedfield on the pot, and that listener calls finish.
     */
    public void pourPotion() {
        potSpine.playAnimation("idle2", true);
        potSpine.play();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                redMedicineSpine.setVisibility(0);
                redMedicineSpine.playAnimation("potion", false);
                redMedicineSpine.play();
                redMedicineSpine.setAnimationListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity animatedEntity) {
                        potSpine.playAnimation("closedfield", false);
                        potSpine.play();
                        potSpine.setAnimationListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity animatedEntity) {
                                finish();
                            }
                        });
                    }
                });
            }
        }, 0.8f);
    }

    public void spawnBottles() {
        bottles.clear();
        // One random index receives the correct word; the other bottles draw from wordPool with
        // replacement, so distractors can repeat.
        int correctIndex = RandomUtils.nextInt(BOTTLE_COUNT);
        for (int i = 0; i < BOTTLE_COUNT; i++) {
            String tagAnswer = "";
            if (i == correctIndex) {
                tagAnswer = correctWord;

            } else {
                tagAnswer = wordPool.get(RandomUtils.nextInt(wordPool.size()));

            }
            // Bottle i uses atlas region bottle(i+1) and color tag i+1, so index 0 gives bottle1
            // and 1; the color later selects the effect_ animation.
            String tagColor = "bottle" + (i + 1);
            String spineColor = String.valueOf(i + 1);
            TextureRegion trRegionBottle = asset.getAtlasRegion(asset.getAssetPath() + "/static.txt", tagColor);
            TextureRegion trRegionWord = asset.getTextureRegion("word/white/" + tagAnswer + ".png");
            PopupPotBottle bottle = new PopupPotBottle(new SpriteEntity(trRegionBottle), trRegionWord);
            // This start position is overwritten by dropBottles, which sets both x and y.
            bottle.setPosition(findEntity("bottle", i).getPosition());
            // The tag array holds the word, then the color, and is read back in
            // PopupPotBottle.onDragEnd.
            bottle.setTag(new String[]{tagAnswer, spineColor});
            bottles.add(bottle);
        }
        dropBottles(bottles);
    }

    /**
     * Tweens each bottle's y to its current value minus the world height over 0.2 s, all in
     * parallel. When they finish, the round count rises; going from 2 to 3 reaches ROUNDS_PER_GAME
     * and pours the potion instead of spawning new bottles.
     */
    public void moveBottlesAway() {
        float duration = 0.2f;
        float d = getHeight();

        Timeline timeline = Timeline.createParallel();

        for (int i = 0; i < bottles.size(); i++) {
            timeline.push(Tween.to(bottles.get(i), 2, duration)
                    .target(bottles.get(i).getY() - d)
            );

        }

        timeline.start(getTweenManager());
        timeline
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        roundIndex++;
                        if (roundIndex >= ROUNDS_PER_GAME) {
                            pourPotion();
                        } else {
                            spawnBottles();
                        }
                    }
                });
    }

    /**
     * Each bottle is placed at y -200 and its resting x. After a random delay of up to 0.4 s it
     * tweens to its resting y in 0.2 s, out by 50 to 150 in 0.1 s and back in 0.1 s; a 0.3 s delay
     * settles it at 0.7 s.
     */
    public void dropBottles(List<PopupPotBottle> bottles) {
        Timeline timeline = Timeline.createParallel();
        for (int i = 0; i < bottles.size(); i++) {
            PopupPotBottle bottle = bottles.get(i);
            float delay = RandomUtils.nextFloat(0.4f);
            float dropDuration = 0.2f;
            float bounceUp = 0.1f;
            float bounceDown = 0.1f;
            float bounceHeight = RandomUtils.nextFloatInRange(50, 150);
            // The resting spot centers the bottle on bottle_alternative point i plus the world
            // offset; a point y of 700, offset 0 and height 100 give 650.
            float targetY = findEntity("bottle_alternative", i).getY() + getOffsetY() - bottle.getHeight() / 2f;
            float targetX = findEntity("bottle_alternative", i).getX() + getOffsetX() - bottle.getWidth() / 2f;
            // start above the screen, fall in, then bounce once
            bottle.setY(-200);
            bottle.setX(targetX);
            timeline.push(
                    Tween.to(bottle, 2, dropDuration)
                            .target(targetY)
                            .delay(delay)
            );

            timeline.push(
                    Tween.to(bottle, 2, bounceUp)
                            .target(targetY - bounceHeight)
                            .delay(delay + dropDuration)
            );

            timeline.push(
                    Tween.to(bottle, 2, bounceDown)
                            .target(targetY)
                            .delay(delay + dropDuration + bounceUp)
            );
        }
        timeline.start(getTweenManager());
        timeline
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {


                    }
                });
    }
}
