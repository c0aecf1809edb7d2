/*
 * Lists the assets that the scene 8 world loads and looks up by name: one background image, Spine
 * skeletons and three images. Most skeletons come from the scene7 folder and the shared folder,
 * and FairytaskScene8Game reports TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.fairytask.scene8;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	
	public static String TYPE = "fairytask.scene8";
	
	/**
	 * The first field of each entry is the name FairytaskScene8World passes to findEntity or
	 * getSuffixedEntity, so renaming an entry here means changing that lookup too.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "t-150", "0"),		
		
		// 画面中的角色(名称, 资源类型, 文件名, 角色x坐标, 角色y坐标)
		
		new com.obmebex.gdx.asset2.AssetInfo("sc7_outside", "SPINE", "/fairytask/scene7/sc7_outside.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_window", "SPINE", "/fairytask/scene7/sc7_window.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_curtain", "SPINE", "/fairytask/scene7/sc7_curtain.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_table_lamp", "SPINE", "/fairytask/scene7/sc7_table_lamp.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_blanket", "SPINE", "/fairytask/scene7/sc7_blanket.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_bed", "SPINE", "/fairytask/scene7/sc7_bed.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_desk", "SPINE", "/fairytask/scene7/sc7_desk.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_football", "SPINE", "/fairytask/scene7/sc7_football.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_plate_a", "SPINE", "/fairytask/scene7/sc7_plate_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_plate_b", "SPINE", "/fairytask/scene7/sc7_plate_b.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_lego_a", "SPINE", "/fairytask/scene7/sc7_lego_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_lego_b", "SPINE", "/fairytask/scene7/sc7_lego_b.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_lego_c", "SPINE", "/fairytask/scene7/sc7_lego_c.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_slipper_a", "SPINE", "/fairytask/scene7/sc7_slipper_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_chair", "SPINE", "/fairytask/scene7/sc7_chair.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_haohao", "SPINE", "/fairytask/scene7/sc7_haohao.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("sc7_quilt", "SPINE", "/fairytask/scene7/sc7_quilt.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc7_slipper_b", "SPINE", "/fairytask/scene7/sc7_slipper_b.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("spirit1", "SPINE", "/fairytask/shared/spirit1.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("telescope", "SPINE", "sc7_game_2.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("display_t_a", "IMAGE", "static.txt/display_t_a", "900c", "137c"),
		new com.obmebex.gdx.asset2.AssetInfo("display_t_b", "IMAGE", "static.txt/display_t_b", "311c", "132c"),	
		new com.obmebex.gdx.asset2.AssetInfo("display_t_c", "IMAGE", "static.txt/display_t_c", "589c", "122c")
	};
	
}
