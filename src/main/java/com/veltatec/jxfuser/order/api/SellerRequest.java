/*
 * Sends a seller page's requests to the server and reports the results to the attached view:
 * clearing the cart, adding or removing a favorite, claiming a bonus, and loading bonuses, seller
 * details and products. Each method builds a MyHttpParams with the user key and its own fields,
 * then posts to HostConfig.actionUrl plus an action name. Replies reach the view either through
 * onDataLoaded, with an integer telling which request answered (16, -1, 4, 3, 0 or 1), or through
 * showError. Each callback first checks view for null, so a reply that arrives when no view is
 * attached is dropped.
 */
package com.veltatec.jxfuser.order.api;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import com.orhanobut.logger.Logger;
import com.lzy.okrx2.adapter.ObservableResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view field comes from BasePresenter and is cast to MvpView at each use.
 */
public class SellerRequest extends BasePresenter implements Presenter {

    /**
     * Runs through RxJava rather than a StringCallback, so besides data or error the view also
     * gets hideLoading when the stream completes.
     */
    public void clearCart(final String sellerid){
        if(StringUtils.isEmpty(sellerid))
            return;

        MyHttpParams params = new MyHttpParams();
        // If addUserKey reports false, the method returns silently and no request is made.
        if (!params.addUserKey())
            return;
        params.addParams("sellerid", sellerid);

        // Checked before subscribing, so nothing is sent when no view is attached to receive the
        // result.
        if(view==null)
            return;
        ((Observable) OkGo.<String>post(HostConfig.actionUrl + "user_cart_clear")
                .params(params.getParams())
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        addDisposable(d);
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
                        if(view==null)
                            return;
                        String result = stringResponse.body();
                        try {
                            // A body that is not a JSON object, such as an HTML error page, throws
                            // here and is reported through the catch with the parser's message.
                            JSONObject jsonObject = new JSONObject(result);
                            // optString gives an empty string for a missing key, so a reply
                            // without "result" counts as a failure and shows the "tips" text,
                            // which may also be empty.
                            String code = jsonObject.optString("result");
                            String msg = jsonObject.optString("tips");
                            // E.g. {"result":"ok"} reaches onDataLoaded(16, whole reply), while
                            // {"result":"fail","tips":"x"} shows the error "x".
                            if("ok".equals(code)){
                                ((MvpView) view).onDataLoaded(16,result);
                            }else{
                                ((MvpView) view).showError(msg,false);
                            }
                        }catch (JSONException e){
                            ((MvpView) view).showError(e.getMessage(),false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show an empty message; the exception's text is not
                        // passed to the view.
                        if(view!=null)
                            ((MvpView) view).showError("",false);
                    }

                    // Under the RxJava contract onComplete follows only a normal finish, so
                    // hideLoading is never sent after an error.
                    @Override
                    public void onComplete() {
                        if(view!=null)
                            ((MvpView) view).hideLoading();
                    }
                });
    }

    //添加收藏
    public void addFavorite(String sellerid) {

        // Unlike clearCart, the seller id is sent without an emptiness check.
        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey())
            return;
        params.addParams("sellerid", sellerid);

        // Tagging with this presenter lets OkGo cancel the request by that tag.
        OkGo.<String>post(HostConfig.actionUrl + "user_favorite_create").tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if(view==null)
                            return;
                        // The reply is read as a flat string map; if parsing yields null or an
                        // empty map, the view gets neither data nor an error.
                        Map<String, String> resultMap = GsonUtils.fromJsonPlain(result, new TypeToken<Map<String, String>>() {}.getType());
                        if (resultMap != null && resultMap.size() > 0) {
                            String code = resultMap.get("result");
                            String msg = resultMap.get("tips");
                            if ("ok".equals(code)) {
                                // After the toast, the view gets code -1 with the raw reply;
                                // removeFavorite reports its success with the same -1.
                                ToastUtils.showLongToast(ResourceUtils.getString(R.string.str_addfavor_toast));
                                ((MvpView) view).onDataLoaded(-1,result);
                            } else {
                                ((MvpView) view).showError(msg,false);
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The message shown is the raw response body, not a parsed "tips" field.
                        if(view==null)
                            return;
                        ((MvpView) view).showError(response.body(),false);
                    }

                });

    }

    //删除收藏
    public void removeFavorite(String favoriteId){

        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey())
            return;
        // Removal is keyed by the favorite record id, sent as "favid", not by the seller id used
        // in addFavorite.
        params.addParams("favid", favoriteId);

        OkGo.<String>post(HostConfig.actionUrl + "user_favorite_delete").tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if(view==null)
                            return;
                        Map<String, String> resultMap = GsonUtils.fromJsonPlain(result, new TypeToken<Map<String, String>>() {}.getType());
                        if (resultMap != null && resultMap.size() > 0) {
                            String code = resultMap.get("result");
                            String msg = resultMap.get("tips");
                            if ("ok".equals(code)) {
                                // Handling matches addFavorite apart from the toast text, and
                                // success is again reported as -1.
                                ToastUtils.showLongToast(ResourceUtils.getString(R.string.str_removefavor_toast));
                                ((MvpView) view).onDataLoaded(-1,result);
                            } else {
                                ((MvpView) view).showError(msg,false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(view==null)
                            return;
                        ((MvpView) view).showError(response.body(),false);
                    }

                });
    }

    //领取优惠券
    public void createBonus(String bonustype, String bonuswner, String bonusId) {

        MyHttpParams params = new MyHttpParams();
        if (!params.addUserKey())
            return;
        params.addParams("bonustype", bonustype);
        // The parameter bonuswner is sent under the key "bonusowner".
        params.addParams("bonusowner", bonuswner);
        params.addParams("bonusid", bonusId);

        OkGo.<String>post(HostConfig.actionUrl + "user_bonus_create").tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if(view==null)
                            return;
                        Map<String, String> resultMap =  GsonUtils.fromJsonPlain(result,new TypeToken<Map<String,String>>(){}.getType());
                        if(resultMap!=null&&resultMap.size()>0){
                            String code = resultMap.get("result");
                            String msg = resultMap.get("tips");
                            // Read before the result check; on success the view gets only this
                            // amount under code 4, e.g. "5.00", and null if the field is absent.
                            String money = resultMap.get("bonus_money");
                            if("ok".equals(code)){
                                // A plain toast confirms the claim before the view is notified.
                                ToastUtils.showPlainToast(ResourceUtils.getString(R.string.str_bonus_get_toast));
                                ((MvpView) view).onDataLoaded(4,money);
                            }else{
                                ((MvpView) view).showError(msg,false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(view==null)
                            return;
                        ((MvpView) view).showError(response.body(),false);
                    }

                });
    }

    //加载优惠券信息
    public void loadBonusList(String sellerid){
        // An empty seller id ends the call before any request.
        if(StringUtils.isEmpty(sellerid))
            return;

        MyHttpParams params = new MyHttpParams();
        // The return value is ignored here, so bonuses are still requested when no user key was
        // added, unlike the favorite and bonus-claim calls.
        params.addUserKey();
        params.addParams("sellerid", sellerid);

        OkGo.<String>post(HostConfig.actionUrl + "info_bonus_list").tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // The raw reply goes to the view as code 3 without any check of its result
                        // field.
                        if(view==null)
                            return;
                        ((MvpView) view).onDataLoaded(3,result);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(view==null)
                            return;
                        ((MvpView) view).showError(response.body(),false);
                    }

                });
    }

    //加载商家信息
    public void loadSellerInfo(String sellerid) {

        MyHttpParams params = new MyHttpParams();
        params.addUserKey();

        // The empty-id check comes after the params are built, but it still returns before any
        // request.
        if (StringUtils.isEmpty(sellerid))
            return;

        LatLng location = UserApp.location;
        // Without a known position the coordinates are sent as "0" and "0"; otherwise they are
        // sent as decimal text, e.g. "31.2" and "121.5".
        if (location == null) {
            params.addParams("latitude", "0");
            params.addParams("longitude", "0");
        }else {
            params.addParams("latitude", String.valueOf(location.latitude));
            params.addParams("longitude", String.valueOf(UserApp.location.longitude));
        }
        // Seller id is added after the coordinates; the order does not matter, since the params
        // are sent together as one set.
        params.addParams("sellerid", sellerid);


        OkGo.<String>post(HostConfig.actionUrl + "info_seller_view").tag(this)
                .params(params.getParams())

                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // Seller details go to the view as code 0, unparsed.
                        if(view==null)
                            return;
                        ((MvpView) view).onDataLoaded(0,result);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(view==null)
                            return;
                        ((MvpView) view).showError(response.body(),false);
                    }

                });

    }

    //加载商家商品
    public void loadSellerProducts(String sellerid) {
        // No emptiness check here, so the seller id is sent as given.
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("sellerid", sellerid);
        // A constant flag, get_sellcount0 = "1", goes with every product-list request.
        params.addParams("get_sellcount0", "1");
        OkGo.<String>post(HostConfig.actionUrl + "info_seller_product_list").tag(this)
                .params(params.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // Logs the whole reply with blank lines and a dashed line around it, so it
                        // stands out in debug output.
                        Logger.d("info_seller_product_list\n\n\n\n\n"+result+"     \n\n\n\n\n------------------------------------------------------");
                        // The product list goes to the view as code 1, unparsed.
                        if(view==null)
                            return;
                        ((MvpView) view).onDataLoaded(1,result);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // As in the other calls, the raw error body is shown with false as the
                        // second argument.
                        super.onError(response);
                        if(view==null)
                            return;
                        ((MvpView) view).showError(response.body(),false);
                    }
                });
    }

}
