/*
 * Runs the flop matching round. start reads six pair names from the activity's arguments, then
 * builds twelve door cards, two per name, each tagged with its pair name, a variant "1" or "2",
 * and a match status. FlopCard updates the statuses and firstFlipped, and calls layoutCover after
 * each match; once every door is matched, finish disables input and closes the activity half a
 * second later.
 */
package com.obmebex.lms.zhstory.pattern.identical.flop;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.pattern.identical.flop.card.FlopCard;

public class PatternIdenticalFlopWorld extends BaseWorld {

    /**
     * Tag index 2 of every door holds one of these two status strings.
     */
    public static final String MATCHED = "1";
    public static final String UNMATCHED = "2";
    /**
     * With twelve doors, pairNames holds six names, and each name is shared by two doors.
     */
    public static final int DOOR_COUNT = 12;
    public static final int TIME_LIMIT = 20;
    public static final int MAX_MISSES = 15;

    public FlopCard[] doors = new FlopCard[DOOR_COUNT];
    public String[] pairNames = new String[DOOR_COUNT / 2];
    /**
     * This is the card whose flip waits for a partner, or null when no card is waiting; FlopCard
     * sets and clears it.
     */
    public FlopCard firstFlipped;

    public PatternIdenticalFlopWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void start() {
        enableInput();
        initPauseButton();
    }

    @Override
    public void finish() {
        disableInput();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    /**
     * 读取配对名称并生成门
     */
    private void initPauseButton() {
        // The names must be read first, because door building indexes pairNames[i / 2].
        onPauseClicked();
        initBackKey();
    }

    /***
     * 生成门，添加随机性
     */
    private void initBackKey() {
        for (int i = 0; i < doors.length; i++) {
            SpineAnimationEntity entity = new SpineAnimationEntity(asset.loadSkeleton(asset.getAssetPath() + "/door.skel"));
            doors[i] = new FlopCard(entity);
            // The position is copied, so moving a door leaves the stored asset position unchanged.
            doors[i].setLocation(getEntity("door", i).getPosition().cpy());
            // The tag is [pair name, variant, status]; for example, i = 5 gives pairNames[2], "2"
            // (5 % 2 + 1), and UNMATCHED, so doors 4 and 5 form one pair.
            doors[i].setTag(new String[]{pairNames[i / 2], i % 2 + 1 + "", UNMATCHED});
            doors[i].setPremultipliedAlpha(false);
        }

        alignEntities(doors);

        for (int i = 0; i < doors.length; i++) {
            String[] tags = (String[]) doors[i].getTag();
            String name = tags[0];
            String type = tags[1];
            // A door of pair N and variant 2 takes region "N2" from atlas "N.txt", so the two
            // doors of a pair show the pair's two images.
            TextureRegion fence = asset.getTextureRegion(asset.getAssetPath() + "/" + name + ".txt", name + type);
            doors[i].setAttachment("grass", "grass", fence);
            doors[i].playAnimation("", false);
        }

        sortEntities();
    }

    /***
     * 从游戏读取配对名称
     */
    private void onPauseClicked() {
        for (int i = 0; i < pairNames.length; i++) {
            // This takes the first six activity arguments in order; fewer than six makes the array
            // access throw.
            pairNames[i] = storyActivity.getArguments()[i];
        }
    }

    /**
     * 检测是否达到配对完成条件
     */
    public boolean layoutCover() {
        // Every door is checked with no early exit; a single UNMATCHED door gives false.
        boolean canFinish = true;
        for (int i = 0; i < doors.length; i++) {
            if (((String[]) doors[i].getTag())[2].equals(UNMATCHED)) {
                canFinish = false;
            }
        }

        return canFinish;
    }
}
