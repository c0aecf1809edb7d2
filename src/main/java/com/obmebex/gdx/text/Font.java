package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * 可按文本、字号和颜色生成BitmapFont的字体
 */
public interface Font {

	/**
	 * 生成只包含指定文字的BitmapFont
	 */
	BitmapFont createBitmapFont(String characters, int size, Color color);
}
