/*
 * Hosts the app's main screen: a non-swiping pager of four tab pages driven by a bottom bar, plus
 * a floating cart button and an update button. initPresenter must run before initViews and
 * initListeners, because it creates the views, pager, bottom bar and fragment list that they use.
 * Theme data flows from the presenter through onDataLoaded into shared preferences, then into a
 * downloaded icon folder whose name-to-path map restyles the bottom bar. The cart badge is
 * refreshed from the server, from local storage or after a guest cart upload. String events
 * arriving through EventBus switch tabs, rebuild pages, reload the cart or show the home notice.
 */
package com.veltatec.jxfuser.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.FileUtils;
import com.brilerio.myutils.SignUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.PathUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.brilerio.myutils.view.BottomBarItem;
import com.brilerio.myutils.view.BottomBarLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.adapter.MainPagerAdapter;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.BaseSystemInfo;
import com.veltatec.jxfuser.bean.ThemeBarBean;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.ActionListener;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.http.OkGoUpdateHttpUtil;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.storage.StoragePaths;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.main.fragment.HomeFragment;
import com.veltatec.jxfuser.ui.main.fragment.MemberInfoFragment;
import com.veltatec.jxfuser.ui.main.fragment.MineFragment;
import com.veltatec.jxfuser.ui.main.fragment.OrderFragment;
import com.veltatec.jxfuser.ui.mine.bean.MemberJoinEvent;
import com.veltatec.jxfuser.ui.order.activity.ShopCarActivity;
import com.veltatec.jxfuser.ui.order.bean.CartBean;
import com.veltatec.jxfuser.utils.CartStorage;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ListUtils;
import com.veltatec.jxfuser.utils.NetWorkStateReceiver;
import com.veltatec.jxfuser.utils.NotificationUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.UserSessionManager;
import com.veltatec.jxfuser.view.NoScrollViewPager;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.view.dialog.UpdateDialogFragment;
import com.veltatec.jxfuser.widget.mainnav.NavView;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.UpdateAppBean;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds InfoDataPresenter to this screen; getPresenter() below reaches it for system info, theme,
 * icon download and cart upload requests.
 */
@CreatePresenter(InfoDataPresenter.class)
public class MainActivity extends BaseMvpActivity<MvpView, InfoDataPresenter>
        implements MvpView {

    /**
     * Static and shared by every instance; it is built only on its first show, so it keeps
     * whatever updateAppBean was captured at that moment.
     */
    @SuppressLint("StaticFieldLeak")
    public static UpdateDialogFragment updateDialog;

    /**
     * Set by the first back press and cleared two seconds later by a timer, so only a second press
     * inside that window leaves the app.
     */
    private boolean exitPending = false; // 退出标志

    @BindView(R.id.navView)
    NavView navView;

    @BindView(R.id.bottom_bar_home)
    BottomBarItem mBottomBarHome;
    @BindView(R.id.bottom_bar_order)
    BottomBarItem mBottomBarOrder;
    @BindView(R.id.bottom_bar_mine)
    BottomBarItem mBottomBarMine;
    @BindView(R.id.ib_update)
    ImageButton mIbUpdate;
    /**
     * Cart badge on the floating cart button; every count update goes through UnreadMsgUtils.show
     * on this view.
     */
    @BindView(R.id.car_msg_view)
    MsgView mCarMsgView;
    /**
     * Floating cart container, shown only while the home tab is selected.
     */
    @BindView(R.id.rl_main_car)
    RelativeLayout mRlMainCar;
    @BindView(R.id.ib_car)
    ImageView mIbCar;

    /**
     * Kept apart from the list because initViews hooks its location callback and the notice event
     * calls showTrumpet on it.
     */
    private HomeFragment homeFragment;

    private MainPagerAdapter pagerAdapter;

    /**
     * Page order is fixed as home, member, order, mine; the tab listener relies on index 1 being
     * member and the last index being MineFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Stays null until an update check reports a new version; the tab listener and the update
     * dialog read it.
     */
    private UpdateAppBean updateAppBean;
    /**
     * Theme currently applied or being applied; downloadThemeImages and applyThemeBar read it, and
     * a new theme whose zip URL matches it is not downloaded again.
     */
    private ThemeBarBean.ThemeInfo themeInfo;
    /**
     * Created and registered once in onResume, unregistered in onDestroy only if it exists.
     */
    NetWorkStateReceiver networkReceiver;
    /**
     * Notification prompt, built lazily and dismissed in onDestroy.
     */
    private DialogBuilder tipDialog;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        if (resultCode == RESULT_OK && requestCode == 3)
            EventBus.getDefault().postSticky(new MemberJoinEvent("刷新会员信息"));
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast, a press at 1.5 s exits, and a press at 2.5 s
        // finds the flag reset and shows the toast again.
        if (!exitPending) {
            exitPending = true;
            showToast(getString(R.string.exit_text) + getString(R.string.app_name));
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            exitToHome();
        }
    }

    /**
     * Sends the user to the launcher as a new task, then ends the process.
     */
    private void exitToHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        SpUtils.getString(AppUtils.getAppContext(), "theme_update_app_icon_json", "");
        // Posting defers killProcess to a later main-thread message, after the launcher intent has
        // been issued.
        viewPager.post(() -> {
            killProcess();
        });
    }

    /**
     * Static flag that is set in onResume and cleared only in onDestroy, so it stays true while
     * paused.
     */
    public static boolean visible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; onMoonEvent receives events
        // only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity
        // window.
        visible = false;
        if (this.tipDialog != null)
            tipDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the null check.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Assigned in initPresenter; applyThemeBar, setHomeGoTop and the tab listener all depend on
     * it.
     */
    private BottomBarLayout bottomBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_2;
    }

    /**
     * Reapplies the cached theme at startup without waiting for the network. It needs a result of
     * "ok" and a theme object; otherwise it leaves the default bar untouched.
     */
    private void applyLocalTheme() {
        String json = SpUtils.getString(this.activity, "theme_bar_info_json", null);
        if (StringUtils.isEmpty(json))
            return;
        try {
            ThemeBarBean bean = GsonUtils.fromJson(json, ThemeBarBean.class);
            if (bean == null || !"ok".equals(bean.result))
                return;

            ThemeBarBean.ThemeInfo info = bean.themeInfo;
            if (info == null)
                return;
            this.themeInfo = info;
            Logger.i("本地更新");
            // Reuses the already-downloaded icon folder when present, otherwise asks the presenter
            // for the zip again.
            downloadThemeImages();
        } catch (Exception e) {
            Logger.e(e, "E");
            // Any parse or apply failure wipes all three theme keys, so a broken cache is not
            // retried on the next launch.
            SpUtils.remove(activity, "theme_bar_info_json");
            SpUtils.remove(activity, "theme_bar_icons_path_json");
            SpUtils.remove(activity, "main_adv_img_key");
        }
    }

    /**
     * Dispatches presenter results by integer code; codes other than 23, 22 and 15 are ignored.
     */
    @Override
    public void onDataLoaded(int result, String json) {
        switch (result) {
            // The payload is the icon name-to-path map; view changes must happen on the UI thread,
            // and applyThemeSafely keeps a bad map from crashing it.
            case 23:
                // 主题图标下载完成
                runOnUiThread(() -> applyThemeSafely(json));
                break;
            // Validates the theme response, caches it and the app icon value, then either fetches
            // the ad image or clears the ad key.
            case 22:
                // 主题信息
                try {
                    ThemeBarBean bean = GsonUtils.fromJson(json, ThemeBarBean.class);
                    if (bean != null && "ok".equals(bean.result) && bean.themeInfo != null) {
                        SpUtils.putString(this.activity, "theme_bar_info_json", json);
                        SpUtils.putString(this.activity, "theme_update_app_icon_json", bean.themeInfo.app_icon);
                        if (bean.themeInfo.advInfo != null && bean.themeInfo.advInfo.isUseAdv())
                            downloadAdvImg(UserApp.getImageBase() + bean.themeInfo.advInfo.loading_image);
                        else SpUtils.remove(this.activity, "main_adv_img_key");
                        // Example: current zip "t1.zip" and new zip "t1.zip" breaks out of the
                        // switch with the cached theme kept; a new zip "t2.zip" replaces themeInfo
                        // and downloads the new icons.
                        if (this.themeInfo != null && bean.themeInfo != null) {
                            if (this.themeInfo.image_zip_url.equals(bean.themeInfo.image_zip_url))
                                break;
                        }
                        this.themeInfo = bean.themeInfo;
                        Logger.i("网络请求更新");
                        downloadThemeImages();
                    } else {
                        // A rejected response drops the cached theme and app icon but keeps the
                        // icon path map.
                        SpUtils.remove(this.activity, "theme_bar_info_json");
                        SpUtils.remove(this.activity, "theme_update_app_icon_json");
                    }
                } catch (Exception e) {
                    Logger.e(e, "e");
                    SpUtils.remove(this.activity, "theme_bar_info_json");
                    SpUtils.remove(this.activity, "theme_bar_icons_path_json");
                    SpUtils.remove(this.activity, "main_adv_img_key");
                }
                break;
            // Clears the locally stored cart, then shows the server-side count on the badge.
            case 15:
                // 购物车已更新
                CartStorage.clearCart();
                loadCartCount(UserApp.location);
                break;
        }
    }

    /**
     * Glide's FutureTarget.get blocks until the file is cached, so it runs on a new thread; the
     * preference key is written only once the file exists, and any failure removes it.
     */
    private void downloadAdvImg(String downUrl) {
        Logger.i("downAdvImg:" + downUrl);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> future = Glide.with(MainActivity.this)
                        .downloadOnly()
                        .load(downUrl)
                        .submit();
                File file;
                try {
                    file = future.get();
                    if (file != null) {
                        Logger.i("filefilefilefile:" + file);
                        SpUtils.putString(activity, "main_adv_img_key", downUrl);
                    }
                } catch (InterruptedException e) {
                    Logger.e(e, "InterruptedException");
                    SpUtils.remove(activity, "main_adv_img_key");
                } catch (ExecutionException e) {
                    Logger.e(e, "ExecutionException");
                    SpUtils.remove(activity, "main_adv_img_key");
                }

                // Clearing the future releases Glide's request on both success and failure paths.
                Glide.with(MainActivity.this).clear(future);
            }
        });
        thread.start();
    }

    /**
     * Requires a non-null themeInfo. The icons live in the app's internal files directory under a
     * folder named after the zip file without its extension; for example "x/t1.zip" maps to
     * files/t1.
     */
    private void downloadThemeImages() throws Exception {
        if (StringUtils.isEmpty(themeInfo.image_zip_url))
            return;

        String imgZipUrl = UserApp.getImageBase() + themeInfo.image_zip_url;
        String androidDir = getFilesDir().getAbsolutePath();
        String filename = PathUtils.getFileNameNoExtension(imgZipUrl);
        String iconsJson = SpUtils.getString(AppUtils.getAppContext(), "theme_bar_icons_path_json", null);
        // The folder alone is not enough: the saved icon path map must also exist, or the icons
        // cannot be looked up by name.
        if (PathUtils.isFileOrDirExists(androidDir + "/" + filename) && !StringUtils.isEmpty(iconsJson)) {
            Logger.i("文件已下载");
            applyThemeBar(iconsJson);
        } else {
            // Removes any partial or stale folder before asking the presenter to download the zip
            // into the files directory.
            boolean isDel = FileUtils.deleteFile(new File(androidDir + "/" + filename));
            Logger.i("isDel:" + isDel);
            getPresenter().downloadThemeIcons(imgZipUrl, androidDir);
        }
    }

    /**
     * Asks the server for the cart at the given location and totals the item counts across every
     * seller group; onBegin and onEnd bracket the request with the screen's loading state.
     */
    private void loadCartCount(LatLng location) {
        UserApi.loadCart(location, "", new ActionListener<CartBean>() {
            @Override
            public void onBegin() {
                super.onBegin();
                showMessage("", false);
            }

            @Override
            public void onValue(CartBean cartBean) {
                super.onValue(cartBean);
                List<CartBean.CartInfo> cartInfos = cartBean.getCartInfos();
                // An empty cart sets the badge to 0 without updating the saved count.
                if (ListUtils.isEmpty(cartInfos)) {
                    UnreadMsgUtils.show(mCarMsgView, 0);
                    return;
                }
                int cartCount = 0;
                // Example: seller A with counts "2" and "1" and seller B with "3" gives 6, which
                // is saved and shown.
                for (CartBean.CartInfo each : cartInfos) {
                    List<CartBean.CartProduct> cartProducts = each.cartProducts;
                    if (!ListUtils.isEmpty(cartProducts)) {
                        for (CartBean.CartProduct item : cartProducts) {
                            cartCount += NumberUtils.stringToInt(item.count);
                        }
                    }
                }
                CartStorage.saveCartCount(cartCount);
                Log.e("cartCount", "   ---------cartCount-  " + cartCount);
                UnreadMsgUtils.show(mCarMsgView, cartCount);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onComplete();
            }

        });
    }

    /**
     * Wraps applyThemeBar, which declares Exception, so it can be called from a Runnable; failures
     * are only logged.
     */
    private void applyThemeSafely(String iconJson) {
        try {
            applyThemeBar(iconJson);
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }

    /**
     * Reports the kill to analytics, finishes every activity on the stack, then ends the JVM with
     * status 0.
     */
    private void killProcess() {
        MobclickAgent.onKillProcess(this);
        ActivityStack.getInstance().finishAllActivities();
        System.exit(0); //正常退出App
    }

    /**
     * Called once the home fragment reports a location; both requests depend on that location
     * being available.
     */
    private void refreshHome() {
        getPresenter().loadThemeInfo();
        loadCartCount(UserApp.location);
    }

    /**
     * Parses the icon map and restyles each tab whose index is in title_list, using the names in
     * images_normal and images_selected at the same index. Those lists and the bar must have at
     * least as many entries as title_list. An empty JSON, a null theme, an empty map or a disabled
     * tab bar leaves the bar as it is.
     */
    private void applyThemeBar(String iconJson) throws Exception {
        Logger.i("iconJson:" + iconJson);
        if (StringUtils.isEmpty(iconJson) || themeInfo == null)
            return;
        Map<String, String> nameToPath = GsonUtils.fromJsonPlain(iconJson, new TypeToken<Map<String, String>>() {
        }.getType());
        if (nameToPath == null || nameToPath.size() == 0)
            return;

        ThemeBarBean.TabBar tabbar = themeInfo.tabbar;
        if (tabbar != null && tabbar.isUseTabbar()) {
            int i;
            for (i = 0; i < themeInfo.tabbar.title_list.size(); i++) {
                BottomBarItem item = bottomBar.getBottomItem(i);
                item.setText(themeInfo.tabbar.title_list.get(i));
                // Missing or unparsable colors fall back to gray for normal text and 0xFF222222
                // for selected text.
                item.setTextColorNormal(AppUtils.parseColor(themeInfo.tabbar.color_title_normal, Color.GRAY));
                item.setTextColorSelected(AppUtils.parseColor(themeInfo.tabbar.color_title_selected, 0xFF222222));
                item.setIconNormalDrawable(nameToPath.get(themeInfo.tabbar.images_normal.get(i)));
                item.setIconSelectedDrawable(nameToPath.get(themeInfo.tabbar.images_selected.get(i)));
                // Every tab is first reset to unselected; the home tab is reselected after the
                // loop so exactly one tab looks active.
                item.setStatus(false);
                // The default touch highlight is used only when no background image is configured.
                if (StringUtils.isEmpty(themeInfo.tabbar.image_background)) {
                    item.setTouchDrawable(ContextCompat.getDrawable(activity, R.drawable.bottombar_button_default_touch_bg));
                    item.setOpenTouchBg(true);
                }
            }
            // A background image takes priority over a background color; the color falls back to
            // white if it cannot be parsed.
            if (!StringUtils.isEmpty(themeInfo.tabbar.image_background)) {
                String path = nameToPath.get(themeInfo.tabbar.image_background);
                if (StringUtils.isEmpty(path))
                    return;
                Glide.with(this.activity).load(path).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // setBackground exists from API 16; older devices use the deprecated
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            bottomBar.setBackground(resource);
                        } else {
                            bottomBar.setBackgroundDrawable(resource);
                        }
                    }
                });
            } else if (!StringUtils.isEmpty(themeInfo.tabbar.color_background))
                bottomBar.setBackgroundColor(AppUtils.parseColor(themeInfo.tabbar.color_background, Color.WHITE));
            if (!StringUtils.isEmpty(themeInfo.tabbar.home_icon_gototop)) {
                String path = nameToPath.get(themeInfo.tabbar.home_icon_gototop);
                mBottomBarHome.setIconGoTopDrawable(path);
            }
            mBottomBarHome.setStatus(true);
        }
    }

    private NoScrollViewPager viewPager;
    /**
     * Reflects whether the home tab should act as a back-to-top button; the home fragment sets it
     * through setHomeGoTop.
     */
    private boolean homeGoTop = false;// 首页按钮是否切换为回顶部

    /**
     * Stores the flag but changes the home tab's look only while the home tab is current;
     * otherwise the tab listener applies it when the user returns to home.
     */
    public void setHomeGoTop(boolean aBoolean) {
        homeGoTop = aBoolean;
        if (bottomBar.getCurrentItem() == 0) {
            mBottomBarHome.setGoTopStatus(homeGoTop, StringTranslator.translate("首页"), StringTranslator.translate("回顶部"));
        }
    }

    /**
     * Looks up the pager and bar, builds the four pages in their fixed order, starts the system
     * info load and the update check, sends the user ID event, and wires the cart and update
     * buttons.
     */
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);

        viewPager = (NoScrollViewPager) findViewById(R.id.container);
        bottomBar = (BottomBarLayout) findViewById(R.id.bottom_bar);
        // Hidden until hasNewApp finds a newer version.
        mIbUpdate.setVisibility(View.GONE);
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new MemberInfoFragment());
        fragments.add(OrderFragment.newInstance(0));
        fragments.add(new MineFragment());
        getPresenter().loadSystemInfo();
        checkAppUpdate();
        UserSessionManager.getInstance().sendUserIdEvent();

        mIbCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only when isLoginSkip returns true; otherwise the click does
                // nothing here.
                if (!UserInfo.isLoginSkip(activity)) {
                    return;
                }
                Intent intent = new Intent(activity, ShopCarActivity.class);
                startActivity(intent);
            }
        });
        // The key includes the version code, so the prompt check runs once per installed version;
        // for example, version 105 uses "first_open_notifications105".
        if (!SpUtils.getBoolean(activity, "first_open_notifications" + AppUtils.getVersionCodeString(), false))
            showNotificationDialog();

        // Marked as done even when notifications were already on and no dialog was shown.
        SpUtils.putBoolean(activity, "first_open_notifications" + AppUtils.getVersionCodeString(), true);


        ComponentName defaultComponent = new ComponentName(getBaseContext(),
                "com.veltatec.jxfuser.ui.main.activity.StartAppActivity");
        ComponentName componentName = new ComponentName(getBaseContext(),
                "com.veltatec.jxfuser.new_year");
        // The home tab keeps a back-to-top icon ready for when homeGoTop is switched on.
        mBottomBarHome.setIconGoTopResourceId(R.drawable.back_To_Top_clicked);
        mBottomBarHome.setText(StringTranslator.translate("首页"));
        mIbUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateDialog();
            }
        });
    }

    /**
     * Depends on homeFragment having been created in initPresenter.
     */
    @Override
    public void initViews() {
        // Theme info and cart count are requested only after the home fragment reports a location.
        homeFragment.setLocationReadyListener(() -> refreshHome());
        applyLocalTheme();
    }

    /**
     * Skipped while the activity is finishing, since showing a fragment dialog then can fail.
     */
    public void showUpdateDialog() {
        if (activity == null || activity.isFinishing())
            return;
        if (updateDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("update_dialog_values", updateAppBean);
            updateDialog = UpdateDialogFragment.newInstance(bundle);
        }
        updateDialog.show(getSupportFragmentManager(), "dialog");
        // Recording this makes later checks show the dialog on their own only when the update is
        // forced.
        SpUtils.putBoolean(activity, "first_open_update", true);
    }

    /**
     * Queries base_system_info with the version code and a session type of "0" when logged in and
     * "-1" otherwise, then lets parseJson turn the reply into an update decision.
     */
    public void checkAppUpdate() {

        Map<String, String> params = new HashMap<>();
        params.put("version", AppUtils.getVersionCodeString());
        params.put("magic", "android_user_app_v" + AppUtils.getVersionCodeString());
        String sessionType = UserInfo.isLogin() ? "0" : "-1";
        params.put("sessiontype", sessionType);
        com.vector.update_app.UpdateAppManager.Builder updater = new com.vector.update_app.UpdateAppManager.Builder();
        updater.setActivity(this)
                .setUpdateUrl(HostConfig.actionUrl + "base_system_info")
                .setTopPic(R.drawable.app_icon)
                .setThemeColor(ContextCompat.getColor(this.activity, R.color.colorPrimary))
                .setTargetPath(StoragePaths.userDir)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setOnlyWifi();

        // hasNewApp ignores its bean argument and uses the manager's filled data; it adds an MD5
        // signature of the APK URL, reveals the update button, and shows the dialog on the first
        // detection or when the update is forced.
        updater.build().checkNewApp(new com.vector.update_app.UpdateCallback() {
            @Override
            protected void hasNewApp(UpdateAppBean updateAppBean, com.vector.update_app.UpdateAppManager upd) {
                MainActivity.this.updateAppBean = upd.fillUpdateAppData();
                MainActivity.this.updateAppBean.showIgnoreVersion(true);
                String md5 = SignUtils.sign(MainActivity.this.updateAppBean.getApkFileUrl());
                MainActivity.this.updateAppBean.setNewMd5(md5);
                mIbUpdate.setVisibility(View.VISIBLE);
                if (!SpUtils.getBoolean(MainActivity.this.activity, "first_open_update", false) || MainActivity.this.updateAppBean.isConstraint())
                    showUpdateDialog();

            }

            @Override
            protected UpdateAppBean parseJson(String json) {

                UpdateAppBean updateApp = new UpdateAppBean();
                BaseSystemInfo info = GsonUtils.fromJson(json, BaseSystemInfo.class);
                if (info != null && "ok".equals(info.result)) {
                    UserApp.systemInfo = info;
                    updateApp.setConstraint(AppUtils.getVersionCode(MainActivity.this.activity) < info.base.getVersionMinCode());
                    updateApp.setUpdate(AppUtils.getVersionCode(MainActivity.this.activity) < info.base.getVersionCode() ? "Yes" : "no");
                    updateApp.setApkFileUrl(info.base.getApkUrl());
                    updateApp.setUpdateLog(info.base.getDescription());
                    updateApp.setNewVersion(info.base.getVersionName());
                }
                return updateApp;
            }
        });
    }

    /**
     * The offscreen limit equals the page count, so every page stays alive while the user switches
     * tabs.
     */
    @Override
    public void initListeners() {
        pagerAdapter = new MainPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        bottomBar.setViewPager(viewPager);
        bottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                Logger.i("previousPosition：" + previousPosition);
                // On home, the cart button always shows, and the update button shows only when an
                // update is known.
                if (currentPosition == 0) {
                    mRlMainCar.setVisibility(View.VISIBLE);
                    if (updateAppBean != null && updateAppBean.isUpdate()) {
                        mIbUpdate.setVisibility(View.VISIBLE);
                    } else {
                        mIbUpdate.setVisibility(View.GONE);
                    }
                    // Coming from another tab restores the back-to-top look; previousPosition 0
                    // means home was tapped again, which posts the event that scrolls the home
                    // page to the top.
                    if (previousPosition != 0 && homeGoTop) {
                        mBottomBarHome.setGoTopStatus(homeGoTop, StringTranslator.translate("首页"), StringTranslator.translate("回顶部"));
                    } else if (homeGoTop) {
                        EventBus.getDefault().post("首页置顶");
                    }
                } else {
                    mRlMainCar.setVisibility(View.GONE);
                }

                // The cast relies on the mine page being last, so its data reloads on every visit.
                if (currentPosition == fragments.size() - 1) {
                    ((MineFragment) fragments.get(currentPosition)).initData();
                }

                // The member page gets a sticky refresh event each time it is selected.
                if (currentPosition == 1) {
                    EventBus.getDefault().postSticky(new MemberJoinEvent("刷新会员信息"));
                }
            }
        });
    }

    /**
     * Handles plain string events on the main thread. Each recognised string logs in the cart,
     * selects a tab on both the nav view and the bottom bar, rebuilds pages, reloads the cart, or
     * shows the home notice; any other string is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String email) {
        Logger.i("messageEvent:" + email);
        if ("登录成功".equals(email)) {
            this.uploadGoodsList();
        } else if ("打开首页".equals(email)) {
            navView.setCurrentItem(0);
            bottomBar.setCurrentItem(0);
        } else if ("会员".equals(email)) {
            navView.setCurrentItem(1);
            bottomBar.setCurrentItem(1);
        } else if (email.equals("openOrderListPage")) {
            navView.setCurrentItem(2);
            bottomBar.setCurrentItem(2);
        } else if (email.equals("openGOrderListPage")) {
            // Removing indices 3, 2 and 1 in that order keeps the earlier indices valid: [home,
            // member, order, mine] becomes [home]; then new member, order with argument 1, and
            // mine pages are appended, and a new adapter is installed.
            try {
                pagerAdapter.getFragments().remove(3);
                pagerAdapter.getFragments().remove(2);
                pagerAdapter.getFragments().remove(1);
                pagerAdapter.getFragments().add(new MemberInfoFragment());
                pagerAdapter.getFragments().add(OrderFragment.newInstance(1));
                pagerAdapter.getFragments().add(new MineFragment());
                pagerAdapter = new MainPagerAdapter(pagerAdapter.getFragments(), getSupportFragmentManager());
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            navView.setCurrentItem(2);
            bottomBar.setCurrentItem(2);
        } else if (email.equals("swichLanguage")) {
            mBottomBarHome.setText(getString(R.string.txt_home));
            mIbUpdate.setVisibility(View.GONE);
            try {
                pagerAdapter.getFragments().remove(3);
                pagerAdapter.getFragments().remove(2);
                pagerAdapter.getFragments().remove(1);
                pagerAdapter.getFragments().add(new MemberInfoFragment());
                pagerAdapter.getFragments().add(OrderFragment.newInstance(0));
                pagerAdapter.getFragments().add(new MineFragment());

                pagerAdapter = new MainPagerAdapter(pagerAdapter.getFragments(), getSupportFragmentManager());
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setAdapter(pagerAdapter);
                EventBus.getDefault().post("swichLanguageHomeFragment");
                HomeFragment.languageClicked = true;
                ((BottomBarItem) findViewById(R.id.mBottomBarMember)).setText(getString(R.string.txt_tab_item_member));
                ((BottomBarItem) findViewById(R.id.bottom_bar_order)).setText(getString(R.string.txt_tab_item_order));
                ((BottomBarItem) findViewById(R.id.bottom_bar_mine)).setText(getString(R.string.txt_tab_item_home));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("updateCartList_main".equals(email)) {
            loadCartCount(UserApp.location);
        } else if ("加载弹窗".equalsIgnoreCase(email)) {
            Log.e("加载弹窗", "22222222222222222");
            SpUtils.putBoolean(getContext(), "first_close_update", true);
            homeFragment.showTrumpet(false);
        }
    }

    /**
     * Every permission result is passed to PermissionHelper2, which matches it to the request that
     * asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs after login: it flattens the guest cart stored by seller key, tags each item with that
     * key as its seller ID, and sends the list in one cart update. Example: {"s1":[a,b], "s2":[]}
     * sends a and b tagged "s1"; an all-empty cart sends nothing. Failures are only printed.
     */
    private void uploadGoodsList() {
        try {
            Map<String, List<GoodsData>> localGoodsList = CartStorage.getCartData();
            List<GoodsData> goods = new ArrayList<>();
            for (String str : localGoodsList.keySet()) {
                List<GoodsData> goodsList = localGoodsList.get(str);
                if (goodsList != null && goodsList.size() > 0) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setSellerID(str);
                    }
                    goods.addAll(localGoodsList.get(str));
                }
            }
            if (goods.size() > 0) {
                OrderItemBuilder builder = new OrderItemBuilder(goods);
                getPresenter().updateCart(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        // A logged-in user sees the last saved count at once, while loadCartCount asynchronously
        // replaces it with the server total; a guest sees the locally stored count.
        int cartCount;
        if (UserInfo.isLogin()) {
            loadCartCount(UserApp.location);
            cartCount = CartStorage.getSavedCartCount();
        } else {
            //未登录时获取本地的购物车数量
            cartCount = CartStorage.getCartCount();
            UserSessionManager.getInstance().sendRefreshEvent();
        }
        Logger.i("carCount：" + cartCount);
        UnreadMsgUtils.show(mCarMsgView, cartCount);
        // onResume runs on every return, so the null check keeps the receiver from being
        // registered twice.
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
            System.out.println("注册");
        }
    }

    /**
     * Does nothing if the activity is no longer alive or notifications are already enabled. The
     * dialog is built once and reused; its negative button, labelled OK, opens the system
     * notification settings.
     */
    private void showNotificationDialog() {
        if (!AppUtils.isActivityAlive(activity))
            return;
        if (!NotificationUtils.isNotificationEnabled(this)) {
            if (tipDialog == null) {
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.build();
                dialogBuilder.setContent(getString(R.string.view_for_push_msg) + "\n" + getString(R.string.close_notifications) + "？");
                dialogBuilder.setNegativeButton(getString(R.string.txt_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotificationUtils.openNotificationSettings(activity);
                    }
                });
                dialogBuilder.setPositiveButton(ResourceUtils.getString(R.string.txt_cancel), null);
                tipDialog = dialogBuilder;
            }
            tipDialog.show();
        }
    }

}
