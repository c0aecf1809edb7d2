/*
 * Plays Spine animations on a story entity: a transition animation, an idle animation, or the
 * transition followed by the idle one. execute sets a two-way blend when both exist and clears old
 * listeners. It then either starts the transition and leaves completion to a start listener, or
 * plays idle at once and completes immediately. fillAfter matters only when no idle animation
 * exists.
 */
package com.obmebex.lms.zhstory.framework.step;

import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.zhstory.framework.StoryEntity;

public class AnimationAction extends Action {

	final static float BLEND_TIME = 0.5f;

	private StoryEntity entity;
	private String transitionAnimation;
	private String idleAnimation;
	private boolean fillAfter;

	public AnimationAction(StoryEntity entity, String transitionAnimation, String idleAnimation) {
		this.entity = entity;
		this.transitionAnimation = transitionAnimation;
		this.idleAnimation = idleAnimation;
	}

	/**
	 * Leaves idleAnimation null, so after the transition the fillAfter flag alone decides whether
	 * the transition name is passed to playAnimation again.
	 */
	public AnimationAction(StoryEntity entity, String transitionAnimation, boolean isFillAfter) {
		this(entity, transitionAnimation, null);
		fillAfter = isFillAfter;
	}

	public StoryEntity getEntity() {
		return entity;
	}

	public String getTransitionAnimation() {
		return transitionAnimation;
	}

	public String getIdleAnimation() {
		return idleAnimation;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmebex.lms.zhstory.framework.step.Action#execute()
	 */
	@Override
	public void execute() {
		SpineAnimationEntity spine = entity.getSpineEntity();

		// 设置动画混合(过度)时间
		if (transitionAnimation != null && spine.hasAnimation(transitionAnimation) && idleAnimation != null && spine.hasAnimation(idleAnimation)) {
			spine.setMix(idleAnimation, transitionAnimation, BLEND_TIME);
			spine.setMix(transitionAnimation, idleAnimation, BLEND_TIME);
		}

		// 清理无效监听器
		spine.setAnimationListener(null);
		spine.setStartListener(null);

		// 检查动画资源
		if (transitionAnimation != null && spine.hasAnimation(transitionAnimation)) {
			playTransition();
		} else {
			// Without a usable transition, idle plays if it exists and the action still completes
			// immediately, even when neither animation exists.
			if (idleAnimation != null && spine.hasAnimation(idleAnimation)) {
				playIdle();
			}
			notifyComplete();
		}

	}

	private void playTransition() {
		entity.getSpineEntity().setStartListener(new AnimationStartListener() {
			@Override
			public void onStart(AnimatedEntity entity) {
				// The listener removes itself first so it handles one start event. It then plays
				// idle, or replays the transition when fillAfter is false, or does neither, and
				// always completes.
				AnimationAction.this.entity.getSpineEntity().setStartListener(null);
				if (idleAnimation != null && ((SpineAnimationEntity) AnimationAction.this.entity.getSpineEntity()).hasAnimation(idleAnimation)) {
					playIdle();
				} else if (!fillAfter) {
					// 非叠加默认首帧显示
					((SpineAnimationEntity) AnimationAction.this.entity.getSpineEntity()).playAnimation(transitionAnimation);
				}
				notifyComplete();
			}
		});
		entity.getSpineEntity().playAnimation(transitionAnimation, false);

		entity.getSpineEntity().play();
	}

	/**
	 * Called both for the immediate idle path and from the transition's start listener.
	 */
	private void playIdle() {
		entity.getSpineEntity().playAnimation(idleAnimation, true);
		entity.getSpineEntity().play();
	}

}
