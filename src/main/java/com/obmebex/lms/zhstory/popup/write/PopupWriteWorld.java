/*
 * Runs a character-writing popup. init reads the target word and its length from the activity
 * arguments, then builds six word choices (five random distractors plus the answer) and the
 * picture for the word; start shows a book animation that brings the choices into their slots.
 * showArrowGuide calls setupTrace, which turns the word's SVG-style trace file into lists of
 * sampled dots held in mergedStrokes, and render draws those dots and the written progress until
 * finish sets isFinished. finish drops the distractors, plays the stone animation that swaps in a
 * word texture, then the book's "end" animation, after which the activity is closed. The stroke
 * lists, isFinished and currentWord are shared between these stages, so buildStrokePaths must run
 * after init has set currentWord.
 */
package com.obmebex.lms.zhstory.popup.write;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.write.widget.PopupWriteItem;
import com.obmebex.lms.zhstory.popup.write.widget.PopupWriteStroke;
import com.obmebex.lms.zhstory.popup.write.widget.PopupWriteTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collections are allocated once in the constructor and filled later by init and buildStrokePaths.
 * choiceWords is only appended to in init, and init reads entries 0 to 5 by index, so init expects
 * an empty list, that is, one run per instance.
 */
public class PopupWriteWorld extends BasePopupWorld {

    // 默认显示编号为数字1
    public static final int DEFAULT_ONE = 1;

    // 文字模板数量
    public static final int WORD_TILE_COUNT = 10;
    // 选择文字行列数
    public static final int CHOICE_ROWS = 4;
    /**
     * Choice indices below this value (0, 1, 2) map to pointers 1 to 3 and land in the p_a row;
     * indices 3 to 5 map to pointers 6 to 8 and land in the p_b row.
     */
    public static final int CHOICE_HALF = 3;
    // 点的半径的缩放值
    public static final float DOT_RADIUS_SCALE = 40;

    // word trace
    public static final float JITTER_AMOUNT = 5.0f;

    // 每段曲线的采样点数
    public static final int CURVE_SAMPLES = 200;

    /**
     * Codes read from the curve_type file, one per stroke, telling buildStrokePaths which pool to
     * take the next stroke from: path data, line, polyline, polygon or rect.
     */
    public static final int SEG_TYPE_MOVE = 0;
    public static final int SEG_TYPE_LINE = 1;
    public static final int SEG_TYPE_POLYLINE = 2;
    public static final int SEG_TYPE_POLYGON = 3;
    public static final int SEG_TYPE_RECT = 4;

    // 笔迹位置偏移量
    public static final int STROKE_OFFSET_X = 150;

    // 字模板数量
    public static final int CHOICE_SLOTS = 6;

    // 默认传进来的字
    public static final String DEFAULT_WORD = "christmas1";

    // 字模板名字
    public static final String[] WORD_NAMES =
            new String[]{"christmas1", "wood", "head", "moon", "tian", "fire", "moon", "mud", "sun", "water"};

    // 怪石文字资源的文件名
    public static final String[] STONE_ANIMATIONS =
            new String[]{"shi_a", "cao_a", "yu_a", "hua_a", "shi_c", "lin_a", "mu_a", "shi_b", "shu_a", "yun_a"};

    public Bezier<Vector2> curve;
    /**
     * Its stroke index tells drawStrokeDots how many leading entries of mergedStrokes to paint as
     * completed; it stays hidden until showArrowGuide and is removed in finish.
     */
    public PopupWriteStroke arrow;
    public SpriteEntity image;

    /**
     * stone plays the closing transformation and receives the result texture on its Spine event;
     * book plays "start" before the choices appear and "end" before the activity closes.
     */
    public SpineAnimationEntity stone;
    public SpineAnimationEntity book;

    TextureRegion hintRegion;
    TextureRegion penRegion;

    // 当前教学笔顺索引
    public int traceIndex;
    // 已完成的点阵索引
    public int dotIndex;
    // 已绘制的笔迹点数量
    public int finishedDotCount;
    // 描摹是否已完成
    public boolean isFinished;
    // 当前最多写字几次
    public int traceLimit;
    // 字模板数组
    public PopupWriteTarget[] wordTiles;
    // 选择文字数组
    public PopupWriteItem[] wordChoices;
    // 当前的字
    public String currentWord;
    /**
     * A value of 1 or 2 selects the choices list file, and 2 also selects the two_wing Spine
     * instead of wing.
     */
    public int wordLength;
    // 当次游戏笔顺顺序
    public int[] traceOrder;
    // 选项中的字
    public List<String> choiceWords;

    List<SpriteEntity> imageListA;
    List<SpriteEntity> imageListB;
    List<SpriteEntity> imageListC;

    /**
     * Every array returned by sampleBezier is appended here and never removed in this class, so
     * the list grows with each buildStrokePaths call.
     */
    public List<Vector2[]> sampledCurves;

    // 存放拼接成的笔迹字符、绘图点的笔迹线的点
    public List<Vector2> strokeDots;
    // 存放所有笔迹的笔迹线的点
    public List<List<Vector2>> mergedStrokes;

    /**
     * Both slot arrays are sized WORD_TILE_COUNT - 4, which is 6, matching the six choice words
     * built in init; traceOrder gets a one-element placeholder that init replaces.
     */
    public PopupWriteWorld(AssetLoader asset) {
        super(asset);
        sampledCurves = new ArrayList<Vector2[]>();
        strokeDots = new ArrayList<Vector2>();
        mergedStrokes = new ArrayList<List<Vector2>>();
        wordTiles = new PopupWriteTarget[WORD_TILE_COUNT - 4];
        wordChoices = new PopupWriteItem[WORD_TILE_COUNT - 4];
        imageListA = new ArrayList<SpriteEntity>();
        imageListB = new ArrayList<SpriteEntity>();
        imageListC = new ArrayList<SpriteEntity>();
        traceOrder = new int[1];
        choiceWords = new ArrayList<String>();
    }

    /*
    *
    * 初始化界面
    * */
    @Override
    public void init() {
        super.init();

        preloadSound("tap");
        preloadSound("book_appear");
        preloadSound("item_appear");
        preloadSound("star_each");
        preloadSound("star_end");
        preloadSound("stroke_end");
        preloadSound("write");
        // traceIndex must stay 0 while traceOrder has one entry, since buildStrokePaths uses it as
        // an index into traceOrder.
        traceIndex = 0;
        isFinished = false;

        currentWord = DEFAULT_WORD;
        // 获取Activity传值
        /*
        *
        * ~ getStringArrayExtra获取传递进来的字符串数组.
        *
        * ~ 第一个是本页要出题的字, 第二个是字数*/
        currentWord = storyActivity.getArguments()[0];
        // Integer.parseInt throws NumberFormatException for non-numeric text; the argument array
        // needs at least two entries here, and a third once finish's stone event fires.
        wordLength = Integer.parseInt(storyActivity.getArguments()[1]);

        traceLimit = 5;

        // 从0到WORD_TILE_COUNT选出1个作为笔顺展示
        traceOrder = pickRandomIndices(WORD_TILE_COUNT, 1);   /*设置固定初始笔迹*/

        // The random pick is replaced by 0, so buildStrokePaths reads the first line of the
        // curve_type file for the stroke order.
        traceOrder[0] = 0;

        sortEntities();

        {
            // 怪石文字变化动画
            stone = (SpineAnimationEntity) findEntity("stone");
            stone.setPremultipliedAlpha(false);
            // 书籍过场动画
            book = (SpineAnimationEntity) findEntity("book");
            // 默认隐藏
            book.setVisibility(1);
        }

        // 箭头
        TextureRegion trDraggingArrow = asset.getAtlasRegion(asset.getAssetPath() + "/static.txt", "arrow");
        // The arrow sprite comes from the arrow region of the static.txt atlas under the popup's
        // asset path.
        arrow = new PopupWriteStroke(new SpriteEntity(trDraggingArrow));
        // 默认隐藏
        arrow.setVisibility(1);

        /*
        * 在6个选项框中显示选择的字, 动画只影响选项框*/
        List<String> characterChoices = new ArrayList<String>();

        String content = new String();
        if (wordLength == 1) {
            content = asset.readText("word/black/choices.txt");
        } else if (wordLength == 2) {
            content = asset.readText("word/black/choices_two_words.txt");
        }

        // The text is split on the running platform's line separator, so the file's lines must use
        // that separator to be read separately; each line may hold several comma-separated names,
        // and all of them are flattened into one pool.
        String[] names = content.trim().split(System.getProperty("line.separator"));
        for (int i = 0; i < names.length; i++) {
            String[] itemNames = names[i].trim().split(",");
            for (int j = 0; j < itemNames.length; j++) {
                characterChoices.add(itemNames[j]);
            }
        }

        // List.remove(Object) drops only the first entry equal to the answer, so the answer can
        // still be offered as a distractor only if the file lists it more than once.
        characterChoices.remove(currentWord);

        // 每次从 characterChoices 随机取5个, 出现在选项的位置
        for (int i = 0; i < 5; i++) {
            // Picks five distractors without repeats by removing each pick from the pool; the pool
            // needs at least five entries left after the answer is removed.
            int randomNumber = RandomUtils.nextInt(characterChoices.size());
            choiceWords.add(characterChoices.get(randomNumber));
            characterChoices.remove(randomNumber);
        }

        // The answer goes last, at index 5, which maps to pointer 8 and the p_b4 slot.
        choiceWords.add(currentWord);

        // Tiles and choices share one slot mapping. i = 0, 1, 2 give pointers 1, 2, 3 and slots
        // p_a2 to p_a4; i = 3, 4, 5 give pointers 6, 7, 8 and slots p_b2 to p_b4, because p_b uses
        // pointer + 1 - 5.
        for (int i = 0; i < WORD_TILE_COUNT - 4; i++) {

            int pointer;
            if (i < CHOICE_HALF) {
                pointer = i + 1;
            } else {
                pointer = i + 3;
            }

            String name = choiceWords.get(i);

            TextureRegion trRegion = asset.getTextureRegion("word/black/" + name + ".png");
            // Each target tile holds the black word image and its name, and its slot marker's
            // position is set as the tile's destination.
            wordTiles[i] = new PopupWriteTarget(new SpriteEntity(trRegion), name);

            // 设置文字模板
            if (pointer < CHOICE_ROWS + 1) {
                wordTiles[i].setDestinationPosition(findEntity("p_a" + (pointer + 1)).getPosition());
            } else {
                wordTiles[i].setDestinationPosition(findEntity("p_b" + (pointer + 1 - 5)).getPosition());
            }

            // 默认隐藏
            wordTiles[i].setVisibility(1);

        }
        // 显示文字模板
        alignEntities(wordTiles);

        /**
         * 设置列表choices
         */
        for (int i = 0; i < WORD_TILE_COUNT - 4; i++) {

            int pointer;
            if (i < CHOICE_HALF) {
                pointer = i + 1;
            } else {
                pointer = i + 3;
            }

            String name = choiceWords.get(i);

            TextureRegion trRegion = asset.getTextureRegion("word/black/" + name + ".png");

            SpineAnimationEntity entity;
            // Two-character words use the two_wing Spine and any other length uses wing; the word
            // image then replaces the shi_a attachment, so the animated entity carries that word.
            if (wordLength == 2) {
                entity = new SpineAnimationEntity(asset.getSpine("two_wing"));
            } else {
                entity = new SpineAnimationEntity(asset.getSpine("wing"));
            }
            // 初始状态
            entity.setPosition(i * 100 + 600 + getOffsetX(), 400 + getOffsetY());
            entity.setAttachment("shi_a", "shi_a", trRegion);

            entity.setPremultipliedAlpha(false);
            addEntity(entity);

            // The item keeps the word name, which finish and animateChoicesAway compare with
            // currentWord to pick out the distractors.
            wordChoices[i] = new PopupWriteItem(entity, name);

            // 位置
            if (pointer < CHOICE_ROWS + 1) {
                wordChoices[i].setPosition(findEntity("p_a" + (pointer + 1)).getPosition());
                // The item is nudged right by (pointer + 1) * 30 - 50, plus a random jitter
                // between -10 and 10. For pointer 1 (slot p_a2) that is 60 - 50 = 10; for pointer
                // 3 (p_a4) it is 70.
                wordChoices[i].setX(wordChoices[i].getX() + (pointer + 1) * 30 +
                        RandomUtils.nextFloat(-10, 10) - 50f);
            } else {
                wordChoices[i].setPosition(findEntity("p_b" + (pointer + 1 - 5)).getPosition());
                // The p_b row uses the same offset with slot number pointer + 1 - 5, so pointer 6
                // (p_b2) shifts by 10 and pointer 8 (p_b4) by 70, each plus jitter.
                wordChoices[i].setX(wordChoices[i].getX() + (pointer + 1 - 5) * 30 +
                        RandomUtils.nextFloat(-10, 10) - 50f);
            }

            // 默认隐藏
            wordChoices[i].setVisibility(1);

        }
        // 显示文字选项
        alignEntities(wordChoices);

        /**
         * 设置图片
         */
        TextureRegion trRegion = asset.getTextureRegion(asset.getAssetPath() + "/image_" + currentWord + ".png");
        image = new SpriteEntity(trRegion);
        image.setCenter(600 + getOffsetX(), 400 + getOffsetY());
        addEntity(image);
        image.setVisibility(1);
    }

    @Override
    public void start() {

        // Input is enabled at once, one second before the book animation begins.
        enableInput();

        // 一秒后播放书籍出现的动画
        schedule(new Timer.Task() {
            @Override
            public void run() {
                startBookAnimation();
            }
        }, 1.0f);
    }

    /**
     * 描摹完成后, 隐藏图片, 移走其他选项并播放怪石和书籍动画
     */
    @Override
    public void finish() {

        // The arrow is removed from the world before isFinished stops render from drawing the
        // strokes and the arrow.
        removeEntity(arrow);

        isFinished = true;

        // The image is set to visibility 0 and given tween kind 8 toward 0 over one second. Every
        // later step of the ending starts from that tween's callback, so nothing below runs until
        // the tween completes.
        image.setVisibility(0);
        Tween.to(image, 8, 1f).target(
                0).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Runs the same distractor drop as animateChoicesAway, but with zero-length
                // tweens, so each choice jumps 400 units down after its delay instead of sliding.
                List<PopupWriteItem> alternativeChoices = new ArrayList<PopupWriteItem>();
                for (int j = 0; j < wordChoices.length; j++) {
                    if (!wordChoices[j].getName().equals(currentWord)) {
                        alternativeChoices.add(wordChoices[j]);
                    }
                }
                // 选项全部降落到下方
                Timeline tween = Timeline.createParallel();
                // Five passes, one per distractor in random order, with delays of 0.1 to 0.5
                // seconds; this needs at least five choices whose name differs from currentWord.
                for (int j = 0; j < WORD_TILE_COUNT - 4 - 1; j++) {
                    int randomNumber = RandomUtils.nextInt(alternativeChoices.size());
                    PopupWriteItem entity = alternativeChoices.get(randomNumber);
                    tween.push(Tween.to(entity, 2, 0f).target(
                            entity.getY() - 400f).delay(j * 0.1f + 0.1f));
                    alternativeChoices.remove(entity);
                }
                // When the parallel drop ends, the stone animation starts once, ten star sounds
                // are scheduled 0.1 s apart from 0 to 0.9 s, and the two stone listeners chain the
                // rest.
                tween.start(getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        stone.playAnimation("stone", false);
                        stone.play();

                        for (int j1 = 0; j1 < 10; j1++) {
                            schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    playSound("star_each", 1.0f);
                                }
                            }, j1 * 0.1f);
                        }

                        // 监听脚本事件
                        stone.setSpineListener(new AnimationEventListener() {

                            @Override
                            public void onEvent(AnimatedEntity entity, String animationName, String eventName) {


                                // On a stone Spine event, a non-null third activity argument
                                // replaces currentWord; the argument array must have at least
                                // three entries, or this read throws
                                // ArrayIndexOutOfBoundsException.
                                if (storyActivity.getArguments()[2] != null) {
                                    currentWord = storyActivity.getArguments()[2];
                                }

                                // The stone's "stone" attachment is replaced with
                                // <currentWord>.png from the asset path, which is the third
                                // argument's word when one is given and the answer otherwise. This
                                // runs for each event the stone animation fires.
                                TextureRegion trItemRegion = asset.getTextureRegion(asset.getAssetPath() + "/" +
                                        currentWord + ".png");

                                stone.setAttachment("stone", "stone", trItemRegion);
                                playSound("star_end", 1.0f);
                            }
                        });

                        // 动画播放完成
                        stone.setListener2(new AnimationListener() {

                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                // 播放书籍过场动画
                                book.playAnimation("end", false);
                                // The book plays "end" only after the stone animation completes;
                                // the book's completion then closes the activity and clears its
                                // own listener.
                                book.play();
                                // 动画播放完成
                                book.setListener2(new AnimationListener() {

                                    @Override
                                    public void onComplete(AnimatedEntity entity) {
                                        // 结束并返回
                                        storyActivity.finish();
                                        book.setListener2(null);
                                    }

                                });
                            }
                        });


                    }
                });
            }
        });

    }

    /**
     * 把不是答案的选项移到下方
     */
    public void animateChoicesAway() {
        // Same distractor drop used by finish, but with 0.1 s tweens, so each choice slides 400
        // units down. It needs at least five choices not named currentWord, and after finish's
        // stone event currentWord may hold the third argument instead of the answer.
        List<PopupWriteItem> alternativeChoices = new ArrayList<PopupWriteItem>();
        for (int j = 0; j < wordChoices.length; j++) {
            if (!wordChoices[j].getName().equals(currentWord)) {
                alternativeChoices.add(wordChoices[j]);
            }
        }
        // 选项全部降落到下方
        Timeline tween = Timeline.createParallel();
        for (int j = 0; j < WORD_TILE_COUNT - 4 - 1; j++) {
            int randomNumber = RandomUtils.nextInt(alternativeChoices.size());
            PopupWriteItem entity = alternativeChoices.get(randomNumber);
            tween.push(Tween.to(entity, 2, 0.1f).target(
                    entity.getY() - 400f).delay(j * 0.1f + 0.1f));
            alternativeChoices.remove(entity);
        }
        // Started without a callback, so nothing waits for this drop to end.
        tween.start(getTweenManager());
    }

    /**
     * 播放书签出现的动画
     */
    public void startBookAnimation() {
        // The book is shown and plays "start" once; only its completion triggers the choice
        // entrance, so the choices stay hidden until then.
        playSound("book_appear", 1.0f);
        // 显示书籍
        book.setVisibility(0);
        // 播放书籍过场动画
        book.playAnimation("start", false);
        book.play();
        // 动画播放完成
        book.setListener2(new AnimationListener() {

            @Override
            public void onComplete(AnimatedEntity entity) {
                // 开始选项飞舞
                Timeline tween = Timeline.createParallel();

                // Each choice is shown and set to loop font_change1, and its playback starts after
                // a random delay from RandomUtils.nextFloat(0.3f), so the loops begin at different
                // times. Its item_appear sound plays at 0.1 s times (index + 1).
                for (int i1 = 0; i1 < wordChoices.length; i1++) {
                    wordChoices[i1].setVisibility(0);
                    wordChoices[i1].getEntity().playAnimation("font_change1", true);
                    final int index = i1;
                    float v = RandomUtils.nextFloat(0.3f);
                    // 随机延迟开始播放
                    schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            wordChoices[index].getEntity().play();
                        }
                    }, v);

                    schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            playSound("item_appear", 1.0f);
                        }
                    }, i1 * 0.1f + 0.1f);

                    // Indices 0 to 2 start 200 units low and indices 3 to 5 start 400 units low;
                    // the targets are computed after setY, from the lowered y. Each choice then
                    // moves in three 0.1 s steps, started 0.1 s apart: up to its slot height, 20
                    // units short of it, and back. For index 0 starting at y0 - 200, the targets
                    // are y0, y0 - 20 and y0 at delays 0.1, 0.2 and 0.3 s.
                    if (i1 < wordChoices.length / 2) {

                        wordChoices[i1].setY(wordChoices[i1].getY() - 200f);
                        // 第一阶段, 通过延时方式控制
                        tween.push(Tween.to(wordChoices[i1], 2, 0.1f).target(
                                wordChoices[i1].getY() + 200f).delay(i1 * 0.1f + 0.1f));
                        // 第二阶段
                        tween.push(Tween.to(wordChoices[i1], 2, 0.1f).target(
                                wordChoices[i1].getY() + 180f).delay(i1 * 0.1f + 0.1f + 0.1f));
                        // 第三阶段
                        tween.push(Tween.to(wordChoices[i1], 2, 0.1f).target(
                                wordChoices[i1].getY() + 200f).delay(i1 * 0.1f + 0.1f + 0.1f + 0.1f));
                    } else {
                        wordChoices[i1].setY(wordChoices[i1].getY() - 400f);
                        // 第一阶段, 通过延时方式控制
                        tween.push(Tween.to(wordChoices[i1], 2, 0.1f).target(
                                wordChoices[i1].getY() + 400f).delay(i1 * 0.1f + 0.1f));
                        // 第二阶段
                        tween.push(Tween.to(wordChoices[i1], 2, 0.1f).target(
                                wordChoices[i1].getY() + 380f).delay(i1 * 0.1f + 0.1f + 0.1f));
                        // 第三阶段
                        tween.push(Tween.to(wordChoices[i1], 2, 0.1f).target(
                                wordChoices[i1].getY() + 400f).delay(i1 * 0.1f + 0.1f + 0.1f + 0.1f));
                    }

                }

                // All steps sit in one parallel timeline, so their order comes only from the
                // delays.
                tween.start(getTweenManager());
            }
        });
    }

    /**
     * Builds the stroke dots first, then shows the arrow and grows its scale from 0 to the 0.7 set
     * by setupTrace, over half a second with tween kind 7.
     */
    public void showArrowGuide() {
        setupTrace();

        // 箭头引导
        arrow.syncSprite();
        // 显示箭头
        arrow.setVisibility(0);
        float tempScale = arrow.getScale();
        arrow.setScale(0);
        // 箭头渐显
        Tween.to(arrow, 7, 0.5f).target(tempScale)
                .start(getTweenManager());
    }

    /**
     * 返回一个数组,长度为 num, 即随机取笔顺的顺序
     */
    public int[] pickRandomIndices(int max, int num) {
        // Picks num distinct values from 0 to max - 1. Each draw takes a random position among the
        // max - i values still present, then shifts the tail left over it. With max 4 and num 2,
        // drawing position 1 gives 1 and leaves 0, 2, 3, -1; the second draw, from positions 0 to
        // 2, can give 0, 2 or 3. num must not exceed max.
        int[] origin = new int[max];
        int[] result = new int[num];

        for (int i = 0; i < max; i++) {
            origin[i] = i;
        }

        for (int i = 0; i < num; i++) {
            int randomNumber = new Random().nextInt(max - i);

            result[i] = origin[randomNumber];
            for (int j = randomNumber; j < max - 1; j++) {
                origin[j] = origin[j + 1];
            }
            // The last slot is marked -1 after each shift; draws never reach it, because the range
            // shrinks by one each time.
            origin[max - 1] = -1;
        }

        return result;
    }

    /**
     * Resets the arrow scale to 0.7 and rebuilds every stroke list for currentWord and the current
     * traceOrder entry.
     */
    public void setupTrace() {
        // 重置箭头缩放值

        arrow.setScale(0.7f);

        buildStrokePaths();
    }

    /**
     *
     * 读取当前字的svg笔迹, 生成描摹用的笔迹点
     *
     */

    public void buildStrokePaths() {

        // traceNumber selects which line of curve_type_<word>.txt gives the stroke order; the same
        // trace_<word>.txt is parsed for path, line, polyline, polygon and rect shapes.
        int traceNumber = traceOrder[traceIndex];
        String svgPath = asset.getAssetPath() + "/trace_" + currentWord + ".txt";

        String svgContent = asset.readText(svgPath);

        // Each <path> d attribute becomes one list of segments, and later one stroke, in document
        // order.
        List<String> paths = extractPathData(svgContent);

        /*
        *
        * 该空数组用于生成贝赛尔曲线, 所以是二维数组, 第二维代表的是具体参数 */
        List<List<PathSegment>> pathSegments = new ArrayList<List<PathSegment>>();

        for (int i = 0; i < paths.size(); i++) {

            Gdx.app.log("PopupWriteWorld", "print the text:   " + paths.get(i));

            // separate too much svg path into many segments which have a certain type, like "M", "C", "line" and so on
            pathSegments.add(splitPathSegments(paths.get(i)));
        }

        // previousSeg carries across path boundaries, so the first drawn segment of a path is
        // resolved against the segment just before it, which is that path's M when the path begins
        // with one. Linking runs in document order because each start becomes the previous end
        // object, and relative coordinates are added to it.
        PathSegment previousSeg = null;
        for (int i = 0; i < pathSegments.size(); i++) {
            List<PathSegment> segments = pathSegments.get(i);
            for (int j = 0; j < pathSegments.get(i).size(); j++) {
                PathSegment currentSeg = segments.get(j);
                // M segments are not linked, so their coordinates are used as absolute.
                if (!currentSeg.type.equals("M")) {
                    if (previousSeg != null) {
                        linkSegment(previousSeg, currentSeg);
                    }
                }
                previousSeg = currentSeg;
            }
        }

        // line class
        List<Vector2[]> linePointsList = new ArrayList<Vector2[]>();
        // Each parser rescans the whole text for its own tag, so shapes keep document order within
        // each pool; pools are not ordered against each other until the curve_type codes merge
        // them.
        linePointsList = parseLinePoints(svgContent);
        // polyline
        List<Vector2[]> polylinePointsList = new ArrayList<Vector2[]>();
        polylinePointsList = parsePolylinePoints(svgContent);
        // polygon
        List<Vector2[]> polygonPointsList = new ArrayList<Vector2[]>();
        polygonPointsList = parsePolygonPoints(svgContent);
        // rect
        List<Vector2[]> rectPointsList = new ArrayList<Vector2[]>();
        rectPointsList = parseRectPoints(svgContent);

        // save all the points in the twin class
        List<List<Vector2>> mergeBezierPoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergeLinePoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergePolylinePoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergePolygonPoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergeRectPoints = new ArrayList<List<Vector2>>();

        // 转换成绘制时可以使用的Vector二维数组
        for (int i = 0; i < linePointsList.size(); i++) {

            // Each line becomes one stroke of 200 samples. Every sample is moved left by
            // STROKE_OFFSET_X (150) and by the world offsets, so a point at (300, 100) with zero
            // offsets ends at (150, 100).
            List<Vector2> linePoints = new ArrayList<Vector2>();
            List<Vector2> strokeLinePoints = new ArrayList<Vector2>();

            linePoints.add(linePointsList.get(i)[0]);
            linePoints.add(linePointsList.get(i)[1]);

            Vector2[] points = sampleBezier(linePoints);

            for (int j = 0; j < points.length; j++) {
                points[j].x = points[j].x - STROKE_OFFSET_X + getOffsetX();
                points[j].y = points[j].y + getOffsetY();

                strokeLinePoints.add(points[j]);
            }

            mergeLinePoints.add(strokeLinePoints);

        }

        for (int i = 0; i < polylinePointsList.size(); i++) {

            List<Vector2> polylinePoints = new ArrayList<Vector2>();
            List<Vector2> strokePolylinePoints = new ArrayList<Vector2>();

            // Polylines are sampled edge by edge: edges 0-1 and 1-2 always, and edge 2-3 only when
            // the polyline has exactly four points. A three-point stroke therefore has 400 samples
            // and a four-point stroke 600, and every polyline needs at least three points here.
            polylinePoints.add(polylinePointsList.get(i)[0]);
            polylinePoints.add(polylinePointsList.get(i)[1]);

            Vector2[] points = sampleBezier(polylinePoints);

            for (int j = 0; j < points.length; j++) {
                points[j].x = points[j].x - STROKE_OFFSET_X + getOffsetX();
                points[j].y = points[j].y + getOffsetY();

                strokePolylinePoints.add(points[j]);
            }

            // sampleBezier appends its samples to the list it is given, so the list is cleared
            // before it is loaded with the next edge.
            polylinePoints.clear();

            polylinePoints.add(polylinePointsList.get(i)[1]);
            polylinePoints.add(polylinePointsList.get(i)[2]);

            points = sampleBezier(polylinePoints);

            for (int j = 0; j < points.length; j++) {
                points[j].x = points[j].x - STROKE_OFFSET_X + getOffsetX();
                points[j].y = points[j].y + getOffsetY();

                strokePolylinePoints.add(points[j]);
            }

            if (polylinePointsList.get(i).length == 4) {

                polylinePoints.clear();

                polylinePoints.add(polylinePointsList.get(i)[2]);
                polylinePoints.add(polylinePointsList.get(i)[3]);

                points = sampleBezier(polylinePoints);

                for (int j = 0; j < points.length; j++) {
                    points[j].x = points[j].x - STROKE_OFFSET_X + getOffsetX();
                    points[j].y = points[j].y + getOffsetY();

                    strokePolylinePoints.add(points[j]);
                }
            }

            mergePolylinePoints.add(strokePolylinePoints);

        }


        // Polygon arrays already end with a copy of their first point, so looping to length - 1
        // samples every edge, the closing one included; a triangle gives three edges and 600
        // samples.
        for (int i = 0; i < polygonPointsList.size(); i++) {

            List<Vector2> polygonPoints = new ArrayList<Vector2>();
            List<Vector2> strokePolygonPoints = new ArrayList<Vector2>();

            for (int j = 0; j < (polygonPointsList.get(i).length - 1); j++) {

                polygonPoints.clear();
                polygonPoints.add(polygonPointsList.get(i)[j]);
                polygonPoints.add(polygonPointsList.get(i)[j + 1]);

                Vector2[] points = sampleBezier(polygonPoints);

                for (int k = 0; k < points.length; k++) {
                    points[k].x = points[k].x - STROKE_OFFSET_X + getOffsetX();
                    points[k].y = points[k].y + getOffsetY();

                    strokePolygonPoints.add(points[k]);
                }

            }

            mergePolygonPoints.add(strokePolygonPoints);

        }

        // Rect arrays hold five corners with the first repeated, so four edges of 200 samples make
        // one 800-sample stroke.
        for (int i = 0; i < rectPointsList.size(); i++) {

            List<Vector2> rectPoints = new ArrayList<Vector2>();
            List<Vector2> strokeRectPoints = new ArrayList<Vector2>();

            for (int j = 0; j < (rectPointsList.get(i).length - 1); j++) {

                rectPoints.clear();
                rectPoints.add(rectPointsList.get(i)[j]);
                rectPoints.add(rectPointsList.get(i)[j + 1]);

                Vector2[] points = sampleBezier(rectPoints);

                for (int k = 0; k < points.length; k++) {
                    points[k].x = points[k].x - STROKE_OFFSET_X + getOffsetX();
                    points[k].y = points[k].y + getOffsetY();

                    strokeRectPoints.add(points[k]);
                }

            }

            mergeRectPoints.add(strokeRectPoints);

        }

        // Both drawing lists are emptied before mergedStrokes is refilled below.
        strokeDots.clear();
        mergedStrokes.clear();

        // Each path becomes one stroke: its non-M segments are sampled in order and concatenated,
        // 200 points per segment. A segment is sampled as a cubic curve only when control1 and
        // control2 are both set; otherwise only start and end are passed, and it is sampled as a
        // straight line.
        for (int i = 0; i < pathSegments.size(); i++) {
            List<Vector2> strokePoints = new ArrayList<Vector2>();
            List<PathSegment> segments = pathSegments.get(i);
            for (int j = 0; j < pathSegments.get(i).size(); j++) {
                PathSegment currentSeg = segments.get(j);
                if (!currentSeg.type.equals("M")) {

                    List<Vector2> pointsList = new ArrayList<Vector2>();

                    pointsList.add(currentSeg.start);
                    if ((currentSeg.control1 != null & currentSeg.control2 != null)) {
                        pointsList.add(currentSeg.control1);
                        pointsList.add(currentSeg.control2);

                    }
                    pointsList.add(currentSeg.end);

                    Vector2[] points = sampleBezier(pointsList);

                    for (int k = 0; k < points.length; k++) {

                        points[k].x = points[k].x - STROKE_OFFSET_X + getOffsetX();
                        points[k].y = points[k].y + getOffsetY();
                        strokePoints.add(points[k]);
                    }

                }
            }

            mergeBezierPoints.add(strokePoints);

        }

        // Each comma-separated code on the chosen line takes the next unused stroke from the
        // matching pool, so the file fixes the stroke order across shape kinds. For "0,1,0" the
        // strokes are the first path, the first line, then the second path. A code whose pool has
        // no stroke left makes get(0) throw IndexOutOfBoundsException.
        List<Integer> mergeNumber = new ArrayList<Integer>();

        String content;
        content = asset.readText(asset.getAssetPath() + "/curve_type_" + currentWord + ".txt");

        // As with the choices file, lines are split on the platform line separator, and
        // traceNumber must be a valid line index.
        String[] lines = content.split(System.getProperty("line.separator"));
        String[] points = lines[traceNumber].trim().split(",");

        // 添加到集合中
        for (int j = 0; j < points.length; j++) {
            mergeNumber.add(new Integer(Integer.parseInt(points[j])));
        }

        for (int i = 0; i < mergeNumber.size(); i++) {

            if (mergeNumber.get(i).intValue() == SEG_TYPE_MOVE) {
                mergedStrokes.add(mergeBezierPoints.get(0));
                mergeBezierPoints.remove(0);
            } else if (mergeNumber.get(i).intValue() == SEG_TYPE_LINE) {
                mergedStrokes.add(mergeLinePoints.get(0));
                mergeLinePoints.remove(0);
            } else if (mergeNumber.get(i).intValue() == SEG_TYPE_POLYLINE) {
                mergedStrokes.add(mergePolylinePoints.get(0));
                mergePolylinePoints.remove(0);
            } else if (mergeNumber.get(i).intValue() == SEG_TYPE_POLYGON) {
                mergedStrokes.add(mergePolygonPoints.get(0));
                mergePolygonPoints.remove(0);
            } else if (mergeNumber.get(i).intValue() == SEG_TYPE_RECT) {
                mergedStrokes.add(mergeRectPoints.get(0));
                mergeRectPoints.remove(0);
            } else {
                // An unknown code is logged and skipped, so mergedStrokes ends up shorter than the
                // code list.
                Gdx.app.log("PopupWriteWorld", "error");
            }

        }

    }

    // 从svg字符串中取出所有path的d属性
    private List<String> extractPathData(String svgContent) {
        // Line breaks and tabs are stripped so that tags and attributes split over lines can be
        // found with plain indexOf.
        String s = svgContent.replace("\n", "").replace("\r", "").replace("\t", "");
        List<String> paths = new ArrayList<String>();
        int seekPosition = 0;
        // Each path tag contributes the first d=" attribute value after it, and the search resumes
        // after that value's closing quote.
        int pathTagPosition = s.indexOf("<path ", seekPosition);

        // While there are more opening path tags...
        while (pathTagPosition > 0) {
            // Find the start end end position of the data structure, then use it to crop a substring, which gets added to the list
            int start = s.indexOf("d=\"", pathTagPosition) + "d=\"".length();
            int end = s.indexOf("\"", start);
            String path = s.substring(start, end);
            paths.add(path);
            // Prepare for the next iteration...
            seekPosition = end;
            pathTagPosition = s.indexOf("<path ", seekPosition);

        }
        // got the path, as string
        return paths;

    }

    /**
     * line类型
     */
    private List<Vector2[]> parseLinePoints(String svgContent) {
        // Each <line> tag yields two points from its x1, y1, x2 and y2 attributes. Each attribute
        // is found by its first occurrence after the tag start, so attribute order inside the tag
        // does not matter.
        List<Vector2[]> results = new ArrayList<Vector2[]>();

        String s = svgContent.replace("\n", "").replace("\r", "").replace("\t", "");

        int seekPosition = 0;
        int pathTagPosition = s.indexOf("<line ", seekPosition);

        while (pathTagPosition > 0) {
            Vector2[] points = new Vector2[2];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }

            int start = s.indexOf("x1=\"", pathTagPosition) + "x1=\"".length();
            int end = s.indexOf("\"", start);
            String path = s.substring(start, end);
            points[0].x = Float.parseFloat(path);

            start = s.indexOf("y1=\"", pathTagPosition) + "y1=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[0].y = Float.parseFloat(path);

            start = s.indexOf("x2=\"", pathTagPosition) + "x2=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[1].x = Float.parseFloat(path);


            start = s.indexOf("y2=\"", pathTagPosition) + "y2=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[1].y = Float.parseFloat(path);

            results.add(points);

            // The next search starts after the y2 value, so tags are read in document order.
            seekPosition = end;
            pathTagPosition = s.indexOf("<line ", seekPosition);

        }
        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).length; j++) {
                Gdx.app.log("PopupWriteWorld", "print line points :    " + results.get(i)[j]);
            }
        }
        return results;
    }

    /**
     * 解析svg底层路径信息, polyline类型
     */
    private List<Vector2[]> parsePolylinePoints(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();

        String s = svgContent.replace("\n", "").replace("\r", "").replace("\t", "");

        int seekPosition = 0;
        int pathTagPosition = s.indexOf("<polyline ", seekPosition);

        while (pathTagPosition > 0) {
            int start = s.indexOf("points=\"", pathTagPosition) + "points=\"".length();
            int end = s.indexOf("\"", start);
            // Spaces are turned into commas, so "x,y x,y" and "x y x y" spacing parse the same
            // way; "10,20 30,40 50,60" gives six numbers and three points. An odd trailing number
            // is dropped by the integer division.
            String[] positions = s.substring(start, end).replace(" ", ",").split(",");

            Vector2[] points = new Vector2[positions.length / 2];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }

            for (int i = 0; i < positions.length / 2; i++) {
                points[i].x = Float.parseFloat(positions[2 * i]);
                points[i].y = Float.parseFloat(positions[2 * i + 1]);
            }

            results.add(points);

            seekPosition = end;
            pathTagPosition = s.indexOf("<polyline ", seekPosition);

        }
        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).length; j++) {
                Gdx.app.log("PopupWriteWorld", "print polyline points :    " + results.get(i)[j]);
            }
        }
        return results;
    }

    /**
     * polygon类型
     */
    private List<Vector2[]> parsePolygonPoints(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();

        String s = svgContent.replace("\n", "").replace("\r", "").replace("\t", "");

        int seekPosition = 0;
        int pathTagPosition = s.indexOf("<polygon ", seekPosition);

        while (pathTagPosition > 0) {
            int start = s.indexOf("points=\"", pathTagPosition) + "points=\"".length();
            int end = s.indexOf("\"", start);
            String[] positions = s.substring(start, end).replace(" ", ",").split(",");

            // One extra slot holds a copy of the first point, closing the outline; three vertices
            // give a four-entry array.
            Vector2[] points = new Vector2[positions.length / 2 + 1];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }

            // 将所有点放到points中
            for (int i = 0; i < positions.length / 2; i++) {
                points[i].x = Float.parseFloat(positions[2 * i]);
                points[i].y = Float.parseFloat(positions[2 * i + 1]);
            }

            // 将首尾连接
            points[positions.length / 2] = points[0].cpy();

            results.add(points);

            seekPosition = end;
            pathTagPosition = s.indexOf("<polygon ", seekPosition);

        }
        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).length; j++) {
                Gdx.app.log("PopupWriteWorld", "print polygon points :    " + results.get(i)[j] + "    " + i + "   " + j);
            }
        }
        return results;
    }

    /**
     * rect类型
     */
    private List<Vector2[]> parseRectPoints(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();

        String s = svgContent.replace("\n", "").replace("\r", "").replace("\t", "");

        int seekPosition = 0;
        int pathTagPosition = s.indexOf("<rect ", seekPosition);

        while (pathTagPosition > 0) {
            Vector2[] points = new Vector2[2];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }

            int start = s.indexOf("x=\"", pathTagPosition) + "x=\"".length();
            int end = s.indexOf("\"", start);
            String path = s.substring(start, end);
            points[0].x = Float.parseFloat(path);

            start = s.indexOf("y=\"", pathTagPosition) + "y=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[0].y = Float.parseFloat(path);

            start = s.indexOf("width=\"", pathTagPosition) + "width=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[1].x = Float.parseFloat(path);


            start = s.indexOf("height=\"", pathTagPosition) + "height=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[1].y = Float.parseFloat(path);

            // Width and height are read into the second vector, then expanded to the corner walk
            // (x, y), (x, y + h), (x + w, y + h), (x + w, y), (x, y). For x 10, y 20, width 30 and
            // height 40, that is (10,20), (10,60), (40,60), (40,20), (10,20).
            Vector2[] finalPoints = new Vector2[5];
            for (int i = 0; i < finalPoints.length; i++) {
                finalPoints[i] = new Vector2();
            }

            finalPoints[0] = points[0].cpy();

            finalPoints[1].x = finalPoints[0].x;
            finalPoints[1].y = finalPoints[0].y + points[1].y;

            finalPoints[2].x = finalPoints[1].x + points[1].x;
            finalPoints[2].y = finalPoints[1].y;

            finalPoints[3].x = finalPoints[2].x;
            finalPoints[3].y = finalPoints[2].y - points[1].y;

            finalPoints[4] = finalPoints[0].cpy();


            results.add(finalPoints);

            seekPosition = end;
            pathTagPosition = s.indexOf("<rect ", seekPosition);

        }
        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).length; j++) {
                Gdx.app.log("PopupWriteWorld", "print rect points :    " + results.get(i)[j]);
            }
        }
        return results;
    }

    // svg路径中的一段
    public class PathSegment {
        /**
         * One drawing command. type is its letter, upper-cased once c and s are linked; start and
         * end are the segment's endpoints, and control1 and control2 are Bezier control points,
         * null for V and H. start is filled only by linkSegment, not by parsing.
         */
        String type;
        Vector2 start;
        Vector2 end;
        Vector2 control1;
        Vector2 control2;
        int flag;
    }

    // separate too much svg path into many segments which have a certain type, like "M", "C", "line" and so on
    public List<PathSegment> splitPathSegments(String string) {

        // list of Segments
        List<PathSegment> segmentList = new ArrayList<PathSegment>();
        //Regex for one segment of path mostly used commands
        Pattern segmentPattern = Pattern.compile("[McCsSVvHh][\\d,-.]*");
        // Each match is one command letter from M, c, C, s, S, V, v, H or h, followed by digits,
        // commas, minus signs and dots; the ",-." in the class is a range covering exactly those
        // three signs. Other letters such as L or Z are not matched, and a space ends a match, so
        // numbers must follow the letter with no space.
        Matcher segmentMatcher = segmentPattern.matcher(string);

        //Find the matches in path
        while (segmentMatcher.find()) {

            //Get a segment
            String segmentString = segmentMatcher.group();
            segmentList.add(parseSegment(segmentString));

        }

        return segmentList;
    }

    /**
     * Reads the numbers in a command, then fills the fields its letter uses; a command with fewer
     * numbers than its letter needs makes numberValues.get throw IndexOutOfBoundsException.
     */
    private PathSegment parseSegment(String segmentString) {

        //Get the numbers
        List<Float> numberValues = new ArrayList<Float>();
        //Regex for numbers
        Pattern numberPattern = Pattern.compile("[-]*[\\d.]+");
        // A number is any run of minus signs followed by digits and dots, so "10-5.5" splits into
        // 10 and -5.5. A run like "1.2.3" fails to parse, is logged and stops the reading, which
        // keeps only the numbers before it.
        Matcher numberMatcher = numberPattern.matcher(segmentString);

        //Get the numbers as floats
        while (numberMatcher.find()) {

            String numberString = numberMatcher.group();
            try {
                float numberFloat = Float.parseFloat(numberString);
                numberValues.add(numberFloat);

            } catch (NumberFormatException e) {
                Gdx.app.log("PopupWriteWorld", "the number is not valid");

                break;
            }

        }
        PathSegment seg = new PathSegment();
        // the first character is path type
        seg.type = segmentString.substring(0, 1);

        // if  type == "M", then it's used to move an element, general in front of the path display
        if (seg.type.equals("M")) {

            // M stores only its end point, which the next segment uses as its start.
            seg.end = new Vector2(numberValues.get(0), numberValues.get(1));

        } else if (seg.type.equals("c") || seg.type.equals("C")) {

            // For c, "c1,2,3,4,5,6" gives control1 (1,2), control2 (3,4) and end (5,6), all still
            // relative until linkSegment adds the previous end.
            seg.control1 = new Vector2(numberValues.get(0), numberValues.get(1));
            seg.control2 = new Vector2(numberValues.get(2), numberValues.get(3));
            seg.end = new Vector2(numberValues.get(4), numberValues.get(5));

        } else if (seg.type.equals("s") || seg.type.equals("S")) {

            // S and s carry only the second control point and the end; the first control point is
            // derived in linkSegment.
            seg.control2 = new Vector2(numberValues.get(0), numberValues.get(1));
            seg.end = new Vector2(numberValues.get(2), numberValues.get(3));

        } else if (seg.type.equals("V") || seg.type.equals("v")) {

            seg.end = new Vector2();
            // V keeps only y and H only x; the other coordinate is taken from the previous end in
            // linkSegment.
            seg.end.y = numberValues.get(0);

            seg.control1 = null;
            seg.control2 = null;

        } else if (seg.type.equals("H") || seg.type.equals("h")) {    // H and h behave like line()

            seg.end = new Vector2();
            seg.end.x = numberValues.get(0);

            seg.control1 = null;
            seg.control2 = null;

        } else {    // some unsupported format
            Gdx.app.log("PopupWriteWorld", "the curve type is not supported");

        }

        return seg;
    }

    // 用前一段的终点把相对坐标转为绝对坐标, 并补全起点和控制点
    public void linkSegment(PathSegment previous, PathSegment current) {

        // Relative commands are shifted by the previous end and renamed to their upper-case form,
        // so the S reflection below also applies to former s segments. With previous end (10, 10),
        // "c1,2,3,4,5,6" becomes control1 (11,12), control2 (13,14) and end (15,16).
        if (current.type.equals("s")) {

            current.type = "S";
            current.end.add(previous.end);
            current.control2.add(previous.end);

        }
        if (current.type.equals("c")) {

            current.type = "C";
            current.end.add(previous.end);
            current.control2.add(previous.end);
            current.control1.add(previous.end);

        }
        // Absolute V and H fill the missing coordinate from the previous end: previous end (5, 7)
        // and "V3" give (5, 3).
        if (current.type.equals("V")) {

            current.start = previous.end.cpy();
            current.end.x = current.start.x;

        }
        if (current.type.equals("H")) {

            current.start = previous.end.cpy();
            current.end.y = current.start.y;

        }
        // Relative v and h add the previous end's coordinate, so previous end (5, 7) and "v3" end
        // at (5, 10).
        if (current.type.equals("v")) {

            current.start = previous.end.cpy();
            current.end.x = current.start.x;
            current.end.y += current.start.y;

        }
        if (current.type.equals("h")) {

            current.start = previous.end.cpy();
            current.end.y = current.start.y;
            current.end.x += current.start.x;

        }
        // start becomes the previous end object itself rather than a copy, replacing the copies
        // set above, so the two segments share one Vector2.
        current.start = previous.end;
        if (current.type.equals("S")) {
            // The first control point mirrors the previous second control point through the
            // previous end: end (10,10) and control2 (8,6) give (12,14). The previous segment must
            // have a control2, being a C or an S, since sub is called with it.
            current.control1 = previous.end.cpy().scl(2).sub(previous.control2);
        }

    }

    /**
     * 生成贝赛尔曲线轨迹, 变成结点
     */
    public Vector2[] sampleBezier(List<Vector2> bezierPoints) {

        // Samples the curve at t = i / 200 for i from 0 to 199, so t runs from 0 to 0.995 and the
        // exact end point is not included; i = 100 gives t = 0.5.
        Vector2[] results = new Vector2[CURVE_SAMPLES];

        Vector2 tmp = new Vector2();

        Bezier<Vector2> lineBezier = new Bezier<Vector2>();

        // Two points make a straight line, three a quadratic and four a cubic; any other count is
        // only logged.
        if (bezierPoints.size() == 2) {
            lineBezier = new Bezier<Vector2>(bezierPoints.get(0), bezierPoints.get(1));
        } else if (bezierPoints.size() == 3) {
            lineBezier = new Bezier<Vector2>(bezierPoints.get(0),
                    bezierPoints.get(1), bezierPoints.get(2));
        } else if (bezierPoints.size() == 4) {
            lineBezier = new Bezier<Vector2>(bezierPoints.get(0),
                    bezierPoints.get(1), bezierPoints.get(2), bezierPoints.get(3));
        } else {
            Gdx.app.log("PopupWriteWorld", "error!   ");
        }


        for (int i = 0; i < CURVE_SAMPLES; i++) {

            float t = (i * 1.0f) / CURVE_SAMPLES;
            lineBezier.valueAt(tmp, t);
            // valueAt reuses tmp, so each sample is copied into its own vector.
            results[i] = tmp.cpy();
        }

        // Each result is recorded in sampledCurves and also appended to the caller's list, so
        // callers that reuse the list clear it first.
        sampledCurves.add(results);

        for (int i = 0; i < results.length; i++) {
            bezierPoints.add(results[i]);
        }

        return results;
    }

    /**
     * Draws dots in three passes, each dot with radius 19.4, and later passes paint over earlier
     * ones. The first pass draws every point of every stroke in the 654224 colour; the second
     * draws, in white, the strokes before the arrow's stroke index; the third draws the first
     * finishedDotCount points of strokeDots.
     */
    private void drawStrokeDots(Batch batch) {
        // The sprite batch is ended before the ShapeRenderer draws, as libGDX requires, and begun
        // again at the end so the caller's rendering can continue.
        batch.end();

        // Blending is enabled for the fills and disabled after the last pass.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        float radius = 19.4f;

        Color colorBlack = Color.valueOf("654224");
        ShapeRenderer shapeRendererBlack = getShapeRenderer();
        shapeRendererBlack.setColor(colorBlack);
        shapeRendererBlack.begin(ShapeType.Filled);
        for (int i = 0; i < mergedStrokes.size(); i++) {
            for (int j = 0; j < mergedStrokes.get(i).size(); j++) {
                shapeRendererBlack.circle(mergedStrokes.get(i).get(j).x,
                        mergedStrokes.get(i).get(j).y, radius);
            }
        }
        shapeRendererBlack.end();

        Color colorFinish = Color.valueOf("ffffff");
        ShapeRenderer shapeRendererFinish = getShapeRenderer();
        shapeRendererFinish.setColor(colorFinish);
        shapeRendererFinish.begin(ShapeType.Filled);

        // The arrow's stroke index must not exceed the number of strokes, and finishedDotCount
        // must not exceed strokeDots.size(), or get throws.
        for (int j = 0; j < arrow.getStrokeIndex(); j++) {
            for (int i = 0; i < mergedStrokes.get(j).size(); i++) {
                shapeRendererFinish.circle(mergedStrokes.get(j).get(i).x,
                        mergedStrokes.get(j).get(i).y, radius);
            }
        }
        shapeRendererFinish.end();

        // 绘制写字笔迹

        Color colorWhite = Color.valueOf("ffffff");
        ShapeRenderer shapeRendererWhite = getShapeRenderer();
        shapeRendererWhite.setColor(colorWhite);
        shapeRendererWhite.begin(ShapeType.Filled);
        for (int i = 0; i < finishedDotCount; i++) {
            shapeRendererWhite.circle(strokeDots.get(i).x,
                    strokeDots.get(i).y, radius);
        }

        shapeRendererWhite.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

    @Override
    public void render(Batch batch) {

        // The base scene is drawn first, then the stroke dots and the arrow over it.
        super.render(batch);

        // 描摹完成之后不再绘制笔画
        if (!isFinished) {
            drawStrokeDots(batch);
            // Visibility 0 is the shown state used elsewhere. The arrow was never added as an
            // entity, so it is drawn here, after the dots, and appears on top of them.
            if (arrow.getVisibility() == 0) {
                arrow.render(batch);
            }

        }
    }

    @Override
    public void update(float delta) {
        // dotIndex moves 8 points per frame, whatever the delta, and wraps to 0 once it reaches
        // strokeDots.size(). With 400 dots it runs 0, 8, ..., 392 and then returns to 0; with no
        // dots it resets to 0 on every frame.
        dotIndex += 8;

        if (dotIndex >= strokeDots.size()) {
            dotIndex = 0;
        }

        super.update(delta);
    }

}
