/*
 * Sends information-feed POST requests to HostConfig.actionUrl plus an endpoint name and passes
 * each unparsed response body to the view's onDataLoaded with an integer code naming the request.
 * Requests go out through OkGo callbacks tagged with this presenter, through RxJava chains that
 * work on the io scheduler and deliver on the main thread, or through the inherited postRequest
 * with a BaseObserver subclass. Callbacks check the inherited view field for null and drop
 * responses that arrive once it is gone. Codes 0, 1, 2, 21, 22 and 23 each come from more than one
 * method, so a view that starts several of them cannot tell them apart by code alone.
 */
package com.veltatec.jxfuser.network.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;
import com.veltatec.jxfuser.bean.BaseSystemInfo;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.LoadingStringCallback;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.utils.CartStorage;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.utils.ZipUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

/**
 * 信息流请求类
 */
public class InfoDataPresenter extends BasePresenter<MvpView> implements Presenter<MvpView> {

    /**
     * Shows the loader before sending, so a view must be attached when this is called: view is
     * used here before any null check. synchronized only covers building and enqueueing the
     * request, because OkGo's execute returns at once and the callbacks run later without the
     * lock. Success delivers code 1 and turns the loader off through both hideLoading and
     * showLoading(false). Failure passes the raw error body to showError and then clears the
     * loader.
     */
    public synchronized void loadPromotionGoods(String promotionId) {
        view.showLoading(true);
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.put("promotionid", promotionId);
        // The tag groups this call with the presenter's other tagged calls, so OkGo can cancel
        // them together by tag.
        OkGo.<String>post(HostConfig.actionUrl + "user_bbox_goods_list")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                        view.showLoading(false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(1, result);
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Always sends coordinates: a null latLng is sent as "0","0" instead of being left out. No
     * loader is shown first, yet success still calls hideLoading before delivering code 23, the
     * code downloadThemeIcons and loadIconType2List also deliver.
     */
    public synchronized void loadNearbyPromotions(LatLng latLng) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.put("latitude", latLng == null ? "0" : String.valueOf(latLng.latitude));
        params.put("longitude", latLng == null ? "0" : String.valueOf(latLng.longitude));
        OkGo.<String>post(HostConfig.actionUrl + "user_bbox_promotion_list")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(23, result);
                    }
                });
    }

    /**
     * Shows the loader first, so a view must be attached. When UserInfo.isLogin() is false, an
     * explicit userid of "0" is added next to the user-key entries. Success delivers code 0, which
     * loadHotSearch also delivers.
     */
    public synchronized void loadPromotionDetail(String promotionId) {
        view.showLoading(true);
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        if (!UserInfo.isLogin()) params.put("userid", "0");
        params.put("promotionid", promotionId);

        OkGo.<String>post(HostConfig.actionUrl + "user_bbox_promotion_view")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                        view.showLoading(false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(0, result);
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Downloads a file with OkGo, passes it to ZipUtils.extractZip on a new thread, and delivers
     * the returned JSON as code 23. This request has no tag, so it is not grouped with the
     * presenter's tagged calls, and its failures are only logged, so the view hears nothing when
     * the download fails.
     */
    public void downloadThemeIcons(String trueUrl, String savePath) {
        String downloadUrl = trueUrl;
        // The rewrite depends on savePath, not on the URL: every "http:" in trueUrl becomes
        // "https:" unless savePath contains "https:". For a trueUrl starting "http:" and a plain
        // file-system savePath, the request goes out over "https:".
        if (!savePath.contains("https:")) {
            downloadUrl = downloadUrl.replace("http:", "https:");
        }
        Logger.d("downloadUrl:" + downloadUrl + "  path:" + savePath);
        OkGo.<File>get(downloadUrl)
                .execute(new FileCallback(savePath, null) {
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // progress.fraction is OkGo's completed share of the download, from 0 to
                        // 1. It is only logged.
                        Logger.d("downloadProgress:" + progress.fraction);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Logger.d("onError下载失败:");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        final File file = response.body();
                        // Extraction runs on its own thread so the zip work stays off the callback
                        // thread. onDataLoaded below is posted back to the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The string returned by extractZip is saved through SpUtils
                                    // under "theme_bar_icons_path_json" and then sent to the view.
                                    // It is saved even when no view is attached.
                                    final String json = ZipUtils.extractZip(file.getAbsolutePath());
                                    SpUtils.putString(AppUtils.getAppContext(), "theme_bar_icons_path_json", json);
                                    Logger.json(json);
                                    // The view is called on the main thread through a Handler on
                                    // the main Looper. Its null check runs there, when the post
                                    // executes, not when it is queued.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (view == null) return;
                                            view.onDataLoaded(23, json);
                                        }
                                    });
                                } catch (Exception e) {
                                    // Any exception from extraction, saving or logging ends here:
                                    // it is logged, and the view gets neither data nor an error.
                                    Logger.d("e", e);
                                }
                            }
                        }).start();
                    }
                });
    }

    /**
     * Unlike the methods that send "0","0", this one leaves latitude and longitude out entirely
     * when latLng is null. The response reaches the view as code 4 through HotSellerCallback,
     * which reads this presenter's view field. loadAgentHomeData also calls this method.
     */
    public void loadHotSellers(LatLng latLng) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        if (latLng != null) {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(latLng.longitude));
        }
        // postRequest is the inherited request helper; subscribing HotSellerCallback is what
        // routes success and failure to the view.
        postRequest("info3_hotseller_seller_list4", params).subscribe(new HotSellerCallback(this));
    }

    /**
     * The home data of the located agent: greetings and the mixed-payment text arrive as code 21,
     * the hot sellers as code 4 through loadHotSellers.
     */
    public void loadAgentHomeData(LatLng latLng) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        if (latLng != null) {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(latLng.longitude));
        }
        // loadBuzzList also delivers code 21, so the view cannot tell these two responses apart by
        // code.
        postRequest("info2_greeting_list", params).subscribe(new BaseObserver<Response<String>>() {
            @Override
            protected void onFailure(Throwable e) {
                if (view != null) view.showError("", false);
            }

            @Override
            protected void onSuccess(Response<String> data) {
                if (view == null) return;
                view.onDataLoaded(21, data.body());
            }
        });
        // The same latLng is reused, so both requests carry the same coordinates, or both leave
        // them out when it is null. This call is made whatever happens later to the greeting
        // request.
        loadHotSellers(latLng);
    }

    /**
     * Posts iconid and agentid to info2_channel_promotion_list and delivers code 25 on the main
     * thread. The call has no OkGo tag; its Disposable is passed to addDisposable instead.
     */
    public void loadChannelPromotions(String agentId, String iconID) {
        // Returns with no request and no view callback when StringUtils.isEmpty reports iconID or
        // agentId empty, or when agentId is "0". For example, agentId "0" with iconID "5" sends
        // nothing.
        if (StringUtils.isEmpty(iconID) || "0".equals(agentId) || StringUtils.isEmpty(agentId)) return;
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("iconid", iconID);
        params.addParams("agentid", agentId);
        // StringConvert reads the body as a String, and ObservableResponse emits the whole OkGo
        // Response, so onNext receives the Response and takes its body. subscribeOn puts the HTTP
        // call on the io scheduler, and observeOn moves the Observer callbacks to the Android main
        // thread, where the view may be touched.
        OkGo.<String>post(HostConfig.actionUrl + "info2_channel_promotion_list")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        view.onDataLoaded(25, json);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Reads the static UserApp.location instead of taking a LatLng. When it is null, the request
     * still carries "0","0". Delivers code 21, as loadAgentHomeData's greeting list does.
     */
    public void loadBuzzList() {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        LatLng latLng = UserApp.location;
        if (latLng != null) {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(UserApp.location.longitude));
        } else {
            params.addParams("latitude", "0");
            params.addParams("longitude", "0");
        }
        OkGo.<String>post(HostConfig.actionUrl + "info3_buzz_list")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        view.onDataLoaded(21, json);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * No addUserKey call is made, so only the coordinates are sent, and they are left out when
     * location is null. The response comes back as code 5 through AgentLocationCallback.
     */
    public void loadAgentLocation(LatLng location) {
        MyHttpParams params = new MyHttpParams();
        if (location != null) {
            params.put("latitude", String.valueOf(location.latitude));
            params.put("longitude", String.valueOf(location.longitude));
        }
        postRequest("info_agent_locate", params).subscribe(new AgentLocationCallback(this));
    }

    /**
     * Posts to the same endpoint as loadRecommendSearchResults, but the view receives code 3 here
     * and code 2 there. The caller chooses the code by choosing the method.
     */
    public void loadSearchRecommend() {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        OkGo.<String>post(HostConfig.actionUrl + "info_seller_search_recommend_list")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(3, result);
                    }
                });
    }

    /**
     * Location comes from UserApp.location and falls back to "0","0". Delivered as code 22, which
     * loadSignPromotions also delivers for its own list.
     */
    public void loadThemeInfo() {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        LatLng latLng = UserApp.location;
        if (latLng != null) {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(UserApp.location.longitude));
        } else {
            params.addParams("latitude", "0");
            params.addParams("longitude", "0");
        }
        OkGo.<String>post(HostConfig.actionUrl + "info3_theme_info")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        view.onDataLoaded(22, json);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * The endpoint is whatever the caller passes, appended to HostConfig.actionUrl with no
     * separator; for example, urlPath "abc_list" posts to actionUrl + "abc_list". Every path
     * delivers code 19, so the code does not say which path answered. Coordinates are left out
     * when latLng is null.
     */
    public void loadListByPath(LatLng latLng, String urlPath) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        if (latLng != null) {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(latLng.longitude));
        }
        OkGo.<String>post(HostConfig.actionUrl + urlPath)
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        view.onDataLoaded(19, json);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * params is the caller's own object and must be non-null. It is modified: latitude and
     * longitude are added to it, as "0","0" when latLng is null, and the caller still holds it
     * afterwards. No addUserKey call is made here. Delivers code 17.
     */
    public synchronized void loadNotifyList(LatLng latLng, MyHttpParams params) {
        if (latLng == null) {
            params.addParams("latitude", "0");
            params.addParams("longitude", "0");
        } else {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(latLng.longitude));
        }
        OkGo.<String>post(HostConfig.actionUrl + "user_notify_list")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        view.onDataLoaded(17, json);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Fetches once and caches the result. The method returns at once while UserApp.systemInfo is
     * set, and only a parsed response whose result is "ok" is stored there and delivered as code
     * 100. A response that arrives with no view attached returns before caching, so the next call
     * fetches again; the same happens with a null parse result or any result other than "ok". Only
     * onSuccess is overridden.
     */
    public void loadSystemInfo() {
        if (UserApp.systemInfo != null) return;
        OkGo.<String>post(HostConfig.actionUrl + "base_system_info")
                .params("version", AppUtils.getVersionCodeString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (view == null) return;
                        String result = response.body();
                        Logger.json(result);
                        BaseSystemInfo systemInfo = GsonUtils.fromJson(result, BaseSystemInfo.class);
                        if (systemInfo != null) {
                            if ("ok".equals(systemInfo.result)) {
                                UserApp.systemInfo = systemInfo;
                                view.onDataLoaded(100, result);
                            }
                        }
                    }
                });
    }

    /**
     * The two fixed entries, sessiontype "-1" and the version code, are added before the caller's
     * map, and no addUserKey call is made. The result arrives as code 1 through
     * RecommendSellerCallback.
     */
    public void loadRecommendSellers(Map<String, String> params) {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addParams("sessiontype", "-1");
        httpParams.addParams("version", AppUtils.getVersionCodeString());
        httpParams.addParamsMap(params);
        postRequest("info_seller_recommend_list", httpParams.getParams()).subscribe(new RecommendSellerCallback(this));
    }

    /**
     * Adds the caller's map after the user-key entries and delivers code 11. On success
     * hideLoading runs twice, once in onNext and again in onComplete; after onError it does not
     * run.
     */
    public void loadSellerList(Map<String, String> params) {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        httpParams.addParamsMap(params);

        OkGo.<String>post(HostConfig.actionUrl + "info_type2_seller_list")
                .params(httpParams.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        Logger.json(json);
                        view.onDataLoaded(11, json);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });

    }

    /**
     * A null latLng is sent as "0","0". Delivers code 20. No loader is shown first, but success
     * calls hideLoading.
     */
    public synchronized void loadPromotion1List(LatLng latLng) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.put("latitude", latLng == null ? "0" : String.valueOf(latLng.latitude));
        params.put("longitude", latLng == null ? "0" : String.valueOf(latLng.longitude));
        OkGo.<String>post(HostConfig.actionUrl + "user_promotion1_list")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(20, result);
                    }
                });
    }

    /**
     * Sends the caller's params as they are, with no user key or location added here, and delivers
     * code 10. synchronized covers only the enqueueing, not the response.
     */
    public synchronized void loadPromotionList(MyHttpParams params) {
        OkGo.<String>post(HostConfig.actionUrl + "user_promotion_list")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(10, result);
                    }
                });
    }

    /**
     * The request runs through a LoadingStringCallback built from ctx and canCancel. Errors toast
     * response.message() before the view check, so the toast appears even with no view attached.
     * Success delivers code 1, which loadPromotionGoods and RecommendSellerCallback also deliver.
     */
    public void searchSellers(Activity ctx, Map<String, String> params, boolean canCancel) {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        httpParams.addParamsMap(params);
        OkGo.<String>post(HostConfig.actionUrl + "info_seller_search_list")
                .tag(this)
                .params(httpParams.getParams())
                .execute(new LoadingStringCallback(ctx, canCancel) {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showPlainToast(response.message());
                        if (view == null) return;
                        view.showError(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(1, result);
                    }
                });
    }

    /**
     * Delivers code 0, the code loadPromotionDetail also delivers, so the view cannot tell the two
     * apart by code.
     */
    public void loadHotSearch() {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        OkGo.<String>post(HostConfig.actionUrl + "info_seller_search_hot_list")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(0, result);
                    }
                });
    }

    /**
     * A null latLng becomes "0","0". Success delivers code 22, which loadThemeInfo also delivers.
     */
    public synchronized void loadSignPromotions(LatLng latLng) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.put("latitude", latLng == null ? "0" : String.valueOf(latLng.latitude));
        params.put("longitude", latLng == null ? "0" : String.valueOf(latLng.longitude));
        OkGo.<String>post(HostConfig.actionUrl + "user_signpromotion_list")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(22, result);
                    }
                });
    }


    /**
     * Same endpoint as loadSearchRecommend. Here the response is delivered as code 2, which
     * loadHomeBackground also delivers.
     */
    public void loadRecommendSearchResults() {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        OkGo.<String>post(HostConfig.actionUrl + "info_seller_search_recommend_list")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showError(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (view == null) return;
                        view.hideLoading();
                        view.onDataLoaded(2, result);
                    }
                });
    }

    /**
     * Coordinates come from UserApp.location and are left out when it is null; iconid is always
     * added. Delivers code 23, which loadNearbyPromotions and downloadThemeIcons also deliver.
     */
    public void loadIconType2List(String iconId) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        LatLng latLng = UserApp.location;
        if (latLng != null) {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(UserApp.location.longitude));
        }
        params.addParams("iconid", iconId);
        OkGo.<String>post(HostConfig.actionUrl + "info_icon_type2_list")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        view.onDataLoaded(23, json);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    //获取未读消息
    public void loadUnreadMessages() {
        Logger.d("   --------- 未读消息 base_user_message_info");
        MyHttpParams params = new MyHttpParams();
        // When addUserKey returns false, the method stops: no request is sent and the view gets no
        // callback. Otherwise the body is logged and delivered as code 9.
        if (!params.addUserKey()) return;
        OkGo.<String>post(HostConfig.actionUrl + "base_user_message_info")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        Logger.json(json);
                        view.onDataLoaded(9, json);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Sends nothing unless builder, productIds and sellerIds are non-null and non-empty. The other
     * lists are not checked and are passed to putUrlParams as they are, each under its own key.
     */
    public void updateCart(OrderItemBuilder builder) {
        if (builder == null ||
                builder.productIds == null || builder.productIds.size() == 0 ||
                builder.sellerIds == null || builder.sellerIds.size() == 0) return;
        MyHttpParams params = new MyHttpParams();
        // Stops silently, with no view callback, when addUserKey returns false.
        if (!params.addUserKey()) return;
        params.putUrlParams("productid_list", builder.productIds);
        params.putUrlParams("sellerid_list", builder.sellerIds);
        params.putUrlParams("count_list", builder.sellCounts);
        params.putUrlParams("is_sellprice0_list", builder.defaultCounts);
        params.putUrlParams("tagvalue_list_1", builder.tags1);
        params.putUrlParams("tagvalue_list_2", builder.tags2);
        params.putUrlParams("tagvalue_list_3", builder.tags3);

        OkGo.<String>post(HostConfig.actionUrl + "user_cart_update")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        view.onDataLoaded(15, json);
                        // The local cart is cleared only after the view has received code 15, so a
                        // response that arrives with no view attached returns first and leaves the
                        // cart as it was. Any delivered response clears it, whatever its body
                        // says.
                        CartStorage.clearCart();
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Location comes from UserApp.location and is left out when null. Delivers code 2, which
     * loadRecommendSearchResults also delivers.
     */
    public void loadHomeBackground() {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        LatLng latLng = UserApp.location;
        if (latLng != null) {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(UserApp.location.longitude));
        }
        OkGo.<String>post(HostConfig.actionUrl + "info3_home_bg_image")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> data) {
                        if (view == null) return;
                        String json = data.body();
                        view.onDataLoaded(2, json);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError("", false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
