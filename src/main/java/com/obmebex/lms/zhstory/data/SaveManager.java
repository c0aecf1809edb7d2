/*
 * Lazily created singleton that reads progress from storage under the name "progress" on first
 * access and writes it back on saveProgress; session data lives only in memory.
 */
package com.obmebex.lms.zhstory.data;

import com.obmebex.gdx.storage.StorageFacade;

/**
 * 保存游戏进度和会话数据
 */
public class SaveManager {

    static final String PROGRESS_NAME = "progress";

    private static SaveManager instance;

    public static SaveManager getInstance() {
        if (instance == null) {
            instance = new SaveManager();
        }
        return instance;
    }

    private ProgressData progress;

    private SessionData session = new SessionData();

    /**
     * 已保存的进度，首次调用时从存储读取
     */
    public ProgressData getProgress() {
        if (progress == null) {
            // A fresh ProgressData is passed as the fallback value for the stored entry.
            progress = StorageFacade.get(PROGRESS_NAME, ProgressData.class, new ProgressData());
        }
        return progress;
    }

    public void saveProgress() {
        // Going through getProgress means saving before any read first loads or creates the data
        // instead of storing null.
        StorageFacade.put(PROGRESS_NAME, getProgress());
    }

    public SessionData getSession() {
        return session;
    }
}
