/*
 * Static helpers through which BaseHttpCallback routes every event. deliverResult decides the
 * outcome of a result: it records the data on the callback's State, asks the callback's
 * checkSuccess, and then calls either handleSuccess or onFailure.
 */
package com.veltatec.jxfuser.http2;

public final class CallbackHelper {

    public static void notifyDownload(HttpCallback callback, float process) {

    }

    public static void notifyError(HttpCallback callback, Object... flags) {

    }

    public static void notifyFinish(HttpCallback callback, Object... flags) {

    }

    public static void notifyStart(HttpCallback callback, Object... flags) {

    }

    public static void notifyUpload(HttpCallback callback, float process) {

    }

    public static void deliverResult(HttpCallback callback, Object data, Object... flags) {
        HttpCallback.State state = callback.getState();
        // The data is stored before the check, so State.data holds the latest result even when it
        // fails.
        state.data = data;
        if (callback.checkSuccess(data, flags)) {
            // success is only ever set to true here, so a reused callback keeps true from an
            // earlier success.
            callback.getState().success = true;
            callback.handleSuccess(data);
        } else {
            callback.onFailure(data);
        }
    }
}
