/*
 * Callbacks for loading a list of assets: repeated loaded-of-total counts, then a finish call.
 */
package com.obmebex.gdx.game;

/**
 * 加载列表的进度监听器
 */
public interface AssetProgressListener {

	public void onProgress(int total, int loaded);

	public void onFinish();
}
