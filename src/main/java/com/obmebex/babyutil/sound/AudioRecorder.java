/*
 * Records microphone audio into the file path it inherits from FileSound, so the same object can
 * later play the recording back. Recording starts synchronously, but stopping is posted to run
 * half a second later. The recording flag stays true until that delayed stop actually runs.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class AudioRecorder extends FileSound {
	private boolean recording;
	private long duration;
	final static int MAX_AMPLITUDE = 32768;
	final static int STOP_DELAY_MILLIS = 500;
	private MediaRecorder recorder = null;

	public AudioRecorder(String filePath) {
		super(filePath);
	}

	public boolean isRecording() {
		return recording;
	}

	/**
	 * Returns false if a recording is already running or if prepare or start throws. The source,
	 * output format, encoder and file are set in the order MediaRecorder requires before prepare.
	 */
	public synchronized boolean startRecording() {
		if (recording == false) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(this.getFilePath());

			try {
				recorder.prepare();
				recorder.start();

				recording = true;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {  
				e.printStackTrace();
				return false;
			} 

			return true;
		}
		return false;
	}

	public synchronized void stopRecording() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (recorder != null) {

					try {
						recorder.stop();
						recorder.release();
						recorder = null;
						recording = false;
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
			}
		}, STOP_DELAY_MILLIS);
		
	}
	
	/**
	 * 0~100
	 */
	public int getAmplitude() {
		// A peak of 16384 gives 16384*100/32768 = 50, and the top peak of 32767 gives 99. -1 means
		// there is no active recorder.
		if (recorder != null)
			// 32767 is the maximum possible amplitude. Make it to 0-100
			return (recorder.getMaxAmplitude() * 100) / (MAX_AMPLITUDE + 1);
		else
			return -1;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
	
	public void deleteFile()
	{
		new File(this.getFilePath()).delete(); 
	}
}
