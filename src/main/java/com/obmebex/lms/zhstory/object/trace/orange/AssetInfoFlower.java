/*
 * Stroke asset entries sharing the orange activity type; the {0} in each path is filled from the
 * arguments the world passes to updateArguments.
 */
package com.obmebex.lms.zhstory.object.trace.orange;

public class AssetInfoFlower extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "object.trace.orange";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("stroke_a", "LIST",
					"{0}.txt/stroke_a", "471", "265"),
			new com.obmebex.gdx.asset2.AssetInfo("stroke_b", "LIST",
					"{0}.txt/stroke_b", "490", "264") };
}
