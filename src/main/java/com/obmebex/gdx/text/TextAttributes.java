package com.obmebex.gdx.text;

/**
 * 资源表中文本的属性, 由json读入, 如{a:"文本", b:48, c:255, d:"source_han_sans_light.ttf"}
 */
public class TextAttributes {
	/** 文本 */
	public String a;
	/** 字号 */
	public int b;
	/** 颜色 (RGBA8888) */
	public int c;
	/** 字体文件名 (font/目录下) */
	public String d;
}
