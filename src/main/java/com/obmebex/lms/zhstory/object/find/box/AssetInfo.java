/*
 * Static asset table for the object-find-box scene: a scrolling background; cloud, tree, house and
 * road images; a Spine vehicle; and four POSITION markers used as animal offsets.
 */
package com.obmebex.lms.zhstory.object.find.box;

/**
 * 游戏入口的资源数据
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by ObjectFindBoxGame.getType.
     */
    static public String TYPE = "object.find.box";

    /**
     * ObjectFindBoxWorld fetches these entries by name and index, for example cloud 0 to 2, tree 0
     * to 1, house 0 to 2 and road 0 to 2. The select markers are read with the same index as
     * ANIMAL_NAMES, so each animal name needs a matching select entry.
     */
    static public com.obmebex.gdx.asset2.AssetInfo[] data = {
		// 背景,公路
		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE","scene.jpg", "600c","400c"),

			// 云
            new com.obmebex.gdx.asset2.AssetInfo("cloud_a", "IMAGE","","1015c","103c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud_b", "IMAGE","","325c","32c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud_c", "IMAGE","","105c","198c"),

			// 树
            new com.obmebex.gdx.asset2.AssetInfo("tree_a", "IMAGE","","796c","306c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_b", "IMAGE","","341c","268c"),


			// 房屋 楼房
            new com.obmebex.gdx.asset2.AssetInfo("house_a", "IMAGE","","593c","319c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_b", "IMAGE","","1048c","307c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_c", "IMAGE","","155c","349c"),


			// 羊姐的车子
            new com.obmebex.gdx.asset2.AssetInfo("yang_car", "SPINE","yang_car.skel","450c","610c"),


			// select 位置参考位置
            new com.obmebex.gdx.asset2.AssetInfo("select_a", "POSITION","","78.54","110.71"),
            new com.obmebex.gdx.asset2.AssetInfo("select_b", "POSITION","","-9.98","232.36"),
            new com.obmebex.gdx.asset2.AssetInfo("select_c", "POSITION","","-80.68","81.32"),
            new com.obmebex.gdx.asset2.AssetInfo("select_d", "POSITION","","0","0"),

        	//  移动的路
            new com.obmebex.gdx.asset2.AssetInfo("road_a", "IMAGE","","351c","645c"),
            new com.obmebex.gdx.asset2.AssetInfo("road_c", "IMAGE","","639c","641c"),
            new com.obmebex.gdx.asset2.AssetInfo("road_b", "IMAGE","","908c","542c"),




	};

}
