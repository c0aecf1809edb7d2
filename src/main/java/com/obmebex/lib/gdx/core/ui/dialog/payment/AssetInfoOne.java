/*
 * Asset table for the payment dialog with a single product, used when the dialog is shown with the
 * "one" layout. Each entry gives a name, a kind, a source and two coordinates. The world looks up
 * "frame", "product", "buy", "price", "cancel" and the three promotion names by these names. For
 * the promotion entries only the position is read, because the world loads their images and
 * skeleton from its own paths.
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment;

/**
 * 支付结算界面 资源信息 单支付选项
 * 
 */
public class AssetInfoOne extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "ui.dialog.payment";

    /**
     * The world casts "buy" to Button2 and "price" and "cancel" to SpriteEntity, so changing the
     * kinds of these entries needs matching changes there.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("frame",					"IMAGE",			"frame_one.png",		"600c",	"438.5c"),
            new com.obmebex.gdx.asset2.AssetInfo("product",				"POSITION",		"",						"600c",	"438.5c"),
            new com.obmebex.gdx.asset2.AssetInfo("buy",					"BUTTON",			"locale.txt/buy",		"680c",	"579c"),
            new com.obmebex.gdx.asset2.AssetInfo("price",					"IMAGE",			"locale.txt/price",		"756c",	"539c"),
            new com.obmebex.gdx.asset2.AssetInfo("cancel",					"IMAGE",			"cancel.png",			"962.5c",	"162c"),

            new com.obmebex.gdx.asset2.AssetInfo("promotion_ribbon",		"POSITION",		"promotion_ribbon.skel",	"600",	"400"),
            new com.obmebex.gdx.asset2.AssetInfo("promotion_banner",		"POSITION",		"promotion_banner.png",		"600c",		"0"),
            new com.obmebex.gdx.asset2.AssetInfo("promotion_stamp",		"POSITION",		"promotion_stamp.png",	"290.5c",	"666c"),

    };

}
