// Stand-in for update-app 3.5.2 (com.vector.update_app.listener.ExceptionHandlerHelper).
package com.vector.update_app.listener;

/** Holds the app-wide ExceptionHandler; null until one is set with init. */
public class ExceptionHandlerHelper {
    private static ExceptionHandler mExceptionHandler;

    public static void init(ExceptionHandler exceptionHandler) {
        mExceptionHandler = exceptionHandler;
    }

    public static ExceptionHandler getInstance() {
        return mExceptionHandler;
    }
}
