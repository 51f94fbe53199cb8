package com.lzy.okgo.adapter;

/** Returns the call itself. */
public class DefaultCallAdapter<T> implements CallAdapter<T, Call<T>> {
    @Override
    public Call<T> adapt(Call<T> call, AdapterParam param) {
        return call;
    }
}
