/*
 * Wraps the backend's account actions as asynchronous OkGo POST calls: bonus listing, account
 * cancellation, registration checks, sending and using an SMS activation code, fetching and
 * editing the profile, changing the mobile number and uploading an avatar. Most methods fill a
 * MyHttpParams through addUserKey, append an action name to HostConfig.actionUrl and parse the
 * reply into a flat String map whose "result" is "ok" on success. Outcomes go to a ResultCallback
 * as a success flag plus a string that can be a count, raw JSON, a server tip or a URL. Login and
 * modifyUserInfo store a JXFUserInfo under the "jxf_user_info" key. The uploads and modifyUserInfo
 * read the current user through UserInfo.get.
 */
package com.veltatec.jxfuser.account;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SignUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.bean.ImageUploadBean;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.callback.JsonCallback;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.http2.CommonHttpBean;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 注册登录API
 */
public class AccountApi {


    /**
     * Receives the outcome of a call, and its data depends on the method: a bonus count in
     * getBonusList, the raw JSON body in getUserInfo, a URL from the upload and modify calls, or
     * the server's tips text on failure.
     */
    interface ResultCallback {
        /**
         * 结果回调
         *
         * @param success 是否成功
         * @param data    结果数据
         */
        void onResult(boolean success, String data);
    }


    /**
     * 红包列表
     */
    public void getBonusList(final ResultCallback callback) {
        Logger.d("  -------红包列表 user_bonus_list");
        final MyHttpParams httpParams = new MyHttpParams();
        // When addUserKey returns false the method returns before any request is built, so the
        // callback is never called.
        if (!httpParams.addUserKey()) {
            return;
        }
        String URL = HostConfig.actionUrl + "user_bonus_list";
        // Tagging with this AccountApi lets OkGo cancel all requests of this instance together by
        // tag.
        PostRequest<String> request = OkGo.<String>post(URL)
                .tag(this)
                .params(httpParams.getParams());
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The count is always reported with success true, even when the body does not
                // parse: a list of three entries gives "3", while a null bean or a null or empty
                // list gives "0".
                BonusBean bonusBean = GsonUtils.fromJson(response.body(), BonusBean.class);
                if (bonusBean != null && bonusBean.bonusList != null && bonusBean.bonusList.size() > 0) {
                    callback.onResult(true, bonusBean.bonusList.size() + "");
                } else {
                    callback.onResult(true, "0");
                }
            }

            // HTTP or network failures pass the raw error body to the callback with success false.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onResult(false, response.body());
            }
        });
    }

    /**
     * 注销账号
     */
    public void cancelAccount(String phone, String code, final ResultCallback callback) {
        MyHttpParams httpParams = new MyHttpParams();
        // The boolean from addUserKey is not checked here, so the request is sent whether or not a
        // user key was added.
        httpParams.addUserKey();
        httpParams.addParams("uservalue", phone);
        httpParams.addParams("activecode", code);
        String URL = HostConfig.actionUrl + "base_user_cancel";
        Request request = OkGo.post(URL);
        // tag() is typed as the base Request, so the result is cast back to PostRequest to call
        // params. The code relies on tag returning the same object, because execute is then called
        // on request.
        PostRequest<String> tag = (PostRequest<String>) request.tag(this);
        tag.params(httpParams.getParams());
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != callback) {
                    callback.onResult(false, response.body());
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                String stringBody = response.body();
                Logger.json(stringBody);
                // The reply is read as a flat map of strings. A null or empty map only shows a
                // toast and returns, so the callback is not called on this path.
                Map<String, String> registResult = GsonUtils.fromJsonPlain(stringBody, new TypeToken<Map<String, String>>() {
                }.getType());
                if (null == registResult || registResult.size() <= 0) {
                    ToastUtils.showPlainToast("请求错误");
                    return;
                } else {
                    String result = registResult.get("result");
                    String tips = registResult.get("tips");

                    // Success depends only on result being "ok", and the callback then gets a
                    // fixed confirmation text instead of any server text.
                    if ("ok".equals(result)) {

                        if (null != callback) {
                            callback.onResult(true, "注销成功");
                        }
                    } else {
                        if (null != callback) {
                            // The toast is skipped when tips equals the register_error string, but
                            // the callback still receives tips. Both the toast and the callback
                            // happen only when callback is non-null.
                            if (!ResourceUtils.getString(R.string.register_error).equals(tips)) {
                                ToastUtils.showPlainToast(tips);
                            }
                            callback.onResult(false, tips);
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断用户是否已经注册
     */
    public void checkUserExists(String phone, final ResultCallback callback) {

        MyHttpParams httpParams = new MyHttpParams();
        if (!httpParams.addUserKey()) {
            return;
        }
        // usertype is always sent as "0", and the phone goes under uservalue.
        httpParams.addParams("usertype", "0");
        httpParams.addParams("uservalue", phone);
        String URL = HostConfig.actionUrl + "base_user_exists";
        PostRequest<String> request = OkGo.<String>post(URL)
                .tag(this)
                .params(httpParams.getParams());
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String stringBody = response.body();

                Map<String, String> registResult = GsonUtils.fromJsonPlain(stringBody, new TypeToken<Map<String, String>>() {
                }.getType());

                // tips is read before the size check so the failure callback below can pass it; it
                // stays null when the body does not parse.
                String tips = null != registResult ? registResult.get("tips") : null;

                if (null != registResult && registResult.size() > 0) {
                    String result = registResult.get("result");
                    String registry = registResult.get("registry");

                    // With result "ok", a registry of "1" means the phone is already registered:
                    // only a centered toast is shown, and the method returns without calling back.
                    // Any other registry value passes the raw body with success true.
                    if ("ok".equals(result)) {
                        String registed = "1";
                        if (registed.equals(registry)) {
                            ToastUtils.showCenterToast(AppUtils.getAppContext().getResources().getString(R.string.user_already_regist));
                        } else {
                            if (null != callback) {
                                callback.onResult(true, stringBody);
                            }
                        }
                        return;
                    }
                }
                // This is reached for an unparsed body, an empty map or any result other than
                // "ok". Only onSuccess is overridden, so transport errors never reach the callback
                // in this method.
                if (null != callback) {
                    callback.onResult(false, tips);
                }

            }
        });

    }


    /**
     * 发送激活码
     */
    public void sendActivateCode(final String phone, final ResultCallback callback) {
        Logger.d("  ------- ");

        // The bare action name and the phone under activetarget go to postSignedRequest, which
        // returns the request that is then tagged and sent. HostConfig.actionUrl is not added
        // here.
        PostRequest<String> request = com.veltatec.jxfuser.utils.AppUtils.postSignedRequest(OkGo.post("base_activecode_sendphone"), "activetarget", phone);
        request
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Map<String, String> registResult = GsonUtils.fromJsonPlain(response.body(), new TypeToken<Map<String, String>>() {
                        }.getType());

                        // A null or empty map ends the call silently, with no toast and no
                        // callback.
                        if (null == registResult || registResult.size() <= 0) {
                            return;
                        } else {
                            String result = registResult.get("result");
                            String tips = registResult.get("tips");
                            // On "ok" the same verify_code_send text, ending in a full-width
                            // exclamation mark, is both toasted and passed to the callback.
                            if ("ok".equals(result)) {
                                ToastUtils.showPlainToast(ResourceUtils.getString(R.string.verify_code_send) + "！");
                                if (null != callback) {
                                    callback.onResult(true, ResourceUtils.getString(R.string.verify_code_send) + "！");
                                }
                            } else {
                                if (null != callback) {
                                    callback.onResult(false, tips);
                                }
                                ToastUtils.showPlainToast(tips);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onResult(false, response.body());
                        }
                    }
                });
    }


    /**
     * 使用手机号码和验证码登录注册
     */
    public void loginByMobile(final String phone, String code, final ResultCallback callback) {
        MyHttpParams httpParams = new MyHttpParams();
        // The boolean from addUserKey is ignored, so the login request is sent even when no user
        // key was added.
        httpParams.addUserKey();
        httpParams.addParams("uservalue", phone);
        httpParams.addParams("activecode", code);
        // The location cached in UserApp.location is optional. Latitude and longitude are added
        // only when it is non-null, as decimal strings from String.valueOf, for example 31.25
        // becomes "31.25".
        LatLng cacheLocation = UserApp.location;
        if (null != cacheLocation) {
            double latitude = cacheLocation.latitude;
            double longitude = cacheLocation.longitude;
            String latitudeStr = String.valueOf(latitude);
            String longitudeTStr = String.valueOf(longitude);

            httpParams.addParams("latitude", latitudeStr);
            httpParams.addParams("longitude", longitudeTStr);
            Logger.d("  --------  " + phone + "  " + latitudeStr + "," + longitudeTStr);
        }
        String URL = HostConfig.actionUrl + "base_user_login_registry_mobile";
        Request request = OkGo.post(URL);
        // As in cancelAccount, the tagged request is cast back to PostRequest to attach params,
        // and execute runs on that same object.
        PostRequest postRequest = (PostRequest) request.tag(this);
        postRequest.params(httpParams.getParams());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String stringBody = response.body();
                Logger.json(stringBody);
                Map<String, String> registResult = GsonUtils.fromJsonPlain(stringBody, new TypeToken<Map<String, String>>() {
                }.getType());
                // An unparsed or empty reply shows a toast and returns without calling back.
                if (null == registResult || registResult.size() <= 0) {
                    ToastUtils.showPlainToast("请求错误");
                    return;
                } else {
                    String result = registResult.get("result");
                    String tips = registResult.get("tips");

                    if ("ok".equals(result)) {
                        // On "ok" the phone is saved, and a new JXFUserInfo holding userid,
                        // userkey and the phone as supermobile is stored under "jxf_user_info".
                        // This happens before the callback runs, whether or not a callback was
                        // given.
                        com.veltatec.jxfuser.utils.AppUtils.savePhone(phone);
                        String userid = registResult.get("userid");
                        String userkey = registResult.get("userkey");
                        JXFUserInfo userInfo = new JXFUserInfo();
                        userInfo.setUserid(userid);
                        userInfo.setUserkey(userkey);
                        userInfo.setSupermobile(phone);
                        SpUtils.putParcelable(AppUtils.getAppContext(), "jxf_user_info", userInfo);
                        if (null != callback) {
                            callback.onResult(true, ResourceUtils.getString(R.string.verify_success));
                        }
                    } else {
                        if (null != callback) {
                            // Same rule as cancelAccount: a tips value equal to register_error is
                            // not toasted but still goes to the callback.
                            if (!ResourceUtils.getString(R.string.register_error).equals(tips)) {
                                ToastUtils.showPlainToast(tips);
                            }
                            callback.onResult(false, tips);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != callback) {
                    callback.onResult(false, response.body());
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final ResultCallback callback) {
        Logger.d("  -------获取用户信息  base_user_view");
        MyHttpParams httpParams = new MyHttpParams();
        // Without a user key nothing is sent and the callback is never called.
        if (!httpParams.addUserKey()) {

            return;
        }

        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "base_user_view").tag(this).params(httpParams.getParams());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result1 = response.body();
                Map<String, String> registResult = GsonUtils.fromJsonPlain(result1, new TypeToken<Map<String, String>>() {
                }.getType());
                // Success needs a non-empty map whose result is "ok". The whole raw body is then
                // passed on, so the caller parses the profile itself.
                if (null != registResult && registResult.size() > 0) {
                    String result = registResult.get("result");
                    String tips = registResult.get("tips");
                    if ("ok".equals(result)) {
                        if (null != callback) {
                            callback.onResult(true, result1);
                            return;
                        }
                    }
                }
                // Any other reply, including one that does not parse, passes the raw body rather
                // than tips with success false. Only onSuccess is overridden, so transport errors
                // do not reach the callback.
                if (null != callback) {
                    callback.onResult(false, result1);
                }
            }
        });
    }

    /**
     * 修改头像
     *
     * @param file     图片路径
     * @param listener 回调
     */
    public static void uploadImage(String file, final DataListener listener) {
        // The action, the size=2 argument and the signing fields all go in the query string; only
        // the image goes in the request body.
        String BASE_URL = HostConfig.actionUrl + "base_photo_upload&size=2";
        StringBuilder builder = new StringBuilder(BASE_URL);
        Map<String, String> lastParams = new HashMap<>();
        // With no current user the method returns before any request, and the listener gets no
        // call.
        JXFUserInfo userInfo = UserInfo.get();
        if (userInfo == null) {
            return;
        }
        String userId = userInfo.getUserid();
        // The nonce joins a random UUID and the current time in whole seconds, and the integer
        // division truncates: 5999 ms gives the suffix "-5".
        String randomKey = UUID.randomUUID().toString() + "-" + System.currentTimeMillis() / 1000;

        // randomkey is SignUtils.sign over userId, nonce and user key joined twice in that order.
        // With userId "u", nonce "n" and key "k" the signed text is "unkunk".
        lastParams.put("randomkey", SignUtils.sign(userId + randomKey + userInfo.getUserkey() + userId + randomKey + userInfo.getUserkey()));
        lastParams.put("sessiontype", "0");
        lastParams.put("userid", userId);
        lastParams.put("random", randomKey);
        lastParams.put("version", AppUtils.getVersionCodeString());
        lastParams.put("magic", "android_user_app_v" + AppUtils.getVersionCodeString());
        // This second sessiontype put replaces the first with the same value, so only one
        // sessiontype pair is appended.
        lastParams.put("sessiontype", "0");
        // Pairs are appended as &key=value with values as they are, in HashMap iteration order, so
        // the order of the parameters is not fixed.
        for (String key : lastParams.keySet()) {
            builder.append("&");
            builder.append(key);
            builder.append("=");
            builder.append(lastParams.get(key));
        }
        PostRequest<ImageUploadBean> postRequest = OkGo.<ImageUploadBean>post(builder.toString());
        // This static method has no instance to tag with, so the request is tagged with the base
        // URL string.
        postRequest.tag(BASE_URL);
        // The path is wrapped in a File and sent as the multipart part named file.
        postRequest.params("file", new File(file));
        // 这里不处理上传进度
        postRequest.execute(new JsonCallback<ImageUploadBean>() {
            @Override
            public void onError(Response<ImageUploadBean> response) {
                super.onError(response);
                if (null != listener) {
                    listener.onStarted();
                }
            }

            // onFinish follows the success or error callback, so the listener gets onStopped at
            // the end of every completed request.
            @Override
            public void onFinish() {
                super.onFinish();
                if (null != listener) {
                    listener.onStopped();
                }
            }

            @Override
            public void onSuccess(Response<ImageUploadBean> response) {
                CommonHttpBean data = response.body();
                // A null body ends silently. Otherwise isSuccess from CommonHttpBean selects
                // onLast with the whole bean or onSecond with the server tips.
                if (data == null) {
                    return;
                }
                if (data.isSuccess()) {
                    listener.onLast(data);
                } else {
                    listener.onSecond(response.body().getTips());
                }
            }
        });
    }


    /**
     * 上传头像
     */
    public void uploadImageForUrl(final String file, final ResultCallback callback) {
        // Builds the same signed query string as uploadImage, with the same nonce and randomkey
        // rules.
        String BASE_URL = HostConfig.actionUrl + "base_photo_upload&size=2";
        StringBuilder builder = new StringBuilder(BASE_URL);
        Map<String, String> lastParams = new HashMap<>();
        JXFUserInfo userInfo = UserInfo.get();
        if (userInfo == null) {
            return;
        }
        String userId = userInfo.getUserid();
        String randomKey = UUID.randomUUID().toString() + "-" + System.currentTimeMillis() / 1000;
        lastParams.put("randomkey", SignUtils.sign(userId + randomKey + userInfo.getUserkey() + userId + randomKey + userInfo.getUserkey()));
        lastParams.put("sessiontype", "0");
        lastParams.put("userid", userId);
        lastParams.put("random", randomKey);
        lastParams.put("version", AppUtils.getVersionCodeString());
        lastParams.put("magic", "android_user_app_v" + AppUtils.getVersionCodeString());
        lastParams.put("sessiontype", "0");
        for (String key : lastParams.keySet()) {
            builder.append("&");
            builder.append(key);
            builder.append("=");
            builder.append(lastParams.get(key));
        }

        // Unlike uploadImage, the reply is taken as a plain string and the request is tagged with
        // this instance.
        PostRequest<String> postRequest = OkGo.<String>post(builder.toString());
        postRequest.tag(this);
        postRequest.params("file", new File(file));
        // 这里不处理上传进度
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String result1 = response.body();
                Map<String, String> registResult = GsonUtils.fromJsonPlain(result1, new TypeToken<Map<String, String>>() {
                }.getType());

                // On "ok" the url field of the reply goes to the callback after a success toast.
                // Any other outcome passes tips, which is null when the body does not parse.
                // Transport errors do not reach the callback.
                String tips = null != registResult ? registResult.get("tips") : null;
                if (null != registResult && registResult.size() > 0) {
                    String result = registResult.get("result");
                    String url = registResult.get("url");
                    if ("ok".equals(result)) {
                        ToastUtils.showPlainToast("上传成功");
                        if (null != callback) {
                            callback.onResult(true, url);
                        }
                        return;
                    }
                }
                if (null != callback) {
                    callback.onResult(false, tips);
                }
            }
        });
    }

    /**
     * 修改手机号码
     */
    public void changeMobile(String newMobile, String activeCode, final ResultCallback callback) {
        MyHttpParams httpParams = new MyHttpParams();
        // Without a user key the change is not sent and the callback is not called.
        if (!httpParams.addUserKey()) {
            return;
        }
        httpParams.addParams("new_mobile", newMobile);
        httpParams.addParams("activecode", activeCode);
        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user_mobile_modify").tag(this).params(httpParams.getParams());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String, String> registResult = GsonUtils.fromJsonPlain(response.body(), new TypeToken<Map<String, String>>() {
                }.getType());

                // Success reports the url field of the reply and failure reports tips. A reply
                // without url gives null data even on success.
                String tips = null != registResult ? registResult.get("tips") : null;
                if (null != registResult && registResult.size() > 0) {
                    String result = registResult.get("result");
                    String url = registResult.get("url");
                    if ("ok".equals(result)) {
                        ToastUtils.showPlainToast(ResourceUtils.getString(R.string.change_mobile_success));
                        if (null != callback) {
                            callback.onResult(true, url);
                        }
                        return;
                    }
                }
                if (null != callback) {
                    callback.onResult(false, tips);
                }
            }
        });
    }

    /**
     * 修改用户信息
     * img_url 图片地址
     */
    public void modifyUserInfo(final String img_url, final String name, final ResultCallback callback) {
        MyHttpParams httpParams = new MyHttpParams();
        if (!httpParams.addUserKey()) {

            return;
        }
        // Only one field is sent per call, and the image takes priority: with both img_url and
        // name set, only superimage goes out. With both empty, neither field is added.
        if (!StringUtils.isEmpty(img_url)) {
            //更新头像
            httpParams.addParams("superimage", img_url);
        } else if (!StringUtils.isEmpty(name)) {
            // 更新名字
            httpParams.addParams("supername", name);
        }
        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user_modify").tag(this).params(httpParams.getParams());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String, String> registResult = GsonUtils.fromJsonPlain(response.body(), new TypeToken<Map<String, String>>() {
                }.getType());

                String tips = null != registResult ? registResult.get("tips") : null;
                if (null != registResult && registResult.size() > 0) {
                    String result = registResult.get("result");
                    String url = registResult.get("url");
                    if ("ok".equals(result)) {
                        ToastUtils.showPlainToast("上传成功");
                        // After an ok reply the cached user is updated in place and stored again
                        // under "jxf_user_info". superimage takes the url returned by the server
                        // rather than img_url, and each field is set on its own non-empty check.
                        JXFUserInfo userInfo = UserInfo.get();
                        if (null != userInfo) {
                            if (!StringUtils.isEmpty(img_url)) {
                                userInfo.setSuperimage(url);
                            }
                            if (!StringUtils.isEmpty(name)) {
                                userInfo.setSupername(name);
                            }
                            SpUtils.putParcelable(AppUtils.getAppContext(), "jxf_user_info", userInfo);
                        }
                        if (null != callback) {
                            callback.onResult(true, url);
                        }
                        return;
                    }
                }
                if (null != callback) {
                    callback.onResult(false, tips);
                }
            }
        });
    }
}
