/*
 * Minimal concrete base that supplies CommonHttpCallback with a per-instance State, so
 * deliverResult can record data and success.
 */
package com.veltatec.jxfuser.http2;

public abstract class StatefulHttpCallback<T> extends CommonHttpCallback<T> {
    private State state = new State();

    public StatefulHttpCallback(Class<T> responseClass) {
        super(responseClass);
    }

    @Override
    public HttpCallback.State getState() {
        return state;
    }
}
