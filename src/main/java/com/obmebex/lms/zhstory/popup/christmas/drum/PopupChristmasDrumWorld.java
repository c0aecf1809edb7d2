/*
 * Builds the drum popup. init loads two sounds, wraps four Spine entities found by name in
 * DrumEntity objects, and gives each one a hit box, a hit animation, idle animations and a sound.
 * start enables input, fades in and runs a DrumSequence. That sequence's last task calls finish,
 * which fades out and ends the story activity after 0.5.
 */
package com.obmebex.lms.zhstory.popup.christmas.drum;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.christmas.drum.beat.DrumEntity;
import com.obmebex.lms.zhstory.popup.christmas.drum.beat.DrumSequence;

public class PopupChristmasDrumWorld extends BasePopupWorld {

    /**
     * Sets the size of drums and the bound of the init loop; every index in
     * DrumSequence.BEAT_INDICES must stay below it.
     */
    public static final int drumCount = 4;

    // A drum instance which manage all related elements for this drum
    public DrumEntity[] drums = new DrumEntity[drumCount];

    public PopupChristmasDrumWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        loadSound("single_drum");
        loadSound("single_drum_1");

        // Array order decides each drum's index, so it must agree with the per-index setup below
        // and with DrumSequence.BEAT_INDICES.
        String[] entitityName = new String[]{"cymbal", "", "drum_l_a", "drum_r_b"};

        for (int index = 0; index < drumCount; index++) {
            // Get the this spine entity
            SpineAnimationEntity entity = (SpineAnimationEntity) findEntity(entitityName[index]);

            // Initialize drum entity which manages all related elements for this drum
            drums[index] = new DrumEntity(entity, index);
        }

        // Configure each drum elements individually
        drums[0].setHitBox("bb_cymbal");
        // Drum 0 alone uses the bb_cymbal hit box and the single_drum_1 sound; the other three
        // share bb_drum and single_drum.
        drums[0].setHitAnimation("cymbal_click_1");
        drums[0].addIdleAnimation(new String("cymbal_1"));
        drums[0].setSoundEffect("single_drum_1");

        drums[1].setHitBox("bb_drum");
        drums[1].setHitAnimation("click_4");
        drums[1].addIdleAnimation(new String(""));
        drums[1].setSoundEffect("single_drum");

        drums[2].setHitBox("bb_drum");
        drums[2].setHitAnimation("click_2");
        // Drums 2 and 3 get two idle names each, so randomIdleAnimation can vary for them; drums 0
        // and 1 have only one entry to return.
        drums[2].addIdleAnimation(new String("drum_l_a_idle1"));
        drums[2].addIdleAnimation(new String("drum_l_a_idle2"));
        drums[2].setSoundEffect("single_drum");

        drums[3].setHitBox("bb_drum");
        drums[3].setHitAnimation("click_3");
        drums[3].addIdleAnimation(new String("drum_r_b_idle1"));
        drums[3].addIdleAnimation(new String("drum_r_b_idle2"));
        drums[3].setSoundEffect("single_drum");
    }

    @Override
    public void start() {
        enableInput();
        fadeIn();

        // The sequence calls finish itself after its last beat, so start needs no end handling.
        DrumSequence controlEntity = new DrumSequence();

        controlEntity.playSequence();
    }

    @Override
    public void finish() {
        fadeOut();

        // storyActivity.finish runs 0.5 after fadeOut starts.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }
}
