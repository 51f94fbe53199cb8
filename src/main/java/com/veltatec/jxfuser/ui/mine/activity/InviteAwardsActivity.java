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

/**
 * The presenter is built from the annotation with UserApi.
 */
@CreatePresenter(UserApi.class)
public class InviteAwardsActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView {

    @BindView(2131297614)
    TextView title_tv_right;
    @BindView(2131296414)
    View bottomIvView11;
    @BindView(2131296815)
    ImageView ivInviteActivityNow;
    @BindView(2131296816)
    ImageView ivInviteNow;
    @BindView(2131296547)
    View dailyEdition;
    @BindView(2131296339)
    View activityVersion;
    @BindView(2131297660)
    TextView tvDesc;
    @BindView(2131296824)
    ImageView ivQr;
    private ShareInfo shareInfo;
    /**
     * Starts without a query each time; initPresenter appends the user and location parameters.
     */
    private String shareUrl = HostConfig.baseUrl +"/webapp/h5/award_newuser/register.html";

    @Override
    protected int getLayoutId2() {
        return 2131492919;
    }

    /**
     * Needs shareInfo from initPresenter. The share image is decoded again on each tap.
     */
    private void showInviteDialog(Object data) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131623936);
        shareInfo.shareImageBit = bitmap;
        WebShareDialog dialog = new WebShareDialog(activity, 3);
        dialog.setShareInfo(shareInfo);
        dialog.show();
    }

    private void showInviteActivityDialog(Object data) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131623936);
        shareInfo.shareImageBit = bitmap;
        WebShareDialog dialog = new WebShareDialog(activity, 3);
        dialog.setShareInfo(shareInfo);
        dialog.show();
    }

    /**
     * Reads the "data" extra on every call; it is null when the extra is absent.
     */
    private AwardInfo getAwardInfo(){
        Intent intent = getIntent();
        AwardInfo awardInfo = (AwardInfo) intent.getSerializableExtra("data");
        return awardInfo;
    }

    private void openInviteLog(View visibility) {
        startActivity(new Intent(activity, MyInviteLogActivity.class));
    }

    @Override
    public void initViews() {

    }


    private void loadQrCode() {
        // Square code 167 dp per side. Error level H lets the code still scan with the logo bitmap
        // drawn over part of it.
        Bitmap qrBitmap1 = QrCodeUtils.createQrCodeBitmap(shareUrl,
                DensityUtils.dp2px(167),
                DensityUtils.dp2px(167),
                "UTF-8",
                ""+ErrorCorrectionLevel.H,
                "0",
                getResources().getColor(2131099688),
                getResources().getColor(2131100104),
                BitmapFactory.decodeResource(getResources(), 2131623936), (float) 0.2);
        ivQr.setImageBitmap(qrBitmap1);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(separator);
        createBackTipDialog(getString(2131821424));
        bottomIvView11.setVisibility(View.GONE);
        title_tv_right.setVisibility(View.VISIBLE);
        title_tv_right.setTextSize(16);
        title_tv_right.setText(getString(2131821422));

        // Without a user, the URL gets no query at all.
        JXFUserInfo userInfo = UserInfo.get();
        if(userInfo != null){
            shareUrl = shareUrl + "?userid=" + userInfo.getUserid();
            // Coordinates are added only after userid, since they start with "&".
            if (UserApp.location != null) {
                shareUrl = shareUrl + "&latitude=" + UserApp.location.latitude + "&longitude=" + UserApp.location.longitude;
            }
        }

        shareInfo = new ShareInfo();
        shareInfo.title = getString(2131820875);
        shareInfo.shareContent = getString(2131820878);
        shareInfo.shareUrl = shareUrl;

        title_tv_right.setOnClickListener(v -> {
            openInviteLog(v);
        });

        // Only "1" selects the activity version. A missing extra or any other value shows the
        // daily version.
        if(getAwardInfo() != null && "1".equals(getAwardInfo().getAward_exists())){


            dailyEdition.setVisibility(View.GONE);
            activityVersion.setVisibility(View.VISIBLE);

            // The timestamps are in seconds. For example, "1500000000" becomes 1500000000000 ms.
            long t1 = NumberUtils.stringToLong(getAwardInfo().getAward_dt1_u())*1000L;
            long t2 = NumberUtils.stringToLong(getAwardInfo().getAward_dt2_u())*1000L;
            String startTime = DateUtils.formatWithPattern(t1, "yyyy年MM月dd日");
            // The end date has no year, for example "2016年03月01日-04月30日".
            String endTime = DateUtils.formatWithPattern(t2, "MM月dd日");
            SpanText.SpanBuilder descBuilder = SpanText.from(startTime+"-"+endTime);
            descBuilder.foregroundColor(getResources().getColor(2131099800));
            descBuilder.text(getString(2131821045));
            descBuilder.text("，");
            descBuilder.text(getString(2131820941));
            descBuilder.text(String.format("%s" + getString(2131821460), NumberUtils.trimTrailingZeros(getAwardInfo().award_money)));
            descBuilder.foregroundColor(getResources().getColor(2131099800));
            descBuilder.text(getString(2131821388));
            descBuilder.text(getString(2131820822));
            descBuilder.text(getString(2131820849));
            SpannableStringBuilder awardDesc = descBuilder.build();
            String activityRule = getString(2131820835) + "：" + startTime + " － " + endTime + "\n"
                    + getString(2131820850) + "："
                    + String.format(getString(2131820941) + "%s" + getString(2131821460) + getString(2131821388) + "；", NumberUtils.trimTrailingZeros(getAwardInfo().award_money));
            tvDesc.setText(awardDesc);
            // Posted so the bitmap is set after the view is attached. The QR code is drawn only in
            // the activity version.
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
