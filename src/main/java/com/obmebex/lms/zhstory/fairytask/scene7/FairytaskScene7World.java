/*
 * Runs scene 7 of the story and adds a scratch-off layer over it. init looks up the scene entities
 * and adds phases: one that advances at once, animation setup and narration, dialogue and
 * animation steps, and finally a phase that waits for a click on haohao. init also copies the
 * pixels of the "scene3" sprite into sourcePixmap and fills a per-pixel alphaMask with 1. A
 * pointer press stores lastTouch. The matching release erases circles along the line back to
 * lastTouch and rebuilds maskTexture from sourcePixmap with those alpha values. draw paints
 * maskTexture on top of the world.
 */
package com.obmebex.lms.zhstory.fairytask.scene7;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

import java.lang.reflect.Array;

public class FairytaskScene7World extends BaseStoryWorld implements PointerListener {

    /**
     * These fields are filled by loadActors from entity names, so they stay null until init has
     * run.
     */
    public StoryEntity chair, football, curtain, outside, plateA, plateB;
    public StoryEntity haohao;
    public StoryEntity slipperA, slipperB, quilt;
    public StoryEntity spirit;
    public StoryEntity lego;

    public FairytaskScene7World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();

        // 加载角色
        loadActors();

        // 对话
        addStoryDialogs();

        // 互动任务
        addInteractionPhase();

        // The "scene3" sprite is made visible and its texture data is read back into a Pixmap;
        // prepare must run before consumePixmap.
        SpriteEntity mask = (SpriteEntity) findEntity("scene3");
        mask.setVisibility(1);

        Sprite spr = mask.getSprite();
        Texture tex = spr.getTexture();
        tex.getTextureData().prepare();

        sourcePixmap = tex.getTextureData().consumePixmap();

        int alphaMaskSize[] = new int[2];

        alphaMaskSize[0] = sourcePixmap.getWidth();
        alphaMaskSize[1] = sourcePixmap.getHeight();

        // This creates float[width][height], indexed [x][y], the same way eraseCircle and
        // updateMaskTexture index it; 1 means the source pixel keeps full alpha.
        alphaMask = (float[][]) Array.newInstance(float.class, alphaMaskSize);

        for (int i = 0; i < sourcePixmap.getWidth(); ++i) {
            for (int j = 0; j < sourcePixmap.getHeight(); ++j) {
                alphaMask[i][j] = 1;
            }
        }

        maskPixmap = new Pixmap(sourcePixmap.getWidth(), sourcePixmap.getHeight(), Pixmap.Format.RGBA8888);
        maskPixmap.setColor(Color.CLEAR);

        for (int i = 0; i < sourcePixmap.getWidth(); ++i) {
            for (int j = 0; j < sourcePixmap.getHeight(); ++j) {
                // Each pixel is shifted 8 left and flipped vertically against the world height;
                // for example i=10, j=0 lands at (2, getHeight()).
                maskPixmap.drawPixel(i - 8, (int) getHeight() - j, sourcePixmap.getPixel(i, j));
            }
        }

        this.maskTexture = new Texture(maskPixmap, Pixmap.Format.RGBA8888, false);
    }

    /**
     * 加载实体
     */
    private void loadActors() {

        chair = (StoryEntity) findEntity("sc7_chair");
        curtain = (StoryEntity) findEntity("sc7_curtain");
        football = (StoryEntity) findEntity("sc7_football");
        outside = (StoryEntity) findEntity("sc7_outside");
        plateA = (StoryEntity) findEntity("sc7_plate_a");
        plateB = (StoryEntity) findEntity("sc7_plate_b");
        haohao = (StoryEntity) findEntity("sc7_haohao");
        // While the tag is 1, layoutCover keeps replaying the cover animation; a later phase sets
        // it to 2 to stop the loop.
        haohao.setTag(new Integer(1));
        spirit = (StoryEntity) findEntity("spirit1");
        spirit.setPosition(1550 + getOffsetX(), 400 + getOffsetY());
        // Setting scaleX to -1 mirrors bone26 horizontally.
        spirit.getAnimation().getSkeleton().findBone("bone26").setScaleX(-1);
        lego = (StoryEntity) findEntity("sc7_lego_b");
        quilt = (StoryEntity) findEntity("sc7_quilt");
        slipperA = (StoryEntity) findEntity("sc7_slipper_a");
        slipperB = (StoryEntity) findEntity("sc7_slipper_b");
    }

    private void addStoryDialogs() {

        // EmptyPhase advances as soon as it executes, so playback really starts with the next
        // phase.
        addPhase(new EmptyPhase(this));

        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        // The quilt and haohao loop is started here, before the first narration
                        // line plays.
                        layoutCover();
                    }
                }),
                new AnimationAction(chair, "", "b_a2"),
                new AnimationAction(curtain, "", "curtain"),
                new AnimationAction(outside, "", "night"),
                new AnimationAction(plateA, "", "plate_a"),
                new AnimationAction(plateB, "", "plate_b"),
                new AnimationAction(spirit, "", "spirit1_idle1"),
                new DialogueAction(chair, "s7_a1_aside_1", "小精灵想到了一个好办法能让浩浩认识到看太多电视的危害。")

        ));

        addPhase(new InstructionPhase(this, "s7_g1_aside_1"));
        addPhase(createNamedPhase("popup.pot", new String[]{"fairytask26", "2"}));
        // 小精灵：真棒，黑白药水做好了。
        addPhase(createActionSequence(
                new DialogueAction(spirit, "s7_g1_red_1", "真棒，黑白药水做好了。")
        ));

        addPhase(createActionSequence(
                new DialogueAction(chair, "s7_g1_aside_2", "")
        ));

        // 小精灵：不错，大功告成了。
        addPhase(createActionSequence(
                new DialogueAction(spirit, "s7_g1_red_2", "不错，大功告成了。")
        ));

        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {

                    @Override
                    public void run() {
                        // Tag 2 makes haohao's next animation event clear the listener instead of
                        // replaying, which ends the layoutCover loop.
                        haohao.setTag(new Integer(2));
                        haohao.getAnimation().rewind();
                        quilt.getAnimation().rewind();
                    }
                })
        ));

        addPhase(createActionSequence(
                new AnimationAction(outside, "", "day")

        ));

        // 播放浩浩、被子和拖鞋的动画
        addPhase(createActionSequence(
                new AnimationAction(haohao, "b_a1_1", ""),
                new AnimationAction(quilt, "b_a1_1", ""),
                new AnimationAction(slipperA, "b_a1_1", ""),
                new AnimationAction(slipperB, "b_a1_1", "")
        ));

        // 起床，看见颜色都没有了。
        addPhase(createActionSequence(
                new DialogueAction(haohao, "b_talk_1", "s7_a2_haohao_1", "（打哈欠声）~~~是天还没亮吗？怎么我的房间里都灰蒙蒙的。"),
                new AnimationAction(haohao, "b_a1_2", "b_idle1")
        ));


        addPhase(createActionSequence(
                new DialogueAction(chair, "s7_a2_aside_1", "浩浩起床以后看到所有的东西都没有了颜色，所有的东西都是灰白色的。\n浩浩一整天都很担心，他想起来妈妈说他看很多电视会伤害眼睛。"),
                new AnimationAction(haohao, "b_a2", "b_idle2"),
                new AnimationAction(football, "b_a2", "")
        ));

        // 浩浩后悔看太多电视
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {

                    @Override
                    public void run() {
                        // The rewind lets the b_a3 animation below play from its start.
                        haohao.getAnimation().rewind();
                    }
                }),
                new DialogueAction(haohao, "b_talk_1", "s7_a2_haohao_2", "我会不会以后都看不到颜色了。我真后悔，早知道就应该听妈妈的话，不看那么多电视了。"),
                new AnimationAction(haohao, "b_a3", "b_idle3"),
                new AnimationAction(lego, "b_a3", "")
        ));

        addPhase(createActionSequence(
                new DialogueAction(chair, "s7_a2_aside_2", "这一整天，浩浩在黑白的房间里玩积木，画画，再也不敢看电视了。")
        ));

    }

    private void addInteractionPhase() {
        InteractionPhase waitClickPhase = createWaitPhase();
        addPhase(waitClickPhase);

        // Clicking haohao here plays one more line of dialogue.
        waitClickPhase.addClickInteraction(new ClickInteraction(haohao, new DialogueAction(haohao, "b_talk_1", "s7_haohao_1", "我以后一定要好好保护眼睛")));
    }

    @Override
    public void start() {
        super.start();
        // Phases are restarted each time the world starts.
        restartPhases();
    }

    @Override
    public void finish() {
        super.finish();
        // game.finish runs 0.5 seconds after the world finishes.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    // 在浩浩的标记变为 2 之前循环播放被子和浩浩的动画
    public void layoutCover() {
        quilt.getAnimation().play("b_a1_1", false);
        quilt.getAnimation().play();
        haohao.getAnimation().play("b_a1_1", false);
        haohao.getAnimation().play();

        haohao.getAnimation().setEventListener(new AnimationEventListener() {
            @Override
            public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                // This unboxes the Integer tag; a tag other than 1 or 2 neither replays nor
                // removes the listener.
                int tag = (int) haohao.getTag();
                if (tag == 2) {
                    haohao.getAnimation().setEventListener((AnimationEventListener) null);
                } else if (tag == 1) {
                    // Re-entering layoutCover restarts both animations and replaces this listener
                    // with a new one.
                    layoutCover();
                }


            }
        });


    }

    public Texture maskTexture;
    public Pixmap maskPixmap;
    public Pixmap sourcePixmap;

    /**
     * lastTouch holds the last press or release point and is the start of the next erase stroke.
     */
    public Vector2 lastTouch = new Vector2();

    public float alphaMask[][];


    // 把以 (cX, cY) 为中心的圆形区域的透明度置为 0
    public void eraseCircle(int cX, int cY) {


        // Example: with radius 50 and a mask 800 wide, cX=780 gives startX=730; since 830 > 800,
        // width becomes 70 and columns 730 to 799 are scanned.
        int circleRadius = 50;

        int width = circleRadius * 2;
        int height = circleRadius * 2;
        int startX = cX - circleRadius;
        if (startX < 0) {
            startX = 0;
            width = circleRadius * 2 + startX;
        }
        // alphaMask.length is the mask width, because the array is indexed [x][y].
        if (startX + circleRadius * 2 > alphaMask.length) {
            width = alphaMask.length - startX;
        }

        int startY = cY - circleRadius;
        if (startY < 0) {
            startY = 0;
            height = circleRadius * 2 + startY;
        }
        if (startY + circleRadius * 2 > alphaMask[0].length) {
            height = alphaMask[0].length - startY;
        }

        for (int i = 0; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                Vector2 center = new Vector2(cX, cY);
                Vector2 pixel = new Vector2(startX + i, startY + j);

                // The cast truncates, so a pixel at distance 50.9 counts as 50 and still passes
                // the radius test.
                int distance = (int) center.cpy().dst(pixel.cpy());

                // The radius test uses width/2, so when the edge trims width to 70 only pixels
                // within 35 are cleared. Both branches set the cell to 0.
                if (distance <= width / 2) {

                    if (distance >= 0.6 * width / 2.0) {
                        if (alphaMask[startX + i][startY + j] != 0) {
                            alphaMask[startX + i][startY + j] = 0;
                        }
                    } else {
                        alphaMask[startX + i][startY + j] = 0;
                    }
                }
            }
        }

    }

    // 按透明度表重新生成遮罩纹理
    public void updateMaskTexture() {

        // The old pixmap is disposed before it is replaced, and the whole mask is rebuilt on every
        // call.
        maskPixmap.dispose();
        maskPixmap = new Pixmap(sourcePixmap.getWidth(), sourcePixmap.getHeight(), Pixmap.Format.RGBA8888);
        maskPixmap.setColor(Color.CLEAR);

        for (int i = 0; i < sourcePixmap.getWidth(); ++i) {
            for (int j = 0; j < sourcePixmap.getHeight(); ++j) {

                int value = sourcePixmap.getPixel(i, j);
                // Color(int) reads the value as RGBA8888; only the alpha is swapped for the mask
                // value, so erased pixels become transparent.
                Color color = new Color(value);
                color.a = alphaMask[i][j];
                maskPixmap.drawPixel(i - 8, (int) getHeight() - j, Color.rgba8888(color));
            }
        }

        // The previous texture is disposed before a new one is uploaded from maskPixmap.
        if (this.maskTexture != null) {
            this.maskTexture.dispose();
        }
        this.maskTexture = new Texture(maskPixmap, Pixmap.Format.RGBA8888, false);
    }

    @Override
    public synchronized void draw(Batch batch) {
        super.draw(batch);

        // Drawing after super.draw puts the mask over every world entity, anchored at the origin.
        batch.draw(maskTexture, 0f, 0f);

    }

    /**
     * Only these two pointer types are handled here; every type is still passed to super.
     */
    public static final int TYPE_PRESS = 1;
    public static final int TYPE_RELEASE = 2;

    @Override
    public void onPointerEvent(int type, float x, float y) {

        if (type == TYPE_PRESS) {
            lastTouch.x = x;
            lastTouch.y = y;
        }

        if (type == TYPE_RELEASE) {
            // With two control points the Bezier is a straight line, from the release point at t=0
            // to the previous touch at t=1.
            Bezier bezier = new Bezier(new Vector2(x, y), lastTouch.cpy());

            int numSample = 100;

            for (int i = 0; i < numSample; ++i) {
                Vector2 out = new Vector2();

                // t runs from 0 to 0.99. For example, a release at (0,0) after a press at (100,0)
                // erases circles at x=0, 1, up to 99.
                bezier.valueAt(out, (float) i / (float) numSample);
                eraseCircle((int) out.x, (int) out.y);
            }

            // The texture is rebuilt once per stroke, not once per sampled circle.
            updateMaskTexture();

            // The release point becomes the start of the next stroke, even if no new press comes
            // first.
            lastTouch.x = x;
            lastTouch.y = y;
        }

        super.onPointerEvent(type, x, y);
    }

    public class EmptyPhase extends AbstractPhase {

        /**
         * EmptyPhase has no content; it passes control straight to the next phase.
         */
        public EmptyPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            advancePhase();
        }
    }
}
