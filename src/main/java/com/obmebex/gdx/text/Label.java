/*
 * Adds nothing to TextEntity beyond this constructor.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * 使用已生成的BitmapFont显示的文本
 */
public class Label extends TextEntity {

	public Label(String text, BitmapFont font) {
		super(text, font);
	}
}
