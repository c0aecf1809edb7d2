package com.obmebex.gdx.util;

/**
 * Name under which some scenes call {@link RandomUtils}.
 */
public class RandomUtil extends RandomUtils {
}
