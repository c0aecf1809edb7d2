/*
 * Spawns count sprites that loop along the polyline of flowPoints in the game world. start2 gives
 * each sprite a random region and a fixed random offset, centres it on the first point, and starts
 * a repeating timeline of linear moves on the world's tween manager, one move per segment. stop
 * must follow start2, and it removes every sprite that start2 made. Pausing and resuming do
 * nothing here.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameWorld;

import java.util.Random;

public class FlowAnimation extends TweenTask {

    private GameWorld world;
    private Vector2[] flowPoints;
    private int count;
    private SpriteEntity[] flowObjects;
    private float offsetRadius;

    private TextureRegion[] regions;

    private float flowSpeed;

    public FlowAnimation(GameWorld world, Vector2[] flowPoints, TextureRegion[] regions, int count, float offsetRadius, float flowSpeed) {

        this.world = world;
        this.flowPoints = flowPoints;
        this.regions = regions;
        this.count = count;
        this.offsetRadius = offsetRadius;
        this.flowSpeed = flowSpeed;
    }

    @Override
    public void start2() {

        Random rand = new Random();

        flowObjects = new SpriteEntity[count];
        for (int i = 0; i < count; ++i) {

            TextureRegion region = regions[rand.nextInt(regions.length)];
            // Each coordinate of the offset lies within ±offsetRadius. The sprite keeps this
            // offset for every point of its path.
            float offsetX = (float) (offsetRadius * Math.cos(Math.random() * Math.PI * 2));
            float offsetY = (float) (offsetRadius * Math.sin(Math.random() * Math.PI * 2));
            SpriteEntity object = new SpriteEntity(region);
            object.setActivityIndex(zOrder);
            world.addEntity(object);

            flowObjects[i] = object;

            object.setCenter(flowPoints[0].cpy().add(offsetX, offsetY));

            // Start times are spread at random over [0, duration) so the sprites do not move in
            // lockstep. The task's own delay is added on top when the timeline starts.
            float delay = (float) (getDuration() * Math.random());

            Timeline tween = Timeline.createSequence();
            for (int j = 1; j < flowPoints.length; ++j) {

                // Each segment lasts its length divided by flowSpeed: a 300-unit segment at
                // flowSpeed 150 takes 2 time units.
                float duration = (flowPoints[j].cpy().sub(flowPoints[j - 1])).len() / flowSpeed;
                // Tween targets are corner positions, so half the region size is subtracted to
                // keep the sprite centred on the offset point, matching setCenter above.
                float destX = flowPoints[j].x + offsetX - region.getRegionWidth() / 2;
                float destY = flowPoints[j].y + offsetY - region.getRegionHeight() / 2;
                tween.push(Tween.to(object, EntityAccessor.TYPE_XY, duration).target(destX, destY).ease(Linear.INOUT));
            }

            tween.repeat(-1, 0).delay(delay + this.delay).start(world.getTweenManager());
        }

    }

    @Override
    public void stop() {

        for (int i = 0; i < count; ++i) {
            flowObjects[i].killTweens();
            world.removeEntity(flowObjects[i]);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

}
