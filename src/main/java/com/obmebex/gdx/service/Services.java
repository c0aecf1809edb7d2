/*
 * Static shortcuts that fetch services from the launcher's controller, returning null whenever the
 * launcher instance or its controller is not available.
 */
package com.obmebex.gdx.service;

import com.obmebex.gdx.game.GameLauncher;

/**
 * 服务工具
 */
public class Services {

    public static <T> T get(Class<T> serviceClass) {
        // Each null case returns null instead of throwing, so every caller must handle a missing
        // service.
        if (GameLauncher.getInstance() == null || GameLauncher.getInstance().getController() == null)
            return null;
        return GameLauncher.getInstance().getController().get(serviceClass);
    }

    /**
     * Same lookup as get, fixed to the SessionTracker type.
     */
    public static SessionTracker getAnalytics() {
        if (GameLauncher.getInstance() == null || GameLauncher.getInstance().getController() == null)
            return null;
        return GameLauncher.getInstance().getController().get(SessionTracker.class);
    }

    /**
     * 前端配置管理
     */
    public static ProfileStore getProfiles() {
        if (GameLauncher.getInstance() == null || GameLauncher.getInstance().getController() == null)
            return null;
        return GameLauncher.getInstance().getController().get(ProfileStore.class);
    }
}
