/*
 * Robolectric tests of CompositeSound. It plays its sounds in order on one channel, skips a
 * missing file and calls its completion listener once at the end. Calling stop on sounds that
 * never played must not throw.
 */
package com.obmebex.babyutil.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmebex.babyutil.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CompositeSoundTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An empty file is enough, because the player's duration comes from the media info provider
     * set in the test.
     */
    private FileSound sound(String name) throws Exception {
        File file = folder.newFile(name);
        new FileOutputStream(file).close();
        return new FileSound(file);
    }

    @Test
    public void playsItsExistingSoundsOneAfterAnotherOnTheChannelThenReportsCompletion() throws Exception {
        // every recording here lasts 100 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        CompositeSound words = new CompositeSound(new Sound2[] {
                sound("ni3.ogg"), new FileSound("/no/such/hao3.ogg"), sound("ma5.ogg")});
        AtomicInteger completions = new AtomicInteger();
        words.setOnCompletionListener(mp -> completions.incrementAndGet());

        words.play(3, new PlayOptions());
        // The two existing sounds take 200 ms in all; at 150 ms the second one is still playing on
        // channel 3 and no completion has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(ChannelPlayers.isChannelPlaying(3));
        assertEquals(0, completions.get());

        // At 250 ms both have ended. If the missing file had also played for 100 ms, the total
        // would be 300 ms and the count would still be 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, completions.get());
        assertTrue(!ChannelPlayers.isChannelPlaying(3));
        // Releases the channel players so they do not carry over into other tests.
        ChannelPlayers.releaseAll();
    }

    @Test
    public void stoppingSoundsThatNeverPlayedDoesNothing() {
        new ResourceSound(ResourceIds.ShortSounds.short_silence).stop();
        new CompositeSound(new Sound2[0]).stop();
    }
}
