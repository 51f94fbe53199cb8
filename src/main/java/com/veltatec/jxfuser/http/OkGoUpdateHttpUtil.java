/*
 * Routes the update library's HttpManager requests through OkGo, so its GET, POST and file
 * download calls run on OkGo's asynchronous client. Each method starts one request and turns
 * OkGo's callback events into calls on the HttpManager callback it was given. GET and POST pass on
 * string bodies, while downloads pass on start, progress, file and error events. Nothing is kept
 * between calls.
 */
package com.veltatec.jxfuser.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;

public class OkGoUpdateHttpUtil implements HttpManager {
    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callback) {
        // The body is passed on as a raw string, so any parsing is left to the caller.
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a fixed error text is passed on, so the caller sees neither the
                        // status code nor the body.
                        callback.onError("异常");
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callback) {
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }
                });
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callback) {
        // Written fully qualified because inside this class the simple name FileCallback refers to
        // the inherited HttpManager.FileCallback; OkGo's version saves the body into
        // path/fileName.
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                callback.onBefore();
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1, e.g. 0.25 after 524288 bytes of a 2097152-byte file.
                callback.onProgress(progress.fraction,progress.totalSize);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                Logger.d("onError:"+response.code());
                // The status code is kept in the message, e.g. "error:404".
                callback.onError("error:"+response.code());
            }

        });
    }
}
