/*
 * Notified once every action in an ActionGroup has completed.
 */
package com.obmebex.lms.zhstory.framework.interaction;

public interface Listener {
	void onComplete(ActionGroup sender);
}
