/*
 * CommonHttpCallback with its own per-instance State. Its convertResponse mirrors the base
 * decoding: byte[] or a supertype of it gives raw bytes, String or a supertype gives text, and any
 * other class is parsed with HttpFactory.invoke.
 */
package com.veltatec.jxfuser.http2;

public abstract class ConvertingHttpCallback<T> extends CommonHttpCallback<T> {
    /**
     * A field created with the callback, so getState never returns null and deliverResult has a
     * State to write into.
     */
    private State state = new State();

    public ConvertingHttpCallback(Class<T> responseClass) {
        super(responseClass);
    }

    @Override
    @Deprecated
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Object.class matches here first, so a callback typed to Object receives bytes.
        if (responseClass.isAssignableFrom(byte[].class)) {
            return (T) response.body().bytes();
        }
        if (responseClass.isAssignableFrom(String.class)) {
            return (T) response.body().string();
        }
        return HttpFactory.invoke(response.body().string(), responseClass);
    }

    @Override
    public HttpCallback.State getState() {
        return state;
    }

    public ConvertingHttpCallback(Class<T> responseClass, boolean flag) {
        super(responseClass);
    }

    public ConvertingHttpCallback(Class<T> responseClass, boolean flag, String text) {
        super(responseClass);
    }
}
