package com.obmebex.gdx.asset2;

import com.badlogic.gdx.Files;

/**
 * Name under which some scenes take their asset loader.
 */
public class BaseAsset extends AssetLoader {

	public BaseAsset(BaseGame<?, ?> game, Files.FileType fileType) {
		super(game, fileType);
	}

	public BaseAsset(AssetInfo[] assetData, String assetPath, Files.FileType fileType) {
		super(assetData, assetPath, fileType);
	}
}
