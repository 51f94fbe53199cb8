/*
 * Sends the user-account requests to the server and passes each reply to a listener or to the
 * presenter's view. Three static methods cover the cart and the address list through ShopApi
 * callbacks, and they send nothing when UserInfo.get() is null. The instance methods build a
 * MyHttpParams, POST it to an action name, and pass the raw response body to view.onDataLoaded
 * along with an integer code that tells the view which request answered. Some calls use OkGo's
 * execute with a StringCallback tagged with this presenter. Others adapt the request into an
 * RxJava Observable that runs on the io scheduler, delivers on the Android main thread and
 * registers its Disposable through addDisposable.
 */
package com.veltatec.jxfuser.account;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.ActionListener;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.mine.bean.AddressData;
import com.veltatec.jxfuser.ui.order.bean.CartBean;
import com.veltatec.jxfuser.utils.AppUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.http2.CommonHttpBean;
import com.veltatec.jxfuser.http2.ConvertingHttpCallback;
import com.veltatec.jxfuser.http2.ShopApi;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 用户相关的网络请求
 */

public class UserApi extends BasePresenter<MvpView> implements Presenter<MvpView> {


    /**
     * Sends the cart change described by builder through ShopApi and reports the outcome to
     * listener: handleSuccess passes the parsed CommonHttpBean to onValue, and dispatchFinish
     * calls onEnd once the superclass has run. With no logged-in user the method returns at once
     * and listener gets no callback of any kind, so a caller must not wait on onEnd in that case.
     */
    public static void updateCart(OrderItemBuilder builder, final ActionListener<CommonHttpBean> listener) {
        if (UserInfo.get() == null) {    // 未登陆，不发请求
            return;
        }

        // The callback is given CommonHttpBean.class as the type to parse the reply into, plus a
        // flag and a log tag that go straight to ConvertingHttpCallback's constructor.
        ShopApi.getInstance().updateCart(builder, new ConvertingHttpCallback<CommonHttpBean>(CommonHttpBean.class, true, "-----cartUpdate-- ") {

            @Override
            public void dispatchFinish(Object... args) {
                // The superclass runs first, so its own finishing work is done before the listener
                // hears onEnd.
                super.dispatchFinish(args);
                listener.onEnd();
            }

            @Override
            public void handleSuccess(CommonHttpBean bean) {
                // Only a reply that ConvertingHttpCallback treats as successful reaches onValue.
                listener.onValue(bean);
            }

            @Override
            public void onError(Response<CommonHttpBean> response) {
                super.onError(response);
                listener.onBegin();
            }
        });

    }

    /**
     * 拉取购物车
     *
     * @param lastLocation
     * @param sellerId
     */
    public static void loadCart(LatLng lastLocation, String sellerId, final ActionListener<CartBean> listener) {

        // Same login gate as updateCart: without a user no request goes out and listener is never
        // called.
        if (UserInfo.get() == null) {    // 未登陆，不发请求
            return;
        }

        // The last known location and the seller id are handed to ShopApi.viewCart, and the reply
        // is parsed into CartBean.
        ShopApi.getInstance().viewCart(lastLocation, sellerId, new ConvertingHttpCallback<CartBean>(CartBean.class) {

            @Override
            public void dispatchFinish(Object... args) {
                super.dispatchFinish(args);
                // onEnd follows the superclass's finishing step, the same order used in
                // updateCart.
                listener.onEnd();
            }

            @Override
            public void handleSuccess(CartBean bean) {
                // 1 回调出去，且封装给了上一层
                listener.onValue(bean);
            }

            @Override
            public void onError(Response<CartBean> response) {
                super.onError(response);
                listener.onBegin();
            }
        });
    }

    /**
     * Fetches the user's address list and maps its outcomes onto DataListener. A failure that
     * still carries a parsed bean goes to onSecond, a success goes to onLast, and the end of the
     * request goes to onStopped. Without a logged-in user no request is made and none of these
     * fire.
     */
    public static void loadAddresses(final DataListener<AddressData> listener) {
        if (UserInfo.get() == null) {    // 未登陆，不发请求
            return;
        }

        ShopApi.getInstance().getAddressList(new ConvertingHttpCallback<AddressData>(AddressData.class,true) {


            @Override
            public void dispatchFinish(Object... args) {
                super.dispatchFinish(args);
                listener.onStopped();
            }

            @Override
            public void onFailure(AddressData bean) {
                // The superclass handles the failure first, and then the same bean is passed on to
                // onSecond.
                super.onFailure(bean);
                listener.onSecond(bean);
            }

            @Override
            public void handleSuccess(AddressData bean) {
                // A successful AddressData goes to onLast without further checks here.
                listener.onLast(bean);
            }
        });
    }


    /**
     * 评价： 锁定某一条评价
     *
     * @param evaluateId
     */
    public void lockEvaluation(String evaluateId) {
        // Sends evaluateid together with the user key. The boolean from addUserKey is not checked,
        // so the request is sent whatever it returns.
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("evaluateid", evaluateId);

        // Tagging with this presenter lets OkGo cancel the request by tag. The raw body reaches
        // the view as code 1, the code that deleteFavorite and loadAgentAreas also use, so a view
        // that uses more than one of these must tell them apart by which call it made.
        OkGo.<String>post(HostConfig.actionUrl + "user_evaluate_lock")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resp = response.body();

                        // The view may be null by the time the reply arrives; the body is then
                        // dropped.
                        if (view == null) return;
                        view.onDataLoaded(1, resp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        // On an HTTP or network error, the error response's body is what the user
                        // sees.
                        view.showMessage(response.body(), false);
                    }
                });
    }


    /**
     * 操作收货地址
     * <p>
     * 新增：user_address_new
     * <p>
     * 删除：user_address_delete
     * <p>
     * 修改：user_address_update
     *
     * @param action 0 新增  1 修改  2 删除
     * @param datas  地址相关的数据
     */
    public void saveAddress(int action, Map<String, String> datas) {
        // When addUserKey returns false, no request is made and the view gets no callback.
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;

        // action picks the endpoint: 0 is new, 1 is update and 2 is delete. Any other value keeps
        // the default, so action 5 would still call user_address_new.
        String url = "user_address_new";
        if (action == 0) {
            url = "user_address_new";
        } else if (action == 1) {
            url = "user_address_update";
        } else if (action == 2) {
            url = "user_address_delete";
        }

        // The caller's address fields are added to the same parameter set that already holds the
        // user key.
        params.addParamsMap(datas);

        OkGo.<String>post(HostConfig.actionUrl + url)
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (view == null) return;
                        // The body is read as a flat string-to-string map, and a null or empty
                        // result ends the callback without telling the view.
                        Map<String, String> result = GsonUtils.fromJsonPlain(body, new TypeToken<Map<String, String>>() {
                        }.getType());
                        if (result == null || result.size() <= 0) {
                            return;
                        }
                        String str = result.get("result");
                        String error = result.get("error");
                        // When result equals ok, a toast chosen by action is shown (delete for 2,
                        // save otherwise) and the body goes to the view under the action number
                        // itself, so the view sees 0, 1 or 2.
                        if ("ok".equals(str)) {
                            if (action == 2) ToastUtils.showPlainToast(ResourceUtils.getString(R.string.delete_success));
                            else ToastUtils.showPlainToast(ResourceUtils.getString(R.string.save_success));

                            view.onDataLoaded(action, body);
                        } else {
                            // A non-empty error text is preferred over the result value. For
                            // {"result":"fail","error":""} the view shows fail, and for
                            // {"result":"fail","error":"bad area"} it shows bad area. If both keys
                            // are missing, null is passed.
                            view.showMessage(error != null && !"".equalsIgnoreCase(error) ? error : str, false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showMessage(response.body(), false);
                    }
                });
    }

    /**
     * 得到该商家的红包列表
     * <p>
     * 参数：useridkey、sellerid、total_product
     *
     * @param sellerId       商家id
     * @param totalProductVo 提交的商品列表
     */
    public void loadBonusList(String sellerId, String totalProductVo) {

        Logger.d("  -------红包列表 user_bonus_list");
        MyHttpParams params = new MyHttpParams();
        // With no user key the method returns before any request is built.
        if (!params.addUserKey()) return;
        // total_product and sellerid are only sent when non-empty. An empty or null totalProductVo
        // leaves the request with just the user key and, possibly, the seller id.
        if (!StringUtils.isEmpty(totalProductVo)) {
            params.addParams("total_product", totalProductVo);
        }
        if (!StringUtils.isEmpty(sellerId)) {
            params.put("sellerid", sellerId);
        }

        OkGo.<String>post(HostConfig.actionUrl + "user_bonus_list")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resp = response.body();

                        if (view == null) return;
                        // Code 0 carries the raw bonus list body.
                        view.onDataLoaded(0, resp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showMessage(response.body(), false);
                    }
                });
    }

    /**
     * 评论列表
     * <p>
     * 参数：useridkey、updown、sid
     *
     * @param upDown
     * @param sid
     */
    public void loadEvaluations(String upDown, String sid) {

        MyHttpParams params = new MyHttpParams();
        // As in lockEvaluation, the request goes out whatever addUserKey returns; updown and sid
        // are passed through as given.
        params.addUserKey();
        params.addParams("updown", upDown);
        params.addParams("sid", sid);

        OkGo.<String>post(HostConfig.actionUrl + "user_evaluate_list")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resp = response.body();

                        if (view == null) return;
                        // The list body reaches the view as code 0, the same code used by
                        // loadBonusList, loadFavorites and loadCityAgents.
                        view.onDataLoaded(0, resp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showMessage(response.body(), false);
                    }
                });
    }

    /**
     * 删除一个收藏
     * <p>
     * 参数：useridkey、favid
     * <p>
     * favid：收藏的id
     *
     * @param favoriteId 收藏的id
     */
    public void deleteFavorite(String favoriteId) {
        MyHttpParams params = new MyHttpParams();
        // With no user key nothing is sent; otherwise the favorite's id goes as favid.
        if (!params.addUserKey()) return;
        params.addParams("favid", favoriteId);

        OkGo.<String>post(HostConfig.actionUrl + "user_favorite_delete")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (view == null) return;
                        // Parsed the same way as in saveAddress: a null or empty map is dropped
                        // without notifying the view.
                        Map<String, String> result = GsonUtils.fromJsonPlain(body, new TypeToken<Map<String, String>>() {
                        }.getType());
                        if (result == null || result.size() <= 0) {
                            return;
                        }
                        String str = result.get("result");
                        String tips = result.get("tips");
                        // On ok a delete toast is shown and the body goes to the view as code 1.
                        // Otherwise the server's tips value is shown, which is null when the reply
                        // has no tips key.
                        if ("ok".equals(str)) {
                            ToastUtils.showPlainToast(ResourceUtils.getString(R.string.delete_success));
                            view.onDataLoaded(1, body);
                        } else {
                            view.showMessage(tips, false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showMessage(response.body(), false);
                    }
                });
    }

    /**
     * 请求收藏的列表
     * <p>
     * 参数：useridkey、latitude、longitude、updown、sid
     */
    public void loadFavorites() {
        MyHttpParams params = new MyHttpParams();
        // Returns before any request when addUserKey fails.
        if (!params.addUserKey()) return;
        // Location is optional: when UserApp.location is null, the list is requested without
        // latitude and longitude. The coordinates are sent as decimal strings made by
        // String.valueOf.
        LatLng latLng = UserApp.location;
        if (latLng != null) {
            params.addParams("latitude", String.valueOf(latLng.latitude));
            params.addParams("longitude", String.valueOf(UserApp.location.longitude));
        }
        // updown and sid are always sent as "0"; callers cannot choose other values.
        params.addParams("updown", "0");
        params.addParams("sid", "0");

        OkGo.<String>post(HostConfig.actionUrl + "user_favorite_list")
                .tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resp = response.body();

                        if (view == null) return;
                        view.onDataLoaded(0, resp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) return;
                        view.showMessage(response.body(), false);
                    }
                });
    }

    /**
     * 根据代言人id拉取对应的可选区域
     * <p>
     * 参数:agentid
     *
     * @param agentId
     */
    public void loadAgentAreas(String agentId) {

        // Loading is shown before the request is built. It is cleared in onComplete, or in onError
        // on failure.
        view.showLoading(true);

        MyHttpParams params = new MyHttpParams();
        // No user key is added here; agentid is the only parameter.
        params.addParams("agentid", agentId);

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user2_agent_area_list")
                .params(params.getParams())
                .converter(new StringConvert());
        // okrx2's ObservableResponse turns the OkGo request into an Observable of Response;
        // adapt's return type is generic, which is why the cast is needed.
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        // The network call runs on the io scheduler, and the observer's callbacks run on the
        // Android main thread, where the view can be updated.
        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // Code 1 carries the area list body.
                        view.onDataLoaded(1, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged and its message shown. In RxJava
                        // onComplete never runs after onError, so the loading state is cleared
                        // here as well.
                        Logger.e(e, "user2_agent_area_list");
                        if (view == null) return;
                        view.hideLoading();
                        view.showLoading(false);
                        view.showMessage(e.getMessage(), false);
                    }

                    @Override
                    public void onComplete() {
                        // The null check guards both loading calls, so a view that is gone is left
                        // untouched.
                        if (view == null) return;
                        view.hideLoading();
                        view.showLoading(false);
                    }
                });
    }


    /**
     * 获取地区下的小区列表
     * <p>
     * 参数：agentid、areaid、streatname_v
     *
     * @param agentId    代言人id
     * @param areaId     区id
     * @param streetName 街道名字
     */
    public void loadAreaCommunities(String agentId, String areaId, String streetName) {

        // Loading is shown before any parameter is added; onComplete clears it on a successful
        // finish.
        view.showLoading(true);

        MyHttpParams params = new MyHttpParams();
        params.addParams("agentid", agentId);
        params.addParams("areaid", areaId);
        // The street name is sent under the key streatname_v exactly as given, along with agentid
        // and areaid.
        params.addParams("streatname_v", streetName);

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user2_area_community_list")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // Code 3 carries the community list body.
                        view.onDataLoaded(3, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        // The Throwable is not used; the view is passed an empty string as the
                        // message.
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        view.hideLoading();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * 获取一个地点的信息
     * <p>
     * 参数：addressid
     *
     * @param addressId 地址id
     */
    public void loadAreaPoint(String addressId) {

        // Only addressid is sent, without a user key.
        view.showLoading(true);

        MyHttpParams params = new MyHttpParams();
        params.addParams("addressid", addressId);

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user2_area_point_view")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // Code 4 carries the details of the point.
                        view.onDataLoaded(4, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        view.hideLoading();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * 获取街道列表
     * <p>
     * 参数：agentid、areaid
     *
     * @param agentId 代言人ID
     * @param areaId  区的ID
     */
    public void loadAreaStreets(String agentId, String areaId) {

        view.showLoading(true);

        MyHttpParams params = new MyHttpParams();
        // agentid and areaid are the only parameters; no user key is sent.
        params.addParams("agentid", agentId);
        params.addParams("areaid", areaId);

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user2_area_streat_list")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // Code 2 carries the street list. saveAddress also reports a delete as 2,
                        // so a view using both must separate them by the call it made.
                        view.onDataLoaded(2, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        view.hideLoading();
                        view.showLoading(false);
                    }
                });
    }


    /**
     * 请求城市代言人列表
     * <p>
     * 参数：updown、sid
     *
     * @param upDown
     * @param sid
     */
    public void loadCityAgents(String upDown, String sid) {

        // Differs from loadCityAgentsWithProgress in three ways: it does not show loading at the
        // start, it reports code 0 instead of 10, and it only calls hideLoading on completion.
        MyHttpParams params = new MyHttpParams();
        params.addParams("updown",upDown);
        params.addParams("sid",sid);

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user2_city_agent_list")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // Code 0 carries the agent list body.
                        view.onDataLoaded(0, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        view.hideLoading();
                    }
                });
    }

    /**
     * 请求城市代言人列表，显示加载状态
     * <p>
     * 参数：updown、sid
     *
     * @param upDown
     * @param sid
     */
    public void loadCityAgentsWithProgress(String upDown, String sid) {

        // Same endpoint and parameters as loadCityAgents, but loading is shown here and the body
        // arrives as code 10, so the view can tell the two results apart.
        view.showLoading(true);

        MyHttpParams params = new MyHttpParams();
        params.addParams("updown",upDown);
        params.addParams("sid",sid);

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user2_city_agent_list")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        view.onDataLoaded(10, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        view.hideLoading();
                        view.showLoading(false);
                    }
                });
    }


    /**
     * 发送激活码
     * <p>
     * 参数: activetarget
     *
     * @param activeTarget 激活码用于那个哪个操作
     */
    public void sendActivationCode(String activeTarget) {
        MyHttpParams params = new MyHttpParams();
        // When addUserKey fails the method returns before loading is shown, so there is no loading
        // state left to clear.
        if (!params.addUserKey()) return;

        view.showLoading(true);

        // The request is built by AppUtils.postSignedRequest from an OkGo post on
        // base_activecode_sendphone, with activetarget as the only parameter given here.
        PostRequest<String> request = AppUtils.postSignedRequest(OkGo.post("base_activecode_sendphone"),  "activetarget", activeTarget)
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // Code 15 carries the reply to the send request.
                        view.onDataLoaded(15, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        view.hideLoading();
                        view.showLoading(false);
                    }
                });

    }

    /**
     * 获取消息列表
     * <p>
     * 参数：useridkey、updown、sid、messagetype
     *
     * @param msgType 消息类型
     * @param upDown
     * @param sid
     */
    public void loadMessages(int msgType, String upDown, String sid) {
        MyHttpParams params = new MyHttpParams();
        // No user key means no request; otherwise updown, sid and messagetype follow.
        if (!params.addUserKey()) return;

        params.addParams("updown", upDown);
        params.addParams("sid", sid);
        // msgType is sent as its decimal string, so 3 becomes "3".
        params.addParams("messagetype", String.valueOf(msgType));

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "base_user_message_list")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();
                        // The body is logged as JSON before it reaches the view as code 12.
                        Logger.json(body);
                        view.onDataLoaded(12, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        // Only hideLoading is called here, since this method never calls
                        // showLoading(true).
                        view.hideLoading();
                    }
                });
    }

    /**
     * 消息标记为已读状态
     * <p>
     * 参数：useridkey、recordid
     *
     * @param recordId 消息ID
     */
    public void markMessageRead(String recordId) {

        MyHttpParams params = new MyHttpParams();
        // The reply is only logged and the view is never notified, on success or on error. The
        // request is sent whatever addUserKey returns.
        params.addUserKey();

        // recordid is attached straight to the request after the shared params, not added through
        // MyHttpParams.
        OkGo.<String>post(HostConfig.actionUrl + "base_user_message_read")
                .tag(this)
                .params(params.getParams())
                .params("recordid", recordId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resp = response.body();
                        Logger.json(resp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取用户信息
     * <p>
     * 参数：useridkey
     */
    public void loadUserInfo() {

        Logger.d("  -------获取用户信息  base_user_view");

        MyHttpParams params = new MyHttpParams();
        // Without a user key no request is made and the view hears nothing.
        if (!params.addUserKey()) return;

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "base_user_view")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // Code 13 carries the user record body.
                        view.onDataLoaded(13, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        view.hideLoading();
                    }
                });
    }


    /**
     * 获取用户流水列表
     * <p>
     * 参数： useridkey、updown、sid
     *
     * @param upDown
     * @param sid
     */
    public void loadStatements(String upDown, String sid) {
        MyHttpParams params = new MyHttpParams();
        // Returns before building the request when addUserKey fails; updown and sid are then
        // passed through as given.
        if (!params.addUserKey()) return;
        params.addParams("updown",upDown);
        params.addParams("sid",sid);

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user_statement_list")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // Code 16 carries the statement list body.
                        view.onDataLoaded(16, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showMessage("", false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        view.hideLoading();
                    }
                });

    }


    /**
     * 申请提现
     * <p>
     * 参数：useridkey、amount、activecode
     *
     * @param amount     提现的金额
     * @param activeCode 激活码
     */
    public void requestWithdraw(int amount, String activeCode) {
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        // amount is handed to put as an int, while activecode goes through addParams as a string.
        params.put("amount", amount);
        params.addParams("activecode", activeCode);

        // Loading is shown only after the params are ready. On error it is cleared in onError,
        // because onComplete does not run after onError.
        view.showLoading(true);
        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user_weixin_withdraw")
                .params(params.getParams())
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) request.adapt(new com.lzy.okrx2.adapter.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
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

                        String body = stringResponse.body();

                        // onNext only means a reply arrived. Whether the withdrawal was accepted
                        // is left to the view reading the body of code 14.
                        view.onDataLoaded(14, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged with the endpoint name before the view check, so
                        // it is recorded even when there is no view.
                        Logger.e(e, "user_weixin_withdraw");
                        if (view == null) return;
                        view.hideLoading();
                        view.showLoading(false);
                        // The Throwable's message is shown; for an exception without a message
                        // this passes null to showMessage.
                        view.showMessage(e.getMessage(), false);
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) return;
                        // On a normal finish both loading calls run, matching the pair in onError.
                        view.hideLoading();
                        view.showLoading(false);
                    }
                });

    }


}
