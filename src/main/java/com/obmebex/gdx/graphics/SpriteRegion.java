package com.obmebex.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * 可直接作为Sprite使用的TextureRegion
 */
public class SpriteRegion extends Sprite {
}
