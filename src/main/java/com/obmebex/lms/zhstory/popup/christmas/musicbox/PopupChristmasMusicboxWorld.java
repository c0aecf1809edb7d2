/*
 * Runs the Christmas music box popup. init loads sounds, builds four note sprites and wires four
 * boxes; start enables input and fades in; finish fades out and then closes the activity. The
 * first box opens once: tapping it stops the flute sound and plays dialogue, and when its opening
 * animation completes it enables all notes and sets them wandering. The other three boxes share
 * one Spine skeleton and differ only in attachments. Each plays two opening animations in turn and
 * then returns to STATE_READY so it can be tapped again. Box status gates taps, so taps made
 * during an animation are ignored.
 */
package com.obmebex.lms.zhstory.popup.christmas.musicbox;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.TouchListener;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.christmas.musicbox.entity.Drifter;

public class PopupChristmasMusicboxWorld extends BasePopupWorld {

    /**
     * Sizes the boxes and notes arrays and the note-building loop, so it must match the number of
     * m_note_ regions and note positions available.
     */
    public static final int NOTE_COUNT = 4;

    /**
     * A tap only acts in STATE_READY and switches the box to STATE_ACTIVE until its animations
     * finish.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_READY = 2;

    public SpineAnimationEntity[] boxes;
    public Drifter[] notes;
    public SpineAnimationEntity flute;
    public int noteIndex;

    /**
     * The arrays are allocated here but filled in init, which must run before any box or note is
     * used.
     */
    public PopupChristmasMusicboxWorld(AssetLoader asset) {
        super(asset);

        boxes = new SpineAnimationEntity[NOTE_COUNT];
        notes = new Drifter[NOTE_COUNT];
    }

    @Override
    public void init() {
        super.init();

        // 加载音效
        loadSound("correct");
        loadSound("incorrect");
        loadSound("put");
        loadSound("tap");

        noteIndex = 0;

        // The flute entity from the asset table is cast to a Spine entity and started on
        // flute_idle1.
        flute = (SpineAnimationEntity) getEntity("flute");
        flute.playAnimation("flute_idle1", false);

        // 设置noteEntity
        for (int i = 0; i < NOTE_COUNT; i++) {
            // 准备方式
            // 1. 先从文件中加载纹理区域资源包
            TextureRegion trRegion = asset.getTextureRegion(
                    asset.getAssetPath() + "/static.txt",

                    // 纹理区域名
                    "m_note_" + (char) ('a' + i)
            );

            // 2. 转化为SpriteEntity
            SpriteEntity tempEntity = new SpriteEntity(trRegion);
            // Region names come from 'a' + i, so i = 0 to 3 gives m_note_a to m_note_d (i = 2
            // gives 'c'). Each sprite starts at the i-th music_note_position before it is wrapped
            // in a Drifter.
            tempEntity.setPosition(getEntity("music_note_position", i).getPosition());

            // 3. 依据位置信息创建Drifter
            notes[i] = new Drifter(tempEntity);

            notes[i].setTouchPadding(30);

            // 稍大些吧
            if (i == 0) {
                notes[i].setScale(1.33f);
                notes[i].setRotation(10.5f);
            }

            // Every note starts disabled; only the completion of box1's opening enables them.
            notes[i].setEnabled(false);
        }

        // 设定第一个盒子的点击交互 - 包含自动启用的部分
        boxes[0] = (SpineAnimationEntity) getEntity("box1");
        // All four note attachments are cleared on box1 before it is opened, and cleared again
        // when its opening animation completes.
        boxes[0].setAttachment("m_note_a", null);
        boxes[0].setAttachment("m_note_b", null);
        boxes[0].setAttachment("m_note_c", null);
        boxes[0].setAttachment("m_note_d", null);
        // 原始状态
        boxes[0].setStatus(STATE_READY);
        // 设定点击交互
        boxes[0].setTouchListener(new TouchListener() {
            @Override
            public void onTouch(Entity entity, int type, float x, float y) {
                // 原始状态下才能触发
                if (type == 1 && entity.getStatus() == STATE_READY) {

                    // 点击效果
                    playSound("tap",1);

                    // 关掉啦叭
                    stopSound("flute");

                    playMusic("s6_p2_e2", null, false, 1);

                    // 改变状态
                    boxes[0].setStatus(STATE_ACTIVE);

                    // The rewind that follows makes box1_open1 start from its beginning.
                    SpineAnimationEntity spineEntity = (SpineAnimationEntity) entity;

                    // 初始动画
                    spineEntity.rewind();

                    // 播放第一类动画
                    spineEntity.playAnimation("box1_open1", false);

                    // 继续播放
                    spineEntity.play();

                    // 设定监听器
                    spineEntity.setListener2(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            // Runs once box1_open1 completes: the note attachments are cleared,
                            // every note is enabled and set wandering, and the listener is removed
                            // so a later completion does nothing more.
                            boxes[0].setAttachment("m_note_a", null);
                            boxes[0].setAttachment("m_note_b", null);
                            boxes[0].setAttachment("m_note_c", null);
                            boxes[0].setAttachment("m_note_d", null);

                            // 一次性开启四个note
                            for (int i = 0; i < NOTE_COUNT; i++) {
                                notes[i].setEnabled(true);
                                notes[i].wander();
                            }

                            // 清除监听器
                            spineEntity.setListener2(null);
                        }
                    });
                }
            }
        });

        boxes[1] = (SpineAnimationEntity) getEntity("box2");
        // Sets the math slot to the math attachment; the two boxes built later from the same
        // skeleton use graphics and song in that slot.
        boxes[1].setAttachment("math", "math");
        boxes[1].setStatus(STATE_READY);

        boxes[1].setTouchListener(new TouchListener() {
            @Override
            public void onTouch(Entity entity, int type, float x, float y) {
                // 原始状态下才能触发
                if (type == 1 && boxes[1].getStatus() == STATE_READY) {

                    // 点击效果
                    playSound("tap", 1);

                    SpineAnimationEntity spineEntity = (SpineAnimationEntity) entity;

                    // 改变状态
                    spineEntity.setStatus(STATE_ACTIVE);

                    // 设定底下部分
                    spineEntity.setAttachment("2", "2");
                    // Slots 2, 3, 5 and 7 each get the attachment of the same name.
                    spineEntity.setAttachment("3", "3");
                    spineEntity.setAttachment("5", "5");
                    spineEntity.setAttachment("7", "7");

                    // 播放第一类动画
                    spineEntity.playAnimation("box2_open1", false);

                    // 继续播放
                    spineEntity.play();

                    // 设定监听器
                    spineEntity.setListener2(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            // 播放下一个动画
                            spineEntity.playAnimation("box2_open2", false);
                            // This listener is replaced before box2_open2 completes, so each
                            // completion advances one step only.
                            spineEntity.play();

                            // 设定下一个监听器
                            spineEntity.setListener2(new AnimationListener() {
                                @Override
                                public void onComplete(AnimatedEntity entity) {
                                    // 状态复原机制
                                    spineEntity.setStatus(STATE_READY);
                                    // 清除监听器
                                    spineEntity.setListener2(null);
                                }
                            });
                        }
                    });
                }
            }
        });

        // 第三个盒子
        boxes[2] = new SpineAnimationEntity(asset.getSpine("box2"));
        // Built from the box2 skeleton rather than taken from the asset table, so it is positioned
        // and added to the world here.
        boxes[2].setAttachment("math", "graphics");
        // x is the 600 base plus the world's x offset plus 245, which gives 845 with a zero
        // offset; the fourth box uses 485 and lands at 1085.
        boxes[2].setPosition(600 + getOffsetX() + 245, 400 + getOffsetY());
        boxes[2].setStatus(STATE_READY);
        addEntity(boxes[2]);
        // 监听其事件
        boxes[2].setTouchListener(new TouchListener() {
            @Override
            public void onTouch(Entity entity, int type, float x, float y) {
                // 原始状态下才能触发
                if (type == 1 && boxes[2].getStatus() == STATE_READY) {

                    // 点击效果
                    playSound("tap", 1);

                    SpineAnimationEntity spineEntity = (SpineAnimationEntity) entity;

                    // 改变状态
                    spineEntity.setStatus(STATE_ACTIVE);

                    // 设定底下部分
                    spineEntity.setAttachment("2", "triangle");
                    // Same flow as the second box, but slots 2, 3, 5 and 7 get shape attachments.
                    spineEntity.setAttachment("3", "square");
                    spineEntity.setAttachment("5", "circle");
                    spineEntity.setAttachment("7", "star");

                    // 播放第一类动画
                    spineEntity.playAnimation("box2_open1", false);

                    // 继续播放
                    spineEntity.play();

                    // 设定监听器
                    spineEntity.setListener2(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            // 播放下一个动画
                            spineEntity.playAnimation("box2_open2", false);
                            spineEntity.play();

                            // 设定下一个监听器
                            spineEntity.setListener2(new AnimationListener() {
                                @Override
                                public void onComplete(AnimatedEntity entity) {

                                    // 状态复原机制
                                    spineEntity.setStatus(STATE_READY);
                                    // 清除监听器
                                    spineEntity.setListener2(null);
                                }
                            });
                        }
                    });
                }
            }
        });

        // 第四个盒子
        boxes[3] = new SpineAnimationEntity(asset.getSpine("box2"));
        boxes[3].setPosition(600 + getOffsetX() + 485, 400 + getOffsetY());
        boxes[3].setAttachment("math", "song");
        boxes[3].setStatus(STATE_READY);
        addEntity(boxes[3]);
        // 监听其事件
        boxes[3].setTouchListener(new TouchListener() {
            @Override
            public void onTouch(Entity entity, int type, float x, float y) {
                // 原始状态下才能触发
                if (type == 1 && boxes[3].getStatus() == STATE_READY) {

                    // 点击效果
                    playSound("tap", 1);

                    SpineAnimationEntity spineEntity = (SpineAnimationEntity) entity;

                    // 改变状态
                    spineEntity.setStatus(STATE_ACTIVE);

                    // 设定底下部分
                    spineEntity.setAttachment("2", "song_a");
                    // song_a, song_c and song_b go to slots 2, 5 and 7, while slot 3 is given
                    // null.
                    spineEntity.setAttachment("3", null);
                    spineEntity.setAttachment("5", "song_c");
                    spineEntity.setAttachment("7", "song_b");

                    // 播放第一类动画
                    spineEntity.playAnimation("box2_open1", false);

                    // 继续播放
                    spineEntity.play();

                    // 设定监听器
                    spineEntity.setListener2(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            // 播放下一个动画
                            spineEntity.playAnimation("box2_open2", false);
                            spineEntity.play();

                            // 设定下一个监听器
                            spineEntity.setListener2(new AnimationListener() {
                                @Override
                                public void onComplete(AnimatedEntity entity) {
                                    // 状态复原机制
                                    spineEntity.setStatus(STATE_READY);
                                    // 清除监听器
                                    spineEntity.setListener2(null);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void start() {
        // Input is enabled before the fade-in starts.
        enableInput();
        fadeIn();
    }

    @Override
    public void finish() {
        fadeOut();

        // 退出
        schedule(new Timer.Task() {
            @Override
            public void run() {
                // Called through the world's scheduler 0.5 seconds after fadeOut starts, instead
                // of at once.
                storyActivity.finish();
            }
        }, 0.5f);
    }
}
