/*
 * Reports a text message through a single method.
 */
package com.obmebex.gdx.service;

/**
 * 统一报告接口
 * 
 */
public interface Reporter {
    void report(String msg);
}
