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

    public static final float TWEEN_TIME = 0.3f;

	private PopupMachineWorld world27 = PopupMachineGame.getInstance().getWorld();

	private int slotIndex;
    private SpriteEntity bottleSprite;

	public BottleController(SpriteEntity entity, int status, TextureRegion trCharacterRegion) {
		super(entity);
		world27.removeEntity(entity);
		world27.addEntity(this);
		slotIndex = status;
		bottleSprite = new SpriteEntity(trCharacterRegion);
		world27.addEntity(bottleSprite);
		bottleSprite.setScale(0.5f);
	}


	@Override
    public void onPointerEvent(int pointer, float x, float y) {

		if(pointer == 1) {
			this.setScale(1.2f);
			bottleSprite.setScale(bottleSprite.getScale() * 1.2f);
			world27.playSound("bottle_pickup", 1);
		}

		if(pointer == 3) {
			this.setScale(1f);
			bottleSprite.setScale(bottleSprite.getScale() / 1.2f);
		}

        super.onPointerEvent(pointer, x, y);
    }

	@Override
    public void onDragEnd(float x, float y, float tx, float ty, float fx, float fy) {

        if (getStatus() == 1) {
			System.out.println("**************************************"  + slotIndex + world27.rightColor);
			if(slotIndex ==  world27.rightColor) {
				syncToEntity();
			}
			else {
				dropAndFade();
			}
		}

		super.onDragEnd(x, y, tx, ty, fx, fy);
    }

	public void syncToEntity() {

		world27.disableInput();

		Vector2 settlePosition = world27.findEntity("bb_bottle").getPosition();

		settlePosition.x -= getWidth() / 2f;
		settlePosition.y -= getHeight() / 2f;

		final float time = TWEEN_TIME;

        Tween.to(this, 3, time)
                .target(settlePosition.x, settlePosition.y)
                .start(world27.getTweenManager())
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						// hide the bottle once it has reached the machine
						setVisibility(1);
						bottleSprite.setVisibility(1);

						world27.machineAnim.setAttachment("b_g_a", "b_g_a", getEntity().getSprite());

						if(world27.currentRound == 0) {
							if(!world27.correctWord.equals("magicsmile4")) {
								world27.machineAnim.playAnimation("bg1", false);

								world27.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("bg1")) {
											world27.machineAnim.setAttachment("Smoke_1", "Smoke_1", world27.smokeTexture);
										}
										else if (event.equals("disappear"))
											world27.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}
							else {
								world27.machineAnim.playAnimation("bg4", false);

								world27.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("disappear"))
											world27.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}

						}
						else if(world27.currentRound == 1) {
							if(!world27.correctWord.equals("magicsmile4")) {
								world27.machineAnim.playAnimation("bg2", false);

								world27.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("bg2")) {
											world27.machineAnim.setAttachment("Smoke_2", "Smoke_2", world27.smokeTexture);
										}
										else if (event.equals("disappear"))
											world27.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}
							else {
								world27.machineAnim.playAnimation("bg5", false);

								world27.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("disappear"))
											world27.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}

						}
						else if(world27.currentRound == 2) {
							if(!world27.correctWord.equals("magicsmile4")) {
								world27.machineAnim.playAnimation("bg3", false);

								world27.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("bg3")) {
											world27.machineAnim.setAttachment("Smoke_3", "Smoke_3", world27.smokeTexture);
										}
										else if (event.equals("disappear"))
											world27.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}
							else {
								world27.machineAnim.playAnimation("bg6", false);

								world27.machineAnim.setSpineListener(new AnimationEventListener(){
									public void onEvent (AnimatedEntity entity, String animation, String event){
										if (event.equals("disappear"))
											world27.machineAnim.setAttachment("b_g_a", null);
									}
								});

							}

						}

						world27.playSound("machine", 1);


						world27.machineAnim.play();

						world27.machineAnim.setListener2(new AnimationListener() {
							@Override
							public void onComplete(AnimatedEntity entity) {
								world27.currentRound ++;

								if(world27.currentRound >= 3) {

									world27.liftBottles();
								}
								else {
									world27.liftBottles();
								}
								world27.machineAnim.setListener2(null);
							}
						});

					}
				});

    }

	public void dropAndFade() {
		bottleSprite.playAnimation(new WobbleAction(1, 10f).setDuration(0.3f).setRepeatCount(2));
		final BottleController self = this;
		this.playAnimation(new WobbleAction(1, 10f).setDuration(0.3f).setRepeatCount(2)).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				world27.playSound("bottle_drop", 1);
				Tween.to(bottleSprite, 4, 0.1f)
						.target(0)
						.start(world27.getTweenManager());

				Tween.to(self, 4, 0.1f)
						.target(0)
						.start(world27.getTweenManager());

				revertToNormal(0.3f);
			}
		});
	}


    @Override
    public void render(Batch batch) {
        super.render(batch);

		bottleSprite.setCenter(this.getCenterX(), this.getCenterY() + 30);
		bottleSprite.render(batch);
    }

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
