/*
 * Drives an account screen: each public method starts one request and reports its outcome to the
 * attached view as an MvpView. Some methods go through the AccountApi held in dataModel and
 * receive a ResultCallback with an ok flag and a text. Three others post directly with OkGo, run
 * the call on an io thread, and deliver the body on the Android main thread. The view tells
 * results apart by the integer code passed to onDataLoaded, from 1 to 10, and failures go to
 * showError. Every result callback first checks that view is still set, since results can arrive
 * after the method has returned.
 */
package com.veltatec.jxfuser.account;

import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.mine.bean.PostalCard;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends com.veltatec.jxfuser.base.mvp.presenter.BasePresenter implements com.veltatec.jxfuser.base.mvp.Presenter {

    /**
     * Makes the network calls for the callback-based methods; it is created once in the
     * constructor and never replaced.
     */
    private AccountApi dataModel;

    public MinePresenter() {
        dataModel = new AccountApi();
    }

    /**
     * Asks the server for the new-user award tied to the given id and hands the raw JSON body to
     * the view under code 10.
     */
    public void loadNewUserAward(int reson_id) {
        MyHttpParams httpParams = new MyHttpParams();
        // An id of 0 returns before any request is made or any view method is called.
        if (reson_id == 0) {
            return;
        }
        httpParams.addUserKey();
        // The id is sent as agentid. The request below posts to actionUrl plus
        // info_award_newuser_view, runs on an io thread and delivers on the main thread.
        httpParams.addParams("agentid", String.valueOf(reson_id));
        ((Observable<Response<String>>) ((PostRequest) ((PostRequest) OkGo.post(HostConfig.actionUrl + "info_award_newuser_view").params(httpParams.getParams())).
                converter(new StringConvert())).adapt(new com.lzy.okrx2.adapter.ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the upstream Disposable to addDisposable as soon as subscription
                        // starts.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The Disposable given to this Observer is passed to addDisposable as
                        // well.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The view may have been cleared while the request ran; in that case the
                        // body is dropped.
                        if (view == null) {
                            return;
                        }
                        String s = response.body();
                        // The body is logged as JSON and passed on unparsed; the presenter does no
                        // checking of its content.
                        Logger.json(s);

                        ((MvpView) view).onDataLoaded(10, s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or conversion errors show an error with an empty message;
                        // hideLoading is not called on this path.
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showError("", false);

                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete only when the stream ends without error, so the
                        // loading indicator is hidden here only on success.
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).hideLoading();
                    }
                });
    }

    /**
     * 获取用户状态
     */
    public void loadUserStatus() {
        // When UserInfo.get() returns null, nothing is requested and the view is not told.
        if (UserInfo.get() == null) {
            return;
        }
        // The result comes from AccountApi.getBonusList. Success forwards its text under code 7,
        // and failure passes the same text to showError.
        dataModel.getBonusList(new AccountApi.ResultCallback() {

            @Override
            public void onResult(boolean isOk, String result) {
                // Both showLoading(false) and hideLoading run before the outcome is reported,
                // whether or not the call succeeded.
                if (view == null) {
                    return;
                }
                ((MvpView) view).showLoading(false);
                ((MvpView) view).hideLoading();
                if (isOk) {
                    ((MvpView) view).onDataLoaded(7, result);
                }else {
                    ((MvpView) view).showError(result, false);
                }
            }
        });

    }

    /**
     * 检查用户是否存在
     *
     * @param mobile
     */
    public void checkUserExists(final String mobile) {
        // An empty mobile shows a toast from resources and stops; the view gets no callback.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showPlainToast(ResourceUtils.getString(R.string.toast_tip_empty_mobile));
            return;

        }

        // On success the view gets code 6 with the fixed modify_sucessfull string rather than the
        // server result; failure shows an empty error.
        dataModel.checkUserExists(mobile, new AccountApi.ResultCallback() {

            @Override
            public void onResult(boolean isOk, String result) {
                if (view == null) {
                    return;
                }
                ((MvpView) view).hideLoading();
                if (isOk) {
                    ((MvpView) view).onDataLoaded(6, ResourceUtils.getString(R.string.modify_sucessfull));
                }else {
                    ((MvpView) view).showError("", false);
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param mobile
     */
    public void sendVerifyCode(String mobile) {
        // An empty number only shows a toast; no loading is shown and no request is made.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showPlainToast(context.getString(R.string.toast_tip_empty_cardno));
            return;

        }

        ((MvpView) view).showLoading(true);
        // Loading is shown before the call and cleared in the callback. Success reports code 1
        // with the activate_sucessfull string, and failure passes the returned text to showError.
        dataModel.sendActivateCode(mobile, new AccountApi.ResultCallback() {

            @Override
            public void onResult(boolean isOk, String result) {
                if (view == null) {
                    return;
                }
                ((MvpView) view).showLoading(false);
                ((MvpView) view).hideLoading();
                if (isOk) {
                    ((MvpView) view).onDataLoaded(1, ResourceUtils.getString(R.string.activate_sucessfull));
                }else {
                    ((MvpView) view).showError(result, false);
                }
            }
        });
    }

    /**
     * Fetches the user's delivery card list and reports only how many entries it holds, as a
     * string under code 8.
     */
    public void loadDeliverCardCount() {
        Logger.d("  -------用户配送卡列表 个数  user_card_deliver_list");

        MyHttpParams httpParams = new MyHttpParams();
        // If addUserKey returns false, the method stops before a request is sent.
        if (!httpParams.addUserKey()) {
            return;
        }

        ((Observable<Response<String>>) ((PostRequest) ((PostRequest) OkGo.post(HostConfig.actionUrl + "user_card_deliver_list").params(httpParams.getParams())).converter(new StringConvert())).adapt(new com.lzy.okrx2.adapter.ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        String s = response.body();
                        // The body is parsed into PostalCard. A null parse result, a result field
                        // other than "ok" or a null postalList each end here without any view
                        // call.
                        PostalCard postalCard = GsonUtils.fromJson(s, PostalCard.class);
                        if (postalCard == null || !"ok".equals(postalCard.result)) {
                            return;
                        }
                        if(postalCard.postalList == null) {
                            return;
                        }
                        // The list size becomes the payload, so a list of 3 cards is sent as "3"
                        // and an empty list as "0".
                        s = String.valueOf(postalCard.postalList.size());
                        ((MvpView) view).onDataLoaded(8, s);

                    }

                    // As with the other direct requests, an error shows an empty message and the
                    // loading state is left as it was.
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showError("", false);

                    }

                    public void onComplete() {
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).hideLoading();
                    }
                });
    }

    /**
     * 获取卡的状态
     */
    public void loadCardStatus() {
        // Reads user info through AccountApi.getUserInfo; success passes the returned text under
        // code 2, and failure passes it to showError. No UserInfo check is made here, unlike
        // loadUserStatus.
        dataModel.getUserInfo(new AccountApi.ResultCallback() {
            @Override
            public void onResult(boolean isOk, String result) {
                if (view == null) {
                    return;
                }
                ((MvpView) view).showLoading(false);
                ((MvpView) view).hideLoading();
                if (isOk) {
                    ((MvpView) view).onDataLoaded(2, result);
                }else {
                    ((MvpView) view).showError(result, false);
                }
            }
        });
    }

    /**
     * 获取未读信息
     */
    public void loadUnreadMessages() {

        Logger.d("   ---------" + " 未读消息 base_user_message_info");

        // Posts to base_user_message_info with the user key and passes the raw body to the view
        // under code 9; no request is sent if addUserKey returns false.
        MyHttpParams httpParams = new MyHttpParams();
        if (!httpParams.addUserKey()) {
            return;
        }

        ((Observable<Response<String>>) ((PostRequest) ((PostRequest) OkGo.post(HostConfig.actionUrl + "base_user_message_info").params(httpParams.getParams())).converter(new StringConvert())).adapt(new com.lzy.okrx2.adapter.ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) {//订阅mObservable回调这一行
                        addDisposable(disposable);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    public void onNext(Response<String> response) {
                        if (view == null) {
                            return;
                        }
                        String s = response.body();
                        Logger.json(s);
                        ((MvpView) view).onDataLoaded(9, s);



                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).showError("", false);

                    }

                    @Override
                    public void onComplete() {
                        if (view == null) {
                            return;
                        }
                        ((MvpView) view).hideLoading();
                    }
                });
    }

    /**
     * 接收图片并提交
     *
     * @param picPathOrUrl
     */
    public void loadDelivery(String picPathOrUrl) {
        // Hands the image path or URL to uploadImageForUrl; success reports the returned text
        // under code 3, and failure passes it to showError.
        dataModel.uploadImageForUrl(picPathOrUrl, new AccountApi.ResultCallback() {

            @Override
            public void onResult(boolean isOk, String result) {
                if (view == null) {
                    return;
                }
                ((MvpView) view).showLoading(false);
                ((MvpView) view).hideLoading();
                if (isOk) {
                    ((MvpView) view).onDataLoaded(3, result);
                } else {
                    ((MvpView) view).showError(result, false);
                }
            }
        });
    }

    /**
     * 修改手机号
     *
     * @param mobile
     * @param vcode
     */
    public void changeMobile(String mobile, String vcode) {
        // The mobile is checked before the code, so when both are empty only the mobile toast
        // shows.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showPlainToast(ResourceUtils.getString(R.string.toast_tip_empty_mobile));
            return;

        }

        if (StringUtils.isEmpty(vcode)) {
            ToastUtils.showPlainToast(context.getString(R.string.verify_code));
            return;

        }

        ((MvpView) view).showLoading(true);
        // On success a toast shows modify_sucessfull and the view also gets code 5 with that
        // string; on failure the returned message goes to showError.
        dataModel.changeMobile(mobile, vcode, new AccountApi.ResultCallback() {

            @Override
            public void onResult(boolean isOk, String errmsg) {
                if (view == null) {
                    return;
                }
                ((MvpView) view).showLoading(false);
                ((MvpView) view).hideLoading();
                if (isOk) {
                    ToastUtils.showPlainToast(ResourceUtils.getString(R.string.modify_sucessfull));
                    ((MvpView) view).onDataLoaded(5, ResourceUtils.getString(R.string.modify_sucessfull));
                }else {
                    ((MvpView) view).showError(errmsg, false);
                }
            }
        });
    }

    /**
     * 修改用户信息
     *
     * @param imageUrl
     * @param name
     */
    public void modifyUserInfo(String imageUrl, final String name) {
        ((MvpView) view).showLoading(true);
        // No input check here, so an empty name is still sent.
        dataModel.modifyUserInfo(imageUrl, name, new AccountApi.ResultCallback() {

            @Override
            public void onResult(boolean isOk, String errmsg) {
                // Loading is cleared before the outcome is handled; failure passes the returned
                // message to showError.
                if (view == null) {
                    return;
                }
                ((MvpView) view).showLoading(false);
                ((MvpView) view).hideLoading();
                if (isOk) {
                    ToastUtils.showPlainToast(ResourceUtils.getString(R.string.modify_sucessfull));
                    // With an empty name the toast still shows, but the view is not given code 4.
                    if (!StringUtils.isEmpty(name)) {
                        ((MvpView) view).onDataLoaded(4, ResourceUtils.getString(R.string.modify_sucessfull));
                    }
                }else {
                    ((MvpView) view).showError(errmsg, false);
                }
            }
        });
    }


}
