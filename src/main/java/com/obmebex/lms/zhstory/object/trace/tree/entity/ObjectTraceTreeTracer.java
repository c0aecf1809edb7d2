/*
 * Moves a tracing arrow along the world's point list while the pointer drags. On each move it
 * advances world.finishedPointCount to the nearest upcoming point and turns the arrow toward the
 * path direction. Past a sharp bend further ahead, it jumps the count forward. When the playable
 * points run out it moves to the next entry of world.orderedStrokes through syncSprite. After the
 * last stroke it updates world.pathCount and calls initPauseButton. The world's allPoints,
 * finishedPointCount, stepCount and orderedStrokes are the shared state, so other code that edits
 * them changes where the arrow goes next.
 */
package com.obmebex.lms.zhstory.object.trace.tree.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.object.trace.tree.ObjectTraceTreeGame;
import com.obmebex.lms.zhstory.object.trace.tree.ObjectTraceTreeWorld;

public class ObjectTraceTreeTracer extends SpriteEntity implements PointerListener {

	/**
	 * Field initialisers run after the super constructor returns, so the world singleton is looked
	 * up before the constructor body registers this arrow.
	 */
	private ObjectTraceTreeWorld world = ObjectTraceTreeGame.getInstance().getWorld2();
	private int strokeIndex;
	
	private boolean turning=false;
	private boolean drawing;

	public ObjectTraceTreeTracer(SpriteEntity spriteEntity) {
		super(spriteEntity);
		world.addEntity(this);
		// Registers this instance as the world's trace arrow, in addition to adding it as an
		// entity.
		world.traceArrow = this;
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		// 1: down, 2: move, 3: up
		if (type == 1) {
			drawing = true;
		}
		// Moves count only after a down event, so a drag that starts off the arrow's listener does
		// nothing.
		if (type == 2 && drawing) {
			Vector2 dest = new Vector2(x, y);
			updateFollow(dest);
		}
		if (type == 3) {
			drawing = false;
		}
	}

	public void updateFollow(Vector2 dest) {
		// Look-ahead in points, used both to measure the direction further ahead and to skip past
		// a sharp bend.
		final int changeDirectionPointer = 50;
		boolean finishAll = false;
		int pointCount = world.finishedPointCount;
		// Only a point within 200 units of the pointer can be taken as the new position.
		float minDist = 200;
		int temp = world.finishedPointCount + 1;
		float curDist = 0;
		float preDist = 1000;
		// get next point
		if (temp >= world.allPoints.size() - world.stepCount) {
			finishAll = true;
		} else {
			curDist = world.allPoints.get(temp).cpy().dst(dest);
			// A pointer more than 1000 units from the next point stops drawing and clears
			// world.isAnimating, but this call still goes on with the search.
			if(curDist>1000){
				drawing=false;
				world.isAnimating = false;
			}
			if (temp - 2 >= 0) {
				preDist = world.allPoints.get(temp - 2).cpy().dst(dest);
			}
		}
		// get next points
		while (curDist <= minDist && !finishAll && curDist <= preDist) {
			minDist = curDist;
			pointCount = temp;
			temp = temp + 1;
			if (temp >= world.allPoints.size() - world.stepCount) {
				finishAll = true;
			} else {
				curDist = world.allPoints.get(temp).cpy().dst(dest);
				if(curDist>1000){
					drawing=false;
					world.isAnimating = false;
				}
			}
		}
		world.finishedPointCount = pointCount;
		setCenter(world.allPoints.get(pointCount));
		// calculate angle
		if (temp < world.allPoints.size()) {
			Vector2 arrowAngle = new Vector2();
			// calculate current angle
			arrowAngle = world.allPoints.get(temp).cpy().sub(world.allPoints.get(pointCount).cpy());
			// The two 90-degree terms cancel, so the rotation equals the direction angle in
			// degrees.
			setRotation(-90 + arrowAngle.angle() + 90);
			// check whether the path turns sharply further ahead
			if (temp + changeDirectionPointer < world.allPoints.size()) {
				Vector2 anotherArrowAngle = new Vector2();
				anotherArrowAngle = world.allPoints.get(temp + changeDirectionPointer).cpy()
						.sub(world.allPoints.get(pointCount + changeDirectionPointer).cpy());

				// Both angles get the same -90 shift and are wrapped into 0 to 360, so the shift
				// cancels in their difference.
				float tempArrowAngle = -90 + anotherArrowAngle.angle();
				float compareArrowAngle = -90 + arrowAngle.angle();

				if (tempArrowAngle < 0) {
					tempArrowAngle += 360;
				}
				if (compareArrowAngle < 0) {
					compareArrowAngle += 360;
				}
				
				System.out.println(compareArrowAngle);
				System.out.println(tempArrowAngle);
				
				// Gives the smaller angle between the two directions. For example, 350 and 10 give
				// 340, which becomes 20.
				float tempSubtraction = Math.abs(compareArrowAngle - tempArrowAngle);
				if (tempSubtraction > 180) {
					tempSubtraction = 360 - tempSubtraction;
				}
				if (tempSubtraction > 100) {
					turning = true;
					// On a bend of more than 100 degrees, progress jumps to 50 points past temp,
					// so the arrow clears the corner.
					world.finishedPointCount = temp + changeDirectionPointer;
				}
				System.out.println(turning);
			}
		}
		// if all points have been passed
		if (finishAll) {
			setEnabled(false);
			drawing = false;
			// Progress is reset before strokeIndex moves on, so the next stroke starts from its
			// first point.
			world.finishedPointCount = 0;
			strokeIndex++;
			if (strokeIndex < world.orderedStrokes.size()) {
				// Starts a 0.1 s tween of type 7 toward 1.7 times getScale(). 0.2 s after it
				// completes, the arrow is re-enabled, loaded with the next stroke, and its scale
				// is divided by 1.7.
				Tween temptween = Tween.to(this, 7, 0.1f).target(getScale() * 1.7f).start(world.getTweenManager());
				temptween.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> temp) {
						world.scheduleTask(new Timer.Task() {
							@Override
							public void run() {
								setEnabled(true);
								syncSprite();
								setScale(getScale() / 1.7f);
							}
						}, 0.2f);

					}
				});
			} else {
				Tween.to(this, 7, 0.1f).target(getScale() * 1.7f).start(world.getTweenManager());
				world.scheduleTask(new Timer.Task() {
					@Override
					public void run() {
						// If pathCount was zero or more before this step, it is now at least 1, so
						// the first branch runs. That branch resets pathCount and strokeIndex and
						// calls initPauseButton.
						world.pathCount = world.pathCount + 1;
						if (world.pathCount >= 1) {
							// path All Finish
							System.out.println("***********FINISH***************");
							strokeIndex = 0;
							world.pathCount = 0;
							world.initPauseButton();
						} else {
							setEnabled(true);
							strokeIndex = 0;
							world.onPauseClicked();
							syncSprite();
						}
					}
				}, 1.0f);
			}
		}
	}

	/**
	 * Replaces allPoints with copies of the current stroke's points. It places the arrow on the
	 * first point and turns it toward the sixth, so every stroke needs at least six points.
	 */
	public void syncSprite() {
		world.allPoints.clear();
		for (int i = 0; i < world.orderedStrokes.get(strokeIndex).size(); i++) {
			Vector2 tempCor = world.orderedStrokes.get(strokeIndex).get(i).cpy();
			world.allPoints.add(tempCor);
		}
		setCenter(world.allPoints.get(0));
		Vector2 arrowAngle = new Vector2();
		arrowAngle = world.allPoints.get(5).cpy().sub(world.allPoints.get(0).cpy());
		setRotation(-90 + arrowAngle.angle() + 90);
	}

	public int getStrokeIndex() {
		return strokeIndex;
	}

}
