package com.obmebex.gdx.animation;

/**
 * 由Spine资源直接生成的动画实体
 */
public class SpineAnimation extends SpineAnimationEntity implements BaseAnimation {

	public SpineAnimation(SpineResource rawAnimation) {
		super(rawAnimation);
	}
}
