package com.obmebex.gdx.service;

/**
 * 服务提供接口
 */
public interface ServiceLocator {
    <T> T get(Class<T> serviceClass);
}
