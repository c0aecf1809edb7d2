package com.obmebex.gdx.text;

import com.badlogic.gdx.utils.Disposable;

/**
 * 由.ttf文件加载的字体, 实现为{@link FontCache}
 */
public interface TrueTypeFont extends FontResource, Disposable {
}
