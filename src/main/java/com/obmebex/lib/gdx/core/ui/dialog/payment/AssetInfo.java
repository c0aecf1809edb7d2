/*
 * Declares the payment dialog's asset type key together with an empty asset table.
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "ui.dialog.payment";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {

    };

}
