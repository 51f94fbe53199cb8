/*
 * Every request goes straight over the network, unlike OkGo's CacheCall, which hands it to a
 * policy chosen by the cache mode. Here every Response is built with isFromCache false, and
 * onCacheSuccess is never called, even under FIRST_CACHE_THEN_REQUEST or
 * REQUEST_FAILED_READ_CACHE.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * The Call behind every request. No response cache is kept, whatever the cache mode. A 404 or
 * 5xx status is a failure; a socket timeout is retried up to the request's retry count; anything
 * else goes through the converter, and a converter exception is a failure too.
 */
public class CacheCall<T> implements Call<T> {

    private final Request<T, ? extends Request> request;
    private volatile boolean canceled;
    private boolean executed;
    private volatile okhttp3.Call rawCall;
    private int currentRetryCount;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public Response<T> execute() throws Exception {
        synchronized (this) {
            if (executed) throw HttpException.COMMON("Already executed!");
            executed = true;
        }
        okhttp3.Call call;
        try {
            call = request.getRawCall();
        } catch (Throwable t) {
            return Response.error(false, null, null, t);
        }
        rawCall = call;
        if (canceled) call.cancel();
        while (true) {
            okhttp3.Response response;
            try {
                response = call.execute();
            } catch (SocketTimeoutException e) {
                if (!canceled && currentRetryCount < request.getRetryCount()) {
                    currentRetryCount++;
                    call = call.clone();
                    rawCall = call;
                    if (canceled) call.cancel();
                    continue;
                }
                return Response.error(false, call, null, e);
            } catch (Throwable t) {
                return Response.error(false, call, null, t);
            }
            return handleResponse(call, response);
        }
    }

    @Override
    public void execute(final Callback<T> callback) {
        if (callback == null) throw new NullPointerException("callback == null");
        synchronized (this) {
            if (executed) throw HttpException.COMMON("Already executed!");
            executed = true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
                final okhttp3.Call call;
                try {
                    call = request.getRawCall();
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(false, null, null, t));
                    return;
                }
                rawCall = call;
                if (canceled) call.cancel();
                enqueue(call, callback);
            }
        });
    }

    private void enqueue(okhttp3.Call call, final Callback<T> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e instanceof SocketTimeoutException && !canceled
                        && currentRetryCount < request.getRetryCount()) {
                    currentRetryCount++;
                    okhttp3.Call retry = call.clone();
                    rawCall = retry;
                    if (canceled) retry.cancel();
                    retry.enqueue(this);
                    return;
                }
                deliver(callback, Response.<T>error(false, call, null, e));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                deliver(callback, handleResponse(call, response));
            }
        });
    }

    private Response<T> handleResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            int code = response.code();
            if (code == 404 || code >= 500) {
                return Response.error(false, call, response, HttpException.NET_ERROR());
            }
            Converter<T> converter = request.getConverter();
            if (converter == null) {
                return Response.error(false, call, response, HttpException.COMMON("no converter set for this request"));
            }
            T body = converter.convertResponse(response);
            return Response.success(false, body, call, response);
        } catch (Throwable t) {
            return Response.error(false, call, response, t);
        } finally {
            try {
                response.close();
            } catch (Throwable ignored) {
            }
        }
    }

    private void deliver(final Callback<T> callback, final Response<T> result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }

    private static void runOnUiThread(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    @Override
    public boolean isCanceled() {
        if (canceled) return true;
        okhttp3.Call call = rawCall;
        return call != null && call.isCanceled();
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new CacheCall<>(request);
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
