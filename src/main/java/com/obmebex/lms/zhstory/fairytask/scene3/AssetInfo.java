package com.obmebex.lms.zhstory.fairytask.scene3;

import com.obmebex.gdx.asset2.BaseAssetInfo;

/**
 * 任务3素材资源
 */
public class AssetInfo extends BaseAssetInfo {

    public static String TYPE = "fairytask.scene3";

    public static BaseAssetInfo[] data = new BaseAssetInfo[]{
            new BaseAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new BaseAssetInfo("sc3_outside", "SPINE", "sc3_outside.skel", "600c", "400c"),
            new BaseAssetInfo("sc3_moon_cloud", "SPINE", "sc3_moon_cloud.skel", "600c", "400c"),
            new BaseAssetInfo("sc3_window", "SPINE", "sc3_window.skel", "600c", "400c"),
            new BaseAssetInfo("sc3_curtain", "SPINE", "sc3_curtain.skel", "600c", "400c"),
            new BaseAssetInfo("sc3_door", "SPINE", "sc3_door.skel", "600c", "400c"),
            new BaseAssetInfo("sc3_cabinet", "SPINE", "sc3_cabinet.skel", "600c", "400c"),
            new BaseAssetInfo("sc3_bed", "SPINE", "sc3_bed.skel", "600c", "400c"),
            new BaseAssetInfo("sc3_migirl", "SPINE", "/fairytask/shared/sc3_migirl.skel", "600c", "400c"),
            new BaseAssetInfo("sc3_quilt", "SPINE", "sc3_quilt.skel", "600c", "400c"),

            new BaseAssetInfo("spirit2", "SPINE", "/fairytask/shared/spirit2.skel", "600c", "400c"),


            new BaseAssetInfo("glassball", "SPINE", "glass_ball.skel", "597.64c", "543.12c"),


            /* 辅助文件 */
            new BaseAssetInfo("offset_b", "POSITION", "", "!25", "0"),
    };

}
