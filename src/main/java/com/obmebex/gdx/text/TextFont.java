package com.obmebex.gdx.text;

/**
 * 文本实体使用的字体
 */
public interface TextFont extends Font {
}
