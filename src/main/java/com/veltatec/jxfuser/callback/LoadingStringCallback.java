/*
 * String request callback that shows a spinner dialog while a request runs and dismisses it in
 * onFinish.
 */
package com.veltatec.jxfuser.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

public abstract class LoadingStringCallback extends StringCallback {
    private ProgressDialog progressDialog;
    private boolean showLoading = true;

    /**
     * One dialog is built per callback on the given activity, untitled and not closed by outside
     * taps; with showBar false it never shows, though onFinish still checks it.
     */
    public LoadingStringCallback(Activity activity, boolean showBar){
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请求网络中...");
        showLoading = showBar;
    }
    @Override
    public void onFinish() {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // Shows only when enabled and not already visible, so a repeated start adds nothing.
        if(progressDialog != null && !progressDialog.isShowing() && showLoading){
            progressDialog.show();
        }
    }
}
