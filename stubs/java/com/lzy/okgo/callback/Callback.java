package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Request callbacks. convertResponse runs on a worker thread; every other method runs on the main
 * thread, in the order onStart, (uploadProgress / downloadProgress)*, onSuccess or onError,
 * onFinish.
 */
public interface Callback<T> extends Converter<T> {

    /** Before the request is built; the request may still be changed here. */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
