/*
 * Turns tagged text into display text: expandTokens upper-cases each {token} and drops its braces,
 * and underscoresToSpaces replaces underscores, which formatText applies in that order.
 */
package com.obmebex.gdx.locale;

public class TextFormatter {

    /**
     * 获取文本开头
     *
     * @param source
     * @return
     */
    public static String firstLetter(String source) {

        // "{x}_y" expands to "X_y", lower-cases to "x_y" and gives "x"; text that ends up empty
        // gives null.
        source = expandTokensLowerCase(source);
        if (source.length() > 0) {
            return source.substring(0, 1);
        } else {
            return null;
        }
    }

    /**
     * 优化Display文本
     *
     * @param text
     * @return
     */
    public static String toDisplayText(String text) {
        return formatText(text);
    }

    /**
     * 执行格式化文本步骤
     *
     * @param text
     * @return
     */
    public static String formatText(String text) {
        text = expandTokens(text);
        text = underscoresToSpaces(text);
        return text;
    }

    /**
     * 展开标志符号
     *
     * @param source
     * @return
     */
    public static String expandTokens(String source) {

        int openIndex, closeIndex;
        String token;

        // 找所有成对标志
        while (source.contains("{") && source.contains("}")) {

            // 获取标志位置
            openIndex = source.indexOf("{");
            closeIndex = source.indexOf("}");

            // 获取标志文字并把标志前后文字连接在一起
            token = source.substring(openIndex + 1, closeIndex);
            source = source.substring(0, openIndex) + token.toUpperCase() + source.substring(closeIndex + 1);

        }

        return source;
    }

    /**
     * 替换文本中下划线到空格
     *
     * @param text
     * @return
     */
    public static String underscoresToSpaces(String text) {
        return text.replace("_", " ");
    }

    /**
     * 把标志文本转成小字
     *
     * @param text
     * @return
     */
    public static String expandTokensLowerCase(String text) {
        return expandTokens(text).toLowerCase();
    }
}
