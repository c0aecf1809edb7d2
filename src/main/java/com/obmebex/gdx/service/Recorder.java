package com.obmebex.gdx.service;

/**
 * 统一记录接口
 * 
 */
public interface Recorder {
    /**
     * 是否正在记录中
     */
    boolean isRecording();

    /**
     * 进行开始/结束记录作业
     */
    void toggle();

}
