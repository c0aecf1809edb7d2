/*
 * Supplies a playback volume for each named sound or music.
 */
package com.obmebex.gdx.rad;

public interface VolumeController {
    float getVolume(String name);
}
