package com.obmebex.gdx.audio;

/**
 * Interface to loaded sounds
 */
public interface SoundPool2 {

    /**
     * Plays a loaded sound
     */
    public void play();

    /**
     * Load sound paths
     *
     * @param paths
     * @param volumes
     */
    public void loadPaths(String[] paths, float[] volumes);

    /**
     * Load sound bytes
     *
     * @param bytes
     */
    public void loadBytes(byte[] bytes);

    /**
     * Set sound volume manually
     *
     * @param volume
     */
    public void setVolume(float volume);

    /**
     * Plays a loaded sound restricted by id
     *
     * @param id
     */
    public void playById(int id);

    /**
     * Stop a loaded sound
     */
    public void stop();

    /**
     * Unload sound paths
     *
     * @param paths
     * @param volumes
     */
    public void unloadPaths(String[] paths, float[] volumes);

    /**
     * Stop a loaded sound restricted by id
     *
     * @param id
     */
    public void stopById(int id);

    /**
     * Dispose sound
     */
    public void dispose();

}
