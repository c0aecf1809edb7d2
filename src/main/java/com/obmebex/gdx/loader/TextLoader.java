/*
 * All loading is inherited from StringLoader, using the given resolver.
 */
package com.obmebex.gdx.loader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.obmebex.gdx.text.StringLoader;

/**
 * 以字符串加载文本文件
 */
public class TextLoader extends StringLoader {

	public TextLoader(FileHandleResolver resolver) {
		super(resolver);
	}
}
