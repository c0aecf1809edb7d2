/*
 * Asset table for the Jack and the beanstalk scene three: each row gives an entity name, a kind
 * (IMAGE, SPINE or POSITION), a file, and x and y. JackbeanScene3World looks rows up by name, so
 * renaming a row breaks its findEntity or getSuffixedEntity calls. Most coordinates carry a
 * trailing "c", while the scene image and the three boxes use plain signed numbers. The loop image
 * and every POSITION row have an empty file name. Two skeletons, cattle_a and jack_a, are read
 * from a shared jackbean path rather than a bare file name.
 */
package com.obmebex.lms.zhstory.jackbean.scene3;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Asset type key that JackbeanScene3Game.getAssetType returns; it is a non-final static, so
     * assigning to it elsewhere changes what the game reports.
     */
    public static String TYPE = "jackbean.scene3";

    /**
     * The sixteen POSITION rows bean_a to bean_p match BEAN_COUNT in the world, which places one
     * bean per marker. The box rows are rewritten in layoutCover to x + 600 and 400 - y, so these
     * raw numbers are not the final box positions.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
        new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "-150", "0"),
        new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("bird", "SPINE", "bird.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("straw_a", "SPINE", "straw_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("shrub", "SPINE", "shrub.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("uncle", "SPINE", "uncle.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("cattle_a", "SPINE", "/jackbean/shared/cattle_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("apple_box", "SPINE", "apple_box.skel", "262.89", "-346.82"),
        new com.obmebex.gdx.asset2.AssetInfo("beans_box", "SPINE", "beans_box.skel", "2.85", "-348.85"),
        new com.obmebex.gdx.asset2.AssetInfo("potato_box", "SPINE", "potato_box.skel", "-275.55", "-345.35"),
        new com.obmebex.gdx.asset2.AssetInfo("stone_a", "SPINE", "stone_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("beanbag", "SPINE", "s3_magicbean.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("loop", "IMAGE", "", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_a", "POSITION", "", "746c", "294c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_b", "POSITION", "", "841c", "425c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_c", "POSITION", "", "832c", "145c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_d", "POSITION", "", "505c", "300c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_e", "POSITION", "", "415c", "431c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_f", "POSITION", "", "1024c", "360c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_g", "POSITION", "", "996c", "205c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_h", "POSITION", "", "973c", "562c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_i", "POSITION", "", "749c", "667c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_j", "POSITION", "", "755c", "542c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_k", "POSITION", "", "533c", "630c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_l", "POSITION", "", "508c", "174c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_m", "POSITION", "", "635c", "369c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_n", "POSITION", "", "547c", "490c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_o", "POSITION", "", "883c", "282c"),
        new com.obmebex.gdx.asset2.AssetInfo("bean_p", "POSITION", "", "660c", "183c")
    };

}
