package com.obmebex.gdx.asset2;

/**
 * Name under which some scenes write their asset table: a {@link com.obmebex.gdx.asset2.AssetInfo}.
 */
public class AssetEntry extends com.obmebex.gdx.asset2.AssetInfo {

	public AssetEntry() {
	}

	public AssetEntry(String name, String type, String path, String extraX, String extraY, String... attributes) {
		super(name, type, path, extraX, extraY, attributes);
	}

	public AssetEntry(String name, String type, String path) {
		super(name, type, path);
	}
}
