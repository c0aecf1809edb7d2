/*
 * Keeps the market dialog as a lazily created, weakly held singleton, and stores the listener the
 * world notifies. The world's cancel button hides the dialog and then calls onCancel on this
 * listener. getType ties the dialog to the market asset table.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market;

import com.obmebex.gdx.dialog.Dialog2;

import java.lang.ref.WeakReference;

/**
 * 对话框-市场推荐
 */
public class UiDialogMarketGame extends Dialog2<UiDialogMarketWorld, UiDialogMarketAsset> {

	// 单例读取
	private static WeakReference<UiDialogMarketGame> instance;
	
	private MarketListener callback;

	/**
	 * Returns the live instance, or builds a new one if none exists yet or the old one was
	 * collected, since the weak reference does not keep it alive.
	 */
	public static UiDialogMarketGame getInstance() {
		UiDialogMarketGame game = (instance == null) ? null : instance.get();
		if (game == null) {
			game = new UiDialogMarketGame();
			instance = new WeakReference<UiDialogMarketGame>(game);
		}
		return game;
	}
	/**
	 * 获取当前资源类型
	 */
	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
	
	public interface MarketListener {
		void onPass();
		/** 取消时的回调 */
        void onCancel();
    }
	
	/**
     * 设置回调函数
     */
    public void setCallback(MarketListener callback) {
        this.callback = callback;
    }
    
    /**
     * 获取回调函数
     */
    public MarketListener getCallback() {
        return this.callback;
    }
}
