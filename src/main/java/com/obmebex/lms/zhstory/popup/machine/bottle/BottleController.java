/*
 * Turns a draggable sprite into a bottle controller that takes that sprite's place in the world
 * and draws a half-scale bottle sprite 30 units above its center. Pointer codes 1 and 3 grow both
 * by a factor of 1.2 and shrink them back. When a drag ends with status 1, slotIndex is compared
 * with world.rightColor. A match tweens the bottle into the machine and runs a machine animation
 * chosen by world.currentRound and world.correctWord, after which the round advances and
 * world.liftBottles is called. A mismatch wobbles the bottle, fades it and reverts the drag.
 */
package com.obmebex.lms.zhstory.popup.machine.bottle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.popup.machine.PopupMachineGame;
import com.obmebex.lms.zhstory.popup.machine.PopupMachineWorld;

public class BottleController extends DragEntity<SpriteEntity> {

    /**
     * Duration of the settle tween in syncToEntity.
     */
    public static final float TWEEN_TIME = 0.3f;

	/**
	 * Read from the game singleton when the controller is built, so the world must already exist
	 * at that point.
	 */
	private PopupMachineWorld world = PopupMachineGame.getInstance().getWorld();

	/**
	 * Set from the constructor's status argument and compared with world.rightColor when a drag
	 * ends.
	 */
	private int slotIndex;
    private SpriteEntity bottleSprite;

	public BottleController(SpriteEntity entity, int status, TextureRegion trCharacterRegion) {
		super(entity);
		// The wrapped entity leaves the world and this controller takes its place, so the world
		// drives the wrapper instead of the bare sprite.
		world.removeEntity(entity);
		world.addEntity(this);
		slotIndex = status;
		bottleSprite = new SpriteEntity(trCharacterRegion);
		world.addEntity(bottleSprite);
		bottleSprite.setScale(0.5f);
	}


	@Override
    public void onPointerEvent(int pointer, float x, float y) {

		if(pointer == 1) {
			this.setScale(1.2f);
			// The controller gets an absolute scale of 1.2, while the bottle sprite is scaled from
			// its current value, so 0.5 becomes 0.6; pointer code 3 divides it back to 0.5.
			bottleSprite.setScale(bottleSprite.getScale() * 1.2f);
			world.playSound("bottle_pickup", 1);
		}

		if(pointer == 3) {
			this.setScale(1f);
			bottleSprite.setScale(bottleSprite.getScale() / 1.2f);
		}

        // The base drag handling still runs after the scaling.
        super.onPointerEvent(pointer, x, y);
    }

	@Override
    public void onDragEnd(float x, float y, float tx, float ty, float fx, float fy) {

        // Only drags ending with status 1 are judged; any other drag goes straight to the base
        // handler.
        if (getStatus() == 1) {
			System.out.println("**************************************"  + slotIndex + world.rightColor);
			if(slotIndex ==  world.rightColor) {
				syncToEntity();
			}
			else {
				dropAndFade();
			}
		}

		super.onDragEnd(x, y, tx, ty, fx, fy);
    }

	/**
	 * Moves the bottle into the machine, then hides it and hands the visuals to the machine's
	 * spine animation once the tween completes.
	 */
	public void syncToEntity() {

		// Input is turned off before the tween starts, so no other drag can begin while the bottle
		// settles.
		world.disableInput();

		Vector2 settlePosition = world.findEntity("bb_bottle").getPosition();

		// The target is moved back from the bb_bottle position by half this entity's width and
		// half its height.
		settlePosition.x -= getWidth() / 2f;
		settlePosition.y -= getHeight() / 2f;

		final float time = TWEEN_TIME;

        Tween.to(this, 3, time)
                .target(settlePosition.x, settlePosition.y)
                .start(world.getTweenManager())
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						// hide the bottle once it has reached the machine
						setVisibility(1);
						bottleSprite.setVisibility(1);

						// Shows this entity's sprite in the machine's b_g_a attachment; each
						// branch below clears it again on the disappear event.
						world.machineAnim.setAttachment("b_g_a", "b_g_a", getEntity().getSprite());

						// Rounds 0, 1 and 2 play bg1, bg2 or bg3, or play bg4, bg5 or bg6 when
						// correctWord is magicsmile4. Only the first group also swaps in the smoke
						// texture, on the event named after the animation. A round outside 0 to 2
						// sets no new animation and keeps the previous spine listener.
						if(world.currentRound == 0) {
							if(!world.correctWord.equals("magicsmile4")) {
								world.machineAnim.playAnimation("bg1", false);

								world.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("bg1")) {
											world.machineAnim.setAttachment("Smoke_1", "Smoke_1", world.smokeTexture);
										}
										else if (event.equals("disappear"))
											world.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}
							else {
								world.machineAnim.playAnimation("bg4", false);

								world.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("disappear"))
											world.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}

						}
						else if(world.currentRound == 1) {
							if(!world.correctWord.equals("magicsmile4")) {
								world.machineAnim.playAnimation("bg2", false);

								world.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("bg2")) {
											world.machineAnim.setAttachment("Smoke_2", "Smoke_2", world.smokeTexture);
										}
										else if (event.equals("disappear"))
											world.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}
							else {
								world.machineAnim.playAnimation("bg5", false);

								world.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("disappear"))
											world.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}

						}
						else if(world.currentRound == 2) {
							if(!world.correctWord.equals("magicsmile4")) {
								world.machineAnim.playAnimation("bg3", false);

								world.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("bg3")) {
											world.machineAnim.setAttachment("Smoke_3", "Smoke_3", world.smokeTexture);
										}
										else if (event.equals("disappear"))
											world.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}
							else {
								world.machineAnim.playAnimation("bg6", false);

								world.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("disappear"))
											world.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}

						}

						world.playSound("machine", 1);


						world.machineAnim.play();

						// On completion the round advances, for example from 2 to 3. The listener
						// then removes itself, so later completions of machineAnim don't advance
						// the round again.
						world.machineAnim.setListener2(new AnimationListener() {
							@Override
							public void onComplete(AnimatedEntity entity) {
								world.currentRound ++;

								if(world.currentRound >= 3) {

									world.liftBottles();
								}
								else {
									world.liftBottles();
								}
								world.machineAnim.setListener2(null);
							}
						});

					}
				});

    }

	/**
	 * Rejects the drop: both sprites wobble twice for 0.3 each. Only the controller's wobble
	 * carries the callback, so the drop sound, the tweens of type 4 toward 0 over 0.1 and the
	 * revert run once.
	 */
	public void dropAndFade() {
		bottleSprite.playAnimation(new WobbleAction(1, 10f).setDuration(0.3f).setRepeatCount(2));
		// Inside the callback, this refers to the callback object, so the controller is captured
		// here for its tween.
		final BottleController self = this;
		this.playAnimation(new WobbleAction(1, 10f).setDuration(0.3f).setRepeatCount(2)).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				world.playSound("bottle_drop", 1);
				Tween.to(bottleSprite, 4, 0.1f)
						.target(0)
						.start(world.getTweenManager());

				Tween.to(self, 4, 0.1f)
						.target(0)
						.start(world.getTweenManager());

				revertToNormal(0.3f);
			}
		});
	}


    @Override
    public void render(Batch batch) {
        super.render(batch);

		// Placed after the base render each frame, so the bottle follows the dragged entity and
		// draws over it.
		bottleSprite.setCenter(this.getCenterX(), this.getCenterY() + 30);
		bottleSprite.render(batch);
    }

	/**
	 * True maps to visibility 0 and false to visibility 1, the same value syncToEntity sets when
	 * the bottle reaches the machine.
	 */
	public void setBottleVisible(boolean visibility) {
		if(visibility) {
			this.setVisibility(0);
			bottleSprite.setVisibility(0);
		}
		else {
			this.setVisibility(1);
			bottleSprite.setVisibility(1);
		}
	}

}
