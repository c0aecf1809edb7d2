/*
 * Loads resources, either by default or from one given file handle.
 */
package com.obmebex.gdx.service;

import com.badlogic.gdx.files.FileHandle;

/**
 * 资源加载接口
 */
public interface FileLoader {
    void load();

    void load(FileHandle file);
}
