/*
 * Sends food-article, comment, favourite, seller-search and file-upload requests to the server and
 * reports each outcome to the attached view through onDataLoaded with a request code: 0 article
 * list, 1 comments, 2 new comment, 3 sellers, 4 the user's own articles, 5 created article, 6
 * deletion, 7 favourite change, 10 upload result and 100 upload progress. Every request except the
 * upload builds its form fields with MyHttpParams, posts them with OkGo adapted to an RxJava
 * Observable that works on the io scheduler and delivers on the main thread, and hands its
 * Disposables to addDisposable from the base presenter. The upload instead writes its user fields
 * into the query string by hand and uses an OkGo StringCallback. All callbacks skip view work
 * while the shared view field is null.
 */
package com.veltatec.jxfuser.food.article;

import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SignUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.utils.ResourceUtils;

import com.orhanobut.logger.Logger;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view and context fields and addDisposable come from BasePresenter; the view is cast to
 * MvpView at each use, so whatever is attached must implement MvpView or every callback that
 * reaches it fails with a ClassCastException.
 */
public class FoodArticlePresenter extends BasePresenter implements Presenter {

    /**
     * 评论/回复
     *
     * @param articleid article id
     * @param commentid comment id
     * @param comment   comment info
     */
    public void createComment(String articleid, String commentid, String comment) {
        MyHttpParams httpParams = new MyHttpParams();
        // As in every MyHttpParams-based method here, addUserKey runs before the request-specific
        // fields are added.
        httpParams.addUserKey();
        httpParams.addParams("articleid", articleid);
        httpParams.addParams("commentid", commentid);
        httpParams.addParams("comment", comment);

        // The matching showLoading(false) is in onComplete and onError.
        if (view != null) ((MvpView) view).showLoading(true);

        // StringConvert turns the response body into a String, and ObservableResponse wraps the
        // call as an Observable emitting the whole Response, so onNext reads the body itself;
        // subscribeOn puts the network call on an io thread and observeOn moves every callback
        // below onto the main thread, where view methods can run.
        OkGo.<String>post(HostConfig.actionUrl + "user_food_article_comment_create")
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The Disposable from doOnSubscribe and the observer's own one in
                        // onSubscribe are both passed to addDisposable, so each request registers
                        // two.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // A view that went away during the request gets no update; the body is
                        // then not even logged.
                        if (view == null) return;
                        String json = stringResponse.body();
                        Logger.i(json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // optString yields an empty string for a missing key, so a reply
                            // without "result" fails the "ok" test and takes the toast branch.
                            String result = jsonObject.optString("result");
                            String tips = jsonObject.optString("tips");
                            // Only an exact, case-sensitive "ok" reaches the view, with code 2 and
                            // the raw JSON text.
                            if ("ok".equals(result)) {
                                ((MvpView) view).onDataLoaded(2, json);
                            } else {
                                // The toast joins a fixed resource string with the server's tips
                                // text, or with nothing when tips is empty.
                                ToastUtils.showPlainToast(ResourceUtils.getString(R.string.col_info1) + AppUtils.defaultIfEmpty(tips, ""));
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object lands here, and the view gets
                            // showMessage with empty text.
                            e.printStackTrace();
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // the loading state is cleared here as well as in onComplete.
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                            ((MvpView) view).hideLoading();
                            ((MvpView) view).showLoading(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both hideLoading and showLoading(false) are called, undoing the
                        // showLoading(true) issued before the request.
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                            ((MvpView) view).showLoading(false);
                        }
                    }
                });
    }

    /**
     * 加载文章评论信息
     */
    public void loadComments(String updown, String sid, String articleid) {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        // The updown and sid values are forwarded to the server unchanged; no check is made on
        // them here.
        httpParams.addParams("updown", updown);
        httpParams.addParams("sid", sid);
        httpParams.addParams("articleid", articleid);
        // Unlike createComment, no showLoading(true) is issued here, yet onComplete still calls
        // hideLoading.
        OkGo.<String>post(HostConfig.actionUrl + "info_food_article_comment_list")
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The reply is passed on with code 1 without reading its result field; the
                        // view decides how to parse it.
                        if (view == null) return;
                        String json = stringResponse.body();
                        Logger.i(json);
                        try {
                            ((MvpView) view).onDataLoaded(1, json);
                        } catch (Exception e) {
                            // The catch covers any exception thrown by the view's own
                            // onDataLoaded, since nothing else in the try can throw.
                            Logger.e(e, "e");
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches the view only through showMessage with empty
                        // text; hideLoading runs only from onComplete.
                        if (view != null) ((MvpView) view).showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) ((MvpView) view).hideLoading();
                    }
                });
    }

    /**
     * 加载文章列表
     */
    public void loadArticles(String updown, String sid) {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        httpParams.addParams("updown", updown);
        httpParams.addParams("sid", sid);
        // The shared UserApp.location is read into a local once; only when it is non-null are
        // latitude and longitude added, so a null location sends neither field.
        LatLng location = UserApp.location;
        if (location != null) {
            // String.valueOf on a double gives its decimal form, so a latitude of 30.5 is sent as
            // "30.5".
            httpParams.addParams("latitude", String.valueOf(location.latitude));
            httpParams.addParams("longitude", String.valueOf(UserApp.location.longitude));
        } else if (location != null) {
            httpParams.addParams("latitude", "0");
            httpParams.addParams("longitude", "0");
        }

        // Same pipeline as loadComments, reporting the raw reply with code 0.
        OkGo.<String>post(HostConfig.actionUrl + "info_food_article_list")
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Like the other list loaders, the JSON goes to the view without checking
                        // its result field.
                        if (view == null) return;
                        String json = stringResponse.body();
                        Logger.i(json);
                        try {
                            ((MvpView) view).onDataLoaded(0, json);
                        } catch (Exception e) {
                            Logger.e(e, "e");
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) ((MvpView) view).showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) ((MvpView) view).hideLoading();
                    }
                });
    }

    /**
     * 加载商家列表
     */
    public void loadSellers(String sellername) {
        // The matching showLoading(false) is in onComplete and onError.
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        // The search text is sent as given; an empty or null sellername is not filtered here.
        httpParams.addParams("sellername", sellername);

        // The loading indicator goes up only after the params are built and only if a view is
        // attached.
        if (view != null) ((MvpView) view).showLoading(true);

        OkGo.<String>post(HostConfig.actionUrl + "info_seller_list")
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Results arrive with code 3 as raw JSON.
                        if (view == null) return;
                        String json = stringResponse.body();
                        Logger.i(json);
                        try {
                            ((MvpView) view).onDataLoaded(3, json);
                        } catch (Exception e) {
                            Logger.e(e, "e");
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Since onComplete will not follow an error, both loading calls are
                        // repeated here.
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                            ((MvpView) view).hideLoading();
                            ((MvpView) view).showLoading(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                            ((MvpView) view).showLoading(false);
                        }
                    }
                });
    }

    /**
     * 上传文件
     */
    public void uploadFile(String filename, boolean fileOrImage) {
        // The action name and "&size=2" are joined straight onto actionUrl, so with fileOrImage
        // false the URL starts actionUrl + "base_photo_upload&size=2", and true selects
        // base_file_upload.
        String url = HostConfig.actionUrl + (fileOrImage ? "base_file_upload" : "base_photo_upload") + "&size=2";
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // A HashMap holds the query fields, so the order in which they are appended below is not
        // fixed.
        Map<String, String> params = new HashMap<>();
        // UserInfo.get() may return null, which the next check handles before any field of the
        // user is read.
        JXFUserInfo userInfo = UserInfo.get();
        // With no logged-in user the method returns without contacting the view, so
        // hideLoading is not called either.
        if (userInfo == null) {
            return;
        }
        String userid = userInfo.getUserid();
        // The random value is a fresh UUID string, a hyphen and the current time in whole seconds,
        // from integer division of the millisecond clock by 1000.
        String rgen = UUID.randomUUID().toString() + "-" + System.currentTimeMillis() / 1000;
        // SignUtils.sign receives userid, the random value and the user key concatenated, with
        // that three-part sequence written twice in a row; the result is sent as randomkey
        // alongside the plain userid and random value.
        params.put("randomkey", SignUtils.sign(userid + rgen + userInfo.getUserkey() + userid + rgen + userInfo.getUserkey()));
        params.put("sessiontype", "0");
        params.put("userid", userid);
        params.put("random", rgen);
        params.put("version", AppUtils.getVersionCodeString());
        // Both version and magic are built from the same version code string from AppUtils.
        params.put("magic", "android_user_app_v" + AppUtils.getVersionCodeString());
        // This second put replaces the earlier identical sessiontype entry, so the URL carries
        // that key once.
        params.put("sessiontype", "0");

        // Each map entry becomes "&key=value" after "&size=2", with values appended exactly as
        // they are.
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String k = iterator.next();
            sb.append("&");
            sb.append(k);
            sb.append("=");
            sb.append(params.get(k));
        }
        // This request uses the callback API instead of the Observable pipeline, so it is never
        // passed to addDisposable; it is tagged with this presenter instead, and the file goes as
        // the "file" form field.
        OkGo.<String>post(sb.toString())
                .tag(this)
                .params("file", new File(filename))
                .execute(new StringCallback() {

                    // A failed upload reaches the view through onError; onFinish runs either way.
                    @Override
                    public void onError(Response<String> response) {
                        // The base handler runs first, then the view gets the network-exception
                        // string from resources.
                        super.onError(response);
                        if (view != null) ((MvpView) view).showMessage(ResourceUtils.getString(R.string.public_network_is_exception), false);
                    }

                    @Override
                    public void onFinish() {
                        // In this method the view's hideLoading is called only from here.
                        super.onFinish();
                        if (view != null) ((MvpView) view).hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The upload reply is passed on with code 10 without checking its result
                        // field.
                        if (view == null) return;
                        String json = response.body();
                        Logger.i(json);
                        try {
                            ((MvpView) view).onDataLoaded(10, json);
                        } catch (Exception e) {
                            Logger.e(e, "e");
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // progress.fraction is the share of bytes sent, from 0 to 1, passed as
                        // text with code 100, so 0.25 arrives as "0.25"; this can fire many times
                        // before onSuccess delivers code 10.
                        super.uploadProgress(progress);
                        if (view != null)
                            ((MvpView) view).onDataLoaded(100, String.valueOf(progress.fraction));
                    }
                });
    }

    /**
     * 添加文章
     */
    public void createArticle(Map<String, String> params) {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        // The caller's map is added after the user key, so the caller chooses every article field
        // name and value.
        httpParams.addParamsMap(params);

        OkGo.<String>post(HostConfig.actionUrl + "user_food_article_create")
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The creation reply goes to the view with code 5 as raw JSON, without
                        // checking result.
                        if (view == null) return;
                        String json = stringResponse.body();
                        Logger.i(json);
                        try {
                            ((MvpView) view).onDataLoaded(5, json);
                        } catch (Exception e) {
                            Logger.e(e, "e");
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) ((MvpView) view).showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) ((MvpView) view).hideLoading();
                    }
                });
    }

    /**
     * 删除文章
     */
    public void deleteArticle(String articleid) {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        // Only the article id and user key identify what is deleted.
        httpParams.addParams("articleid", articleid);
        OkGo.<String>post(HostConfig.actionUrl + "user_food_article_delete")
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (view == null) return;
                        String json = stringResponse.body();
                        Logger.i(json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String result = jsonObject.optString("result");
                            String tips = jsonObject.optString("tips");
                            // On "ok" the view gets code 6 with the same fixed text as the toast
                            // instead of the server's JSON.
                            if ("ok".equals(result)) {
                                ToastUtils.showPlainToast("已删除");
                                ((MvpView) view).onDataLoaded(6, "已删除");
                            } else {
                                // A failed deletion only toasts tips, which is an empty string
                                // when the reply lacks it; the view is not told.
                                ToastUtils.showPlainToast(tips);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) ((MvpView) view).showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) ((MvpView) view).hideLoading();
                    }
                });
    }

    /**
     * 添加/删除收藏
     */
    public void toggleFavorite(final int action, String articleid) {
        // action is final because the anonymous observer reads it in onNext after this method has
        // returned.
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        httpParams.addParams("articleid", articleid);
        // action 0 selects fav_create and every other value selects fav_delete, so 1, 2 or -1 all
        // remove the favourite.
        String url = HostConfig.actionUrl + (action == 0 ? "user_food_article_fav_create" : "user_food_article_fav_delete");
        OkGo.<String>post(url)
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (view == null) return;
                        String json = stringResponse.body();
                        Logger.i(json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String result = jsonObject.optString("result");
                            String tips = jsonObject.optString("tips");
                            if ("ok".equals(result)) {
                                // The toast shows a fixed text for action 0 and a string resource
                                // from the base presenter's context for any other value; code 7
                                // then carries the action as text, so action 1 arrives as "1".
                                ToastUtils.showPlainToast(action == 0 ? "已收藏" : context.getString(R.string.col_info35));
                                ((MvpView) view).onDataLoaded(7, "" + action);
                            } else {
                                // As in deleteArticle, a non-"ok" reply only toasts tips and the
                                // view gets no update.
                                ToastUtils.showPlainToast(tips);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) ((MvpView) view).showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) ((MvpView) view).hideLoading();
                    }
                });
    }

    /**
     * 加载用户文章
     */
    public void loadUserArticles(String updown, String sid) {
        // Unlike loadArticles, no location fields are sent, only paging values and the user key.
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        httpParams.addParams("updown", updown);
        httpParams.addParams("sid", sid);
        OkGo.<String>post(HostConfig.actionUrl + "user_food_article_list")
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The user's article list goes to the view with code 4 as raw JSON,
                        // without checking result.
                        if (view == null) return;
                        String json = stringResponse.body();
                        Logger.i(json);
                        try {
                            ((MvpView) view).onDataLoaded(4, json);
                        } catch (Exception e) {
                            Logger.e(e, "e");
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) ((MvpView) view).showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) ((MvpView) view).hideLoading();
                    }
                });
    }
}
