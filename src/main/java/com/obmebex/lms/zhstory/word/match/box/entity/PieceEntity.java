package com.obmebex.lms.zhstory.word.match.box.entity;

import com.obmebex.gdx.entity.SpriteEntity;

/**
 * 盒子拖动对象
 */
public class PieceEntity extends SpriteEntity {
}
