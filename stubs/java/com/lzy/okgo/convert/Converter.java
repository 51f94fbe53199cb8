package com.lzy.okgo.convert;

/** Turns a raw okhttp response into the request's result type. Runs on a worker thread. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
