/*
 * Asset manager loader that returns a file's whole content as a String, read synchronously and
 * with no dependencies.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class StringLoader extends SynchronousAssetLoader<String, StringLoader.StringLoaderParameter>{

	public StringLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	public String readString(AssetManager assetManager, String fileName, FileHandle file, StringLoaderParameter parameter){
		// FileHandle.readString uses the platform default charset and throws a GdxRuntimeException
		// if the file cannot be read.
		String str = file.readString();

		return str;
	}

	public Array<AssetDescriptor> getStringDependencies(String fileName, FileHandle file, StringLoaderParameter parameter){

		// Null tells the asset manager there is nothing to load first.
		return null;
	}

	public static class StringLoaderParameter extends AssetLoaderParameters<String> {

	}

	@Override
	public Array getDependencies(String fileName, FileHandle file, StringLoaderParameter parameter) {
		return getStringDependencies(fileName, file, parameter);
	}

	@Override
	public String load(AssetManager assetManager, String fileName, FileHandle file, StringLoaderParameter parameter){
		return readString(assetManager, fileName, file, parameter);
	}


}
