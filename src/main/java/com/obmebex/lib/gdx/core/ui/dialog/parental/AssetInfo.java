/*
 * Layout table for the parental-check dialog, stored under the TYPE key. It lists the frame image,
 * an input box, three question slots in a row, ten digit buttons and a cancel button. The world
 * looks up "button0" to "button9" and casts each to a button, so all of them must stay BUTTON
 * entries.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * Key returned by UiDialogParentalGame.getType().
     */
    public static String TYPE = "ui.dialog.parental";

    /**
     * Keypad columns sit at x 481, 599 and 718; rows 1-3, 4-6 and 7-9 at y 404, 504 and 605; 0 at
     * x 600, y 709.5. The question slots, 90 apart, also set the x of the three input digits.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo("frame", "IMAGE", "frame.png", "600c", "418.5c"),    
		new com.obmebex.gdx.asset2.AssetInfo("input", "IMAGE", "", "597c", "301c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("question_a", "POSITION", "", "505.5c", "224.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("question_b", "POSITION", "", "595.5c", "224.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("question_c", "POSITION", "", "685.5c", "224.5c"),
        
		new com.obmebex.gdx.asset2.AssetInfo("button1", "BUTTON", "", "481c", "404c"),
		new com.obmebex.gdx.asset2.AssetInfo("button2", "BUTTON", "", "599c", "404c"),
		new com.obmebex.gdx.asset2.AssetInfo("button3", "BUTTON", "", "718c", "404c"),
		new com.obmebex.gdx.asset2.AssetInfo("button4", "BUTTON", "", "481c", "504c"),
		new com.obmebex.gdx.asset2.AssetInfo("button5", "BUTTON", "", "599c", "504c"),
		new com.obmebex.gdx.asset2.AssetInfo("button6", "BUTTON", "", "718c", "504c"),
		new com.obmebex.gdx.asset2.AssetInfo("button7", "BUTTON", "", "481c", "605c"),
		new com.obmebex.gdx.asset2.AssetInfo("button8", "BUTTON", "", "599c", "605c"),
		new com.obmebex.gdx.asset2.AssetInfo("button9", "BUTTON", "", "718c", "605c"),
		new com.obmebex.gdx.asset2.AssetInfo("button0", "BUTTON", "", "600c", "709.5c"),
		
        new com.obmebex.gdx.asset2.AssetInfo("cancel", "BUTTON", "", "873c", "73c"),
    };
  
}
