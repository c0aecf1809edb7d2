package com.obmebex.lms.zhstory.data;

/**
 * 本次运行的会话数据
 */
public class SessionData {
}
