package com.obmebex.lms.zhstory.framework.dialog;

/**
 * 持有实体的补间动画
 */
public class TweenHolder {
}
