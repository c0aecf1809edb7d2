/*
 * Runs a round where a bottle is dragged into the machine. init stores the argument words, takes
 * the first as the target and starts the machine's idle animation. start enables input and builds
 * three bottles, each showing the image for one word and tagged with that word. A correct drop in
 * BottleEntity calls initPauseButton, which plays three machine animations in a row. finish
 * disables input and exits after 0.5.
 */
package com.obmebex.lms.zhstory.object.find.machine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.find.machine.entity.BottleEntity;

/**
 * Root for finding item machine.
 */
public class ObjectFindMachineWorld extends BaseWorld {

    /**
     * Sizes bottles; layoutCover reads words[0] to words[2], so the arguments need at least three
     * entries.
     */
    public static final int BOTTLE_COUNT = 3;

	public SpineAnimationEntity machineEntity;

    public String[] words;
    public String targetWord;
    public BottleEntity[] bottles = new BottleEntity[BOTTLE_COUNT];

	public ObjectFindMachineWorld(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

        words = storyActivity.getArguments();

        // The target is the first argument, which is also the word given to bottles[0].
        targetWord = storyActivity.getArguments()[0];

		machineEntity = (SpineAnimationEntity) findEntity("machine");
		machineEntity.playAnimation("idle");
	}

	@Override
	public void start() {
		enableInput();
		layoutCover();
	}

	@Override
	public void finish() {
		disableInput();

		// Input is already off, so no drag can land during the 0.5 delay before exit.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				storyActivity.exit();
			}
		}, 0.5f);
	}

    public void layoutCover() {
        for (int i = 0; i < bottles.length; i++) {
            SpineAnimationEntity tempEntity = (SpineAnimationEntity) getEntity("bottle", i);
            tempEntity.setPremultipliedAlpha(false);
            // The BottleEntity constructor swaps the raw Spine entity out of the world for this
            // wrapper.
            bottles[i] = new BottleEntity(tempEntity);

            // For the word 花 this loads assetPath + "/花.png" into the word_flower_b slot.
            TextureRegion trRegion = asset.getTextureRegion(asset.getAssetPath() + "/" + words[i] + ".png");
            bottles[i].getEntity().setAttachment("word_flower_b", "word_flower_b", trRegion);
            bottles[i].setTag(new String(words[i]));
        }
        alignEntities(bottles);
    }

    public void initPauseButton()
    {
        machineEntity.rewind();
        machineEntity.playAnimation("effect_2", false);
        machineEntity.play();

        // Each listener replaces the one before: effect_2 is followed by effect_3, then effect_1,
        // and clearing the listener stops the chain there.
        machineEntity.setListener2(new AnimationStartListener() {
            @Override
            public void onStart(AnimatedEntity entity) {
                machineEntity.rewind();
                machineEntity.playAnimation("effect_3", false);
                machineEntity.play();

                machineEntity.setListener2(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {
                        machineEntity.rewind();
                        machineEntity.playAnimation("effect_1", false);
                        machineEntity.play();
                        machineEntity.setListener2(null);
                    }
                });
            }
        });
    }
}
