/*
 * Runs the settings screen: shows the cache size, the language and entries that depend on login,
 * and routes taps to web pages, other activities, cache clearing or sign-out. ButterKnife binds
 * the rows and the exit label and sends four of them to onViewClicked. initListeners adds 1-second
 * throttled RxView click streams for the agreement, privacy, certification and account-cancel
 * rows, whose ids onViewClicked ignores. refreshCacheSize is run again after clearing, so the
 * shown size follows the Glide cache. The logout dialog is built on first use and then reused.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.utils.GlideCacheManager;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.UserSessionManager;
import com.veltatec.jxfuser.view.TitleLayout;
import com.veltatec.jxfuser.view.dialog.CommonDialogBuilder;
import com.veltatec.jxfuser.xBean.AgentInfoBean;
import com.veltatec.jxfuser.xBean.VipInfoBean;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseMvpActivity {
    /**
     * Built in initViews from the about-us address plus the app version name, and read when the
     * about row is tapped.
     */
    private String aboutUrl = "";
    /**
     * Created on the first logout tap and kept, so later taps show the same dialog with the same
     * listeners.
     */
    private CommonDialogBuilder logoutDialog;
    @BindView(R.id.account_cancel)
    TitleLayout account_cancel;
    @BindView(R.id.tl_settings_certification)
    TitleLayout certification;
    @BindView(R.id.languageView)
    TitleLayout languageView;
    @BindView(R.id.tv_account_exit_logon)
    TextView mTextExitLogon;
    @BindView(R.id.tl_settings_about)
    TitleLayout mTlAbout;
    @BindView(R.id.tl_settings_cache)
    TitleLayout mTlCache;
    @BindView(R.id.tl_settings_privacy_policy)
    TitleLayout privacy_policy;
    @BindView(R.id.tl_settings_user_service_agreement)
    TitleLayout user_service_agreement;

    private void showLogoutDialog() {
        if (this.logoutDialog == null) {
            // build() runs before the builder is stored and before its title, content and buttons
            // are set.
            CommonDialogBuilder builder = new CommonDialogBuilder(this.activity);
            builder.build();
            this.logoutDialog = builder;
            builder.setTitle(getString(R.string.tr_logout));
            this.logoutDialog.setContent(getString(R.string.logout_message));
            // The positive slot carries the cancel label and an empty handler, so this path
            // changes no state.
            this.logoutDialog.setPositiveButton(ResourceUtils.getString(R.string.cancel_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The negative slot carries the confirm label and performs the sign-out.
            this.logoutDialog.setNegativeButton(getString(R.string.logout_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sign-out order: remove the stored user info, end the analytics profile, send
                    // the session refresh event, open the login screen, post a string event on the
                    // default EventBus, replace the VIP info with a new empty instance, then close
                    // settings.
                    SpUtils.remove(AppUtils.getAppContext(), "jxf_user_info");
                    MobclickAgent.onProfileSignOff();
                    UserSessionManager.getInstance().sendRefreshEvent();
                    SettingsActivity.this.startActivity(new Intent(SettingsActivity.this.activity, LoginActivity.class));
                    EventBus.getDefault().post("是否登录刷新");
                    VipInfoBean.setInstance(new VipInfoBean());
                    SettingsActivity.this.finish();
                }
            });
        }
        this.logoutDialog.show();
    }

    /**
     * Shows the Glide cache size, formatted as a readable size string, in the cache row. If
     * measuring or formatting throws, the row shows 0K and the log line prints null.
     */
    private void refreshCacheSize() {
        String cacheFormatSize = null;
        try {
            cacheFormatSize = android.text.format.Formatter.formatFileSize(this.activity, GlideCacheManager.getInstance().getCacheSize(this.activity));
            this.mTlCache.setValue(cacheFormatSize, "");
        } catch (Exception e) {
            this.mTlCache.setValue("0K", "");
        }
        Logger.d("cacheSize:" + cacheFormatSize);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        createBackTipDialog(getString(R.string.title_settings));
        Logger.d(this.tag);
        // 0 and 8 are View.VISIBLE and View.GONE, so the exit label appears only for a logged-in
        // user.
        if (UserInfo.isLogin()) {
            this.mTextExitLogon.setVisibility(0);
        } else {
            this.mTextExitLogon.setVisibility(8);
        }
    }

    /**
     * The Object parameter is the click item from the RxView stream and is not read; the same
     * holds for the other open methods below.
     */
    private void openUserAgreement(Object obj) throws Exception {
        Intent intent = new Intent(this.activity, WebActivity.class);
        intent.putExtra("key_title", "");
        intent.putExtra("key_url", UserApp.getServiceProtocolUrl());
        startActivity(intent);
    }

    private void openPrivacyPolicy(Object obj) throws Exception {
        Intent intent = new Intent(this.activity, WebActivity.class);
        intent.putExtra("key_title", "");
        intent.putExtra("key_url", UserApp.getPrivacyProtocolUrl());
        startActivity(intent);
    }

    /**
     * An agent id of 0 selects the certification page without an agent parameter. Any other id is
     * appended, so id 42 adds &agent=42 to the query.
     */
    private void openCertification(Object obj) throws Exception {
        int agentid = AgentInfoBean.getInstance().getAgentid();
        Intent intent = new Intent(this.activity, WebActivity.class);
        intent.putExtra("key_title", "");
        intent.putExtra("key_url", agentid == 0
                ? "https://dev.app.example/webapp/natural/natural.html?sessiontype=11"
                : "https://dev.app.example/webapp/natural/natural.html?sessiontype=11&agent=" + agentid);
        startActivity(intent);
    }

    private void openAccountCancel(Object obj) throws Exception {
        Intent intent = new Intent();
        intent.setClass(this, AccountCancelActivity.class);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        refreshCacheSize();
        // The about URL gets "?version=" followed by the app's version name.
        this.aboutUrl = UserApp.getAboutUs() + "?version=" + AppUtils.getVersionName(this.activity);
        this.account_cancel.setVisibility(UserInfo.isLogin() ? View.VISIBLE : View.GONE);
        // A missing preference defaults to true, which selects the first of the two language
        // labels.
        boolean languageStr = SpUtils.getBoolean(this, "languageStr", true);
        this.languageView.setValue(languageStr ? "简体中文" : "维语", "");
    }

    @Override
    public void initListeners() {
        // Taps on the title part or the value part of the cache row both call onViewClicked with
        // the row view, which reaches its cache case.
        this.mTlCache.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                SettingsActivity.this.onViewClicked(SettingsActivity.this.mTlCache);
            }

            @Override
            public void onValueClick() {
                SettingsActivity.this.onViewClicked(SettingsActivity.this.mTlCache);
            }
        });
        // throttleFirst passes the first click and drops any further click within the next second,
        // so a double tap opens one page. Each subscription goes to addDisposable.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(this.account_cancel).throttleFirst(1L, TimeUnit.SECONDS).subscribe(obj -> openAccountCancel(obj)));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(this.user_service_agreement).throttleFirst(1L, TimeUnit.SECONDS).subscribe(obj -> openUserAgreement(obj)));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(this.privacy_policy).throttleFirst(1L, TimeUnit.SECONDS).subscribe(obj -> openPrivacyPolicy(obj)));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(this.certification).throttleFirst(1L, TimeUnit.SECONDS).subscribe(obj -> openCertification(obj)));
        // Taps on the title part or the value part of the account-cancel row open
        // AccountCancelActivity through this listener.
        this.account_cancel.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                Intent intent = new Intent();
                intent.setClass(SettingsActivity.this, AccountCancelActivity.class);
                SettingsActivity.this.startActivity(intent);
            }

            @Override
            public void onValueClick() {
                Intent intent = new Intent();
                intent.setClass(SettingsActivity.this, AccountCancelActivity.class);
                SettingsActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Switches on the view id. The certification, privacy and agreement ids fall through to
     * default and do nothing here, because their taps go to the throttled streams in
     * initListeners.
     */
    @OnClick({R.id.tl_settings_about, R.id.tl_settings_cache, R.id.tv_account_exit_logon, R.id.languageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.languageView:
                startActivity(new Intent(getContext(), LanguageActivity.class));
                return;
            case R.id.tl_settings_about:
                Intent intent = new Intent(this.activity, WebActivity.class);
                intent.putExtra("key_title", getString(R.string.title_about_us));
                intent.putExtra("key_url", this.aboutUrl);
                startActivity(intent);
                return;
            case R.id.tl_settings_cache:
                GlideCacheManager.getInstance().clearAll(this.activity);
                ToastUtils.showCenterToast(getString(R.string.tip_cache_cleared));
                // Posting the refresh to a Handler on this thread runs it after the current click
                // handling returns, not inline right after clearAll.
                new Handler().post(() -> refreshCacheSize());
                return;
            case R.id.tl_settings_certification:
            case R.id.tl_settings_privacy_policy:
            case R.id.tl_settings_user_service_agreement:
            default:
                return;
            case R.id.tv_account_exit_logon:
                showLogoutDialog();
                return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }
}
