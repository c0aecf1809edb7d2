/*
 * Text entity for the counting screen that keeps its starting text in word and has public count,
 * text and index fields.
 */
package com.obmebex.lms.zhstory.count.object.icecream.components;

import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.text.TextFont;

/**
 * 计数界面用的文本
 */
public class WordLabel extends TextEntity {
    public String word; // 单词
    public String text; // 当前的数字文本
    public int count;   // 当前的计数
    public int index;   // 第几个

    public WordLabel(String text, TextFont style) {
        super(text, style);
        this.word = text;
    }
}
