/*
 * Lets a sprite be dragged, replacing it in the world and drawing an attached auto-fit text on
 * top. Pressing scales the piece and text up, and releasing scales them back. A drag that ends
 * with status 1 over the tag sprite settles the piece with half-second tweens; any other drag end
 * reverts it. When the settle tweens finish, the text is hidden, a star animation plays and the
 * world's shared counter advances.
 */
package com.obmebex.lms.zhstory.word.match.box.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.AutoFitText;
import com.obmebex.gdx.tween.MutableFloat;
import com.obmebex.lms.zhstory.word.match.box.WordMatchBoxAsset;
import com.obmebex.lms.zhstory.word.match.box.WordMatchBoxGame;
import com.obmebex.lms.zhstory.word.match.box.WordMatchBoxWorld;

public class PieceDragController extends DragEntity<SpriteEntity> {
	
	// Asset
	private WordMatchBoxAsset asset = WordMatchBoxGame.getInstance().getAsset();
	
	// World
	private WordMatchBoxWorld world = WordMatchBoxGame.getInstance().getWorld();
	
	private AutoFitText scoreCounter;

	// 组
	private int group;

	private MutableFloat progress;
	
    // 判定激活
    private boolean active;

	public PieceDragController(SpriteEntity entity) {
		super(entity);
		// The world steps and renders this controller instead of the bare sprite.
		world.removeEntity(entity);
		world.addEntity(this);
        active = true;
	}

	@Override
	public void onPointerEvent(int option, float x, float y) {
		// 1: 按下, 3: 抬起
		if (option == 1) {
			setScale(1.3f);
			// setDragAndDropListener must attach the text before any pointer event or render,
			// because both use it without a null check.
			scoreCounter.setSize(75);
		}

		if (option == 3) {
			setScale(1f);
			scoreCounter.setSize(50);
		}

		super.onPointerEvent(option, x, y);	
	}
	
	@Override
	public void onDragEnd(float sx, float sy, float x, float y, float dx, float dy) {
		if (getStatus() == 1) {
			// The tag must be a SpriteEntity; whether the piece overlaps it at release decides
			// between settling and reverting.
			SpriteEntity tagEntity = (SpriteEntity) getTag();
			if (tagEntity.collidesWith(this)) {					
				settleOn(tagEntity);
			} else {
				returnToStart();
			}
		}
		
		super.onDragEnd(sx, sy, x, y, dx, dy);
	}
	
	
	// 到达指定位置之后
	private void settleOn(final SpriteEntity target) {
		// 成功
			final Vector2 settlePosition = new Vector2();
			// Target centre with 100 subtracted on y: a target at (200, 300) sized 100 by 80 gives
			// (250, 240).
			settlePosition.x = target.getX() + target.getWidth() / 2f;
			settlePosition.y = target.getY() + target.getHeight() / 2f - 100f;

		float duration = .5f; // 控制拖动的速度

		// 分数动画
		progress = new MutableFloat(75f);
		// progress falls from 75 to 3, and step truncates it into the text size each frame, so 3.9
		// gives 3.
		Tween.to(progress, 1, duration).target(3f).start(world.getTweenManager());
		Tween.to(scoreCounter, 4, duration).target(720f).start(world.getTweenManager());
		Tween.to(this, 7, duration).target(0f).start(world.getTweenManager());
		Tween.to(this, 4, duration).target(720f).start(world.getTweenManager());

		// 到达时间完成，显示星星效果
		Tween.to(this, 3, duration).target(settlePosition.x - 80f, settlePosition.y).start(world.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Runs when the type-3 tween ends at the settle point shifted 80 left on x, which
				// is (170, 240) for the target above.
				scoreCounter.fitToWidth(target.getWidth());

				world.sortEntities();

                // Once active is cleared, render no longer tints or draws the text.
                active = false;
				
				final SpineAnimationEntity star = new SpineAnimationEntity(asset.loadSkeleton(asset.getBasePath() + "/star.skel"));
				star.setPosition(settlePosition);
				world.addEntity(star);
				star.setScale(.6f);
				star.playAnimation("effect", false);
				star.play();
                star.addListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {
                        // The counter lives in the world, so every piece adds to the same count;
                        // the start of the twelfth star calls finish, and any later start calls it
                        // again.
                        world.counter++;
                        if (world.counter >= 12) {
                        	world.finish();
                        }
                    }
                });
			}	
		});

	}
	
	private void returnToStart() {
		// 将盒子缩小至原来大小
		revertToNormal(.5f);
	}	
	
	public void setDragAndDropListener(AutoFitText entity) {
		scoreCounter = entity;
	}														
	
	public AutoFitText syncToEntity() {
		return scoreCounter;	
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getGroup() {
		return group;
	}
	
	@Override
	public void render(Batch batch) {
		super.render(batch);
        if (active) {
            scoreCounter.setColor(getEntity().getSprite().getColor());
            scoreCounter.render(batch);
        }
	}

	@Override
	public void step(float delta) {
		super.step(delta);
		// progress stays null until a settle begins, so before then only pointer events set the
		// text size.
		if (scoreCounter != null && progress != null) {
			scoreCounter.setSize((int) progress.value);
		}
	}
}
