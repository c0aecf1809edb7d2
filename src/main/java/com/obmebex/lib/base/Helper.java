/*
 * Provides an init method whose empty body makes any call a no-op.
 */
package com.obmebex.lib.base;

public class Helper {

	public void init() {

	}

}
