/*
 * Builds the story screens' shared UI assets: one TrueType font and five nine-patch dialog bubbles
 * cut from a single atlas, each padded equally on all four sides. onRelease registers descriptors
 * for that same font path and the same five bubble region names. The path helpers derive
 * directories from the game's dot-separated asset type, which loadSharedMusic uses to find shared
 * music files.
 */
package com.obmebex.lms.zhstory.framework;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.text.TrueTypeFont;
import com.obmebex.gdx.graphics.NinePatchTexture;
import com.obmebex.lms.zhstory.BaseAsset;

public class BaseStoryAsset extends BaseAsset {

    /**
     * Padding values passed by createBubble to all four sides of the matching bubbles.
     */
    public static final int TOP_CORNER_PADDING = 60;
    public static final int BOTTOM_CORNER_PADDING = 60;
    public static final int NARRATOR_PADDING = 15;
    public static final int TEXT_PADDING = 23;

    public TrueTypeFont font;

    public NinePatchTexture narratorBox;
    public NinePatchTexture boxTopLeft;
    public NinePatchTexture boxTopRight;
    public NinePatchTexture boxBottomLeft;
    public NinePatchTexture boxBottomRight;

    public BaseStoryAsset(BaseGame<?, ?> game) {
        super(game);
    }

    @Override
    public void initialize() {
        super.initialize();

        font = loadFont("font/source_han_sans_light.ttf");

        boxTopLeft = createBubble("dialog_box_top_left", TOP_CORNER_PADDING);
        boxTopRight = createBubble("dialog_box_top_right", TOP_CORNER_PADDING);

        boxBottomLeft = createBubble("dialog_box_bottom_left", TOP_CORNER_PADDING);
        boxBottomRight = createBubble("dialog_box_bottom_right", BOTTOM_CORNER_PADDING);

        narratorBox = createBubble("dialog_box_narrator", NARRATOR_PADDING);
    }

    /**
     * Fetches the named region from the bubble atlas and wraps it with the same padding on left,
     * right, top and bottom.
     */
    private NinePatchTexture createBubble(String name, int padding) {
        TextureRegion region = loadAtlasRegion("ui/base/bubble.txt", name);
        NinePatchTexture bubble = new NinePatchTexture(region, padding, padding, padding, padding);

        return bubble;
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // Uses the same font path that initialize loads.
        registerAsset(new AssetInfo("font", "FONT", "font/source_han_sans_light.ttf"));

        queueBubbleRegion("dialog_box_top_left");
        queueBubbleRegion("dialog_box_top_right");
        queueBubbleRegion("dialog_box_bottom_left");
        queueBubbleRegion("dialog_box_bottom_right");

        queueBubbleRegion("dialog_box_narrator");
    }

    /**
     * The path is the atlas path plus the region name, e.g. "dialog_box_narrator" gives
     * "/ui/base/bubble.txt/dialog_box_narrator".
     */
    private void queueBubbleRegion(String name) {
        registerAsset(new AssetInfo(name, "IMAGE", "/ui/base/bubble.txt/" + name));
    }

    public String getRootName() {
        // The dot is escaped because split takes a regex; a type with no dot is returned whole.
        return getGame().getAssetType().split("\\.")[0]; // 获取类型名的第一段，如 fairytask
    }

    public String getSharedPath() {
        String[] tokens = getGame().getAssetType().split("\\.");// 将类型名转换为共享资源目录，如 fairytask/shared

        com.badlogic.gdx.utils.StringBuilder path = new com.badlogic.gdx.utils.StringBuilder();

        // Every token but the last becomes a directory, and the last is replaced by "shared":
        // "fairytask.story.intro" gives "fairytask/shared"? No: "fairytask/story/shared"; a
        // one-token type gives just "shared".
        for (int i = 0; i < tokens.length; i++) {
            if (i != tokens.length - 1) {
                path.append(tokens[i] + "/");
            } else {
                path.append("shared");
            }
        }

        return path.toString();
    }

    /**
     * With type "fairytask.intro" and name "theme", this loads "fairytask/shared/theme.ogg".
     */
    public ManagedMusic loadSharedMusic(String name) {
        String sharedPath = getSharedPath();
        ManagedMusic music = loadMusic(sharedPath + "/" + name + ".ogg");
        return music;
    }
}
