/*
 * All loading is inherited from FreeTypeFontLoader, which receives the resolver for locating font
 * files.
 */
package com.obmebex.gdx.loader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.obmebex.gdx.text.FreeTypeFontLoader;

/**
 * 加载.ttf字体 ({@link com.obmebex.gdx.text.TrueTypeFont}), 依赖同名的".gen"字体生成器
 */
public class TrueTypeFontLoader extends FreeTypeFontLoader {

	public TrueTypeFontLoader(FileHandleResolver resolver) {
		super(resolver);
	}
}
