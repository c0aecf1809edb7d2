package com.obmebex.gdx.text;

/**
 * 资源表中加载的字体
 */
public interface FontResource extends TextFont {
}
