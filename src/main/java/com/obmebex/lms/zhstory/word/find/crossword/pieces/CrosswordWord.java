/*
 * Describes one crossword answer: text, cells, start row and column, length, found flag and a
 * color index that getColorName maps, so it must be 0 to 3.
 */
package com.obmebex.lms.zhstory.word.find.crossword.pieces;

import java.util.ArrayList;
import java.util.List;

public class CrosswordWord {

    static final String[] COLOR_NAMES = {"green", "pink", "yellow", "orange"};

    public String word;
    public List<Integer> cellIndices = new ArrayList<>();
    public int colorIndex;
    public boolean found;

    public int rowIndex;
    public int colIndex;
    public int length;

    public String getColorName() {
        return COLOR_NAMES[colorIndex];
    }
}
