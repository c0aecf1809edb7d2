package com.obmebex.gdx.audio;

/**
 * Playable interface
 */
public interface Playable {

    /**
     * Play sound
     */
    public void play();

    /**
     * Play sound with volume
     *
     * @param volume
     */
    public void playWithVolume(float volume);

    /**
     * Stop sound
     */
    public void stop();

    /**
     * Dispose sound
     */
    public void dispose();

}
