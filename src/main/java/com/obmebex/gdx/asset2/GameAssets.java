/*
 * Holds a scene's asset record array and the container entity for its content, with plain getters
 * and setters; neither is checked, and either may be null until set.
 */
package com.obmebex.gdx.asset2;

import com.obmebex.gdx.entity.ContainerEntity;

public class GameAssets {

    /**
     * 资源列表
     */
    protected AssetInfo[] assetInfos;

    /**
     * 内容容器
     */
    protected ContainerEntity contentPanel;

    public AssetInfo[] getAssetInfos() {
        return assetInfos;
    }

    public void setAssetInfos(AssetInfo[] assets) {
        this.assetInfos = assets;
    }

    public ContainerEntity getContentPanel() {
        return contentPanel;
    }

    public void setContentPanel(ContainerEntity panel) {
        this.contentPanel = panel;
    }
}
