package com.lzy.okrx2.observable;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs a clone of the call with the blocking execute() on the subscribing thread. A successful
 * Response is emitted and followed by onComplete; a failed one (network error, 404/5xx, converter
 * exception) ends the stream with onError(response.getException()). Disposing cancels the call.
 */
public final class CallExecuteObservable<T> extends Observable<Response<T>> {

    private final Call<T> originalCall;

    public CallExecuteObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        final Call<T> call = originalCall.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) return;
        Response<T> response;
        try {
            response = call.execute();
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (!disposable.isDisposed()) observer.onError(t);
            else RxJavaPlugins.onError(t);
            return;
        }
        if (disposable.isDisposed()) return;
        // Unlike okrx2, whose observable emits a failed Response through onNext like any other,
        // this stub ends the stream with the response's exception.
        Throwable error = response.getException();
        if (error != null) {
            observer.onError(error);
            return;
        }
        try {
            observer.onNext(response);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (!disposable.isDisposed()) observer.onError(t);
            else RxJavaPlugins.onError(t);
            return;
        }
        if (!disposable.isDisposed()) observer.onComplete();
    }

    private static final class CallDisposable implements Disposable {
        private final Call<?> call;
        private volatile boolean disposed;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
