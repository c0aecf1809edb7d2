/*
 * Holds static app-wide settings on top of DebugSwitch: default language, channel, supported
 * languages, and a 1200 by 800 design size.
 */
package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.config.DebugSwitch;

/**
 * 常用配置类.
 *
 */
public class AppConfig extends DebugSwitch {

    /**
     * 默认语言
     */
    public static String language;

    public static String channel;

    /**
     * 支持的多语言列表.
     */
    public static String[] supportedLanguages;

    public static int designWidth = 1200;

    public static int designHeight = 800;

}
