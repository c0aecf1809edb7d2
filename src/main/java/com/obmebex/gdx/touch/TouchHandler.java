package com.obmebex.gdx.touch;

import com.obmebex.gdx.input.PointerListener;

/**
 * A world that handles the pointer events itself: the {@link PointerListener} under the name some callers use.
 */
public interface TouchHandler extends PointerListener {

}
