/*
 * Runs a splash screen that gates startup on a stored privacy consent, then sends the user to a
 * guide screen or to the main screen, optionally showing a countdown advertisement and refreshing
 * theme assets. initPresenter first reads deep-link data (hosts "promotionweb" or "openseller"),
 * then either shows the privacy dialog after a short delay or continues. scheduleJump asks the
 * presenter for system data and posts a fallback jump; presenter results arrive in onDataLoaded,
 * where type 22 carries theme JSON that is stored, decides between showing the ad and jumping at
 * once, and may start a theme download, while type 100 replays the stored JSON through
 * handleThemeInfo. gotoMain is the single way out to the main screen, guarded by jumped so it runs
 * once, and may stack a web or seller page on top of MainActivity. Leaving with back needs two
 * presses within two seconds.
 */
package com.veltatec.jxfuser.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.api.utils.JCollectionAuth;

import com.baidu.location.LocationClient;
import com.brilerio.myutils.FileUtils;
import com.brilerio.myutils.PathUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.ThemeBarBean;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.service.LocationHelper;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.utils.AppInitializer;
import com.veltatec.jxfuser.utils.ColorUtils;
import com.veltatec.jxfuser.utils.CountDownHelper;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.utils.SpannableLinkBuilder;
import com.veltatec.jxfuser.view.CommonDialog;
import com.veltatec.jxfuser.view.CountDownView;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.concurrent.ExecutionException;

@CreatePresenter(InfoDataPresenter.class)
public class StartAppActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView {

    /**
     * Fallback delay for scheduleJump; it acts only when no countdown ad is showing.
     */
    private long splashDelay = 6000L;

    private ImageView adImageView;
    private CountDownView countDownView;
    private LocationClient locationClient = null;

    /**
     * Deep-link values; empty by default, and getQueryParameter yields null when a parameter is
     * missing, which gotoMain's isEmpty checks handle.
     */
    private String promotionUrl  = "";
    private String promotionType = "";
    private String sellerId  = "";
    private String productId = "";

    /**
     * Read from preferences in initPresenter; false routes to WelcomeGuideActivity instead of the
     * main screen.
     */
    private boolean firstOpen;


    /**
     * Theme last handled by this instance; it starts null in every new instance, so the first
     * result always reaches downloadThemeImages, whose own folder and preference check decides
     * whether to fetch.
     */
    private ThemeBarBean.ThemeInfo themeInfo;


    private void downloadAdvImage( String imgUrl){
        Logger.d("downAdvImg:" + imgUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Runs on a worker thread because future.get() blocks until Glide has the file;
                // success records the url under main_adv_img_key, and an interrupt or load failure
                // removes that key.
                com.bumptech.glide.request.FutureTarget future = com.bumptech.glide.Glide.with(StartAppActivity.this).downloadOnly().load(imgUrl).submit();
                try {
                    File file = (File) future.get();
                    if (file != null){
                        Logger.d("filefilefilefile:" + file);
                        SpUtils.putString(activity, "main_adv_img_key", imgUrl);
                    }

                } catch (InterruptedException e) {
                    Logger.e(e, "InterruptedException");
                    SpUtils.remove(activity, "main_adv_img_key");
                } catch (ExecutionException e) {
                    Logger.e(e, "ExecutionException");
                    SpUtils.remove(activity, "main_adv_img_key");
                }
                // Releases the Glide request after a successful download or a caught failure.
                com.bumptech.glide.Glide.with(StartAppActivity.this).clear(future);
            }
        }).start();
    }


    /**
     * Downloads again when the folder PathUtils names from the url is missing under filesDir, or
     * when the stored icon paths json is empty. Only the old theme folder is passed to
     * FileUtils.deleteFile before the request.
     */
    private void downloadThemeImages() throws Exception {
        // An empty zip url leaves stored theme files untouched.
        if (!StringUtils.isEmpty(themeInfo.image_zip_url)) {
            String url = UserApp.getImageBase() + themeInfo.image_zip_url;
            String target_path = getFilesDir().getAbsolutePath();
            String file_name = PathUtils.getFileNameNoExtension(url);

            String icons_path_json = SpUtils.getString(activity, "theme_bar_icons_path_json", null);
            if (!PathUtils.isFileOrDirExists(target_path + "/" + file_name) || StringUtils.isEmpty(icons_path_json)) {
                // The delete result is only logged; the download request goes ahead even when
                // nothing was deleted.
                boolean isDel = FileUtils.deleteFile(new File(target_path + "/" + file_name));
                Logger.d("isDel:" + isDel);
                getPresenter().downloadThemeIcons(url, target_path);
            }else {
                Logger.d("文件已下载");
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_app;
    }

    private boolean hasAgreed(){
        // Reads the same flag that onPrivacyAgreed writes, so a consent given while the delayed
        // check was pending is respected.
        return SpUtils.getBoolean(StartAppActivity.this, "DO_YOU_AGREE", false);
    }

    /**
     * Set by gotoMain, which opens the main page only once and not after this screen finishes.
     */
    private boolean jumped = false;

    /**
     * 延迟跳转主页面
     */
    private void scheduleJump() {

        // Sends the presenter request first; the delayed runnable below is only a fallback if
        // nothing else jumps.
        getPresenter().loadSystemInfo();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // While the countdown ad is visible, its onFinish or a tap on it does the jump
                // instead. If a result without an ad arrives after 1 s, gotoMain sets jumped and
                // this runnable does nothing at 6 s.
                if (countDownView.getVisibility() != View.VISIBLE && !jumped) {
                    gotoMain();
                }
            }
        }, splashDelay);
    }

    /**
     * Applies the theme JSON stored by an earlier type-22 result: the same ad, jump and download
     * steps as onDataLoaded, but missing, unparsable as "ok" or theme-less JSON jumps at once.
     */
    private void handleThemeInfo() {

        try {
            String json = SpUtils.getString(activity, "theme_bar_info_json", null);
            ThemeBarBean themeBarBean = GsonUtils.fromJson(json, ThemeBarBean.class);
            if (themeBarBean != null && "ok".equals(themeBarBean.result) && themeBarBean.themeInfo != null) {

                    //Start the advertisement
                    if (themeBarBean.themeInfo.advInfo != null && themeBarBean.themeInfo.advInfo.isUseAdv() ) {
                        String img = UserApp.getImageBase() + themeBarBean.themeInfo.advInfo.loading_image;
                        // A 3000 ms countdown whose onFinish, set in initListeners, calls
                        // gotoMain.
                        countDownView.setLastTime(3000);
                        countDownView.start();
                        countDownView.setVisibility(View.VISIBLE);
                        adImageView.setVisibility(View.VISIBLE);

                        com.bumptech.glide.Glide.with(activity).load(img).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(adImageView);

                        // Fetches the ad image into Glide's cache in the background while it is
                        // also displayed.
                        downloadAdvImage(img);
                    } else {//not start advertisement
                        SpUtils.remove(activity, "main_adv_img_key");

                        // The method continues past this jump, so a theme download may still be
                        // requested while the screen is finishing.
                        gotoMain();
                    }

                    //Background update: Compare the local information and the current theme_image_zip_url, if different, update.
                    if (themeInfo != null && themeInfo != null) {
                        if (themeInfo.image_zip_url.equals(themeBarBean.themeInfo.image_zip_url)) {// Same theme, return directly
                            return;
                        }
                    }
                    themeInfo = themeBarBean.themeInfo;
                    Logger.d("网络请求更新");
                    downloadThemeImages(); // 保存到本地

            } else {
                gotoMain();
            }
        } catch (Exception e) {
            // Any parse or download error clears all three stored keys so the next start begins
            // fresh; this path does not jump by itself.
            Logger.e(e, "e");
            SpUtils.remove(activity, "theme_bar_info_json");
            SpUtils.remove(activity, "theme_bar_icons_path_json");
            SpUtils.remove(activity, "main_adv_img_key");
        }
    }



    private long lastBackPressTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                // First press at 10000 ms shows the hint and records the time; a second at 11500
                // ms (1500 ≤ 2000) finishes; one at 12500 ms would only show the hint again and
                // reset the time.
                if (currentTime - lastBackPressTime > 2000) { // 如果两次按下间隔大于2000毫秒
                    Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currentTime;
                } else { // 如果两次按下间隔在2000毫秒内
                    finish(); // 关闭app
                }
                return true; // 消费掉事件
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // The release is consumed too, so the default handling never sees either half of a
                // back press.
                return true; // 消费掉事件
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is already consumed in dispatchKeyEvent; every other key returns true here and is
        // reported as handled.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because requestWindowFeature must come before any content
        // view is set.
        getWindow().setBackgroundDrawable(null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//打开窗口对外扩展到虚拟键盘顶部
    }

    @Override
    protected void onDestroy() {
        if (null != locationClient) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands permission results to PermissionHelper2 without calling the superclass.
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void onAdClick(View view) {
        // Tapping the countdown skips the rest of the ad.
        gotoMain();
    }

    /**
     * Confirm returns to the privacy dialog; cancel turns collection off and finishes with
     * DO_YOU_AGREE still false, so the next launch asks again.
     */
    private void showDisagreeDialog() {
        final CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContentLayout(R.layout.dialog_privacy_disagree);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setGravityCenter(true);
        builder.setSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        builder.setDimAmount(0.5f);
        builder.setAnimationStyle(R.style.PrivacyDialogAnim);

        CommonDialog dialog = builder.build();

        dialog.show();
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                showPrivacyDialog();
            }
        });

        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                /*不允许*/
                JCollectionAuth.setAuth(getApplicationContext(), false);
                finish();
            }
        });
    }

    private void onPrivacyAgreed() {
        // Collection consent and SDK setup happen before the flag is stored; after that it takes
        // the same guide-or-jump branch as initPresenter's agreed path.
        JCollectionAuth.setAuth(getApplicationContext(), true);
        new LocationHelper(getApplicationContext());

        AppInitializer.init(getApplication(),getApplicationContext());

        SpUtils.putBoolean(this, "DO_YOU_AGREE", true);

        if (!firstOpen) {
            startActivity(new Intent(StartAppActivity.this, WelcomeGuideActivity.class));
            overridePendingTransition(R.anim.splash_guide_enter, 0);
            finish();
        } else {
            scheduleJump();
        }
    }

    private void showPrivacyDialog() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int h = displayMetrics.heightPixels;
        final CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContentLayout(R.layout.dialog_privacy);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setGravityCenter(true);
        // Full width, as high as its text needs.
        builder.setSize(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setDimAmount(0.5f);
        builder.setAnimationStyle(R.style.PrivacyDialogAnim);

        CommonDialog dialog = builder.build();

        dialog.show();
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

                onPrivacyAgreed();

            }
        });

        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                showDisagreeDialog();
            }
        });

        // The content view exists only after build(); both agreement titles in the text become
        // underlined links in the theme color.
        TextView tv_content = builder.getContentView().findViewById(R.id.tv_content);
        SpannableLinkBuilder spannableLinkBuilder =
                new SpannableLinkBuilder(tv_content, getResources().getString(R.string.privacy_dialog_content));
        spannableLinkBuilder.setTextColor(ColorUtils.getThemeColor());
        spannableLinkBuilder.addLinkText("《星帆用户服务协议》");
        spannableLinkBuilder.addLinkText("《星帆隐私政策》");
        spannableLinkBuilder.setUnderlined(true);
        spannableLinkBuilder.setListener(new DataListener<String>() {
            @Override
            public void onFirst(String data) {
                super.onFirst(data);
                // The two checks are independent, and each opens WebActivity with an empty title
                // and the matching agreement url.
                if (data.contains("《星帆隐私政策》")) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("key_title", "");
                    intent.putExtra("key_url", UserApp.getPrivacyProtocolUrl());
                    startActivity(intent);
                }
                if (data.contains("《星帆用户服务协议》")) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("key_title", "");
                    intent.putExtra("key_url", UserApp.getServiceProtocolUrl());
                    startActivity(intent);
                }
            }
        });
        spannableLinkBuilder.apply();
    }

    /**
     * go to main page
     */
    private void gotoMain() {

        // Stops a second jump from the countdown, an ad tap, the fallback runnable or a no-ad
        // result, and skips the jump after a back-press finish.
        if (jumped || isFinishing())
            return;
        jumped = true;

        // startActivities keeps MainActivity beneath the second page, so leaving the web or seller
        // page returns to the main screen; the second slot is filled only for a deep link.
        Intent[] intents = new Intent[2];

        intents[0] = new Intent(this, MainActivity.class);

        // A promotion opens only for type "0" and when appending its path to baseUrl leaves the
        // scheme and authority of baseUrl unchanged.
        if (!StringUtils.isEmpty(promotionUrl) && "0".equals(promotionType)
                && isOnBaseHost(HostConfig.baseUrl + promotionUrl)) {//This is the link with type 0
            Intent webIntent = new Intent(this, WebActivity.class);
            webIntent.putExtra("key_title", "");
            webIntent.putExtra("key_url", HostConfig.baseUrl + promotionUrl);
            intents[1] = webIntent;
            startActivities(intents);
        } else if (!StringUtils.isEmpty(sellerId)) {//This is the link with seller
            Intent intent =  new Intent(this, SellerActivity.class);
            intent.putExtra("seller_id_key", sellerId);
            intent.putExtra("sellre_goods_id_key", productId);
            intent.putExtra("sellre_goods_type_page", "1");

            intents[1] = intent;
            startActivities(intents);
        } else {
            // No usable deep link: only the main screen opens.
            startActivity(intents[0]);
        }

        overridePendingTransition(R.anim.splash_main_enter, R.anim.splash_main_exit);
        finish();
    }

    private boolean isOnBaseHost(String url) {
        Uri base = Uri.parse(String.valueOf(HostConfig.baseUrl));
        Uri target = Uri.parse(url);
        // Scheme and authority are compared case-insensitively; a base without an authority fails,
        // and a target without one fails because equalsIgnoreCase(null) is false.
        return base.getAuthority() != null && base.getAuthority().equalsIgnoreCase(target.getAuthority())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    @Override
    public void onDataLoaded(int type, String result) {
        // A type-22 result that is not "ok" or lacks themeInfo stores nothing and does not jump;
        // the scheduleJump fallback then moves on.
        if (type == 22) {
            try {
                ThemeBarBean themeBarBean = GsonUtils.fromJson(result, ThemeBarBean.class);
                if (themeBarBean != null) {
                    if ("ok".equals(themeBarBean.result)) {
                        if (themeBarBean.themeInfo != null) {

                            // Saved so handleThemeInfo can replay the same theme when a type-100
                            // result arrives later.
                            SpUtils.putString(activity, "theme_bar_info_json", result);
                            SpUtils.putString(activity, "theme_update_app_icon_json", themeBarBean.themeInfo.app_icon);

                            //Start the advertisement
                            if (themeBarBean.themeInfo.advInfo != null && themeBarBean.themeInfo.advInfo.isUseAdv() ) {
                                String img = UserApp.getImageBase() + themeBarBean.themeInfo.advInfo.loading_image;
                                countDownView.setLastTime(3000);
                                countDownView.start();
                                countDownView.setVisibility(View.VISIBLE);
                                adImageView.setVisibility(View.VISIBLE);

                                com.bumptech.glide.Glide.with(activity).load(img).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(adImageView);

                                downloadAdvImage(img);
                            } else {//not start advertisement
                                SpUtils.remove(activity, "main_adv_img_key");

                                gotoMain();
                            }

                            //Background update: Compare the local information and the current theme_image_zip_url, if different, update.
                            if (themeInfo != null && themeInfo != null) {
                                if (themeInfo.image_zip_url.equals(themeBarBean.themeInfo.image_zip_url)) {// Same theme, return directly
                                    return;
                                }
                            }
                            themeInfo = themeBarBean.themeInfo;
                            Logger.d("网络请求更新");
                            downloadThemeImages(); // 保存到本地
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(e, "e");
                SpUtils.remove(activity, "theme_bar_info_json");
                SpUtils.remove(activity, "theme_bar_icons_path_json");
                SpUtils.remove(activity, "main_adv_img_key");
            }

        }

        if (type == 100) {
            handleThemeInfo();
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag + "  " + HostConfig.actionUrl);

        adImageView =  findViewById(R.id.adImageView);
        countDownView =  findViewById(R.id.count_down_view);


        //get promotion or seller link
        Uri host = getIntent().getData();
        if (host != null){
            // Only the "promotionweb" and "openseller" hosts fill the deep-link fields; any other
            // host leaves them empty.
            if("promotionweb".equals(host.getHost())){
                promotionUrl = host.getQueryParameter("url");
                promotionType = host.getQueryParameter("type");
            }else if("openseller".equals(host.getHost())){
                sellerId = host.getQueryParameter("sellerid");
                productId = host.getQueryParameter("productid");
            }
            Logger.d("host:"+host.getHost()+"type:"+promotionType+"url:"+promotionUrl+"sellerid:"+sellerId+" productid:"+productId);
        }


        boolean agreed = SpUtils.getBoolean(StartAppActivity.this, "DO_YOU_AGREE", false);
        firstOpen = SpUtils.getBoolean(StartAppActivity.this, "first_open_v2.1.6", false);

        if (!agreed) {

            // Shows the privacy dialog after 500 ms, checking the flag again at that moment.
            CountDownHelper.startCountDown(500L, 500L, new DataListener() {
                @Override
                public void onStopped() {
                    super.onStopped();
                    if (!hasAgreed())
                        showPrivacyDialog();
                }
            });
        } else {
            // Consent already given but the guide not yet marked as seen: the guide opens and this
            // screen closes without reaching gotoMain.
            if (!firstOpen) {
                startActivity(new Intent(StartAppActivity.this, WelcomeGuideActivity.class));
                overridePendingTransition(R.anim.splash_guide_enter, 0);
                finish();
            } else {
                scheduleJump();
            }
        }
    }


    @Override
    public void initListeners() {
        super.initListeners();
        // Without the ad view, no countdown or tap listeners are registered.
        if (adImageView == null) return;

        countDownView.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // A tap and the countdown end can both call gotoMain; the jumped guard lets only
                // the first one through.
                gotoMain();
            }
        });

        countDownView.setOnClickListener(this::onAdClick);
    }


}
