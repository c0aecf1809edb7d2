/*
 * Robolectric tests of sounds played on numbered channels. A CompositeSound plays its parts in
 * turn on one channel and skips a part whose file is missing, and ChannelPlayers reports whether a
 * channel is playing. ShadowMediaPlayer's info provider gives every source 100 ms, and the tests
 * move time forward by idling the main looper. Each test that plays ends by releasing every
 * channel's player.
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

import lib.rmad.app.RmadContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CompositeSoundTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An empty file is enough, since the shadow player takes each recording's length from the info
     * provider rather than from the file's content.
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
        // Timing check: ni3 plays 0–100 ms and ma5 100–200 ms. At 150 ms the channel is busy with
        // no completion yet; by 250 ms exactly one completion has come. If the missing hao3 took
        // its own 100 ms, ma5 would run to 300 ms and the count at 250 ms would still be 0.
        CompositeSound words = new CompositeSound(new Sound2[] {
                sound("ni3.ogg"), new FileSound("/no/such/hao3.ogg"), sound("ma5.ogg")});
        AtomicInteger completions = new AtomicInteger();
        words.setOnCompletionListener(mp -> completions.incrementAndGet());

        words.play(3, new PlayOptions());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(ChannelPlayers.isChannelPlaying(3));
        assertEquals(0, completions.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, completions.get());
        assertTrue(!ChannelPlayers.isChannelPlaying(3));
        ChannelPlayers.releaseAll();
    }

    @Test
    public void stoppingMidwayPlaysNoFurtherPartAndReportsCompletionOnce() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        CompositeSound words = new CompositeSound(new Sound2[] {sound("ni3.ogg"), sound("hao3.ogg")});
        AtomicInteger completions = new AtomicInteger();
        words.setOnCompletionListener(mp -> completions.incrementAndGet());

        words.play(4, new PlayOptions());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Stopped 50 ms into the first part. The 300 ms that follow outlast both parts together,
        // so a second part that had started would still be running or would have fired a second
        // completion.
        words.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(!ChannelPlayers.isChannelPlaying(4));
        assertEquals(1, completions.get());
        ChannelPlayers.releaseAll();
    }

    @Test
    public void soundsPlayAtTheirOptionsVolume() throws Exception {
        RmadContext.setApplication(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        new ResourceSound(ResourceIds.ShortSounds.short_silence).play(5, new PlayOptions(false, 0.5f));
        // A delta of 0 means the left volume must equal the PlayOptions volume exactly.
        assertEquals(0.5f, shadowOf(ChannelPlayers.getPlayer(5)).getLeftVolume(), 0f);
        sound("ni3.ogg").play(6, new PlayOptions(false, 0.25f));
        assertEquals(0.25f, shadowOf(ChannelPlayers.getPlayer(6)).getLeftVolume(), 0f);
        ChannelPlayers.releaseAll();
    }

    @Test
    public void stoppingSoundsThatNeverPlayedDoesNothing() {
        // Passes only if neither stop throws, for a resource sound that never played and for a
        // composite with no parts.
        new ResourceSound(ResourceIds.ShortSounds.short_silence).stop();
        new CompositeSound(new Sound2[0]).stop();
    }
}
