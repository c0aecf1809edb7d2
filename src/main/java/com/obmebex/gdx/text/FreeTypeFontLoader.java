/*
 * Asset manager loader that turns a font file name into a FontCache. It declares a
 * FreeTypeFontGenerator at the same path plus ".gen" as a dependency, so the manager loads that
 * generator first. The synchronous step then fetches the generator, wraps it in a new cache and
 * logs the elapsed time. The asynchronous step does no work.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;

public class FreeTypeFontLoader extends AsynchronousAssetLoader<TrueTypeFont, FreeTypeFontLoader.FreeTypeFontLoaderParameter> {

	static final String LOG_TAG = "FreeTypeFontLoader";
	static final boolean ENABLED = true;

	public FreeTypeFontLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	public void prepareAsync(AssetManager manager, String fileName, FileHandle file, FreeTypeFontLoaderParameter parameter) {

	}

	public FontCache loadFont(AssetManager manager, String fileName, FileHandle file, FreeTypeFontLoaderParameter parameter) {

		long t = System.currentTimeMillis();

		// The generator must already be loaded under exactly this name, which the declared
		// dependency provides when loading goes through the asset manager; for example, a file at
		// fonts/main.ttf uses fonts/main.ttf.gen.
		FreeTypeFontGenerator generator = manager.get(file.path() + ".gen", FreeTypeFontGenerator.class);
		FontCache font = new FontCache(generator);

		Gdx.app.log(LOG_TAG, "load font sync, fileName:" + fileName + ", duration:" + (System.currentTimeMillis() - t));

		return font;
	}

	public Array<AssetDescriptor> getFontDependencies(String fileName, FileHandle file, FreeTypeFontLoaderParameter parameter) {
		Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
		dependencies.add(new AssetDescriptor<FreeTypeFontGenerator>(file.path() + ".gen", FreeTypeFontGenerator.class));

		return dependencies;
	}

	public static class FreeTypeFontLoaderParameter extends AssetLoaderParameters<TrueTypeFont> {

	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, FreeTypeFontLoaderParameter parameter) {
		prepareAsync(manager, fileName, file, parameter);
	}

	/**
	 * The asset manager calls this after loadAsync, on the thread that updates the manager.
	 */
	@Override
	public FontCache loadSync(AssetManager manager, String fileName, FileHandle file, FreeTypeFontLoaderParameter parameter) {
		return loadFont(manager, fileName, file, parameter);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FreeTypeFontLoaderParameter parameter) {
		return getFontDependencies(fileName, file, parameter);
	}
}
