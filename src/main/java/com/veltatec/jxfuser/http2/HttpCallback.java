/*
 * Contract that CallbackHelper drives. checkSuccess decides whether data reaches handleSuccess or
 * onFailure, and getState exposes the mutable record of the last result.
 */
package com.veltatec.jxfuser.http2;

public interface HttpCallback<T> {

    void onDownloadProgress(float process);

    void onFailure(T data);

    void handleSuccess(T data);

    boolean checkSuccess(T data, Object... flags);

    void onUploadProgress(float process);

    State<T> getState();

    /**
     * Shared by reference, so CallbackHelper's writes are visible to anyone holding the callback.
     */
    public class State<T> {
        public T data;
        public boolean success;
    }
}
