/*
 * Maps a product id to a fixed version string. getVersion returns null for ids that are not
 * listed.
 */
package com.obmebex.lms.zhstory.story;

import java.util.HashMap;

public class ProductVersions {
	static HashMap<String, String> versions = new HashMap<String, String>();
	static {
		versions.put("threepig", "1");
		versions.put("magicdrawboard", "1");
		versions.put("jackbean", "1.1");
	}

	public static String getVersion(String productId) {
		return versions.get(productId);
	}
}
