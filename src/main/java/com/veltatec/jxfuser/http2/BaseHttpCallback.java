/*
 * Adapts OkGo's AbsCallback events to the project's HttpCallback contract. OkGo first calls
 * convertResponse to turn the raw body into T. It then calls the lifecycle hooks, and each hook
 * forwards to a dispatch method that hands off to CallbackHelper. A successful or cached response
 * goes through dispatchResult, then CallbackHelper.deliverResult, then checkSuccess, and ends in
 * handleSuccess or onFailure. getState is not implemented here, so a concrete subclass must supply
 * a non-null State before any result arrives.
 */
package com.veltatec.jxfuser.http2;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class BaseHttpCallback<T> extends AbsCallback<T> implements HttpCallback<T> {
    /**
     * The target type of the parsed body, and the only input convertResponse uses to pick a
     * decoding path.
     */
    protected Class<T> responseClass;

    public BaseHttpCallback(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    @Override
    @Deprecated
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // isAssignableFrom also matches supertypes of byte[]. For example, Object.class or
        // Serializable.class take this branch and get raw bytes, not a string or a parsed bean.
        if (responseClass.isAssignableFrom(byte[].class)) {
            return (T) response.body().bytes();
        }
        if (responseClass.isAssignableFrom(String.class)) {
            return (T) response.body().string();
        }
        // Every other class, such as CommonHttpBean subclasses, is parsed from the full body
        // string by HttpFactory.invoke.
        return HttpFactory.invoke(response.body().string(), responseClass);
    }

    @Override
    @Deprecated
    public void downloadProgress(Progress progress) {
        super.downloadProgress(progress);
        // A null progress is ignored, so the progress hooks only ever see a real fraction.
        if (progress != null) {
            onDownloadProgress(progress.fraction);
        }
    }

    public void dispatchError(Object... flags) {
        CallbackHelper.notifyError(this, flags);
    }

    public void dispatchFinish(Object... flags) {
        CallbackHelper.notifyFinish(this, flags);
    }

    public void dispatchStart(Object... flags) {
        CallbackHelper.notifyStart(this, flags);
    }

    public void dispatchResult(T data, Object... flags) {
        CallbackHelper.deliverResult(this, data, flags);
    }

    @Override
    @Deprecated
    public void onCacheSuccess(Response<T> response) {
        super.onCacheSuccess(response);
        onSuccess(response);
    }

    @Override
    @Deprecated
    public void onError(Response<T> response) {
        super.onError(response);
        // The OkGo response is passed as a flag so helpers can reach the error details.
        dispatchError(response);
    }

    @Override
    @Deprecated
    public void onFinish() {
        super.onFinish();
        dispatchFinish();
    }

    @Override
    @Deprecated
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        dispatchStart(request);
    }

    @Override
    @Deprecated
    public void onSuccess(Response<T> response) {
        // The response is passed as a flag after the body, and deliverResult forwards it unchanged
        // to checkSuccess.
        dispatchResult(response.body(), response);
    }

    @Override
    @Deprecated
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        if (progress != null) {
            onUploadProgress(progress.fraction);
        }
    }

    @Override
    public void onDownloadProgress(float process) {
        CallbackHelper.notifyDownload(this, process);
    }

    @Override
    public void onUploadProgress(float process) {
        CallbackHelper.notifyUpload(this, process);
    }
}
