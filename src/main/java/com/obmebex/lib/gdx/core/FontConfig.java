package com.obmebex.lib.gdx.core;

/**
 * 字体配置文件.
 *
 */
public class FontConfig {

    /** Source Sans Pro (Regular) */
    public static final String sourceSansFont = "font/source_sans_pro_regular.ttf";

    /** 默认字体 */
    public static final String defaultFont = "font/default.ttf";

}
