/*
 * Collects input events into one list while recording is on, changing each event's time to
 * milliseconds since the last startRecording.
 */
package com.obmebex.gdx.input;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the input events of a {@link TouchInputHandler}, each stamped with its time since recording started.
 */
public class MacroRecorder {

	private final TouchInputHandler inputHandler;

	private final List<InputEvent> events = new ArrayList<InputEvent>();

	private boolean recording;

	private long startTime;

	public MacroRecorder(TouchInputHandler inputHandler) {
		this.inputHandler = inputHandler;
	}

	public boolean isRecording() {
		return recording;
	}

	public void startRecording() {
		// A new recording drops the previous one's events.
		events.clear();
		startTime = TimeUtils.millis();
		recording = true;
	}

	public void stopRecording() {
		recording = false;
	}

	public void record(InputEvent event) {
		if (recording) {
			// The passed event itself is changed; started at 1000 ms, an event at 1250 ms gets
			// time 250.
			event.time = TimeUtils.millis() - startTime;
			events.add(event);
		}
	}

	public List<InputEvent> getEvents() {
		// Returns the live list, not a copy.
		return events;
	}

}
