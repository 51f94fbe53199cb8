package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.observable.CallExecuteObservable;

import io.reactivex.Observable;

/**
 * Adapts a request to an Observable that emits its Response once. The call runs when subscribed,
 * on the subscribing thread (use subscribeOn(Schedulers.io())); failures arrive as onError.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Call<T> call, AdapterParam param) {
        return new CallExecuteObservable<>(call);
    }
}
