/*
 * Story activity for popup worlds; its constructor sets flags to 1.
 */
package com.obmebex.lms.zhstory;

public abstract class PopupActivity<U extends BasePopupWorld, V extends BaseAsset> extends StoryActivity<U, V> {

	public PopupActivity() {

		setFlags(1);
	}
}
