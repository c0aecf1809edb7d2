package com.obmebex.gdx.input;

import com.obmebex.gdx.entity.Entity;

/**
 * Interface to allow an entity's owner to be notified about the entity's pointer events of pressed, dragged and
 * released.
 */
public interface TouchListener {

	public void onTouch(Entity entity, int eventType, float worldX, float worldY);

}
