/*
 * Moves a sprite along a stroke as the player drags it, and records each new position in the
 * world's progress layer. A pointer-down event (ptr 1) saves the current center and turns dragging
 * on. Each later drag moves the sprite by the drag delta from that saved center. Reaching the
 * stroke end finishes the stroke, while leaving the stroke sends the sprite back to startPosition.
 * On drag end, the stroke is finished if the sprite is near all marks. The world comes from the
 * game singleton in the constructor, so that world must already exist.
 */
package com.obmebex.lms.zhstory.object.trace.orange.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.trace.StrokeData;
import com.obmebex.lms.zhstory.object.trace.orange.ObjectTraceOrangeGame;
import com.obmebex.lms.zhstory.object.trace.orange.ObjectTraceOrangeWorld;

public class ObjectTraceOrangeEntity extends DragEntity<SpriteEntity> {

	static final boolean DEBUG = true;
	static final String TAG = "ObjectTraceOrangeEntity";

	// for dragging
	private Vector2 dragStartPosition;

	// for recovering
	private ObjectTraceOrangeWorld world;
	public Vector2 startPosition;

	public boolean dragging;

	public ObjectTraceOrangeEntity(Vector2 center, TextureRegion textureRegion) {
		super(new SpriteEntity(textureRegion));
		// Resolved once, at construction time; every later check and callback uses this same
		// world.
		this.world = ObjectTraceOrangeGame.getInstance().getWorld2();
		setCenter(center);
		// Holds the same Vector2 object that was passed in, not a copy.
		startPosition = center;
	}

	@Override
	public void onPointerEvent(int ptr, float x, float y) {
		// 1: pointer down
		if (ptr == 1) {
			// Deltas in onDrag and onDragEnd are added to this snapshot, so it must be taken
			// before the parent class handles the event.
			dragStartPosition = getCenter();
			syncToEntity();
		}
		super.onPointerEvent(ptr, x, y);
	}

	@Override
	public void onDrag(float x, float y, float originX, float originY, float deltaX, float deltaY) {
		if (dragging) {

			Gdx.app.log(TAG, "drag, x:" + x + ", y:" + y);

			// update image position by dx and dy
			moveTo(dragStartPosition.x + deltaX, dragStartPosition.y + deltaY);

			if (world.isOnEnd(this)) {
				boolean isContinuous = false;
				// Only checked when another stroke follows the current one in the world's stroke
				// count.
				if (world.strokeIndex + 1 < world.strokeCount) {
					//Check if the this stroke is connected with last stroke
					Vector2 curLineStart = StrokeData.getInstance().getStroke(world.strokeIndex + 1)[0].cpy();
					// The next stroke's first point is shifted by the world offset into the same
					// coordinates as the marks, then compared exactly with the last mark.
					curLineStart.x += world.getOffsetX();
					curLineStart.y += world.getOffsetY();
					Vector2 preLineEnd = world.marks[world.marks.length - 1];
					if (curLineStart.equals(preLineEnd)) {
						isContinuous = true;
					}
				}
				finishStroke(isContinuous);
			} else if (!world.isOnStroke(this)) {
				resetToStart();
			}
		}
	}

	@Override
	public void onDragEnd(float x, float y, float originX, float originY, float deltaX, float deltaY) {
		if (dragging) {
			// The final position is applied and logged in the progress layer before the completion
			// check runs.
			moveTo(dragStartPosition.x + deltaX, dragStartPosition.y + deltaY);
			dragging = false;

			if (world.isNearAllMarks(this)) {
				// A stroke completed by release is always reported as not continuous.
				finishStroke(false);
			}
		}
	}


	public void setStartPosition(Vector2 center) {
		this.startPosition = center;
	}

	public void syncToEntity() {
		dragging = true;
	}

	public void finishStroke(boolean isContinuous) {
		dragging = false;
		world.onStrokeDone(isContinuous);
	}

	public void resetToStart() {
		setCenter(startPosition);
		dragging = false;	
		// Also calls the world's onPauseClicked, so a reset affects more than this sprite.
		world.onPauseClicked();
	}

	private void moveTo(float x, float y) {
		setCenter(x, y);
		// Called for every drag step, so the progress layer gets one point per drag event.
		world.progressLayer.addPoint(x, y);
	}

}
