/*
 * Adds no behaviour of its own; libGDX's FreeTypeFontGeneratorLoader does all loading through the
 * given file resolver.
 */
package com.obmebex.gdx.loader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;

/**
 * 加载FreeTypeFontGenerator, "xxx.ttf.gen"对应字体文件"xxx.ttf"
 */
public class FontGeneratorLoader extends FreeTypeFontGeneratorLoader {

	public FontGeneratorLoader(FileHandleResolver resolver) {
		super(resolver);
	}
}
