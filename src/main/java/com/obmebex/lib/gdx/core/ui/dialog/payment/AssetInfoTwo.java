/*
 * Asset table for the payment dialog with two products side by side, used by the "two" layout. It
 * carries the same frame and cancel entries as the single table, then one product, buy and price
 * entry for each side. Each side's coordinates are shifted horizontally while the vertical ones
 * are identical, so both panels line up.
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment;

/**
 * 支付结算界面 资源信息 双支付选项
 * 
 */
public class AssetInfoTwo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "ui.dialog.payment";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("frame",					"IMAGE",			"frame_two.png",		"600c",	"438.5c"),

            new com.obmebex.gdx.asset2.AssetInfo("product_left",			"POSITION",		"",						"346c",			"439c"),
            new com.obmebex.gdx.asset2.AssetInfo("buy_left",				"BUTTON",			"locale.txt/buy",		"410c",			"547c"),
            new com.obmebex.gdx.asset2.AssetInfo("price_left",				"IMAGE",			"locale.txt/price",		"483.5c",		"507.5c"),
            new com.obmebex.gdx.asset2.AssetInfo("product_right",			"POSITION",		"",						"847c",			"439c"),
            new com.obmebex.gdx.asset2.AssetInfo("buy_right",				"BUTTON",			"locale.txt/buy",		"911c",			"547c"),
            new com.obmebex.gdx.asset2.AssetInfo("price_right",			"IMAGE",			"locale.txt/price",		"984.5c",		"507.5c"),
            new com.obmebex.gdx.asset2.AssetInfo("cancel",					"IMAGE",			"cancel.png",			"1100c",			"225c"),

            new com.obmebex.gdx.asset2.AssetInfo("promotion_ribbon",		"POSITION",		"",						"600",	"400"),
            new com.obmebex.gdx.asset2.AssetInfo("promotion_banner",		"POSITION",		"",						"600c",	"0"),
            new com.obmebex.gdx.asset2.AssetInfo("promotion_stamp",		"POSITION",		"",						"101.5c",		"611c"),
    };

}
