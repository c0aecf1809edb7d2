/*
 * Declares a single-method callback that receives one Entity per call.
 */
package com.obmebex.gdx.entity;

public interface EntityCallback {
    public void onEntity(Entity entity);
}
