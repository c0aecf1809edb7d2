package com.obmebex.gdx.touch;

/**
 * The entity {@link com.obmebex.gdx.input.TouchListener} under the package name some callers import.
 */
public interface TouchListener extends com.obmebex.gdx.input.TouchListener {

}
