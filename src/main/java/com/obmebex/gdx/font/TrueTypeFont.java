package com.obmebex.gdx.font;

import com.obmebex.gdx.text.Font;

/**
 * TrueType字体
 */
public interface TrueTypeFont extends Font {
}
