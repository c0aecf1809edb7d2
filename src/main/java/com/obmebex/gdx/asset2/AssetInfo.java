/*
 * Holds one asset entry as plain string fields (name, type, path, two extras and attributes) plus
 * a static data table that starts empty. AssetLoader reads a static data field of this shape by
 * reflection from AssetInfo-named classes in a game's package.
 */
package com.obmebex.gdx.asset2;

public class AssetInfo {
	
	public static AssetInfo[] data = new AssetInfo[0];
	public static int count() {
		return data.length;
	}
	public static AssetInfo get(int index) {
		return data[index];
	}
		
	/**
	 * 资源名称
	 */
	public String name;
	
	/**
	 * 资源类别
	 */
	public String type;
	
	/**
	 * 资源路径
	 */
	public String path;
	
	/**
	 * X位置
	 */
	public String extraX;
	
	/**
	 * Y位置
	 */
	public String extraY;
	
	/**
	 * 属性
	 */
	public String[] attributes;
	
	public AssetInfo() {
	}
	public AssetInfo(String name, String type, String path, String extraX, String extraY, String... attributes) {
		this.name = name;
		this.type = type;
		this.path = path;
		this.extraX = extraX;
		this.extraY = extraY;
		this.attributes = attributes;
	}
	public AssetInfo(String name, String type, String path) {
		this.name = name;
		this.type = type;
		this.path = path;
	}
	/**
	 * Makes a new object, but the attributes array is passed through as the same array, not
	 * duplicated.
	 */
	public AssetInfo copy() {
		AssetInfo result = new AssetInfo(name, type, path, extraX, extraY, attributes);
		return result;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}
}
