package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** One execution of a request; use clone() to run it again. */
public interface Call<T> {

    /** Runs on the calling thread. Never throws: failures come back in Response.getException(). */
    Response<T> execute() throws Exception;

    /** Runs in the background; callbacks arrive on the main thread. */
    void execute(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request getRequest();
}
