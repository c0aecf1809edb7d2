/*
 * Defines ten event names as shared string constants so code that raises events and code that
 * handles them compare identical values; each value is the lowercase form of its constant's name.
 */
package com.obmebex.gdx.game;

/**
 * 通用事件
 *
 */
public class GameEvents {

    public static final String TOUCH_DOWN = "touch_down";

    public static final String TOUCH_UP = "touch_up";

    public static final String SETTLE = "settle";

    public static final String MATCH = "match"; // 触发匹配事件时

    public static final String REVERT = "revert"; // 触发匹配失败时

    public static final String FAIL = "fail";

    public static final String INITIAL = "initial";

    public static final String START = "start";

    public static final String FINISH = "finish";

    public static final String RESIZE = "resize";

}
