/*
 * Fetches the user announcement list from the shop API and uses two of its entries. The first
 * entry of type "1" appears as scrolling text in the supplied marquee view. The first entry of
 * type "0" appears as a full-screen image popup over a dimmed window. The popup is built once in
 * the constructor and reused by each loadAnnouncement call, whose success callback fills the two
 * announcement fields and then wires the close, delete and image click handlers. The listener's
 * onFinished runs when the response or its list is null or empty, and when the popup is dismissed.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.bean.AnnouncementBean;
import com.veltatec.jxfuser.bean.AnnouncementData;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.view.MarqueeTextView;
import com.veltatec.jxfuser.view.PopupDialog;
import com.veltatec.jxfuser.http2.ShopApi;
import com.veltatec.jxfuser.http2.StatefulHttpCallback;

import com.orhanobut.logger.Logger;

public class AnnouncementPopup {

    private final Activity activity;
    private final MarqueeTextView marqueeView;
    private final PopupDialog.Builder popup;
    /**
     * Set by the success callback to the first entry whose type is "0". It drives the image popup
     * and is read again by the image click handler, so it must stay set while the popup is on
     * screen.
     */
    private AnnouncementBean announcement;
    /**
     * First entry whose type is "1"; only its content text is used, for the marquee.
     */
    private AnnouncementBean popupAnnouncement;
    /**
     * May be null; every use in the callback checks it first. It can also be set through
     * setListener.
     */
    public OnDismissListener listener;

    public AnnouncementPopup(Activity activity, MarqueeTextView marqueeView) {
        this.activity = activity;
        this.marqueeView = marqueeView;

        // Built once here at full screen width and height, so each later show reuses the same
        // content view and its handlers.
        popup = new PopupDialog.Builder(getActivity());
        popup.setContentView(R.layout.dlg_common_popup);
        popup.setOutsideTouchable(true);
        popup.setSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        popup.build();
    }

    /**
     * Called with 0.5 before the popup shows and with 1 from the dismiss listener, so the dim is
     * undone whenever the popup closes.
     */
    private void setWindowAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    public Activity getActivity() {
        return activity;
    }

    public void loadAnnouncement() {
        // Both fields are cleared first so that a response lacking either type keeps no entry from
        // an earlier load.
        announcement = null;
        popupAnnouncement = null;
        ShopApi.getInstance().getAnnouncements(new StatefulHttpCallback<AnnouncementData>(AnnouncementData.class) {
            @Override
            public void onFailure(AnnouncementData response) {
                Logger.d("---------  " + response);
            }

            @Override
            public void handleSuccess(AnnouncementData versionData) {
                if (versionData == null) {
                    if (listener != null) listener.onFinished();
                    return;
                }
                if (versionData.getUser_announcement_list() == null || versionData.getUser_announcement_list().size() == 0) {
                    if (listener != null) listener.onFinished();
                    return;
                }

                // Only the first match of each type is kept. For example, a list typed [1, 0, 0]
                // gives popupAnnouncement the first item and announcement the second.
                for (AnnouncementBean announcementBean : versionData.getUser_announcement_list()) {
                    if (TextUtils.equals(announcementBean.getAr_type(), "0")) {
                        announcement = announcementBean;
                        break;
                    }
                }

                for (AnnouncementBean announcementBean : versionData.getUser_announcement_list()) {
                    if (TextUtils.equals(announcementBean.getAr_type(), "1")) {
                        popupAnnouncement = announcementBean;
                        break;
                    }
                }

                // The marquee is hidden when there is no type "1" entry or its content is empty.
                if (popupAnnouncement != null && !TextUtils.isEmpty(popupAnnouncement.getContent())) {
                    marqueeView.setVisibility(View.VISIBLE);
                    marqueeView.setText(popupAnnouncement.getContent());
                    marqueeView.startScroll();
                } else {
                    marqueeView.setVisibility(View.GONE);
                }
                // With no type "0" entry, the callback stops after updating the marquee.
                if (announcement == null)
                    return;

                // A popup already on screen from an earlier load is left alone, so repeated calls
                // don't stack it.
                if (popup.isShowing()) {
                    return;
                }
                setWindowAlpha(0.5f);

                popup.getPopup().show();

                // Views are looked up after show(). The close and delete views both only dismiss.
                popup.getContentView().findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
                popup.getContentView().findViewById(R.id.img_delete).setOnClickListener(this::onCancelClicked);

                final ImageView ivImg = popup.getContentView().findViewById(R.id.iv_img);
                GlideUtils.loadServerImageNoPlaceholder(getActivity(), ivImg, announcement.getAnnouncement_img_url());
                ivImg.setOnClickListener(this::onImageClicked);

                // Any dismissal, including an outside touch, restores full window alpha before
                // notifying the listener.
                popup.getPopup().getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);

                        if (listener != null) listener.onFinished();
                    }
                });
            }

            private void onCloseClicked(View view) {
                popup.dismiss();
            }

            private void onCancelClicked(View view) {
                popup.dismiss();
            }

            private void onImageClicked(View view) {
                // Taps only dismiss the popup unless the entry has an H5 url and its announcement
                // type is "1".
                if (TextUtils.isEmpty(announcement.getAnnouncement_h5_url())
                        || !announcement.getAnnouncement_type().equalsIgnoreCase("1")) {
                    popup.dismiss();
                    return;
                }

                // Login type "2" requires a login. If UserInfo.isLoginSkip returns false, the
                // popup stays open and no page is launched.
                if (announcement.getAnnouncement_login_type().equalsIgnoreCase("2")) {
                    if (!UserInfo.isLoginSkip(activity)) {
                        return;
                    }
                }
                popup.dismiss();

                String url = announcement.getAnnouncement_h5_url();

                // For logged-in users, the query is moved behind a slash after online_activitie,
                // then userid and comeFrom are appended and "#/" is added at the end. For example,
                // ".../online_activitie" becomes
                // ".../online_activitie/?&userid=42&comeFrom=android#/".
                if (UserInfo.isLogin()) {
                    if (url.endsWith("online_activitie")) {
                        url += "/?";
                    }
                    url = url.replaceFirst("online_activitie\\?", "online_activitie/?");
                    url = url.replaceFirst("online_activitie#", "online_activitie/#");
                    if (!url.endsWith("?")) url += "?";
                    url += "&userid=" + UserInfo.get().getUserid() + "&comeFrom=android";

                    if (!url.endsWith("#/")) {
                        url += "#/";
                    }
                }

                // Guests get the url unchanged. The entry's remark becomes the web page title.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("key_title", announcement.getRemark());
                intent.putExtra("key_url", url);
                getActivity().startActivity(intent);
            }
        });
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    public interface OnDismissListener {
        void onFinished();
    }

}
