package com.lzy.okgo.adapter;

/** Turns a Call into another type (e.g. an Observable). */
public interface CallAdapter<T, R> {
    R adapt(Call<T> call, AdapterParam param);
}
