/*
 * Accepts outgoing text messages through a single send method.
 */
package com.obmebex.gdx.service;

/**
 * 消息抽象
 * 
 */
public interface MessageSink {

    void send(String msg);

}
