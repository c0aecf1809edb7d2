/*
 * Routes libGDX touch and key callbacks to entities and to the game world. On touch down it
 * converts screen coordinates to world coordinates, hit-tests the world, and stores a press, tap
 * and drag target for that pointer. Later drag and up events for the same pointer reuse those
 * stored targets, so each gesture depends on its touchDown having been accepted. Per-pointer state
 * lives in parallel arrays indexed by pointer id. The base class's gesture detector gets the first
 * look at each touch, and unless concurrent actions are enabled, a captured pointer blocks the
 * others. While recording, raw touch and key events go to the macro recorder, and the toggle key
 * saves the recording as JSON.
 */
package com.obmebex.gdx.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.widget.ScrollView;

import java.util.List;

public class TouchInputHandler extends BaseInputHandler {

	final static boolean DEBUG = false;

	/**
	 * Event type codes passed to PointerListener and touch listeners, and stored in recorded
	 * InputEvents.
	 */
	public final static int TOUCH_DOWN = 1;
	public final static int TOUCH_DRAG = 2;
	public final static int TOUCH_UP = 3;
	
	/**
	 * Key event codes used only in macro recording.
	 */
	public final static int KEY_DOWN = 11;
	public final static int KEY_UP = 12;
	
	/**
	 * Releasing a key with this code toggles macro recording; the key itself is never recorded.
	 */
	public final static int MACRO_TOGGLE_KEY = 255;

	/**
	 * Sets the size of every per-pointer array; touch events with a pointer id at or above this
	 * are ignored.
	 */
	public final static int MAX_POINTERS = 10;

	/**
	 * World-space distance a pointer must move before a drag starts when a tap target could also
	 * claim the touch.
	 */
	public final static float DEFAULT_DRAG_DISTANCE = 10;

	/**
	 * Created on the first getInstance call; constructing the class directly gives a separate
	 * handler with its own state.
	 */
	private static TouchInputHandler instance;

	/**
	 * Updated only when some entity or the world handled the event, and stamped with the time in
	 * milliseconds.
	 */
	private InputEvent lastInputEvent;

	/**
	 * Rebuilt on each accepted touchDown from the world's camera2, so screenToWorld uses that
	 * snapshot for the drag and up events that follow.
	 */
	private OrthographicCamera camera;
	private GameWorld gameWorld;

	private boolean enabled = true;
	private boolean multitouchEnabled = true;
	/**
	 * When false, any other captured pointer makes touch events for this pointer return early.
	 */
	private boolean concurrentActionEnabled = false;

	private float minDragDistance = DEFAULT_DRAG_DISTANCE;

	private MacroRecorder macroRecorder;

	/**
	 * Targets chosen at touch down for each pointer; the same entity may fill more than one role.
	 */
	private Entity pressTargets[];
	private Entity tapTargets[]; 
	private Entity dragTargets[];
	/**
	 * World position of the pointer at touch down; dragOrigin holds the drag target's own position
	 * at that moment.
	 */
	private float downX[]; // in world coord
	private float downY[];
	private float dragOriginX[];
	private float dragOriginY[];
	
	/**
	 * pointerDown spans an accepted down until its up, dragging is set once a drag is confirmed,
	 * and pointerCaptured marks pointers whose touch down found a handler.
	 */
	private boolean pointerDown[];
	private boolean dragging[];
	private boolean pointerCaptured[];
	
	public TouchInputHandler() {
		super();
		// The arrays must exist before any callback, because touchUp indexes pointerCaptured
		// before its other checks.
		initPointerArrays();
		macroRecorder = new MacroRecorder(this);
	}

	public static TouchInputHandler getInstance() {
		if (instance == null) {
			instance = new TouchInputHandler();
		}
		return instance;
	}

	public void setGameWorld(GameWorld gameWorld) {
		// A null world is ignored; setting the same world again keeps the pointer state, while a
		// new world resets it.
		if (gameWorld != null && this.gameWorld != gameWorld) {
			initPointerArrays();
			this.gameWorld = gameWorld;
			this.camera = this.gameWorld.getCamera2();
		}
	}

	public GameWorld getGameWorld() {
		return gameWorld;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}

	public boolean isMultitouchEnabled() {
		return multitouchEnabled;
	}

	public void setMultitouchEnabled(boolean isMultitouchEnabled) {
		multitouchEnabled = isMultitouchEnabled;
	}

	public boolean isConcurrentActionEnabled() {
		return concurrentActionEnabled;
	}

	public void setConcurrentActionEnabled(boolean isConcurrentActionEnabled) {
		concurrentActionEnabled = isConcurrentActionEnabled;
	}

	public float getMinDragDistance() {
		return minDragDistance;
	}

	/**
	 * No range check; with zero, any nonzero movement confirms a drag.
	 */
	public void setMinDragDistance(float minDragDistance) {
		this.minDragDistance = minDragDistance;
	}

	public MacroRecorder getMacroRecorder() {
		return macroRecorder;
	}

	public InputEvent getLastInputEvent() {
		return lastInputEvent;
	}

	/**
	 * Drops all pointer state, so a pointer still held at that time has pointerDown false and its
	 * touchUp returns early.
	 */
	public void initPointerArrays() {
		dragTargets = new Entity[MAX_POINTERS];
		tapTargets = new Entity[MAX_POINTERS];
		pressTargets = new Entity[MAX_POINTERS];
		pointerDown = new boolean[MAX_POINTERS];
		dragging = new boolean[MAX_POINTERS];
		downX = new float[MAX_POINTERS];
		downY = new float[MAX_POINTERS];
		dragOriginX = new float[MAX_POINTERS];
		dragOriginY = new float[MAX_POINTERS];
		pointerCaptured = new boolean[MAX_POINTERS];
	}

	// ----- implementation of InputProcessor for callback -----

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Recording happens before the enabled checks, so events are recorded even while input is
		// disabled.
		if (macroRecorder.isRecording()) {
			macroRecorder.record(new InputEvent(TOUCH_DOWN, screenX, screenY, pointer, button, -1));
		}
		// Short-circuit order ensures the pointer is below MAX_POINTERS before any array is
		// indexed.
		if (!enabled || Gdx.app == null || gameWorld == null || gameWorld.getCamera2() == null
				|| pointer != 0 && !multitouchEnabled || pointer >= MAX_POINTERS) {
			return true;
		}

		// handle gesture if exist and stop processing if action is consumed.
		if (getGestureDetector() != null) {
			// If the gesture consumes the touch, pointerDown stays false, so the matching touchUp
			// is also ignored.
			boolean consumed = super.touchDown(screenX, screenY, pointer, button);
			if (consumed) {
				return true;
			}
		}

		// stop processing if there is any other pointer occupied
		if (!concurrentActionEnabled) {
			for (int i = 0; i < MAX_POINTERS; i++) {
				if (i != pointer && pointerCaptured[i]) {
					return true;
				}
			}
		}

		Gdx.app.log("TouchInputHandler", "touch down");
		pointerDown[pointer] = true;

		// make a camera for coord. transformation based on 2d camera (ie. with
		// zoom and focus)
		camera = new OrthographicCamera();
		// y-down orthographic projection copying camera2's viewport, position and zoom; later
		// camera moves are not seen until the next touchDown.
		camera.setToOrtho(true, gameWorld.getCamera2().viewportWidth, gameWorld.getCamera2().viewportHeight);
		camera.position.set(gameWorld.getCamera2().position);
		camera.zoom = gameWorld.getCamera2().zoom;
		camera.update();

		// convert screen coord. to world coord.
		Vector2 worldPos = screenToWorld(new Vector2(screenX, screenY));
		downX[pointer] = worldPos.x;
		downY[pointer] = worldPos.y;
		boolean captured = false;

		// find the top draggable, tappable, and touch-able entities
		List<Entity> entities = gameWorld.findTouchedEntities(worldPos.x, worldPos.y);
		pressTargets[pointer] = null;
		for (Entity e : entities) {
			// A PointerListener entity takes precedence over a touch listener during dispatch
			// below.
			if (e != null && (e.getTouchListener() != null || e instanceof PointerListener)) {
				pressTargets[pointer] = e;
				break; // found the first touchable entity
			}
		}
		tapTargets[pointer] = null;
		for (Entity e : entities) {
			if (e != null && (e.getClickListener() != null || e instanceof TapListener)) {
				tapTargets[pointer] = e;
				break; // found the first tappable entity
			}
		}
		dragTargets[pointer] = null;
		for (Entity e : entities) {
			if (e != null && e instanceof DragListener) {
				dragTargets[pointer] = e;
				break; // found the first draggable entity
			}
		}
		
		if (dragTargets[pointer] != null) {
			// Records the entity's own position, not the pointer's; it is passed unchanged to
			// onDrag and onDragEnd.
			dragOriginX[pointer] = dragTargets[pointer].getX();
			dragOriginY[pointer] = dragTargets[pointer].getY();
		}

		captured |= (pressTargets[pointer] != null) | (tapTargets[pointer] != null) | (dragTargets[pointer] != null);

		// handling the event for top entities
		if (pressTargets[pointer] != null) {
			if (pressTargets[pointer] instanceof PointerListener) {
				((PointerListener) pressTargets[pointer]).onPointerEvent(TOUCH_DOWN, worldPos.x,
						worldPos.y);
			} else if (pressTargets[pointer].getTouchListener() != null) {
				pressTargets[pointer].getTouchListener().onTouch(pressTargets[pointer], TOUCH_DOWN,
						worldPos.x, worldPos.y);
			}
		}

		// handle the event at world level
		if (gameWorld.isRunning()) {
			// A running world that implements any listener captures the pointer even when no
			// entity was hit.
			if (gameWorld instanceof PointerListener || gameWorld instanceof DragListener || gameWorld instanceof TapListener) {
				captured = true;
			}
			if (gameWorld instanceof PointerListener) {
				((PointerListener) gameWorld).onPointerEvent(TOUCH_DOWN, worldPos.x, worldPos.y);
			}
		}
		
		// An uncaptured touch down leaves pointerCaptured false, so it never blocks other
		// pointers.
		if (captured) {
			pointerCaptured[pointer] = true;
			lastInputEvent = new InputEvent(TOUCH_DOWN, screenX, screenY, pointer, button, -1, TimeUtils.millis());
		}

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (macroRecorder.isRecording()) {
			macroRecorder.record(new InputEvent(TOUCH_UP, screenX, screenY, pointer, button, -1));
		}
		
		// Capture is cleared before the guards, so a pointer is released even while input is
		// disabled; the bound check comes first because the pointer has not been validated yet.
		if (pointer < pointerCaptured.length) {
			pointerCaptured[pointer] = false;
		}
		// A touchUp without an accepted touchDown (pointerDown false) is ignored.
		if (!enabled || Gdx.app == null || gameWorld == null || gameWorld.getCamera2() == null
				|| pointer != 0 && !multitouchEnabled || pointer >= MAX_POINTERS || !pointerDown[pointer]) {
			return true;
		}

		// handle gesture if exist
		boolean consumed = false;
		if (getGestureDetector() != null) {
			// Unlike touchDown, a consumed gesture does not stop processing here; it only
			// suppresses taps, so press and drag-end events still arrive.
			consumed = super.touchUp(screenX, screenY, pointer, button);
		}
		
		// stop processing if there is any other pointer occupied
		if (!concurrentActionEnabled) {
			// This pointer's own flag is already cleared; if another pointer blocks, pointerDown
			// and dragging stay set for this pointer.
			for (int i = 0; i < MAX_POINTERS; i++) {
				if (i != pointer && pointerCaptured[i]) {
					return true;
				}
			}
		}

		Gdx.app.log("TouchInputHandler", "touch up");

		// convert screen coord. to world coord.
		Vector2 worldPos = screenToWorld(new Vector2(screenX, screenY));
		// could be used to determine direction or offset
		float offsetX = worldPos.x - downX[pointer];
		// Offset from the touch-down position, e.g. down at (100, 50) and up at (130, 10) gives
		// (30, -40).
		float offsetY = worldPos.y - downY[pointer];
		boolean captured = false;

		// handling the event for top entities
		if (pressTargets[pointer] != null) {
			if (pressTargets[pointer] instanceof PointerListener) {
				((PointerListener) pressTargets[pointer]).onPointerEvent(TOUCH_UP, worldPos.x, worldPos.y);
				captured = true;
			} else if (pressTargets[pointer].getTouchListener() != null) {
				pressTargets[pointer].getTouchListener().onTouch(pressTargets[pointer], TOUCH_UP,
						worldPos.x, worldPos.y);
				captured = true;
			}
		}
		if (tapTargets[pointer] != null) {
			// A tap needs an unconsumed gesture and no confirmed drag.
			if (!consumed && !dragging[pointer]) {
			
				// add the offsets of all enclosing scroll views before the hit test
				float dirtyX = 0, dirtyY = 0; 
				// Sums the offsets of every ScrollView ancestor, e.g. nested views scrolled by 40
				// and 15 on y shift the hit test by 55.
				ContainerEntity parent = tapTargets[pointer].getParent();
				while (parent != null) {
					if (parent instanceof ScrollView) {
						ScrollView scroll = (ScrollView)parent;
						dirtyX += scroll.getOffsetX();
						dirtyY += scroll.getOffsetY();
					}
					parent = parent.getParent();
				}
				// The tap fires only if the release point is still inside the tap target.
				if (tapTargets[pointer].containsPoint(worldPos.x + dirtyX, worldPos.y + dirtyY)) {
					if (tapTargets[pointer] instanceof TapListener) {
						((TapListener) tapTargets[pointer]).onTap();
						captured = true;
					} else if (tapTargets[pointer].getClickListener() != null) {
						tapTargets[pointer].getClickListener().onClick(tapTargets[pointer]);
						captured = true;
					}
				}
			}
		}
		// release the drag if dragging has started or there is no tap target
		if (dragTargets[pointer] != null && (dragging[pointer] || tapTargets[pointer] == null)) {
			((DragListener) dragTargets[pointer]).onDragEnd(worldPos.x, worldPos.y,
					dragOriginX[pointer], dragOriginY[pointer], offsetX, offsetY);
			// Without a tap target, the drag end is sent even if the drag was never confirmed.
			captured = true;
		}
		
		// handle the event at world level
		if (gameWorld.isRunning()) {
			if (gameWorld instanceof PointerListener) {
				((PointerListener) gameWorld).onPointerEvent(TOUCH_UP, worldPos.x, worldPos.y);
				captured = true;
			}
			// A world tap fires whether or not an entity tap fired.
			if (gameWorld instanceof TapListener && !consumed && !dragging[pointer]) {
				((TapListener) gameWorld).onTap();
				captured = true;
			}
			if (gameWorld instanceof DragListener && dragging[pointer]) {
				((DragListener) gameWorld).onDragEnd(worldPos.x, worldPos.y,
						dragOriginX[pointer], dragOriginY[pointer], offsetX, offsetY);
				captured = true;
			}
			
		}
		
		// Reset whether or not anything handled the release, ready for the next touchDown on this
		// pointer.
		pointerDown[pointer] = false;
		dragging[pointer] = false;
		
		if (captured) {
			lastInputEvent = new InputEvent(TOUCH_UP, screenX, screenY, pointer, button, -1, TimeUtils.millis());
		}

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (macroRecorder.isRecording()) {
			macroRecorder.record(new InputEvent(TOUCH_DRAG, screenX, screenY, pointer, -1, -1));
		}
		
		if (!enabled || Gdx.app == null || gameWorld == null || gameWorld.getCamera2() == null
				|| pointer != 0 && !multitouchEnabled || pointer >= MAX_POINTERS) {
			return true;
		}

		// handle gesture if exist and stop processing if action is consumed.
		if (getGestureDetector() != null) {
			// A consumed gesture stops drag processing for this event, including drag
			// confirmation.
			boolean consumed = super.touchDragged(screenX, screenY, pointer);
			if (consumed) {
				return true;
			}
		}
		
		// stop processing if there is any other pointer occupied
		if (!concurrentActionEnabled) {
			for (int i = 0; i < MAX_POINTERS; i++) {
				if (i != pointer && pointerCaptured[i]) {
					return true;
				}
			}
		}

		// convert screen coord. to world coord.
		Vector2 worldPos = screenToWorld(new Vector2(screenX, screenY));
		// could be used to determine direction or offset
		float offsetX = worldPos.x - downX[pointer];
		// Measured from the pointer's world position at touch down, not from the drag origin.
		float offsetY = worldPos.y - downY[pointer];
		boolean captured = false;

		// handling the event for top entities
		if (pressTargets[pointer] != null) {
			if (pressTargets[pointer] instanceof PointerListener) {
				((PointerListener) pressTargets[pointer]).onPointerEvent(TOUCH_DRAG, worldPos.x, worldPos.y);
				captured = true;
			} else if (pressTargets[pointer].getTouchListener() != null) {
				pressTargets[pointer].getTouchListener().onTouch(pressTargets[pointer], TOUCH_DRAG,
						worldPos.x, worldPos.y);
				captured = true;
			}
		}
		// make sure drag is allowed to start
		if (!dragging[pointer] && (dragTargets[pointer] != null || gameWorld instanceof DragListener)) {
			// Without a competing tap target, the first drag event confirms dragging; otherwise
			// the threshold below applies.
			boolean confirmDragging = false;
			// just drag it anywhere if no other tap target is inside
			if (tapTargets[pointer] == null && !(gameWorld instanceof TapListener)) {
				confirmDragging = true;
			
			} else {
				// need to determine if the finger has moved long enough to a distance from origin
				Vector2 offset = new Vector2(offsetX, offsetY);
				// With a threshold of 10, an offset of (6, 8) has length 10 and does not start a
				// drag, while (6, 9), about 10.8, does.
				if (offset.len() > minDragDistance) {
					confirmDragging = true;
				}
			}
			
			if (confirmDragging) {
				// Once set, dragging stays true until touchUp resets it.
				dragging[pointer] = true;
			}
		}
		
		// The entity receives onDrag only after the drag is confirmed.
		if (dragTargets[pointer] != null && dragging[pointer]) {
			((DragListener) dragTargets[pointer]).onDrag(worldPos.x, worldPos.y,
					dragOriginX[pointer], dragOriginY[pointer], offsetX, offsetY);
			captured = true;
		}

		// handle the event at world level
		if (gameWorld.isRunning()) {
			if (gameWorld instanceof PointerListener) {
				((PointerListener) gameWorld).onPointerEvent(TOUCH_DRAG, worldPos.x, worldPos.y);
				captured = true;
			}
			if (gameWorld instanceof DragListener && dragging[pointer]) {
				((DragListener) gameWorld).onDrag(worldPos.x, worldPos.y,
						dragOriginX[pointer], dragOriginY[pointer], offsetX, offsetY);
				captured = true;
			}
		}
		
		if (captured) {
			lastInputEvent = new InputEvent(TOUCH_DRAG, screenX, screenY, pointer, -1, -1, TimeUtils.millis());
		}

		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Mouse moves and scroll events are reported as unhandled.
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// The toggle key is left out so replayed macros do not switch recording.
		if (macroRecorder.isRecording() && keycode != MACRO_TOGGLE_KEY) {
			macroRecorder.record(new InputEvent(KEY_DOWN, -1, -1, -1, -1, keycode));
		}
		
		// Delegates to the world's key listener; false when there is none.
		return  Gdx.app != null && gameWorld != null && gameWorld.getKeyListener() != null ? gameWorld.getKeyListener().keyDown(keycode) : false;
	}
	
	@Override
	public boolean keyUp(int keycode) {
		if (macroRecorder.isRecording() && keycode != MACRO_TOGGLE_KEY) {
			macroRecorder.record(new InputEvent(KEY_UP, -1, -1, -1, -1, keycode));
		}
		
		boolean consumed = false;
		if (Gdx.app != null && gameWorld != null) {
			// Toggling happens on key up, and the toggle key is still passed to the world's key
			// listener afterward.
			if (keycode == MACRO_TOGGLE_KEY) { // toggle macro
				if (macroRecorder.isRecording()) {
					macroRecorder.stopRecording();
					Gdx.app.log("TouchInputHandler", "disable macro recording");
					// Only non-empty recordings are saved, replacing any previous macro.txt in
					// local storage.
					if (macroRecorder.getEvents().size() > 0) {
						Json json = new Json();
						String text = json.prettyPrint(macroRecorder.getEvents());
						FileHandle file = Gdx.files.local("macro.txt");
						file.writeString(text, false);
						Gdx.app.log("TouchInputHandler", "write recorded macro to macro.txt");
					}
				} else {
					macroRecorder.startRecording();
					Gdx.app.log("TouchInputHandler", "enable macro recording");
				}
			}
			consumed = gameWorld.getKeyListener() != null ? gameWorld.getKeyListener().keyUp(keycode) : false;
		}
		return consumed;
	}
	
	@Override
	public boolean keyTyped(char character) {
		return Gdx.app != null && gameWorld != null && gameWorld.getKeyListener() != null ? gameWorld.getKeyListener().keyTyped(character) : false;
	}
	
	// ----- helper methods -----

	public Vector2 screenToWorld(Vector2 screenPos) {
		// Uses the camera snapshot from the latest touchDown, or the world's camera2 set by
		// setGameWorld before any touch.
		Vector3 worldCoord = camera.unproject(new Vector3(screenPos.x, screenPos.y, 0));
		return new Vector2(worldCoord.x, worldCoord.y);
	}
}
