/*
 * Schedules the drum popup's fixed beat pattern on the world. Each beat first resets every drum to
 * a random idle animation with clicks off, then enables one drum and plays its hit animation. Beat
 * delays and drum indices are paired by position. A final task, due 2 after the last beat, stops
 * all drums and calls the world's finish.
 */
package com.obmebex.lms.zhstory.popup.christmas.drum.beat;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.lms.zhstory.popup.christmas.drum.PopupChristmasDrumGame;
import com.obmebex.lms.zhstory.popup.christmas.drum.PopupChristmasDrumWorld;

import java.util.ArrayList;
import java.util.List;

public class DrumSequence {

    // A list of each beat's time
    public List<Float> beatTimeList = new ArrayList<Float>();

    // A list of each beat's corresponding drum index
    public List<Integer> beatIndexList = new ArrayList<Integer>();

    // Beat time and index arrays
    public static final float[] BEAT_TIMES = {2f, 4f, 6f, 8f, 10f};
    /**
     * Paired with BEAT_TIMES by position: delay 2 uses drum 0, delay 4 drum 1, delay 6 drum 2,
     * delay 8 drum 3, and delay 10 drum 0 again. Both arrays must have the same length.
     */
    public static final int[]   BEAT_INDICES = {0,1,2,3,0};

    /**
     * Read from the game singleton when the sequence is built, so the world must already exist.
     */
    private PopupChristmasDrumWorld drumWorld = PopupChristmasDrumGame.getInstance().getWorld2();

    public DrumSequence() {
        // Initialize times and indices
        for (int index = 0; index < BEAT_TIMES.length; index++) {
            beatTimeList.add(BEAT_TIMES[index]);
        }

        for (int index = 0; index < BEAT_INDICES.length; index++) {
            beatIndexList.add(BEAT_INDICES[index]);
        }
    }

    public void playSequence() {

        for ( int index = 0; index < beatTimeList.size(); index++)
        {
            // A final copy of the loop index lets the anonymous task read it when it runs.
            final int pointer = index;
            drumWorld.schedule(new Timer.Task() {
                @Override
                public void run() {

                    // Reset the drum
                    for (int drumIndex = 0; drumIndex< drumWorld.drums.length; drumIndex++) {

                        // Every drum is disabled and rewound first, so only the current beat's
                        // drum accepts a tap.
                        drumWorld.drums[drumIndex].setCanClick(false);
                        drumWorld.drums[drumIndex].stop();
                        drumWorld.drums[drumIndex].rewind();
                        drumWorld.drums[drumIndex].playAnimation(drumWorld.drums[drumIndex].randomIdleAnimation(), false);

                    }

                    // Play hit animation for the current drum
                    final DrumEntity entityDrum = drumWorld.drums[beatIndexList.get(pointer)];

                    entityDrum.setCanClick(true);

                    final String animationName = entityDrum.getHitAnimation();

                    entityDrum.playAnimation(animationName, false);

                    entityDrum.play();

                    // When the hit animation completes, the listener queues it once more and then
                    // detaches itself, so the repeat happens only once per beat.
                    entityDrum.setListener2(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {

                            entityDrum.playAnimation(animationName, false);

                            // 取消动画监听
                            entityDrum.setListener2(null);

                        }
                    });
                }
            }, beatTimeList.get(index));
        }


        // The delay is the last beat time plus 2, which is 12 with the times above. beatTimeList
        // must not be empty, or size() - 1 is -1.
        drumWorld.schedule(new Timer.Task() {
            @Override
            public void run() {

                // 停止点击，并重置它们
                for (int drumIndex = 0; drumIndex < drumWorld.drums.length; drumIndex++) {

                    drumWorld.drums[drumIndex].setCanClick(false);
                    drumWorld.drums[drumIndex].stop();
                    drumWorld.drums[drumIndex].rewind();
                }

                drumWorld.finish();
            }
        }, beatTimeList.get(beatTimeList.size()-1)+2);

    }
}
