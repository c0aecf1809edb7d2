/*
 * Keeps the parental dialog as a lazily created, weakly held singleton, with the listener the
 * world calls back. The world calls onPass after a correct answer and onCancel from its cancel
 * button, each after hiding the dialog. getType ties it to the parental asset table.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.obmebex.gdx.dialog.Dialog2;

import java.lang.ref.WeakReference;

/**
 * 对话框-家长模式
 */
public class UiDialogParentalGame extends Dialog2<UiDialogParentalWorld, UiDialogParentalAsset> {

	// 单例读取
	private static WeakReference<UiDialogParentalGame> instance;
	
	private ParentalListener callback;

	/**
	 * Returns the live instance, or builds a new one if none exists or the old one was collected.
	 */
	public static UiDialogParentalGame getInstance() {
		UiDialogParentalGame game = (instance == null) ? null : instance.get();
		if (game == null) {
			game = new UiDialogParentalGame();
			instance = new WeakReference<UiDialogParentalGame>(game);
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
	
	public interface ParentalListener {
	    /** 答对题目的回调 */
		void onPass();
		/** 取消时的回调 */
        void onCancel();
    }
	
	/**
     * 设置回调函数
     */
    public void setCallback(ParentalListener callback) {
        this.callback = callback;
    }
    
    /**
     * 获取回调函数
     */
    public ParentalListener getCallback() {
        return this.callback;
    }
}
