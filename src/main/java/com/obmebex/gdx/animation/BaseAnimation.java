package com.obmebex.gdx.animation;

/**
 * 可播放的动画实体
 */
public interface BaseAnimation extends AnimatedEntity {
}
