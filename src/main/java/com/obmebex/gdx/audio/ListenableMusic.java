package com.obmebex.gdx.audio;

/**
 * Listenable music interface
 */
public interface ListenableMusic extends Playable {

    /**
     * Set primary playback listener
     *
     * @param listener
     */
    public void setPrimaryListener(MusicListener listener);

    /**
     * 设置副播放监听器
     *
     * @param listener
     */
    public void setSecondaryListener(MusicListener listener);

    /**
     * 是否播放中
     *
     * @return
     */
    public boolean isPlaying();

    /**
     * 获取主播放监听器.
     */
    public MusicListener getPrimaryListener();

    /**
     * Gets secondary listener
     *
     * @return
     */
    public MusicListener getSecondaryListener();
}
