/*
 * Stand-in (test scope) for GLSurfaceView's GL thread and the GPU's GL10, which Robolectric never
 * runs: calls libGDX's real renderer, AndroidGraphics, on the calling thread, one frame each 1/60 s
 * of game time, and lets the main looper run what the frame posted, its clock kept in step. Also the
 * device's media decoder: every sound or music file lasts half a second.
 */
package com.obmebex.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowMediaPlayer;

public class GLThreadStandIn {

    /**
     * Integer division: 16,666,666 ns per frame.
     */
    static final long FRAME_NANOS = 1000000000L / 60;

    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "stand-in";
                }
                // Every other call does nothing and returns 0, false or null.
                return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
            });

    private final AndroidGraphics graphics;

    private final Field lastFrameTime;

    public GLThreadStandIn(AndroidApplication application, int width, int height) throws Exception {
        // Every MediaPlayer source reports 500 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        graphics = (AndroidGraphics) application.getGraphics();
        lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        lastFrameTime.setAccessible(true);
        // Surface created, then sized, once, before any frame, as the GL thread does.
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, width, height);
    }

    /** A finger's event at a screen point (MotionEvent.ACTION_*), handed to the activity's view as the device does. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        // Returns the pooled event once the view has handled it.
        event.recycle();
    }

    /** Draws the given number of frames. */
    public void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Back-dates the last frame by one frame, so onDrawFrame computes a delta of about
            // 1/60 s however much wall time passed.
            lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
            graphics.onDrawFrame(GL);
            // Advances the main looper's clock by the same frame, so delayed messages keep in step
            // with game time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
        }
    }
}
