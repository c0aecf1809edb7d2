/*
 * Wraps a libGDX ParticleEffect as an entity: update moves the effect to the entity position and
 * advances it, and render draws it.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

public class ParticleEntity extends Entity {

    private ParticleEffect effect;

    public ParticleEntity(float x, float y, ParticleEffect particleEffect) {
        this(particleEffect);

        // Starting position
        setPosition(x, y);
    }

    public ParticleEntity(ParticleEffect particleEffect) {
        this.effect = particleEffect;
    }

    /**
     * Returns the longest emitter duration in seconds, since emitter durations are in
     * milliseconds, so 1500 becomes 1.5; with no emitters it returns 0.
     */
    public float getDuration() {
        float res = 0;
        int n = effect.getEmitters().size;

        for (int i = 0; i < n; i++) {
            ParticleEmitter pe = effect.getEmitters().get(i);

            float temp = pe.duration / 1000.0f;

            if (temp > res) {
                res = temp;
            }
        }

        return res;
    }

    public void setDuration(int newDuration) {
        // The value goes to every emitter in milliseconds, unlike the seconds returned by
        // getDuration.
        effect.setDuration(newDuration);
    }

    public void start() {
        effect.start();
    }

    @Override
    public void update(float delta) {
        // Force position to current entity position, since effect will
        // ignore the entity's current position otherwise
        effect.setPosition(getX(), getY());

        effect.update(delta);
    }

    @Override
    public void render(Batch batch) {
        effect.draw(batch);
    }

}
