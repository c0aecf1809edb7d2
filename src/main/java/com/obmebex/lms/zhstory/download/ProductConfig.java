/*
 * Supplies VersionManager, as a lazily created singleton, with the two product ids, their versions
 * looked up in ProductVersions, their package URLs and an empty list of bundle ids.
 */
package com.obmebex.lms.zhstory.download;

import com.obmebex.lib.gdx.core.download.VersionManager;
import com.obmebex.lms.zhstory.GameConfig;
import com.obmebex.lms.zhstory.story.ProductVersions;

public class ProductConfig extends VersionManager {

	private static ProductConfig instance;


	static final String[] productIds = new String[]{"magicdrawboard","jackbean"};

	public static ProductConfig getInstance() {
		if (instance == null) {
			instance = new ProductConfig();
		}
		return instance;
	}

	@Override
	public String[] getProductIds(){
		return productIds;
	}

	@Override
	public String getVersion(String productId) {
		return ProductVersions.getVersion(productId);
	}


	@Override
	public String getPackageUrl(String productId) {
		String zipName = ProductConfig.getInstance().getZipName(productId);
		// Builds the same path as ChineseDownloadManager.download, so a change to the package
		// layout must be made in both places.
		String productUrl = GameConfig.saveDirName + '/' + GameConfig.gameName + '/' + GameConfig.version + '/' + "package" + '/' + zipName;
		return productUrl;
	}

	@Override
	public String[] getBundleIds(String productId) {
		// No product has bundle ids, so every call returns an empty array.
		return new String[0];
	}


}
