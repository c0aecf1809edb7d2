/*
 * Fixed table from a story name to its ordered scene names. Analytics moves through this order by
 * index and uses a name's position as the activity index. The array order, not the number in a
 * scene name, is the play order.
 */
package com.obmebex.lms.zhstory.story;

import java.util.HashMap;

/**
 * 维护剧本表
 */
public class SceneTable {

    // 按剧本名分组的场景列表
    public static HashMap<String, String[]> scenes = new HashMap<String, String[]>();

    static {
        // Entry 0 is a popup, so a story scene lookup lands at index 1.
        String[] scenesThreepig = {
                "popup.start.board",
                "threepig.scene1",
                "threepig.scene2",
                "threepig.scene3",
                "threepig.scene4",
                "threepig.scene5",
                "threepig.scene6",
                "threepig.scene7",
                "threepig.scene8",
                "threepig.scene9",
                "threepig.scene10",
                "threepig.scene11",
                "threepig.scene12",
                "threepig.scene13",
                "threepig.scene14",
        };
        scenes.put("threepig", scenesThreepig);

        String[] scenesMagicdrawboard = {
                "popup.start.board",
                "magicdrawboard.scene1",
                "magicdrawboard.scene2",
                "magicdrawboard.scene3",
                "magicdrawboard.scene4",
                "magicdrawboard.scene5",
                "magicdrawboard.scene6",
                "magicdrawboard.scene7",
                "magicdrawboard.scene8",
        };
        scenes.put("magicdrawboard", scenesMagicdrawboard);

        // Five popup games come before the story scenes, so jumpToStoryScene starts magicsmile at
        // index 5.
        String[] scenesMagicsmile = {
                "popup.start.game0",
                "popup.start.game1",
                "popup.start.game2",
                "popup.start.game7",
                "popup.start.game8",
                "magicsmile.scene1",
                "magicsmile.scene2",
                "magicsmile.scene3",
                "magicsmile.scene4",
                "magicsmile.scene5",
                "magicsmile.scene6",
                "magicsmile.scene7",
                "magicsmile.scene8",
        };
        scenes.put("magicsmile", scenesMagicsmile);

        // The scene numbers are deliberately out of sequence: for example, scene11 plays fourth,
        // straight after scene3. Reordering this array changes both the play order and each
        // scene's activity index.
        String[] scenesJackbean = {
                "popup.start.board",
                "jackbean.scene1",
                "jackbean.scene2",
                "jackbean.scene3",
                "jackbean.scene11",
                "jackbean.scene4",
                "jackbean.scene5",
                "jackbean.scene6",
                "jackbean.scene7",
                "jackbean.scene16",
                "jackbean.scene8",
                "jackbean.scene15",
                "jackbean.scene17",
                "jackbean.scene9",
                "jackbean.scene10",
                "jackbean.scene12",
                "jackbean.scene13",
                "jackbean.scene14",
        };

        scenes.put("jackbean", scenesJackbean);

        // The "popup" list ends with a threepig scene, so calling nextScene from the last popup
        // game enters that story.
        String[] startGames = {
                "popup.start.game0",
                "popup.start.game1",
                "popup.start.game2",
                "popup.start.game3",
                "popup.start.game4",
                "popup.start.game5",
                "popup.start.game6",
                "popup.start.game7",
                "popup.start.game8",
                "threepig.scene1"
        };
        scenes.put("popup", startGames);

        // There is no popup entry, so the first story scene is index 0.
        String[] scenesFairytask = {
                "fairytask.scene1",
                "fairytask.scene2",
                "fairytask.scene3",
                "fairytask.scene4",
                "fairytask.scene5",
                "fairytask.scene6",
                "fairytask.scene7",
                "fairytask.scene8",
                "fairytask.scene9",
        };
        scenes.put("fairytask", scenesFairytask);
    }

    /**
     * HashMap.get returns null for unknown names and otherwise returns the stored array itself.
     * Changes made by any caller are seen by every other caller.
     */
    public static String[] getScenes(String name) {
        return scenes.get(name);
    }


}
