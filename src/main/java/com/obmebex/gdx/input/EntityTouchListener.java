package com.obmebex.gdx.input;

/**
 * The {@link TouchListener} of an entity, under the name the app layer uses.
 */
public interface EntityTouchListener extends TouchListener {

}
