/*
 * Base presenter that holds the attached view and context and tracks RxJava subscriptions so they
 * can be disposed together. postRequest builds an OkGo POST to HostConfig.actionUrl plus the
 * action and runs it on the io scheduler. It delivers results on the Android main thread and
 * registers its disposable when subscribed. The inner BaseObserver also registers its
 * subscription, routes onNext to onSuccess and onError to onFailure, and tells the view on
 * completion if one is still attached. destroy clears all tracked subscriptions.
 */
package com.veltatec.jxfuser.base.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.veltatec.jxfuser.base.mvp.BaseView;
import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.config.HostConfig;

import io.reactivex.Observer;

public class BasePresenter<T extends BaseView> implements Presenter<T> {

    /**
     * Null before attachView and after detachView, so callbacks that touch it must check for null
     * first.
     */
    public T view;
    protected Context context;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void destroy() {
        context = null;
        // CompositeDisposable.clear disposes everything tracked but leaves the container usable,
        // so later subscriptions can still be added.
        clearDisposables();
    }

    protected void clearDisposables() {
        disposables.clear();
    }

    @Override
    public void attachView(T view, Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void detachView() {
        // Only the view is dropped here; the context stays until destroy.
        this.view = null;
    }

    /**
     * Empty by default; a subclass writes its state here, and PresenterDelegate nests it under
     * presenter_key.
     */
    @Override
    public void saveState(Bundle outState) {

    }

    /**
     * Empty by default; it receives null when there is no saved state.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

    }


    /**
     * 加到请求数组中，方便取消请求
     */
    protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
        this.disposables.add(disposable);
    }

    public io.reactivex.Observable<Response<String>> postRequest(String action, MyHttpParams params) {
        // The request is tagged with this presenter, so OkGo can cancel it by that tag.
        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + action)
                .tag(this);
        // The cast turns the adapter's result into a typed Observable. doOnSubscribe registers the
        // disposable before the request runs, so destroy can end it. observeOn delivers responses
        // on the main thread, where views can be updated.
        return ((io.reactivex.Observable<Response<String>>) request
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public abstract class BaseObserver<D> implements Observer<D> {

        @Override
        public void onError(Throwable e) {
            onFailure(e);
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            // Registering here lets the presenter's destroy dispose subscriptions made with this
            // observer.
            addDisposable(d);
        }

        /**
         * 请求成功
         */
        protected abstract void onSuccess(D data);

        /**
         * 请求失败
         */
        protected abstract void onFailure(Throwable e);

        @Override
        public void onComplete() {
            // The view may have been detached before the stream completes.
            if (view != null)
                view.onComplete();
        }

        @Override
        public void onNext(D value) {
            onSuccess(value);
        }
    }
}
