/*
 * Stand-in (test scope) for the device's media decoder on a looping player: Robolectric's ShadowMediaPlayer
 * schedules its next playback event twice on each loop, so looping music would double its work every half
 * second; a looping player here lasts an hour, as it never completes on a device either.
 */
package com.obmebex.host;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(className = "android.media.MediaPlayer")
public class ShadowLoopingMediaPlayer extends ShadowMediaPlayer {

    /**
     * 3600000 ms is one hour, and the second argument is the preparation delay, which is none
     * here.
     */
    static final MediaInfo LOOPING = new MediaInfo(3600000, 0);

    @Override
    public MediaInfo getMediaInfo() {
        // Players that don't loop keep their own media info, so they still complete.
        return isLooping() ? LOOPING : super.getMediaInfo();
    }
}
