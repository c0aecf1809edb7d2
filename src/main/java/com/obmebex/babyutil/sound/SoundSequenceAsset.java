/*
 * An asset sound whose path is basePath/index.mp3, so one object stands for count numbered files
 * and can cycle through them.
 */
package com.obmebex.babyutil.sound;

public class SoundSequenceAsset extends AssetSound {
	private int count;
	private int index;
	private String basePath;

	public SoundSequenceAsset(String assetPath, int count) {
		super(assetPath);
		this.basePath = assetPath;
		this.count = count;
		this.index = 0;
	}

	public int getCount() {
		return this.count;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * Wraps around, so with count 3 an index of 2 becomes 0.
	 */
	public String next() {
		this.index = (this.index + 1) % count;
		return this.getAssetPath();
	}

	@Override
	public String getAssetPath() {
		return (basePath + "/" + index + ".mp3");
	}
	
	
}
