package com.obmebex.lms.zhstory;

/**
 * 字体路径
 * 
 */
public class FontPaths {	
	/** 默认 */
	public static final String FONT_DEFAULT = "font/default.ttf";

	/** 思源黑体 Light */
	public static final String FONT_HAN_SANS_LIGHT = "font/source_han_sans_light.ttf";

	/** Source Sans Pro Regular */
	public static final String FONT_SOURCE_SANS_PRO = "font/source_sans_pro_regular.ttf";
}
