package com.obmebex.gdx.input;

import com.obmebex.gdx.entity.Entity;

/**
 * Interface to allow an entity to be notified when it is clicked (tapped).
 */
public interface ClickListener {

	public void onClick(Entity entity);

}
