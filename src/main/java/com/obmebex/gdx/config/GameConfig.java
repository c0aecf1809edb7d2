/*
 * Holds global feature flags. They are set to defaults when the class loads and switched off
 * together if DebugSwitch.enabled is false at that moment, so changing DebugSwitch later has no
 * effect on them.
 */
package com.obmebex.gdx.config;

public class GameConfig {

	public static final boolean RELEASE_BUILD = false;

	public static boolean verbose;
	public static boolean logEnabled;
	public static boolean cheatEnabled;
	public static boolean fastMode;
	public static boolean skipIntro;
	public static boolean testMode;
	public static boolean soundEnabled;
	public static boolean cacheEnabled;

	static {
		verbose = true;
		logEnabled = true;
		cheatEnabled = false;
		fastMode = false;
		skipIntro = false;
		testMode = false;
		soundEnabled = true;
		cacheEnabled = false;
		// Sound is switched off here too, and cacheEnabled stays false either way.
		if (!DebugSwitch.enabled) {
			// debugging switched off: turn the flags off
			verbose = false;
			logEnabled = false;
			cheatEnabled = false;
			fastMode = false;
			skipIntro = false;
			testMode = false;
			soundEnabled = false;
			fastMode = false;
		}
	}

}
