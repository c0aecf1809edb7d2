package com.obmebex.gdx.event;

/**
 * The entity {@link com.obmebex.gdx.input.ClickListener} under the package name some callers import.
 */
public interface ClickListener extends com.obmebex.gdx.input.ClickListener {

}
