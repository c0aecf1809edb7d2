/*
 * Spine-animated story entity that trails another story entity: while following is true, each
 * render moves it to the actor's position plus offset2 and 300 units lower, then draws it.
 * syncToEntity and playSequence34 start a one-shot clip and register a start listener that
 * switches to a looping clip, while playEffect2 and playEffect4 start a looping clip directly.
 */
package com.obmebex.lms.zhstory.fairytask.gem;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.zhstory.framework.StoryEntity;

public class FollowEffect extends StoryEntity {

	public StoryEntity actor;
	public Vector2 offset2;
	public boolean following;

	public FollowEffect(SpineAnimationEntity entity, StoryEntity actor, Vector2 offset) {
		super(entity);
		this.actor = actor;
		following = true;
		offset2 = offset;
	}

	public void syncToEntity() {
		getAnimation().playAnimation("effect_1", false);
		getAnimation().play();
		getAnimation().setListener2(new AnimationStartListener() {
			@Override
			public void onStart(AnimatedEntity entity) {
				getAnimation().playAnimation("effect_2", true);
				getAnimation().play();
			}
		});
	}

	public void playEffect2() {
		getAnimation().playAnimation("effect_2", true);
		getAnimation().play();
	}
	
	public void playEffect4() {
		getAnimation().playAnimation("effect_4", true);
		getAnimation().play();
	}

	public void playSequence34() {
		getAnimation().playAnimation("effect_3", false);
		getAnimation().play();
		getAnimation().setListener2(new AnimationStartListener() {
			@Override
			public void onStart(AnimatedEntity entity) {
				getAnimation().playAnimation("effect_4", true);
				getAnimation().play();
			}
		});
	}

	@Override
	public void render(Batch batch) {
		if(following){
			if(this != null){
				if(actor != null){
					Vector2 v = new Vector2();
					v.x = actor.getX() + offset2.x;
					// The y value drops by a fixed 300 before the offset is added; for an actor at
					// (100, 500) and offset (25, 0) the effect is placed at (125, 200).
					v.y = actor.getY() - 300 + offset2.y;
					this.setPosition(v);
				}
			}
		}
		super.render(batch);
	}
}
