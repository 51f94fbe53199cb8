/*
 * Sends the user's order, cart, refund, evaluation, bonus and delivery-card requests to the server
 * as form POSTs to HostConfig.actionUrl plus an action name, and hands each raw response body back
 * to the attached view. Most methods build a MyHttpParams, stop early when addUserKey returns
 * false, add their own fields, and then post. They post either through OkGo's RxJava adapter, with
 * the network on the io scheduler, results on the Android main thread and each Disposable handed
 * to addDisposable, or through OkGo's callback API tagged with this presenter. Replies reach the
 * view through onDataLoaded with an integer code chosen per method. Failures go through
 * showMessage, and the indicator through showLoading and hideLoading. Most callbacks read the
 * inherited view field afresh and return early when it is null, so replies that arrive after the
 * view is gone are dropped.
 */
package com.veltatec.jxfuser.order.api;

import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.utils.ResourceUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own and works only through the inherited view and addDisposable.
 * Callers tell replies apart by the onDataLoaded code, and several codes are shared: 0, 1, 2 and
 * 15 each come from more than one method.
 */
public class OrderApi extends BasePresenter implements Presenter {

    /**
     * Clears the cart on the server, reports the body with code 16, and drives the loading
     * indicator on and off around the request.
     */
    public void clearCart(String sellerId) {
        MyHttpParams params = new MyHttpParams();
        // No request is made without the user key, and this return comes before showLoading, so no
        // indicator is left on by this exit.
        if (!params.addUserKey()) {
            return;
        }
        // An empty or null sellerId leaves the sellerid field out entirely rather than sending an
        // empty value, so the clear is not limited to one seller.
        if (!StringUtils.isEmpty(sellerId)) {
            params.addParams("sellerid", sellerId);
        }
        // The indicator is only switched on when a view is attached; onNext, onError and
        // onComplete each switch it off again.
        if (view != null) {
            ((MvpView) view).showLoading(true);
        }
        // The chain converts the body to a String and wraps the reply in an Observable. It runs
        // the call on the io scheduler and switches to the main thread before the Observer, so
        // every view call below happens on the UI thread.
        OkGo.<String>post(HostConfig.actionUrl + "user_cart_clear")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Hands the upstream Disposable to addDisposable at subscription time;
                    // onSubscribe below passes the Disposable it receives to addDisposable as
                    // well.
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A reply that arrives after the view is gone is dropped here, and
                        // onComplete then does its own null check.
                        if (view == null) {
                            return;
                        }
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(16, data);
                        ((MvpView) view).showLoading(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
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
     * Posts an up/down flag for an item id to a caller-chosen action and passes the reply to the
     * view with code 0. The path is appended to HostConfig.actionUrl as given, with no separator
     * added.
     */
    public void submitUpdown(String path, String updownFlag, String id) {
        // Logs the three inputs before any check, so the log line appears even when the user key
        // is missing and no request follows.
        Logger.d("  -------- " + path + "     updown " + updownFlag + "     sid " + id);
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) {
            return;
        }
        // updownFlag and id are sent as given, without empty checks.
        params.addParams("updown", updownFlag);
        params.addParams("sid", id);
        OkGo.<String>post(HostConfig.actionUrl + path)//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        // Unlike clearCart, loading is not switched off here; onComplete only
                        // calls hideLoading.
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(0, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The failure toast comes before the view check, so it appears even when
                        // no view is attached.
                        ToastUtils.showPlainToast(ResourceUtils.getString(R.string.remote_post_failed));
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });


    }

    /**
     * Submits an evaluation whose fields come entirely from eMap plus the user key, and reports
     * success with code 1. It uses OkGo's callback API instead of the Rx chain, so no Disposable
     * is registered for it.
     */
    public void createEvaluation(Map<String, String> eMap) {
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) {
            return;
        }
        // Whatever keys eMap holds are posted; this method adds no fields of its own.
        params.addParamsMap(eMap);
        // tag(this) labels the request with this presenter, which lets OkGo cancel it by tag.
        OkGo.<String>post(HostConfig.actionUrl + "user_evaluate_create").tag(this)//
                .params(params.getParams())//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs first, so the base callback's own handling happens
                        // even when the view is gone.
                        super.onError(response);
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showMessage(response.body(), false);
                        // The fixed toast follows showMessage and is only reached with a view
                        // attached, unlike the toasts in the Rx error handlers.
                        ToastUtils.showPlainToast("提交失败");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is read before the view check, but nothing uses it when the
                        // view is null.
                        String data = response.body();
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).onDataLoaded(1, data);
                    }
                });
    }

    /**
     * Cancels one order and reports the unparsed reply with code -1, leaving success or failure
     * for the view to judge. Unlike most methods here, it checks the view before building
     * parameters, so with no view attached nothing is sent.
     */
    public void cancelOrder(String orderId) {
        // An empty or null order id is rejected before anything else happens.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        if (view == null) {
            return;
        }
        ((MvpView) view).showLoading(true);
        MyHttpParams params = new MyHttpParams();
        // Loading was already switched on above, so this early exit has to switch it off itself,
        // or the indicator would stay on.
        if (!params.addUserKey()) {
            ((MvpView) view).showLoading(false);
            return;
        }
        params.addParams("orderid", orderId);
        OkGo.<String>post(HostConfig.actionUrl + "user_order_cancel").tag(this)//
                .params(params.getParams())//
                .execute(new StringCallback() {
                    // This callback path has no onComplete, so onError and onSuccess each switch
                    // loading off themselves.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showLoading(false);
                        ((MvpView) view).showMessage(response.body(), false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).onDataLoaded(-1, json);
                        ((MvpView) view).showLoading(false);
                    }
                });
    }

    /**
     * Requests a refund with a reason and a description, then parses the reply as a flat string
     * map. Only a result of "ok" toasts and passes the raw JSON to the view with code 0; any other
     * result shows the server's tips text.
     */
    public void refundOrder(String orderId, String refundReason, String refundDesc) {
        MyHttpParams params = new MyHttpParams();
        // The user key check comes before showLoading, so a missing key leaves no indicator on.
        if (!params.addUserKey()) return;
        if (view != null) {
            ((MvpView) view).showLoading(true);
        }
        params.addParams("orderid", orderId);
        params.addParams("refundreason", refundReason);
        params.addParams("refunddesc", refundDesc);
        OkGo.<String>post(HostConfig.actionUrl + "user_order_refund").tag(this)//
                .params(params.getParams())//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showLoading(false);
                        ((MvpView) view).showMessage(response.body(), false);


                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        // Parsing happens before the view check, so it runs even when the view is
                        // gone; the TypeToken asks for a Map of String to String.
                        final Map<String, String> maps = GsonUtils.fromJsonPlain(json, new com.google.gson.reflect.TypeToken<Map<String, String>>() {
                        }.getType());
                        if (view == null) {
                            return;
                        }

                        ((MvpView) view).showLoading(false);
                        // A null or empty map ends here with loading already off and no message
                        // shown. For example, {"result":"fail","tips":"x"} leads to
                        // showMessage("x"), while {"result":"ok"} toasts and forwards the whole
                        // body.
                        if (maps != null && maps.size() > 0) {
                            String result = maps.get("result");
                            String tipss = maps.get("tips");
                            if ("ok".equals(result)) {
                                ToastUtils.showPlainToast("申请成功");
                                ((MvpView) view).onDataLoaded(0, json);

                            } else {
                                ((MvpView) view).showMessage(tipss, false);
                            }
                        }
                    }
                });

    }

    /**
     * Asks the server to share the lucky bonus for an order and forwards the reply with code 2. It
     * never switches the indicator on, but onComplete still calls hideLoading.
     */
    public void shareLuckyBonus(String orderId) {
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        // orderId is added without an empty check, unlike cancelOrder and viewOrder.
        params.addParams("orderid", orderId);
        OkGo.<String>post(HostConfig.actionUrl + "user2_share_lucky_bonus")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(2, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });


    }

    /**
     * Fetches rider details for an order and rider id and forwards them with code 15. updateCart
     * uses the same code, so a view serving both cannot tell the replies apart by code alone.
     */
    public void loadRiderInfo(String orderId, String riderId) {
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        params.addParams("orderid", orderId);
        params.addParams("riderid", riderId);
        OkGo.<String>post(HostConfig.actionUrl + "user2_order_rider_info")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        // The body is forwarded unparsed, and loading is not switched off here;
                        // only onComplete calls hideLoading.
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(15, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });


    }

    /**
     * Posts caller-built parameters for promotion goods and forwards the reply with code 0. No
     * user key is added here, so the caller's MyHttpParams must already carry it if needed. The
     * view is dereferenced before the request, so a view has to be attached when this is called.
     */
    public void loadPromotionGoods(MyHttpParams params) {
        ((MvpView) view).showLoading(true);
        OkGo.<String>post(HostConfig.actionUrl + "user_bbox_promotion_goods")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(0, data);
                        ((MvpView) view).showLoading(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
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
     * Loads one seller's details through the callback API and forwards them with code 6.
     */
    public void loadSellerInfo(String sellerId) {
        MyHttpParams params = new MyHttpParams();
        // The result of addUserKey is ignored, so the request still goes out without a key; only
        // an empty sellerId stops it.
        params.addUserKey();
        if (StringUtils.isEmpty(sellerId)) {
            return;
        }

        params.addParams("sellerid", sellerId);
        OkGo.<String>post(HostConfig.actionUrl + "info_seller_view").tag(this)//
                .params(params.getParams())//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showMessage(response.body(), false);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).onDataLoaded(6, data);
                    }
                });
    }

    /**
     * Files an appeal for an order. On result "ok" it forwards the raw body with code 1 and then
     * toasts the already-submitted string; otherwise it shows the tips. The view is dereferenced
     * before the request, so one has to be attached when this is called.
     */
    public void appealOrder(String orderId) {
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        params.addParams("orderid", orderId);
        ((MvpView) view).showLoading(true);
        OkGo.<String>post(HostConfig.actionUrl + "user_order_appeal").tag(this)//
                .params(params.getParams())//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showMessage(response.body(), false);
                        ((MvpView) view).showLoading(false);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showLoading(false);
                        // Loading was switched off just above, so a null or empty map leaves the
                        // indicator off with nothing shown.
                        final Map<String, String> maps = GsonUtils.fromJsonPlain(data, new com.google.gson.reflect.TypeToken<Map<String, String>>() {
                        }.getType());
                        if (maps != null && maps.size() > 0) {
                            String result = maps.get("result");
                            String tips = maps.get("tips");
                            if ("ok".equals(result)) {
                                ((MvpView) view).onDataLoaded(1, data);
                                ToastUtils.showPlainToast(ResourceUtils.getString(R.string.already_submitted));
                            } else {
                                ((MvpView) view).showMessage(tips, false);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches position data for an order and forwards it with code 110.
     */
    public void loadOrderPosition(String orderId) {
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        params.addParams("orderid", orderId);
        OkGo.<String>post(HostConfig.actionUrl + "user_order_position")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(110, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in submitUpdown, the failure toast appears whether or not a view is
                        // attached.
                        ToastUtils.showPlainToast(ResourceUtils.getString(R.string.remote_post_failed));
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });


    }

    /**
     * Sends the whole cart as parallel lists taken from OrderItemBuilder and forwards the reply
     * with code 15.
     */
    public void updateCart(OrderItemBuilder orderItemBuilder) {
        // Only productIds and sellerIds are checked. The counts, the price flags and the three tag
        // lists are passed on as they are, and their sizes are never compared with the id lists.
        if (orderItemBuilder == null
                || orderItemBuilder.productIds == null
                || orderItemBuilder.productIds.size() == 0
                || orderItemBuilder.sellerIds == null
                || orderItemBuilder.sellerIds.size() == 0) {
            return;
        }
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) {
            return;
        }

        // Each list goes under its own key through putUrlParams, while the other methods use
        // addParams for single values.
        params.putUrlParams("productid_list", orderItemBuilder.productIds);
        params.putUrlParams("sellerid_list", orderItemBuilder.sellerIds);
        params.putUrlParams("count_list", orderItemBuilder.sellCounts);
        params.putUrlParams("is_sellprice0_list", orderItemBuilder.defaultCounts);
        params.putUrlParams("tagvalue_list_1", orderItemBuilder.tags1);
        params.putUrlParams("tagvalue_list_2", orderItemBuilder.tags2);
        params.putUrlParams("tagvalue_list_3", orderItemBuilder.tags3);

        MyHttpParams paramsPlain = new MyHttpParams();
        paramsPlain.put("", "");

        OkGo.<String>post(HostConfig.actionUrl + "user_cart_update")
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(15, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });


    }

    /**
     * Creates an order from caller-built parameters and routes the reply by its content. Result
     * "ok" with a positive total_pay forwards the full body with code 2. Result "ok" with nothing
     * to pay forwards only the order id with code 21. Anything else becomes a message. No user key
     * is added, and the view has to be attached when this is called.
     */
    public void createOrder(MyHttpParams params) {
        ((MvpView) view).showLoading(true);
        OkGo.<String>post(HostConfig.actionUrl + "user_order_create")//
                .params(params)//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showLoading(false);
                        ((MvpView) view).hideLoading();
                        // Loading is cleared before parsing, so each outcome below leaves the
                        // indicator off.
                        final String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultFlag = jsonObject.optString("result");
                            if ("ok".equals(resultFlag)) {
                                // optDouble yields NaN for a missing or non-numeric total_pay, and
                                // NaN > 0 is false, so such a reply takes the order-id branch. For
                                // example, total_pay 12.5 forwards the body with code 2, and
                                // total_pay 0 forwards orderid, such as "A1", with code 21.
                                double totalPay = jsonObject.optDouble("total_pay");
                                if (totalPay > 0) {
                                    ((MvpView) view).onDataLoaded(2, result);
                                } else {
                                    String orderId = jsonObject.optString("orderid");
                                    ((MvpView) view).onDataLoaded(21, orderId);
                                }
                            } else {
                                // When is_out_of_deliver is "1", the over-distance string is shown
                                // with a trailing "!". Otherwise tips and error are joined with no
                                // separator, and optString turns a missing field into an empty
                                // string: tips "closed" with no error gives "closed".
                                String outOfDeliver = jsonObject.optString("is_out_of_deliver");
                                if ("1".equals(outOfDeliver)) {
                                    ((MvpView) view).showMessage(ResourceUtils.getString(R.string.over_distance) + "!", false);
                                } else {
                                    ((MvpView) view).showMessage(jsonObject.optString("tips") + jsonObject.optString("error"), false);
                                }
                            }

                        } catch (JSONException e) {
                            ((MvpView) view).showMessage("json Exceptio", false);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                            ((MvpView) view).showLoading(false);

                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });

    }

    /**
     * Creates a box order from caller-built parameters and forwards the raw body with code 1
     * without inspecting it. Like createOrder, it adds no user key and needs an attached view when
     * called.
     */
    public void createBboxOrder(MyHttpParams params) {
        ((MvpView) view).showLoading(true);
        OkGo.<String>post(HostConfig.actionUrl + "user_bbox_order_create")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        // Unlike createOrder, the reply is not parsed here, so telling success
                        // from failure is left to the view.
                        final String result = response.body();
                        ((MvpView) view).onDataLoaded(1, result);
                        ((MvpView) view).showLoading(false);


                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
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
     * Lists the bonuses for a seller at a given product total and forwards them with code 0;
     * totalPrice is sent under total_product.
     */
    public void listBonus(String sellerId, String totalPrice) {
        // Logs a fixed marker before the key check, so it appears even when no request follows.
        Logger.d("  -------红包列表 user_bonus_list");
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        params.addParams("sellerid", sellerId);
        params.addParams("total_product", totalPrice);
        OkGo.<String>post(HostConfig.actionUrl + "user_bonus_list")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        final String result = response.body();
                        ((MvpView) view).onDataLoaded(0, result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });


    }

    /**
     * Lists the user's delivery cards, sending nothing but the user key, and forwards the reply
     * with code 4.
     */
    public void listCardDeliver() {
        Logger.d("  -------用户配送卡列表 个数  user_card_deliver_list");
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        OkGo.<String>post(HostConfig.actionUrl + "user_card_deliver_list")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(4, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });

    }

    /**
     * Posts the given text under sn to user_card_deliver_get and forwards the reply with code 0,
     * with no empty check on the text.
     */
    public void getCardDeliver(String remarks) {
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) {
            return;
        }
        params.addParams("sn", remarks);
        OkGo.<String>post(HostConfig.actionUrl + "user_card_deliver_get")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {

                        if (view == null) {
                            return;
                        }
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(0, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });
    }

    /**
     * Deletes an order. On result "ok" it passes the literal string "ok" to the view with code 1,
     * not the body; any other result toasts tips and calls hideLoading.
     */
    public void deleteOrder(String orderId) {
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        if (view != null) {
            ((MvpView) view).showLoading(true);
        }
        params.addParams("orderid", orderId);
        OkGo.<String>post(HostConfig.actionUrl + "user_order_delete")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        String json = response.body();
                        // A malformed body throws JSONException, which the catch logs before
                        // calling hideLoading. The showLoading(false) after the try runs on every
                        // path past the view check.
                        try {
                            JSONObject object = new JSONObject(json);
                            String result = object.optString("result");
                            String tips = object.optString("tips");
                            if ("ok".equals(result)) {
                                ((MvpView) view).onDataLoaded(1, result);
                            } else {
                                // tips comes from optString, so a reply without it toasts an empty
                                // string.
                                ToastUtils.showPlainToast(tips);
                                ((MvpView) view).hideLoading();
                            }

                        } catch (Exception e) {

                            Logger.e(e, "e");
                            ((MvpView) view).hideLoading();
                        }
                        ((MvpView) view).showLoading(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The failure toast comes before the view check, so it shows even when no
                        // view is attached.
                        ToastUtils.showPlainToast(ResourceUtils.getString(R.string.remote_post_failed));
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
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
     * Loads one order and forwards it with code 0. The clearItems flag maps inversely onto
     * get_order_items: true sends "0" and false sends "1".
     */
    public void viewOrder(String orderId, boolean clearItems) {
        // An empty or null order id stops the call before the user key is even checked.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey()) return;
        params.addParams("orderid", orderId);
        params.addParams("get_order_items", clearItems ? "0" : "1");
        OkGo.<String>post(HostConfig.actionUrl + "user_order_view")//
                .params(params.getParams())//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        // The body is forwarded unparsed, and loading is only ended through
                        // hideLoading in onComplete.
                        String data = response.body();
                        ((MvpView) view).onDataLoaded(0, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            ((MvpView) view).showMessage("", false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            ((MvpView) view).hideLoading();
                        }
                    }
                });


    }

}
