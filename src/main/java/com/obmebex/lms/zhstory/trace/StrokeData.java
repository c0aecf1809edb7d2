/*
 * Loads reference strokes from text into a shared singleton. Each CRLF-separated line is one
 * stroke of "x,y" points joined by ";". load hands the text to parse, which rebuilds strokes and
 * the point total, so the getters hold data only after load.
 */
package com.obmebex.lms.zhstory.trace;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.game.GameAssetManager;

public class StrokeData {
    public static StrokeData instance;

    private Vector2[][] strokes;

    /** 总点数 */
    private int pointCount;

    public static StrokeData getInstance() {
        if (instance == null) {
            instance = new StrokeData();
        }
        return instance;
    }

    public void load(GameAssetManager asset, String path) {
        String content = asset.loadString(path);
        parse(content);
    }

    private void parse(String content) {
        pointCount = 0;
        // Only "\r\n" splits lines, and a blank line leaves a null entry that getStrokeCount still
        // counts. For example, "1,2;3,4" yields (1,2) and (3,4) and adds 2 to pointCount. A
        // malformed number throws NumberFormatException.
        String[] lines = content.split("\r\n");
        strokes = new Vector2[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            String strokeDataString = lines[i];
            if (strokeDataString.trim().isEmpty()) {
                continue;
            }
            String[] tokens = strokeDataString.split(";");
            Vector2[] strokeData = new Vector2[tokens.length];
            for (int j = 0; j < tokens.length; j++) {
                String[] cooridates = tokens[j].split(",");
                strokeData[j] = new Vector2(Float.parseFloat(cooridates[0]),
                        Float.parseFloat(cooridates[1]));
                pointCount++;
            }
            strokes[i] = strokeData;
        }
    }

    public Vector2[][] getStrokes() {
        return strokes;
    }

    public Vector2[] getStroke(int index) {
        return strokes[index];
    }

    public int getStrokeCount() {
        return strokes.length;
    }

    public int getPointCount() {
        return pointCount;
    }
}
