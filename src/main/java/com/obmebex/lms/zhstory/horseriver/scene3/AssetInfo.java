package com.obmebex.lms.zhstory.horseriver.scene3;

import com.obmebex.gdx.asset.BaseAssetInfo;

public class AssetInfo extends BaseAssetInfo {

    public static String TYPE = "horseriver.scene3";

    public static BaseAssetInfo[] data = {
            new BaseAssetInfo("cloud", "SPINE", "cloud.json", "600c", "400c"),

            new BaseAssetInfo("tree", "SPINE", "tree.json", "600c", "400c"),
            new BaseAssetInfo("tree_a", "SPINE", "tree_a.json", "600c", "400c"),
            new BaseAssetInfo("tree_b", "SPINE", "tree_b.json", "600c", "400c"),
            new BaseAssetInfo("tree_c", "SPINE", "tree_c.json", "600c", "400c"),
            new BaseAssetInfo("tree_d", "SPINE", "tree_d.json", "600c", "400c"),
            new BaseAssetInfo("tree_e", "SPINE", "tree_e.json", "600c", "400c"),
            new BaseAssetInfo("tree_f", "SPINE", "tree_f.json", "600c", "400c"),

            new BaseAssetInfo("fence_a", "SPINE", "fence_a.json", "600c", "400c"),
            new BaseAssetInfo("flower_a", "SPINE", "flower_a.json", "600c", "400c"),
            new BaseAssetInfo("haystack_a", "SPINE", "haystack_a.json", "600c", "400c"),
            new BaseAssetInfo("horse_baby", "SPINE", "horse_baby.json", "600c", "400c") };
}
