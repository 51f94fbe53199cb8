/*
 * Shows a full-image promotion popup for one of three promotion kinds: a regular promotion, a
 * sign-in promotion or a blind-box promotion. shareType picks which bean supplies the background
 * image: 0 the regular one, 1 the sign-in one, anything else the box one. A click on the image
 * instead picks the first non-null bean in the fixed order regular, sign-in, box, whatever
 * shareType says. So shareType and the bean setters must agree and be called before setupWindow,
 * which reads the chosen bean at once. The close button stays hidden until Glide reports that the
 * image either loaded or failed.
 */
package com.veltatec.jxfuser.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.jiguang.analytics.android.api.BrowseEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.bean.UserPromotionBean;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.main.activity.LuckWebActivity;
import com.veltatec.jxfuser.ui.main.blind_box.SurpriseBlindBoxActivity;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxPromotionListBean;
import com.veltatec.jxfuser.utils.AnalyticsUtils;

public class PromotionPopupDialog extends BaseDialog {

    private UserPromotionBean.UserPromotionListBean promotionBean;
    private UserPromotionBean.UserSignPromotionListBean signPromotionBean;
    private UserBoxPromotionListBean boxPromotionBean;
    /**
     * Defaults to 0, so without setShareType the image comes from promotionBean.
     */
    private int shareType;
    private ImageView backgroundImage;
    private ImageView closeButton;
    /**
     * True selects the Chinese variant: languFlag=0 in the page address and key_num 0; false gives
     * 1 for both.
     */
    private boolean chinese;

    public PromotionPopupDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
    }



    @SuppressLint("CheckResult")
    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Read once per setup, so a language change made while the dialog is open is not seen
        // until the next setup.
        chinese = SpUtils.getBoolean(getContext(), "languageStr", true);
        backgroundImage = findViewById(R.id.promotion_background_img);
        closeButton = findViewById(R.id.close_button);
        // Hidden so the popup cannot be closed before the image resolves; both Glide callbacks
        // below show it again.
        closeButton.setVisibility(View.GONE);
        // The image address is the image base followed by the chosen bean's path; with shareType 2
        // the path comes from boxPromotionBean.
        Glide.with(context)
                .load(
                        UserApp.getImageBase() +
                                (shareType == 0 ? promotionBean.getBackgroundimg() :
                                        shareType == 1 ? signPromotionBean.getBackgroundimg() :
                                                boxPromotionBean.getBackgroundimg()))
                .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                closeButton.setVisibility(View.VISIBLE);
                // Returning false lets Glide continue as normal, putting the error drawable into
                // the view on failure and the loaded image on success.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                closeButton.setVisibility(View.VISIBLE);
                return false;
            }
        }).error(R.drawable.promotion_fail).into(backgroundImage);
        closeButton.setOnClickListener(this::onCloseClicked);
        // The image itself, not a separate button, is the tap target for opening the promotion.
        contentView.findViewById(R.id.promotion_background_img).setOnClickListener(this::onPromotionClicked);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onPromotionClicked(View v) {
        // When isLoginSkip returns false, nothing is launched and the dialog stays open.
        if( promotionBean!=null) {
            if (!UserInfo.isLoginSkip(context)) {
                return;
            }
            String baseUrl = HostConfig.baseUrl + promotionBean.getH5_url();
            JXFUserInfo userInfo = UserInfo.get();
            if (userInfo != null) {
                // The userid is appended with &, so h5_url must already carry a query. For
                // example, h5_url "/p?id=3", userid 7 and chinese true give base +
                // "/p?id=3&userid=7&languFlag=0".
                baseUrl = baseUrl + "&userid=" + userInfo.getUserid();
            }
            String url = baseUrl + "&languFlag=" + (chinese ? "0":"1");
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.shared_activity_title = promotionBean.getShared_activity_title();
            // Share image paths are stored relative to the image base and become full addresses
            // here.
            shareInfo.mini_program_image_url = UserApp.getImageBase() + promotionBean.getMini_program_image_url();
            shareInfo.moments_image_url = UserApp.getImageBase() + promotionBean.getMoments_image_url();
            shareInfo.url = url;
            Intent intent = new Intent(context, LuckWebActivity.class);
            // LuckWebActivity receives shareType, the language number and the share details; this
            // intent is built the same way in the sign-in branch.
            intent.putExtra("key_share_type", shareType);
            intent.putExtra("key_num", chinese ? 0:1);
            intent.putExtra("key_share_info", shareInfo);
            context.startActivity(intent);
            Log.e("url", url);

            // The analytics event is sent after the page is launched, and dismiss comes last.
            BrowseEvent event = new BrowseEvent();
            event.setBrowseId("dialog_lucky2");
            event.setBrowseType("61优惠活动");
            event.setBrowseName("大转盘");
            AnalyticsUtils.trackEvent(AppUtils.getAppContext(), event);
            dismiss();
        }
        else if(signPromotionBean!=null){
            if (!UserInfo.isLoginSkip(context)) {
                return;
            }
            String baseUrl = HostConfig.baseUrl + signPromotionBean.getH5_url();
            JXFUserInfo userInfo = UserInfo.get();
            if (userInfo != null) {
                baseUrl = baseUrl + "&userid=" + userInfo.getUserid();
            }
            String url = baseUrl + "&languFlag=" + (chinese ? "0":"1");
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.shared_activity_title = signPromotionBean.getShared_activity_title();
            shareInfo.mini_program_image_url = UserApp.getImageBase() + signPromotionBean.getMini_program_image_url();
            shareInfo.moments_image_url = UserApp.getImageBase() + signPromotionBean.getMoments_image_url();
            shareInfo.url = url;
            Intent intent = new Intent(context, LuckWebActivity.class);
            intent.putExtra("key_share_type", shareType);
            intent.putExtra("key_num", chinese ? 0:1);
            intent.putExtra("key_share_info", shareInfo);
            context.startActivity(intent);
            Log.e("url", url);

            BrowseEvent event = new BrowseEvent();
            event.setBrowseId("dialog_lucky2");
            event.setBrowseType("端午签到活动");
            event.setBrowseName("签到");
            AnalyticsUtils.trackEvent(AppUtils.getAppContext(), event);
            dismiss();
        }
        else if(boxPromotionBean!=null){
            Intent intent = new Intent(context, SurpriseBlindBoxActivity.class);
            intent.putExtra("promotion_id",boxPromotionBean.getPromotionid());
            context.startActivity(intent);
            dismiss();
        }

    }


    @Override
    public int getWidth() {
        return (int) (ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.9);
    }

    @Override
    public int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_promotion;
    }

    /**
     * The three bean setters return this for chaining; setShareType returns nothing, so call it
     * separately.
     */
    public PromotionPopupDialog setPromotion(UserPromotionBean.UserPromotionListBean promotionBean) {
        this.promotionBean = promotionBean;
        return this;
    }

    public PromotionPopupDialog setSignPromotion(UserPromotionBean.UserSignPromotionListBean promotionBean) {
        this.signPromotionBean = promotionBean;
        return this;
    }

    public PromotionPopupDialog setBoxPromotion(UserBoxPromotionListBean promotionBean) {
        this.boxPromotionBean = promotionBean;
        return this;
    }

    /**
     * Must match the bean that was set, because setupWindow reads only the bean this value selects
     * and throws if that bean is null.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
