package com.obmebex.lms.zhstory.christmas.scene5;

import com.obmebex.gdx.asset2.BaseAssetInfo;

public class AssetInfo extends BaseAssetInfo {
        
    public static String TYPE = "christmas.scene5";

    public static BaseAssetInfo[] data = {
    new BaseAssetInfo("s5_fg", "SPINE", "s5_fg.json", "600c", "400c"),
    new BaseAssetInfo("s5_house", "SPINE", "s5_house.json", "600c", "400c"),
    new BaseAssetInfo("s5_musicnote", "SPINE", "s5_musicnote.json", "600c", "400c"),
    new BaseAssetInfo("s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"),
    new BaseAssetInfo("s1_snow", "SPINE", "s1_snow.json", "600c", "400c"),
    };

}
