/*
 * Builds a registration invite link, shows one of two layouts depending on the award info passed
 * in the intent, and opens a share dialog when either invite image is tapped. initPresenter
 * creates the shareInfo that both dialog methods fill in, so it must run before any tap. It
 * appends the user id and, when known, the app's latitude and longitude to shareUrl. When the
 * award flag is 1, the activity layout shows the campaign dates, the amount and a QR code for
 * shareUrl; otherwise the daily layout is shown.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.bean.AwardInfo;
import com.veltatec.jxfuser.utils.QrCodeUtils;
import com.veltatec.jxfuser.view.dialog.WebShareDialog;

import com.orhanobut.logger.Logger;

@CreatePresenter(UserApi.class)
public class InviteAwardsActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView {

    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.bottomIvView11)
    View bottomIvView11;
    @BindView(R.id.ivInviteActivityNow)
    ImageView ivInviteActivityNow;
    @BindView(R.id.ivInviteNow)
    ImageView ivInviteNow;
    @BindView(R.id.dailyEdition)
    View dailyEdition;
    @BindView(R.id.activityVersion)
    View activityVersion;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ivQr)
    ImageView ivQr;
    private ShareInfo shareInfo;
    /**
     * Base link that initPresenter extends once with query parameters, for example
     * register.html?userid=42&latitude=..&longitude=... That final value feeds both the share
     * dialog and the QR code.
     */
    private String shareUrl = HostConfig.baseUrl +"/webapp/h5/award_newuser/register.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_awards;
    }

    /**
     * Both invite dialogs do the same thing: they attach the qr_logo bitmap to the shared
     * ShareInfo and open share dialog type 3 with it.
     */
    private void showInviteDialog(Object data) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo);
        shareInfo.shareImageBit = bitmap;
        WebShareDialog dialog = new WebShareDialog(activity, 3);
        dialog.setShareInfo(shareInfo);
        dialog.show();
    }

    private void showInviteActivityDialog(Object data) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo);
        shareInfo.shareImageBit = bitmap;
        WebShareDialog dialog = new WebShareDialog(activity, 3);
        dialog.setShareInfo(shareInfo);
        dialog.show();
    }

    /**
     * Reads the award info from the intent again on each call; the result is null when no data
     * extra was passed.
     */
    private AwardInfo getAwardInfo(){
        Intent intent = getIntent();
        return (AwardInfo) intent.getSerializableExtra("data");
    }

    private void openInviteLog(View visibility) {
        startActivity(new Intent(activity, MyInviteLogActivity.class));
    }

    @Override
    public void initViews() {

    }


    /**
     * Renders the final shareUrl as a 167 dp square bitmap in UTF-8 with error correction H, black
     * on white, passing the qr_logo bitmap and a 0.2 ratio to QrCodeUtils.
     */
    private void loadQrCode() {
        Bitmap qrBitmap1 = QrCodeUtils.createQrCodeBitmap(shareUrl,
                DensityUtils.dp2px(167),
                DensityUtils.dp2px(167),
                "UTF-8",
                ""+ErrorCorrectionLevel.H,
                "0",
                getResources().getColor(R.color.pure_black),
                getResources().getColor(R.color.pure_white),
                BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo), (float) 0.2);
        ivQr.setImageBitmap(qrBitmap1);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        createBackTipDialog(getString(R.string.tr_invite_register));
        bottomIvView11.setVisibility(View.GONE);
        title_tv_right.setVisibility(View.VISIBLE);
        title_tv_right.setTextSize(16);
        title_tv_right.setText(getString(R.string.title_invite_log));

        // The user id is added only when UserInfo.get returns a user, and coordinates only when
        // UserApp.location is also set. Without a user, the bare link is shared.
        JXFUserInfo userInfo = UserInfo.get();
        if(userInfo != null){
            shareUrl = shareUrl + "?userid=" + userInfo.getUserid();
            if (UserApp.location != null) {
                shareUrl = shareUrl + "&latitude=" + UserApp.location.latitude + "&longitude=" + UserApp.location.longitude;
            }
        }

        shareInfo = new ShareInfo();
        shareInfo.title = getString(R.string.invite_share_title);
        shareInfo.shareContent = getString(R.string.invite_share_content);
        shareInfo.shareUrl = shareUrl;

        title_tv_right.setOnClickListener(v -> {
            openInviteLog(v);
        });

        // The activity layout appears only when the extra exists and its award flag is exactly the
        // string 1.
        if(getAwardInfo() != null && "1".equals(getAwardInfo().getAward_exists())){


            dailyEdition.setVisibility(View.GONE);
            activityVersion.setVisibility(View.VISIBLE);

            // Award times are in seconds and are scaled to milliseconds before formatting, so 60
            // becomes 60000. The start shows year, month and day; the end shows only month and
            // day.
            long t1 = NumberUtils.stringToLong(getAwardInfo().getAward_dt1_u())*1000L;
            long t2 = NumberUtils.stringToLong(getAwardInfo().getAward_dt2_u())*1000L;
            String startTime = DateUtils.formatWithPattern(t1, "yyyy年MM月dd日");
            String endTime = DateUtils.formatWithPattern(t2, "MM月dd日");
            // The description runs: date range, period text, per-invite text, amount with trailing
            // zeros trimmed plus the yuan unit, cash text, red-packet text and tail. The
            // foregroundColor calls sit right after the date range and after the amount.
            SpanText.SpanBuilder descBuilder = SpanText.from(startTime+"-"+endTime);
            descBuilder.foregroundColor(getResources().getColor(R.color.promo_tag_orange));
            descBuilder.text(getString(R.string.invite_period));
            descBuilder.text("，");
            descBuilder.text(getString(R.string.invite_reward_each));
            descBuilder.text(String.format("%s" + getString(R.string.unit_yuan), NumberUtils.trimTrailingZeros(getAwardInfo().award_money)));
            descBuilder.foregroundColor(getResources().getColor(R.color.promo_tag_orange));
            descBuilder.text(getString(R.string.invite_reward_cash));
            descBuilder.text(getString(R.string.tr_red_packet));
            descBuilder.text(getString(R.string.invite_desc_tail));
            SpannableStringBuilder awardDesc = descBuilder.build();
            String activityRule = getString(R.string.invite_rule_time) + "：" + startTime + " － " + endTime + "\n"
                    + getString(R.string.invite_rule_reward) + "："
                    + String.format(getString(R.string.invite_reward_each) + "%s" + getString(R.string.unit_yuan) + getString(R.string.invite_reward_cash) + "；", NumberUtils.trimTrailingZeros(getAwardInfo().award_money));
            tvDesc.setText(awardDesc);
            // Posting to ivQr defers the QR build until the view's message queue runs it, after
            // this setup returns.
            ivQr.post(() -> {
                loadQrCode();
            });
        }else{
            dailyEdition.setVisibility(View.VISIBLE);
            activityVersion.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListeners() {
        // bindClick comes from the base class; each image opens the share dialog with the same
        // shareInfo.
        bindClick(ivInviteNow, data -> {
            showInviteDialog(data);
        });

        bindClick(ivInviteActivityNow, data -> {
            showInviteActivityDialog(data);
        });
    }

    @Override
    public void onDataLoaded(int errorCode, String message) {

    }

}
