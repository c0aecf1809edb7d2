/*
 * Checks that a Spine skeleton edited to carry a "walk" animation and a "hit" event loads through
 * SkeletonJson and plays in a SpineAnimationEntity. The JSON goes to a temporary file and is read
 * into SkeletonData, then wrapped in a SpineResource. The entity is stepped frame by frame while
 * two listeners record, in order, what they hear.
 */
package com.obmebex.gdx.animation;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SpineAnimationEntityTest {

    /** The 2.1.27 placeholder skeleton, carrying a named animation with an event, loads in Spine 3.6 and plays through the entity. */
    @Test
    public void placeholderSkeletonPlaysNamedAnimationAndNotifies() throws Exception {
        // The edit swaps the empty animation list for "walk", which fires "hit" at 0.5 s and moves
        // the root bone from x 0 to x 10 over 1 s.
        String json = SpineResource.PLACEHOLDER_SKELETON_JSON.replace("\"animations\": { \"animation\": {} }",
                "\"events\": { \"hit\": {} }, \"animations\": { \"walk\": { \"events\": [ { \"time\": 0.5, \"name\": \"hit\" } ],"
                        + " \"bones\": { \"root\": { \"translate\": [ { \"time\": 0, \"x\": 0, \"y\": 0 }, { \"time\": 1, \"x\": 10, \"y\": 0 } ] } } } }");
        File file = File.createTempFile("walker", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        TextureAtlas atlas = new TextureAtlas();
        SkeletonData data = new SkeletonJson(atlas).readSkeletonData(new FileHandle(file));

        SpineAnimationEntity entity = new SpineAnimationEntity(new SpineResource(atlas, file.getPath(), data));
        final List<String> heard = new ArrayList<String>();
        entity.setSpineListener(new AnimationEventListener() {
            @Override
            public void onEvent(AnimatedEntity animation, String animationName, String eventName) {
                heard.add(animationName + ":" + eventName);
            }
        });
        entity.setListener2(new AnimationStartListener() {
            @Override
            public void onStart(AnimatedEntity animation) {
                heard.add("complete");
            }
        });

        entity.setAnimation("walk", false);
        entity.play();
        // 90 steps of 1/60 s make 1.5 s, past the event at step 30 and past the end at 1 s, so the
        // root is expected to rest at x 10.
        for (int i = 0; i < 90; i++) {
            entity.step(1 / 60f);
        }

        assertEquals("[walk:hit, complete]", heard.toString());
        assertEquals(10f, entity.findBone("root").getX(), 0.01f);
    }
}
