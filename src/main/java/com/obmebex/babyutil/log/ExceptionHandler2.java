package com.obmebex.babyutil.log;

import lib.rmad.app.ExceptionHandler;

/**
 * Shows an error that babyutil caught; the logging and the message to the user are lib.rmad's.
 */
public class ExceptionHandler2 {
    public static void showError(Exception e) {
        ExceptionHandler.handleException(e);
    }
}
