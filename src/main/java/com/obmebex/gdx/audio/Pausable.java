package com.obmebex.gdx.audio;

/**
 * Pausable interface
 */
public interface Pausable {

    /**
     * Pause music
     */
    public void pause();

    /**
     * Resume music
     */
    public void resume();

    /**
     * Dispose music
     */
    public void dispose();

}
