package com.obmebex.gdx.game;

public interface WorldEventListener {

	/**
	 * 派遣事件.
	 *
	 * @param world
	 *            世界.
	 * @param event
	 *            事件类型.
	 * @param args
	 *            传输数据.
	 */
	void onEvent(GameWorld world, String event, String... args);

}
