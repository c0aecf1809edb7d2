/*
 * Scores how closely two strings match, from 0 to 1, after lower-casing them and spelling out the
 * digits 1 to 5 as English words. If the normalized actual contains the normalized expected, the
 * score is 1; otherwise it is one minus the Levenshtein distance divided by the longer length.
 */
package com.obmebex.gdx.audio;

/**
 * 简单匹配类。
 * 
 */
public class SpeechMatcher {

    /**
     * 判断两个语音识别结果是否相似或者说一致。只以最简单的 编辑距离 算法根据百分比来判断。
     * 
     * @param expected 预期值
     * @param actual 实际值
     */
    public static float similarity(String expected, String actual) {
        expected = normalize(expected);
        actual = normalize(actual);
        float similarity;
        // An empty expected string is contained in any string, so it scores 1 and the division
        // below never has a zero length.
        if (actual.contains(expected)) {
            similarity = 1f;
        } else {
            int num = levenshteinDistance(expected, actual); //求编辑距离   
            int length = Math.max(expected.length(), actual.length());
            // Example: cat against cut has distance 1 over length 3, giving about 0.67.
            similarity = (length - num) / (float) length;
        }
        return similarity;
    }

    public static float dbToVolume(float db) {
        // 0 dB gives 10, and -10 dB gives 1.
        return (float) (10 * Math.pow(10, db / 10.0));
    }

    private static String normalize(String text) {
        // Digits are replaced before lower-casing; a null text throws NullPointerException.
        return text.replaceAll("1", "one").replaceAll("2", "two").replaceAll("3", "three").replaceAll("4", "four").replaceAll("5", "five").toLowerCase();
    }

    /**
     * 计算并返回三者中的 最小值
     */
    private static int minOfThree(int a, int b, int c) {
        return Math.min(Math.min(a, b), c);
    }

    /**
     * 计算字符串相似度的算法(编辑距离)  
     */
    private static int levenshteinDistance(String sentence1, String sentence2) {
        // 创建二维数组
        int[][] d = new int[sentence1.length() + 1][sentence2.length() + 1];

        // 设置第一行和第一列的值
        for (int i = 0; i <= sentence1.length(); i++) {
            // d[i][j] is the distance between the first i characters of sentence1 and the first j
            // of sentence2, so row and column zero count pure deletions or insertions.
            d[i][0] = i;
        }
        for (int j = 1; j <= sentence2.length(); j++) {
            d[0][j] = j;
        }

        // 使用动态规划计算编辑距离的值
        for (int i = 1; i <= sentence1.length(); i++) {
            for (int j = 1; j <= sentence2.length(); j++) {
                d[i][j] = minOfThree(d[i - 1][j] + 1, // 删除法
                        d[i][j - 1] + 1, // 插入法
                        d[i - 1][j -
                                1] + ((sentence1.charAt(i - 1) == sentence2.charAt(j - 1)) ? 0 : 1) // 替换法
                );
            }
        }

        return d[sentence1.length()][sentence2.length()];
    }

}
