package com.obmebex.gdx.game;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.asset2.BaseGame;

/**
 * Name under which some scenes take their asset loader.
 */
public class BaseAsset extends com.obmebex.gdx.asset2.BaseAsset {

	public BaseAsset(BaseGame<?, ?> game, Files.FileType fileType) {
		super(game, fileType);
	}

	public BaseAsset(AssetInfo[] assetData, String assetPath, Files.FileType fileType) {
		super(assetData, assetPath, fileType);
	}
}
