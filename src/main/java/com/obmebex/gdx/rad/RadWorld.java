/*
 * Scene that adds audio and screen-dimming helpers to the asset scene. Music, effects and sounds
 * are looked up by name through the RadAsset given to the constructor. When no explicit volume is
 * passed, each name's volume comes from the optional VolumeController, or 1.0 without one. One
 * background MusicSequence is held in the public music field and is replaced, extended or stopped
 * by the background methods. Rendering draws a black overlay whose alpha is the dim state before
 * the scene's own content, and fadeDim animates that alpha.
 */
package com.obmebex.gdx.rad;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.AssetScene;
import com.obmebex.gdx.audio.AutoReleaseSound;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.TouchListener;
import com.obmebex.gdx.tween.MutableFloat;
import com.obmebex.gdx.widget.Button2;

public class RadWorld extends AssetScene {

    static final String LOG_TAG = "RadWorld";
    static final boolean DEBUG = false;

    public MusicSequence music;

    protected RadAsset asset;
    protected RadGameBase<?, ?> game;

    private VolumeController controller;

    protected MutableFloat dimState = new MutableFloat(0);

    /**
     * The loader must be a RadAsset and its game a RadGameBase; both casts run here and throw
     * ClassCastException otherwise.
     */
    public RadWorld(AssetLoader asset, int worldWidth, int worldHeight, int viewportMode) {
        super(asset, worldWidth, worldHeight, viewportMode);

        this.asset = (RadAsset) asset;
        this.game = (RadGameBase<?, ?>) asset.getGame();
    }

    public RadWorld(AssetLoader asset, int worldWidth, int worldHeight) {
        this(asset, worldWidth, worldHeight, 0);
    }

    public VolumeController getController() {
        return controller;
    }

    public void setController(VolumeController controller) {
        this.controller = controller;
    }

    /**
     * Used by every play overload that takes no volume.
     */
    private float volumeOf(String name) {
        return null != controller ? controller.getVolume(name) : 1.0f;
    }

    // Music

    public void playMusic(String name) {
        playMusic(name, null, false);
    }

    public void playMusic(String name, MusicListener listener) {
        playMusic(name, listener, false);
    }

    public void playMusic(String name, MusicListener listener, boolean loop) {
        playMusic(name, listener, loop, volumeOf(name));
    }

    public void playMusic(String name, MusicListener listener, boolean loop, float volume) {
        startMusic(asset.getMusic(name), listener, loop, volume);
    }

    public ManagedMusic getMusic(String name) {
        return asset.getMusic(name);
    }

    public void stopMusic(String name) {
        ManagedMusic music = asset.getMusic(name);
        music.stop();
    }

    // Effects
    public void playEffect(String name) {
        playEffect(name, null, false);
    }

    public void playEffect(String name, MusicListener listener) {
        playEffect(name, listener, false);
    }

    public void playEffect(String name, MusicListener listener, boolean loop) {
        playEffect(name, listener, loop, volumeOf(name));
    }

    public void playEffect(String name, MusicListener listener, boolean loop, float volume) {
        startMusic(asset.loadEffectMusic(name), listener, loop, volume);
    }

    public ManagedMusic getEffect(String name) {
        return asset.loadEffectMusic(name);
    }

    public void stopEffect(String name) {
        ManagedMusic music = asset.loadEffectMusic(name);
        music.stop();
    }

    /**
     * Shared by the music and effect paths. A null listener leaves the audio's primary listener
     * untouched. Looping and volume are set before play starts.
     */
    public void startMusic(ManagedMusic audio, MusicListener listener, boolean loop, float volume) {
        if (null != listener) {
            audio.setPrimaryListener(listener);
        }
        audio.setLooping(loop);
        audio.setVolume(volume);
        audio.play();
    }

    // Sound

    public void preloadSound(String name) {
        asset.getSound(name);
    }

    public void playSound(String name) {
        playSound(name, volumeOf(name));
    }

    public void playSound(String name, float volume) {
        setSoundVolume(asset.getSound(name), volume);
    }

    public void stopSound(String name) {
        asset.getSound(name).stop();
    }

    public void preloadEffectSound(String name) {
        asset.loadEffectSound(name);
    }

    /**
     * Play sound in effects group
     */
    public void playEffectSound(String name) {
        playEffectSound(name, volumeOf(name));
    }

    /**
     * Play sound in effects group
     */
    public void playEffectSound(String name, float volume) {
        setSoundVolume(asset.loadEffectSound(name), volume);
    }

    /**
     * Stop sound in effects group
     */
    public void stopEffectSound(String name) {
        asset.loadEffectSound(name).stop();
    }

    /**
     * Starts playback with the volume passed in the same call.
     */
    private void setSoundVolume(AutoReleaseSound audio, float volume) {
        audio.playWithVolume(volume);
    }

    // Background

    public void playBackground(ListenableMusic music) {
        playBackground(music, null);
    }

    /**
     * Replaces any current background: the old sequence is stopped if playing and disposed, then a
     * new MusicSequence wraps the given track, gets the optional listener, and is enabled and
     * started.
     */
    public void playBackground(ListenableMusic music, MusicListener listener) {
        if (null != this.music) {
            if (this.music.isPlaying()) {
                this.music.stop();
            }
            this.music.dispose();
        }

        this.music = new MusicSequence(music);

        if (null != listener) {
            this.music.setPrimaryListener(listener);
        }

        this.music.setEnabled(true);
        this.music.play();

    }

    public void stopBackground() {
        if (null != this.music) {
            if (this.music.isPlaying()) {
                this.music.stop();
            }
            this.music.dispose();
        }
    }

    public boolean isBackgroundPlaying() {
        return (null != this.music) && this.music.isPlaying();
    }

    /**
     * With track A playing, switchBackground(B) appends B to the same sequence; with nothing
     * playing, it starts a new sequence with B.
     */
    public void switchBackground(ListenableMusic music) {
        if ((null != this.music) && this.music.isPlaying()) {
            this.music.addTrack(music);
        } else {
            playBackground(music);
        }
    }

    /**
     * Defers the task until the playing background reports completion through its primary
     * listener; with no background playing, the task runs at once on the calling thread.
     */
    public void runAfterBackground(final Timer.Task task) {
        if (isBackgroundPlaying()) {
            this.music.setPrimaryListener(new MusicListener() {
                @Override
                public void onComplete(ListenableMusic music) {
                    task.run();
                }
            });
        } else {
            task.run();
        }
    }

    // Extra helpers

    public void bindButtonSound(Entity entity, final String soundDown, final String soundUp) {
        bindButtonSound(entity, soundDown, soundUp, 0);
    }

    /**
     * A Button2 also receives the touch-up duration. Any entity then gets a touch listener that
     * plays the down and up names as effect sounds, each skipped when null.
     */
    public void bindButtonSound(Entity entity, final String soundDown, final String soundUp, float touchUpDuration) {
        if (entity instanceof Button2) {
            ((Button2) entity).setTouchUpDuration(touchUpDuration);
        }
        entity.setTouchListener(new TouchListener() {
            @Override
            public void onTouch(Entity entity, int event, float x, float y) {
                // 1: touch down, 3: touch up
                if (event == 1 && soundDown != null) {
                    RadWorld.this.playEffectSound(soundDown);
                }
                if (event == 3 && soundUp != null) {
                    RadWorld.this.playEffectSound(soundUp);
                }
            }
        });
    }

    @Override
    public void render(Batch batch) {
        // The sprite batch is ended so the shape renderer can draw a translucent black rectangle
        // over the full world size with blending on. Afterwards blending is disabled and the batch
        // restarted, so super.render continues with an active batch. Because the overlay is drawn
        // first, the scene's content appears over it.
        if (dimState.value > 0) {
            batch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            ShapeRenderer renderer = getShapeRenderer();
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            renderer.setColor(new Color(0, 0, 0, dimState.value));
            renderer.rect(0, 0, getWorldWidth(), getWorldHeight());
            renderer.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
        }

        super.render(batch);
    }

    public void setDimValue(float target) {
        dimState.value = target;
    }

    /**
     * Tweens the dim alpha from its current value to target over duration on the scene's tween
     * manager, so it only advances while that manager is updated.
     */
    public void fadeDim(float target, float duration) {
        Tween.to(dimState, 1, duration)
                .target(target)
                .start(getTweenManager());
    }

    public float getDimValue() {
        return dimState.value;
    }

}
