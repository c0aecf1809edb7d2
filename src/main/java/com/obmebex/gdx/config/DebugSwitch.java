/*
 * Master debug flag, read once by GameConfig's static initializer, so set it before GameConfig is
 * first used.
 */
package com.obmebex.gdx.config;

/**
 * 用于打开和关闭调试，方便开发过程中调试
 * 
 */
public class DebugSwitch {

	public static boolean enabled = true;
}
