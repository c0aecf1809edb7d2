/*
 * Static game settings on top of AppConfig: the storage switches BaseAsset reads, debug and sound
 * flags, and identifiers for this game.
 */
package com.obmebex.lms.zhstory;

import com.obmebex.lib.gdx.core.AppConfig;

/**
 * 游戏设置
 * 
 */
public class GameConfig extends AppConfig {

	/** 调试开关 */
	public static boolean isDebug = true;

	/** 声音开关 */
	public static boolean isSoundEnabled = true;

	/** true: 无外部根目录时使用本地存储, false: 无外部根目录时使用内置存储 */
	public static boolean isLocalStorage = true;

	/** 外部根目录 */
	public static String externalRoot = "";

	public static String saveDirName = System.getProperty("pack.url", "https://api.vendor.example");

	public static String channel2;

	/** 游戏代码 */
	static {
		// Static initializers run in text order, so gameDir, gameName and freeStories below copy
		// the values set here; placed above this block, they would get whatever AppConfig held
		// before.
		channel = "zhstory";
		language = "com.obmebex.lms.zhstory";
		supportedLanguages = new String[] { "threepig"};
	}

	/** 游戏代码所在的包、游戏名和免费剧本，即上面设置的值 */
	public static String gameDir = language;

	public static String gameName = channel;

	/**
	 * freeStories refers to the same array object as supportedLanguages.
	 */
	public static String[] freeStories = supportedLanguages;

	/** 游戏版本号 **/
	public static String version = "v1";

	public static String bundleId;

	public static String serverUrl;

	public static String debugLabel;

	public static String testAccount;

	public static String buildTag;

	public static String audioRoot;
}
