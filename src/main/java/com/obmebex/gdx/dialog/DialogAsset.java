/*
 * Asset holder for dialogs that only forwards its two constructors to RadAsset, built either from
 * a Dialog2 or from an asset list and path.
 */
package com.obmebex.gdx.dialog;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.rad.RadAsset;

public class DialogAsset extends RadAsset {

    public DialogAsset(Dialog2<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
    }

    public DialogAsset(AssetInfo[] assetData, String assetPath, Files.FileType fileType) {
        super(assetData, assetPath, fileType);
    }

}
