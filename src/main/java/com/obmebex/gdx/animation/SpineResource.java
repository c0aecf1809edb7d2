/*
 * Bundles a texture atlas, the path of its skeleton data and the loaded SkeletonData, and frees
 * the atlas on dispose.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonData;

public class SpineResource implements Disposable {

    /**
     * Minimal skeleton JSON with one root bone and one empty animation, written with backticks
     * that are swapped for double quotes to avoid escaping.
     */
    static final String PLACEHOLDER_SKELETON_JSON = "{ `skeleton`: { `hash`: `3YDo0tv7e1Y5VdSTs8M/HgNSD1Y`, `spine`: `2.1.27`, `width`: 0, `height`: 0 }, `bones`: [ { `name`: `root` } ], `animations`: { `animation`: {} }}"
                                                        .replace('`', '"');

    private TextureAtlas atlas;
    private String dataPath;
    private SkeletonData skeletonData;

    public SpineResource(TextureAtlas textureAtlas, String dataPath, SkeletonData skeletonData) {
        this.atlas = textureAtlas;
        this.dataPath = dataPath;
        this.skeletonData = skeletonData;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    public String getDataPath() {
        return dataPath;
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    @Override
    public void dispose() {
        // The atlas owns the textures, so it is disposed; all three references are then nulled,
        // and the getters return null afterwards.
        atlas.dispose();
        atlas = null;

        dataPath = null;
        skeletonData = null;
    }
}
