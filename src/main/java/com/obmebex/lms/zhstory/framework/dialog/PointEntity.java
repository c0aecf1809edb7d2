/*
 * Pulsing marker created at a position with a texture; show only starts the inherited pulse.
 */
package com.obmebex.lms.zhstory.framework.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * 提示圈圈: 在目标位置闪烁的提示点
 */
public class PointEntity extends PulsingEntity {

	public PointEntity(Vector2 initPosition, TextureRegion trRegion) {
		super(initPosition, trRegion);
	}

	public void show() {
		pulse();
	}
}
