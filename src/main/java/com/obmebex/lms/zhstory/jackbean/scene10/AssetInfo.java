/*
 * Lists the scene10 assets: three SPINE skeletons (fg, s1_jack_a, s10_giant), two images (scene,
 * scrollroad) and ten POSITION entries that carry only coordinates and an empty path.
 * JackbeanScene10World turns scene and scrollroad into scrolling layers. It looks up the POSITION
 * entries by prefix and index to place scenery sprites, whose images it loads by path rather than
 * through this table.
 */
package com.obmebex.lms.zhstory.jackbean.scene10;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * JackbeanScene10Game.getType returns this value.
     */
    public static String TYPE = "jackbean.scene10";
    /**
     * s1_jack_a is the same shared skeleton that scene1 registers as jack_a, but here it is
     * fetched by the name s1_jack_a. The four foreground and six background POSITION entries match
     * the loop bounds 4 and 6 in the world. There each pair is moved 600 on x and flipped as 400 -
     * y, so foreground_position_a at (-523.19, -368.5) is centred at (76.81, 768.5).
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo(
                    "fg",
                    "SPINE",
                    "s10_fg.skel",
                    "600c",
                    "400c"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "scene",
                    "IMAGE",
                    "scene.jpg",
                    "t-150",
                    "0"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "scrollroad",
                    "IMAGE",
                    "scrollroad.png",
                    "600c",
                    "400c"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "s1_jack_a",
                    "SPINE",
                    "/jackbean/shared/s1_jack_a.skel",
                    "600c",
                    "400c"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "s10_giant",
                    "SPINE",
                    "s10_giant.skel",
                    "600c",
                    "400c"
            ),

            //foreground
            new com.obmebex.gdx.asset2.AssetInfo(
                    "foreground_position_a",
                    "POSITION",
                    "",
                    "-523.19", "-368.5"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "foreground_position_b",
                    "POSITION",
                    "",
                    "45.67", "-379.62"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "foreground_position_c",
                    "POSITION",
                    "",
                    "423.86", "-382.8"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "foreground_position_d",
                    "POSITION",
                    "",
                    "14.5", "-244.5"
            ),
            //background
            new com.obmebex.gdx.asset2.AssetInfo(
                    "background_position_a",
                    "POSITION",
                    "",
                    "18.66", "371.98"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "background_position_b",
                    "POSITION",
                    "",
                    "554.15", "297.29"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "background_position_c",
                    "POSITION",
                    "",
                    "666.97", "11.27"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "background_position_d",
                    "POSITION",
                    "",
                    "-159.31", "-17.33"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "background_position_e",
                    "POSITION",
                    "",
                    "-612.17", "146.34"
            ),
            new com.obmebex.gdx.asset2.AssetInfo(
                    "background_position_f",
                    "POSITION",
                    "",
                    "-310.5", "123.5"
            ),
    };
}
