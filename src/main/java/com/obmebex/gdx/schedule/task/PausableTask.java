/*
 * A Task that must also implement Pausable's three methods, leaving them to subclasses.
 */
package com.obmebex.gdx.schedule.task;

/**
 * 可以暂停、继续的Task
 */
abstract public class PausableTask extends Task implements Pausable {

	@Override
	abstract public boolean isPaused();

	@Override
	abstract public void pause();

	@Override
	abstract public void resume();

}
