package com.obmebex.gdx.asset;

/**
 * Name under which some scenes write their asset table: a {@link com.obmebex.gdx.asset2.AssetInfo}.
 */
public class BaseAssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public BaseAssetInfo() {
	}

	public BaseAssetInfo(String name, String type, String path, String extraX, String extraY, String... attributes) {
		super(name, type, path, extraX, extraY, attributes);
	}

	public BaseAssetInfo(String name, String type, String path) {
		super(name, type, path);
	}
}
