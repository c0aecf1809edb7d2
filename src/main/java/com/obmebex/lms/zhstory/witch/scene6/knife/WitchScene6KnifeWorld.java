/*
 * Sets up the knife activity from four Spine entities. The scene loops "idle2", and the pocket
 * takes the "white" skin and activity index 4. The knife is wrapped in a KnifeCutter given
 * activity index 2, then sortEntities runs once. start fades in and plays the knife's "appear"
 * animation once through the controller, and finish notifies the activity half a second after
 * fading out.
 */
package com.obmebex.lms.zhstory.witch.scene6.knife;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.witch.scene6.knife.cut.KnifeCutter;

public class WitchScene6KnifeWorld extends BaseWorld {
    public static final int SPLIT_COUNT = 2;
    public static final int CUT_COUNT = 4;

    public SpineAnimationEntity witchSpine, sceneSpine, pocketSpine, knifeSpine;
    public KnifeCutter knifeController;

    public Vector2 knifeOrigin = new Vector2();



	public WitchScene6KnifeWorld(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();

        witchSpine = (SpineAnimationEntity) getEntity("witch");//女巫
        witchSpine.playAnimation("scene6", false);


        sceneSpine = (SpineAnimationEntity) getEntity("scene6");//场景
        sceneSpine.playAnimation("idle2", true);//播放场景idle动画
        sceneSpine.play();


        pocketSpine = (SpineAnimationEntity) getEntity("pocket");//钱袋
        pocketSpine.setSkin("white");//切换为白色皮肤
        pocketSpine.setActivityIndex(4);


        knifeSpine = (SpineAnimationEntity) getEntity("knife");//刀

        knifeController = new KnifeCutter(knifeSpine);

        // The origin is a copy of the controller's position taken during init, so later moves of
        // the knife leave it unchanged.
        knifeOrigin = knifeController.getPosition().cpy();

        knifeController.setActivityIndex(2);

        // Sorting once, after both activity indices are set, covers the pocket and the knife
        // together.
        sortEntities();


    }

    @Override
    public void start() {

        super.fadeIn();

        knifeController.getEntity().playAnimation("appear", false);
        knifeController.getEntity().play();
    }

    @Override
    public void finish() {
        fadeOut();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.notifyDone();
            }
        }, .5F);
    }

}
