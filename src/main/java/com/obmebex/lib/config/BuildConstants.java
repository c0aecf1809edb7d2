/*
 * Holds fixed build settings as compile-time constants, so callers read them without any setup or
 * instance.
 */
package com.obmebex.lib.config;

/**
 * 构建信息.
 */
public final class BuildConstants {

	/**
	 * Guards debug-only branches; being a compile-time constant set to false, code inside if
	 * (DEBUG) blocks may be dropped by javac.
	 */
	public static final boolean DEBUG = false;

	/**
	 * 分析统计插件包名.
	 */
	public static final String ANALYTICS_PACKAGE = "com.obmebex.lib.analytics";

	/**
	 * 构建渠道.
	 */
	public static final String FLAVOR = "generic";

	/**
	 * 构建类型: debug, release.
	 */
	public static final String BUILD_TYPE = "release";

	/**
	 * 游戏包显示版本号.
	 */
	public static final String VERSION_NAME = "1.0";

	/**
	 * 游戏包版本号.
	 */
	public static final int VERSION_CODE = 1;
}
