/*
 * Full-screen dialog, 85% of the screen width, that shows a notification's image and closes from a
 * close button or a tap on the image. An image tap with a non-empty url first opens WebActivity on
 * that url. Every dismissal, whatever caused it, posts a read mark carrying the user key and the
 * notification id. setNotifyInfo must be called before the window is set up, since setupWindow
 * reads the image path from it. The context must be an Activity, because the constructor casts it.
 */
package com.veltatec.jxfuser.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserNotify;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.utils.GlideUtils;

import com.orhanobut.logger.Logger;

public class NotifyDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Held for loading the image and for starting WebActivity.
     */
    private Activity activity;
    private UserNotify.NotifyInfo notifyInfo;

    private ImageView imageView;
    private ImageButton closeButton;


    public NotifyDialog(Context context) {
        super(context, R.style.FullscreenDialog);
        activity = (Activity) context;
    }

    @Override
    public int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notify;
    }

    @Override
    public int getWidth() {
        return (int) (ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.85);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();

        imageView = contentView.findViewById(R.id.dn_img);
        closeButton = contentView.findViewById(R.id.dn_close);

        // The image URL is the app's image base joined directly to the notification's image path.
        GlideUtils.loadImageWithPlaceholder(activity, UserApp.getImageBase() + notifyInfo.image, imageView, -1);

        closeButton.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // Marking the notification read in the dismiss listener covers every way the dialog can
        // close, including the close and image handlers below.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger.d("onDismiss:关闭对话框");
                markNotifyRead();
            }
        });
    }

    /**
     * Needs notifyInfo to be set, just as setupWindow does. The request is tagged with this
     * dialog, and nothing is done with the reply.
     */
    public void markNotifyRead() {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        httpParams.addParams("notifyid", notifyInfo.notifyid);
        OkGo.<String>post(HostConfig.actionUrl + "user_notify_read").tag(this).params(httpParams.getParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    public NotifyDialog setNotifyInfo(UserNotify.NotifyInfo info) {
        this.notifyInfo = info;
        return this;
    }

    /**
     * Resource ids are compared in a switch, which this lint check flags; the annotation silences
     * it.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dn_close:
                dismiss();
                break;
            case R.id.dn_img:
                if (notifyInfo != null && !StringUtils.isEmpty(notifyInfo.url)) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    // An empty title is passed alongside the url.
                    intent.putExtra("key_title", "");
                    intent.putExtra("key_url", notifyInfo.url);
                    activity.startActivity(intent);
                }
                dismiss();
                break;
        }
    }
}
