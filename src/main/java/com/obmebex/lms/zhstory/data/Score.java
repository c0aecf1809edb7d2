/*
 * Turns answer weights into a whole percentage.
 */
package com.obmebex.lms.zhstory.data;

/**
 * 得分计算
 */
public class Score {

    /**
     * 答对权重占总权重的百分比，没有作答时为100
     */
    public static int calculateAccuracy(float correctWeight, float incorrectWeight) {
        float total = correctWeight + incorrectWeight;
        // With 2 correct and 1 incorrect, 200 / 3 = 66.67 rounds to 67; a total of zero or less
        // gives 100 without dividing.
        return total > 0 ? Math.round(100 * correctWeight / total) : 100;
    }
}
