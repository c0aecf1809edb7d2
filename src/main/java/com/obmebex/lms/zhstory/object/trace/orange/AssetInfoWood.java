/*
 * Four stroke entries, a to d, for the orange activity. The world looks strokes up as "stroke_"
 * plus a letter for each stroke of a trace, so entries must cover every stroke the trace data
 * reports.
 */
package com.obmebex.lms.zhstory.object.trace.orange;

public class AssetInfoWood extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "object.trace.orange";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("stroke_a", "LIST",
					"{0}.txt/stroke_a", "706c", "335c"),

			new com.obmebex.gdx.asset2.AssetInfo("stroke_b", "LIST",
					"{0}.txt/stroke_b", "706c", "446c"),
			new com.obmebex.gdx.asset2.AssetInfo("stroke_c", "LIST",
					"{0}.txt/stroke_c", "587c", "484c"),
			new com.obmebex.gdx.asset2.AssetInfo("stroke_d", "LIST",
					"{0}.txt/stroke_d", "827c", "484c") };
}
