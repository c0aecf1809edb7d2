/*
 * Callback with no arguments or result whose body may throw checked exceptions.
 */
package com.obmebex.gdx.callback;

public interface ThrowingRunnable {
    void run() throws Exception;
}
