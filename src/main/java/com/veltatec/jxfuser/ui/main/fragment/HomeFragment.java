/*
 * Home screen of the shop app: it finds a location, resolves the agent that serves it, and fills
 * the header, category grid, banners and a sorted seller list for that point. A location comes
 * from the Baidu location client, from an EventAddress posted on EventBus, or from a fixed default
 * when permission is denied, and it is written to both UserApp.location and currentLatLng before
 * any request uses it. Presenter results return through onDataLoaded keyed by an integer. Several
 * keys chain pop-ups: each handler shows its dialog, then issues the next request when that dialog
 * is dismissed, or at once if none was shown. The app bar offset listener moves the search box,
 * fades header views and switches between the two location-permission banners.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ClickUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.adapter.TabPagerAdapter;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.ActionData;
import com.veltatec.jxfuser.bean.EventAddress;
import com.veltatec.jxfuser.bean.HotGoods;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.bean.UserNotify;
import com.veltatec.jxfuser.bean.UserPromotionBean;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.home.activity.BannerSellerActivity;
import com.veltatec.jxfuser.ui.home.activity.ClassifySellerActivity;
import com.veltatec.jxfuser.ui.home.activity.FlavorActivity;
import com.veltatec.jxfuser.ui.home.activity.PreferentialActivity;
import com.veltatec.jxfuser.ui.home.activity.SearchActivity;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.adapter.ActionAdapter;
import com.veltatec.jxfuser.ui.home.adapter.ActionAdapter2;
import com.veltatec.jxfuser.ui.home.adapter.HotSellerAdapter;
import com.veltatec.jxfuser.ui.home.adapter.NewRecommendSellerAdapter;
import com.veltatec.jxfuser.ui.home.bean.BannerBean;
import com.veltatec.jxfuser.ui.home.bean.GreetBean;
import com.veltatec.jxfuser.ui.home.bean.HomeBgBean;
import com.veltatec.jxfuser.ui.home.bean.HotKeywordBean;
import com.veltatec.jxfuser.ui.home.bean.SearchBean;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity3;
import com.veltatec.jxfuser.ui.main.blind_box.SurpriseBlindBoxActivity;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBlindBoxBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxPromotionListBean;
import com.veltatec.jxfuser.ui.mine.activity.AddressLocationActivity;
import com.veltatec.jxfuser.ui.mine.activity.InviteAwardsActivity;
import com.veltatec.jxfuser.ui.mine.activity.MessageActivity;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.ui.mine.bean.MemberJoinEvent;
import com.veltatec.jxfuser.ui.mine.bean.MineEvent;
import com.veltatec.jxfuser.ui.mine.bean.PromotionInfo;
import com.veltatec.jxfuser.ui.mine.bean.ReadMessage;
import com.veltatec.jxfuser.utils.AnalyticsManager;
import com.veltatec.jxfuser.utils.AppBarStateChangeListener;
import com.veltatec.jxfuser.utils.EvaluateUtils;
import com.veltatec.jxfuser.utils.GlideImageLoader;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.LanguageUtils;
import com.veltatec.jxfuser.utils.ListUtils;
import com.veltatec.jxfuser.utils.LocationHelper;
import com.veltatec.jxfuser.utils.LocationSettingsHelper;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.utils.SellerFilter;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.MarqueeTextView;
import com.veltatec.jxfuser.view.NoScrollViewPager;
import com.veltatec.jxfuser.view.PageGridView;
import com.veltatec.jxfuser.view.PopupDialog;
import com.veltatec.jxfuser.view.TagFilterLayout;
import com.veltatec.jxfuser.view.dialog.AnnouncementPopup;
import com.veltatec.jxfuser.view.dialog.BonusDialog;
import com.veltatec.jxfuser.view.dialog.DimmingPopupWindow;
import com.veltatec.jxfuser.view.dialog.LuckyWheelDialog;
import com.veltatec.jxfuser.view.dialog.NotifyDialog;
import com.veltatec.jxfuser.view.dialog.PromotionPopupDialog;
import com.veltatec.jxfuser.view.dialog.UpdateDialogFragment;
import com.veltatec.jxfuser.view.roundview.RRelativeLayout;
import com.veltatec.jxfuser.xBean.AgentInfoBean;
import com.veltatec.jxfuser.http2.ConvertingHttpCallback;
import com.veltatec.jxfuser.http2.ShopApi;
import com.youth.banner.Banner;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
@CreatePresenter(InfoDataPresenter.class)
public class HomeFragment extends BaseMvpFragment<MvpView, InfoDataPresenter> implements MvpView, LocationHelper.Listener, DimmingPopupWindow.OnPositionClickListener {

    /**
     * Static, so it is shared by every instance. It is set when the language checkbox is tapped,
     * and initView reads it to skip starting location or applying the default address when it runs
     * again after that switch.
     */
    public static boolean languageClicked = false;
    /**
     * Header background image. Its image alpha follows the app bar offset and state, and data key
     * 2 loads it from a URL, falling back to the white theme drawable.
     */
    @BindView(R.id.home_back_img)
    ImageView home_back_img;
    /**
     * Unread dot, visible only when unread bonus plus system messages from data key 9 add up to
     * more than zero.
     */
    @BindView(R.id.iv_read_message)
    ImageView iv_read_message;
    /**
     * Two-column grid filled from the banner whose id is "1" through the showLoadError adapter;
     * its top margin is 19dp when it has items and 0 otherwise.
     */
    @BindView(R.id.recyclerViewTehui)
    RecyclerView recyclerViewTehui;

    /**
     * Pull-to-refresh container for the main content; load-more is turned off in initView. It is
     * hidden in favour of mLlUnopenedMain when the agent id is 0 or when showMessage reports a
     * failure.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Language toggle. Its checked state is reloaded from the "languageStr" preference in
     * onResume, and it is shown only when the resolved province starts with "新疆".
     */
    @BindView(R.id.languageView)
    CheckBox languageView;
    /**
     * Collapsing header. disableAppBarDrag stops direct dragging, so it moves only with list
     * scrolling or setExpanded calls from tab, filter and event handlers.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    /**
     * Seller list with the hot-seller header view on top; crossing item index 4 while scrolling
     * switches the host activity's go-to-top control.
     */
    @BindView(R.id.rv_home_seller_recommend)
    RecyclerView mRecyclerView;
    /**
     * Filter bar over the seller list; it is reset on every tab change, refresh and new seller
     * response, and its clicks pass a flags map to showSellers.
     */
    @BindView(R.id.tag_filter_home)
    TagFilterLayout mTagFilter;
    /**
     * Four sort tabs; the current tab index picks the sort field in loadSellerPage.
     */
    @BindView(R.id.tl_home_layout)
    SlidingTabLayout mTabLayout;
    /**
     * Hosts the four BlankFragment pages built in initData; the tab layout binds to this pager.
     */
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * State view for the main content; its error and empty handlers can restart a delayed seller
     * reload or send the user to settings.
     */
    @BindView(R.id.state_view)
    MultiStateView mStateView;
    /**
     * State view under the tabs: LOADING while a seller request is out, EMPTY when there is no
     * data, no filter match or no location, ERROR when a response cannot be parsed or is not "ok".
     */
    @BindView(R.id.state_view_foot)
    MultiStateView mStateViewFoot;
    /**
     * Holds the hot-keyword chips that showHotKeys rebuilds from hotKeys.
     */
    @BindView(R.id.zFlowLayout)
    FlowLayout zFlowLayout;
    /**
     * Category icon grid; setupCategories gives it a 20-span grid layout that depends on the item
     * count.
     */
    @BindView(R.id.cateGoryRv)
    RecyclerView cateGoryRv;
    /**
     * Carousel for the banner whose id is "0".
     */
    @BindView(R.id.banner)
    Banner banner0;
    /**
     * Hidden at the start of every renderBanners call and shown again only when banner "0" has
     * actions.
     */
    @BindView(R.id.cardview_banner)
    CardView banner0ParentView;
    /**
     * Search hint; data key 3 sets it to the first search hint keyword.
     */
    @BindView(R.id.tvSearchName)
    TextView tvSearchName;
    /**
     * Alpha is 1 minus the offset ratio, so it becomes opaque as the header collapses.
     */
    @BindView(R.id.top_view)
    View top_view;
    /**
     * Alpha 0 when the app bar is collapsed and 1 in the other states.
     */
    @BindView(R.id.view1)
    View view1;
    /**
     * Announcement marquee; it is handed to AnnouncementPopup, started in onStart when visible and
     * stopped in onStop.
     */
    @BindView(R.id.mTvTrumpet)
    MarqueeTextView mTvTrumpet;
    /**
     * Spacer whose measured height is the largest top margin the search box can get; the offset
     * ratio is computed against it.
     */
    @BindView(R.id.marginTop)
    View marginTop;
    /**
     * Search bar that opens SearchActivity; its background drawable switches with the app bar
     * state.
     */
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    /**
     * Fully opaque only when the ratio is exactly 0, that is when the search box has been pushed
     * all the way up.
     */
    @BindView(R.id.searchBg)
    View searchBg;
    /**
     * Location row; its alpha equals the offset ratio, so it fades out as the header collapses.
     */
    @BindView(R.id.locationRl)
    RelativeLayout locationRl;
    /**
     * Container of the search box; its top margin is rewritten on every app bar offset change.
     */
    @BindView(R.id.searchFL)
    FrameLayout searchFL;
    /**
     * Shows currentAddress, or the no_address string when that is empty; tapping it opens the
     * address picker.
     */
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.coordinator_Layout)
    CoordinatorLayout coordinator_Layout;
    /**
     * Shown when fine location permission is denied and the header is at rest; hidden whenever the
     * permission is found granted.
     */
    @BindView(R.id.pop_no_open_location)
    RRelativeLayout pop_no_open_location;//不能打开定位
    /**
     * Second permission tip, used instead of pop_no_open_location once the header has scrolled, or
     * when an address event arrives without permission while the first banner is hidden.
     */
    @BindView(R.id.open_location_tips_rrl)
    RRelativeLayout openLocationTipsRrl;
    /**
     * Message entry; onViewClicked opens MessageActivity only when the login check passes.
     */
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.tvTrumpet)
    TextView tvTrumpet;
    /**
     * State view inside the unopened panel: EMPTY with a no-network icon and retry button when
     * offline, ERROR otherwise; its empty click restarts location.
     */
    @BindView(R.id.state_unopened_view)
    MultiStateView state_unopened_view;
    @BindView(R.id.iv_unopened_update_img)
    ImageView mIvUnUpdateImg;
    /**
     * Panel text that the language switch event resets.
     */
    @BindView(R.id.tv_unopened_update_content)
    TextView mTextUnUpdateContnet;
    /**
     * Panel text that is reset on language switch and opens the join page when tapped.
     */
    @BindView(R.id.tv_unopened_update_address)
    TextView mTextUnUpdateAddress;
    /**
     * Second address label kept in step with tvLocation.
     */
    @BindView(R.id.tv_unopened_location_address_u)
    TextView mTextUnLocationAddress;
    /**
     * Panel shown instead of refreshLayout. Its visibility also sets the "home_seller_list_size"
     * extra for the address picker: 0 while it is visible, 1 otherwise.
     */
    @BindView(R.id.state_unopened_main)
    LinearLayout mLlUnopenedMain;

    /**
     * Created in initView with this fragment as listener, which is how setLocationEnabled gets
     * called; released in onDestroy.
     */
    private LocationHelper locationHelper;
    /**
     * Explanatory popup shown while the system permission request is open; the grant and deny
     * callbacks both dismiss it.
     */
    private PopupDialog permissionTipDialog;
    /**
     * Static text read elsewhere. Every data key 21 response first resets it to "", then sets it
     * to the translated unionpay content when that is present.
     */
    public static String unionPayText = "";
    /**
     * Static one-shot switch: when true, the next fetchBonus clears it and returns without sending
     * any request.
     */
    public static boolean skipBonusRequest;
    /**
     * Latest checkSelfPermission result for fine location; rechecked on every app bar offset and
     * every type 0 address event.
     */
    private int locationPermissionState;

    /**
     * Read once in initView from "languageStr", defaulting to true; picks banner image language
     * and the languFlag value "0" or "1" sent to web pages.
     */
    private boolean isChineseLanguage;
    /**
     * Last hot keyword list, kept so the chips can be redrawn in another style when the app bar
     * state changes.
     */
    private final List<HotKeywordBean.HotKey> hotKeys = new ArrayList<>();
    private String currentAddress = "";
    /**
     * Whether system location services are on; seeded in initView and updated by
     * setLocationEnabled.
     */
    private boolean isLocationEnabled;
    /**
     * Same LatLng as UserApp.location once a fix or address arrives; while it is null,
     * loadSellerPage shows the cannot-locate empty state instead of requesting.
     */
    private LatLng currentLatLng;
    /**
     * The first tap on open_location asks for the runtime permission; every later tap opens the
     * app settings instead.
     */
    private boolean firstPermissionClick = true;
    /**
     * The dialog fields are kept so that dismiss listeners can continue the pop-up chain and so a
     * login event can see whether any of them was already created.
     */
    private LuckyWheelDialog promotionDialog;
    private PromotionPopupDialog promotion1Dialog;
    private PromotionPopupDialog signPromotionDialog;
    private PromotionPopupDialog blindBoxDialog;
    private NotifyDialog notifyDialog;
    private BonusDialog bonusDialog;
    private AnnouncementPopup trumpetDialog;
    /**
     * Set by fetchHomeData and read when data key 5 arrives: it is passed to showTrumpet to choose
     * the announcement path or the direct promotion path.
     */
    private boolean needRefresh;
    /**
     * Cleared by setDefaultAddress and by type 0 address events without permission; when false,
     * the empty-state tap and open_location1 open the app settings.
     */
    private boolean hasLocationAccess = true;

    /**
     * Header view put on top of the seller list; it holds headerRecyclerView for hot sellers.
     */
    public View headerView;
    /**
     * Shows either the whole sellerList or a filtered subset of it.
     */
    private NewRecommendSellerAdapter sellerAdapter;
    private RecyclerView headerRecyclerView;
    /**
     * Paged grid of actions; its clicks go to handleActionClick.
     */
    private PageGridView<ActionData> actionGridView;
    private ActionAdapter categoryAdapter;
    /**
     * Adapter for recyclerViewTehui, filled from banner "1".
     */
    private ActionAdapter2 showLoadError;
    /**
     * Greeting entries from data key 21; replaced only when a non-empty list arrives.
     */
    private final List<GreetBean.GreetInfo> greetList = new ArrayList<>();
    /**
     * Full, sorted seller list from the last seller response; the filter always works from it, and
     * a tab change clears it.
     */
    private final List<SellerInfo> sellerList = new ArrayList<>();
    /**
     * Tracks whether go-to-top is on, so setHomeGoTop is called only when the first visible index
     * crosses 4.
     */
    private boolean isTabsPinned = false;
    /**
     * Classifies sellerList after each seller response and filters it when the tag bar reports
     * flags.
     */
    private final SellerFilter sellerFilter = new SellerFilter();
    /**
     * Last unread-count response, passed to MessageActivity as an extra.
     */
    public ReadMessage readMessage;
    /**
     * Allows one delayed reload after a null or failed location callback; nothing in this class
     * sets it back to false.
     */
    private boolean locationRetried;
    /**
     * Makes sure locationReadyListener fires only for the first usable fix.
     */
    private boolean firstLocation = true;
    private LocationReadyListener locationReadyListener;

    /**
     * Callback fired once, after the first usable fix has been stored and its loads have been
     * issued.
     */
    public interface LocationReadyListener {
        void onLocationReady();
    }

    /**
     * Replaces any earlier listener; it must be set before the first fix to be called.
     */
    public void setLocationReadyListener(LocationReadyListener listener) {
        locationReadyListener = listener;
    }

    /**
     * Falls back to findView when the bound field is still null, then shows or hides the language
     * toggle.
     */
    private void setLanguageVisible(boolean visible) {
        if (languageView == null) languageView = (CheckBox) findView(R.id.languageView);
        languageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Shows the explanation popup first, then asks for coarse and fine location with request code
     * 1010. The result arrives through onRequestPermissionsResult, which forwards it to
     * PermissionHelper2.
     */
    private void requestLocationPermission() {
        showLocationPermissionTip();
        PermissionHelper2 permHelper = PermissionHelper2.with(getActivity());
        permHelper.setRequestCode(1010);
        permHelper.permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        permHelper.request(new PermissionHelper2.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                Log.e("bdLocation", "成功授予gps限111:");
                // On grant both the banner and the tip go away and the location client starts.
                pop_no_open_location.setVisibility(View.GONE);
                if (permissionTipDialog != null) {
                    permissionTipDialog.dismiss();
                }
                startLocation();
            }

            @Override
            public void onDenied(int requestCode) {
                Logger.d("拒绝授予gps权限::");
                if (permissionTipDialog != null) {
                    permissionTipDialog.dismiss();
                }
                // Storing false here matters to initView: with the permission still denied and the
                // language toggle used, it no longer applies the default address.
                SpUtils.putBoolean(getContext(), "is_show_location_permissions", false);
                pop_no_open_location.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a full-width popup that cannot be cancelled or closed by touching outside, and keeps
     * it in permissionTipDialog so the permission callbacks can dismiss it.
     */
    private void showLocationPermissionTip() {
        View contentView = com.veltatec.jxfuser.utils.AppUtils.inflateView(getActivity(), R.layout.permission_tip_dialog_view);
        TextView viewById = contentView.findViewById(R.id.tv_title);
        TextView contentTv = contentView.findViewById(R.id.tv_toast_content_item);
        viewById.setText("位置权限使用说明");
        contentTv.setText("根据您的位置信息为您推荐周边的生活服务。");
        PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
        builder.setOutsideTouchable(false);
        builder.setCancelable(false);
        builder.setSize(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setContentView(contentView);

        PopupDialog dialog = builder.build();
        dialog.showAt(0, 0, 100);
        permissionTipDialog = dialog;
    }

    @Override
    protected void initView() {
        refreshLayout.setPrimaryColorsId(R.color.white, R.color.color_E0E0E0);
        // Chinese is assumed until the preference says otherwise.
        isChineseLanguage = SpUtils.getBoolean(getContext(), "languageStr", true);
        // This fragment is the LocationHelper.Listener, so service on or off changes come back
        // through setLocationEnabled.
        locationHelper = new LocationHelper(activity, this);

        isLocationEnabled = AppUtils.isLocationEnabled(activity);
        actionGridView = rootView.findViewById(R.id.pager_grid_view);
        // Only pull-to-refresh is used; both load-more switches are turned off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableHeaderTranslationContent(true);
        cateGoryRv.setNestedScrollingEnabled(false);
        categoryAdapter = new ActionAdapter(activity);
        cateGoryRv.setAdapter(categoryAdapter);
        // The adapter starts empty and is filled by showSearchResult.
        sellerAdapter = new NewRecommendSellerAdapter(activity, isChineseLanguage, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(sellerAdapter);
        // Must run after sellerAdapter exists, because it removes and re-adds the header on that
        // adapter.
        addHeaderView();

        showLoadError = new ActionAdapter2(activity, new ArrayList<>());
        recyclerViewTehui.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerViewTehui.setAdapter(showLoadError);

        mStateViewFoot.setImgEmptyIcon(R.drawable.icon_empty);
        languageView.setOnClickListener(view -> onLanguageClick(view));
        // The fine-location permission decides between the default-address path and the
        // live-location path.
        locationPermissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermissionState == PackageManager.PERMISSION_DENIED) {
            boolean is_show_tips = SpUtils.getBoolean(getContext(), "is_show_location_permissions", true);
            // The banner is shown only when the other tip is hidden, so the two are not visible at
            // once.
            if (openLocationTipsRrl.getVisibility() == View.GONE) {
                pop_no_open_location.setVisibility(View.VISIBLE);
            }
            // Worked cases: with the stored flag at its default true, the default address is
            // always applied; with it false, it is applied only if the language toggle has not
            // been used.
            if (!is_show_tips) {
                if (!languageClicked) {
                    setDefaultAddress();
                }
            } else {
                setDefaultAddress();
            }
            // After 2 seconds the address picker opens so an address can be picked by hand; the
            // extra is 0 while the unopened panel is visible.
            pop_no_open_location.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(activity, AddressLocationActivity.class);
                    intent.putExtra("home_seller_list_size", mLlUnopenedMain.getVisibility() == View.VISIBLE ? 0 : 1);
                    startActivity(intent);
                }
            }, 2000);
        } else {
            // With permission granted, live location starts unless this run follows a language
            // toggle.
            if (!languageClicked) {
                startLocation();
            }
        }
        disableAppBarDrag();
        // Offline at start: showMessage with an empty message swaps in the unopened panel with its
        // no-network state.
        if (!AppUtils.isNetworkConnected(activity)) {
            showMessage("", false);
        }
    }

    @Override
    protected void initData() {
        // Title order must match sortFields in loadSellerPage: summary, sales, distance and
        // average map to sid_summary, sid_volume, sid_distance and sid_evaluate. The language
        // switch event calls this method again to rebuild the titles in the new language.
        String[] mTitles = {
                getString(R.string.summary),
                getString(R.string.sales),
                getString(R.string.distances),
                getString(R.string.average)
        };
        ArrayList<Fragment> fragments = new ArrayList<>();
        // A fresh BonusDialog is made here; fetchBonus also creates one if this field is null.
        bonusDialog = new BonusDialog(activity);
        for (int i = 0; i < 4; i++) fragments.add(BlankFragment.newInstance(i));

        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, mTitles));
        viewPager.setOffscreenPageLimit(0);
        mTabLayout.setViewPager(viewPager);
        // Marks the first tab as selected without a tab click.
        mTabLayout.onPageSelected(0);
    }

    /**
     * Callback from DimmingPopupWindow, registered in showTrumpetTip; for the tips layout it gives
     * the text a rounded background with a 15dp radius and a fixed ARGB color.
     */
    @Override
    public void onPositionClick(View contentView, int layoutId) {
        if (layoutId == R.layout.tips_pop) {
            TextView textView = contentView.findViewById(R.id.tv_tips);
            textView.setBackground(com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(15), 0xEE8193FF));
        }
    }

    @Override
    protected void initListeners() {
        // A pull refresh resets the tab and filter, fetches home data with refresh set to true so
        // data key 5 takes the promotion path in showTrumpet, and reloads page 0, which also
        // refreshes banners and search data.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                mTabLayout.setCurrentTab(0);
                mTagFilter.reset();
                fetchHomeData(true);
                loadSellerPage(0);
            }
        });

        // Retries the seller list for whichever tab is current.
        mStateViewFoot.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                loadSellerPage(mTabLayout.getCurrentTab());
            }
        });

        // Selecting a tab collapses the header, empties the list and filter and shows LOADING,
        // then loads that tab 100ms later.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mAppBarLayout.setExpanded(false);
                sellerList.clear();
                sellerAdapter.replaceData(new ArrayList<>());
                mTagFilter.reset();
                mStateViewFoot.setViewState(MultiStateView.ViewState.LOADING);
                mStateViewFoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSellerPage(position);
                    }
                }, 100);
            }

            // Reselecting follows the same steps but waits 50ms and turns off footer follow when
            // there is no more data.
            @Override
            public void onTabReselect(int position) {
                mAppBarLayout.setExpanded(false);
                refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
                mStateViewFoot.setViewState(MultiStateView.ViewState.LOADING);
                sellerList.clear();
                sellerAdapter.notifyDataSetChanged();
                mTagFilter.reset();
                mStateViewFoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSellerPage(position);
                    }
                }, 50);
            }
        });

        // Opens the seller page by the item's sellerid; an exception from a missing item is caught
        // and printed.
        sellerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent(activity, SellerActivity.class);
                    intent.putExtra("seller_id_key", sellerAdapter.getItem(position).sellerid);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The category grid and the paged grid both route through handleActionClick.
        categoryAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                handleActionClick(categoryAdapter.getItem(position));
            }
        });
        actionGridView.setOnItemClickListener(new PageGridView.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                handleActionClick(actionGridView.getDatas().get(position));
            }
        });
        // Retry stops with a toast when offline; otherwise it shows LOADING and reloads page 0
        // after the 200ms delay.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                if (!AppUtils.isNetworkConnected(activity)) {
                    ToastUtils.showCenterToast(getString(R.string.the_current_network_is_not_available));
                    return;
                }
                mStateView.setViewState(MultiStateView.ViewState.LOADING);
                scheduleReload();
            }
        });
        // The checks run in order: no network shows a toast, location services off opens system
        // location settings, no permission opens app settings, and otherwise page 0 reloads.
        mStateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {

                if (!AppUtils.isNetworkConnected(activity)) {
                    ToastUtils.showCenterToast(getString(R.string.the_current_network_is_not_available));
                    return;
                }

                if (!isLocationEnabled) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else if (!hasLocationAccess) {// 如果是因为没有权限，启动权限设置
                    new LocationSettingsHelper(activity).openSettings();
                } else {
                    mStateView.setViewState(MultiStateView.ViewState.LOADING);
                    scheduleReload();
                }
            }
        });
        // Retry in the unopened panel needs a network, then restarts the location client; the fix
        // that follows reloads the data.
        state_unopened_view.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                if (!AppUtils.isNetworkConnected(activity)) {
                    ToastUtils.showCenterToast(getString(R.string.the_current_network_is_not_available));
                    return;
                }
                mStateView.setViewState(MultiStateView.ViewState.LOADING);
                startLocation();
            }
        });
        mTagFilter.setOnTextClickListener((index, flags) -> onTagTextClick(index, flags));

        // Registered once; the listener removes itself on the first layout pass.
        mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SearchBarLayoutListener());
        // Example: scrolling until item 4 is first visible sets isTabsPinned and shows go-to-top;
        // scrolling back so item 3 is first hides it. The host must be MainActivity because of the
        // cast.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // 滑过前4项后显示回到顶部
                if (firstVisibleItem >= 4 && !isTabsPinned) {
                    isTabsPinned = true;
                    ((MainActivity) activity).setHomeGoTop(true);
                } else if (firstVisibleItem < 4 && isTabsPinned) {
                    isTabsPinned = false;
                    ((MainActivity) activity).setHomeGoTop(false);
                }
            }
        });
    }

    /**
     * The coordinate strings are parsed by com.brilerio.myutils.NumberUtils. The global location is updated before the
     * home data and seller reload use it.
     */
    private void applyAddress(EventAddress address) {
        // The POI text becomes currentAddress and is written to both location labels.
        currentAddress = address.addressPoi;
        tvLocation.setText(address.addressPoi);
        mTextUnLocationAddress.setText(address.addressPoi);
        double latitude = com.brilerio.myutils.NumberUtils.stringToDouble(address.latitude);
        double longitude = com.brilerio.myutils.NumberUtils.stringToDouble(address.longitude);

        // The global and local coordinates are set together, so fetchHomeData and loadSellerPage
        // see the same point.
        UserApp.location = currentLatLng = new LatLng(latitude, longitude);
        Log.e("bdLocation", "bdLocation:" + UserApp.location);
        Logger.d("-------------->>>>>>----- info_agent_locate-----------2222222 切换站点");
        // Home data is fetched without the refresh flag, then page 0 reloads after 200ms.
        fetchHomeData(false);
        scheduleReload();
        // With no province, reverse geocoding decides the language toggle; otherwise the province
        // is checked directly. The default address, whose province starts with "新疆", shows the
        // toggle.
        if (NumberUtils.nullToEmpty(address.getProvince()).isEmpty()) {
            reverseGeocode(currentLatLng);
        } else {
            setLanguageVisible(address.getProvince().startsWith("新疆"));
        }
    }

    /**
     * 设置默认地址作为占位
     */
    private void setDefaultAddress() {
        // Type 0 placeholder address; its coordinates are strings that applyAddress parses.
        EventAddress defaultAddress = new EventAddress(0,
                "于田县商圈",
                "新疆维吾尔自治区");
        defaultAddress.latitude = "36.863077";
        defaultAddress.longitude = "81.672076";
        applyAddress(defaultAddress);
        // Set after applyAddress, so the empty state and open_location1 point the user to the app
        // settings.
        hasLocationAccess = false;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tvLocation, R.id.tv_unopened_location_address_u, R.id.tv_unopened_update_address, R.id.llSearch, R.id.open_location1, R.id.close1, R.id.open_location, R.id.close, R.id.ivMsg})
    public void onViewClicked(View view) {

        // Taps that come too fast after the previous one are dropped.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {

            case R.id.tvLocation:
            // Both location labels open the address picker with the same list-size extra.
            case R.id.tv_unopened_location_address_u: {
                Intent intent = new Intent(activity, AddressLocationActivity.class);
                intent.putExtra("home_seller_list_size", mLlUnopenedMain.getVisibility() == View.VISIBLE ? 0 : 1);
                startActivity(intent);
            }
            break;
            // Opens the join page in WebActivity with an empty title; the host depends on
            // UserApp.isProdEnv.
            case R.id.tv_unopened_update_address: {
                String url = "";
                if (UserApp.isProdEnv()) {
                    url = "https://app.shop.example/webapp/h5/joinus/joinus.html";
                } else {
                    url = "https://dev.shop.example/webapp/h5/joinus/joinus.html";
                }
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("key_title", "");
                intent.putExtra("key_url", url);
                startActivity(intent);
            }
            break;
            case R.id.llSearch:
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
                break;

            // The first tap asks for the runtime permission and later taps open the app settings;
            // the banner is hidden either way.
            case R.id.open_location: {
                if (firstPermissionClick) {
                    firstPermissionClick = false;
                    requestLocationPermission();
                } else {
                    new LocationSettingsHelper(activity).openSettings();
                }
                pop_no_open_location.setVisibility(View.GONE);
            }
            break;
            case R.id.close:
                pop_no_open_location.setVisibility(View.GONE);
                break;
            // 取消定位
            case R.id.close1:
                openLocationTipsRrl.setVisibility(View.GONE);
                break;
            // 打开定位
            case R.id.open_location1:
                // This tip reacts only when access is missing; otherwise a tap leaves it as it is.
                if (!hasLocationAccess) {// 如果是因为没有权限，启动权限设置
                    new LocationSettingsHelper(activity).openSettings();
                    openLocationTipsRrl.setVisibility(View.GONE);
                }
                break;
            case R.id.ivMsg:
                // The message page opens only when the login check returns true.
                if (!UserInfo.isLoginSkip(activity))
                    return;
                intent = new Intent(activity, MessageActivity.class);
                intent.putExtra("readMessage", readMessage);
                startActivity(intent);
                break;
        }
    }

    /**
     * Records whether this load came from a refresh; the agent lookup result comes back as data
     * key 5 and needs UserApp.location, otherwise a loading-address toast is shown.
     */
    private void fetchHomeData(boolean refresh) {
        Logger.d(tag);
        needRefresh = refresh;
        if (UserApp.location != null) {
            getPresenter().loadAgentLocation(UserApp.location);
        } else {
            ToastUtils.showCenterToast(getString(R.string.loading_address));
        }
    }

    private void fetchBanners(LatLng location) {
        // Only success is handled; the result goes to renderBanners.
        ShopApi.getInstance().getIconBanners(location, new ConvertingHttpCallback<BannerBean>(BannerBean.class) {
            @Override
            public void handleSuccess(BannerBean result) {
                renderBanners(result);
            }
        });
    }

    /**
     * Two requests run in series, the seller bonus request being sent from the first request's
     * dispatchFinish. bonusList collects entries from both, and the dialog is shown only after the
     * second one finishes and only if the list is not empty. Example: 2 recommended plus 1 seller
     * bonus gives a dialog with 3 entries.
     */
    private void fetchBonus(LatLng location) {

        // The one-shot switch is consumed here, so only one call is skipped.
        if (skipBonusRequest) {
            skipBonusRequest = false;
            return;
        }
        final List bonusList = new ArrayList<>();
        if (bonusDialog == null) {
            bonusDialog = new BonusDialog(activity);
        }

        bonusDialog.setBonuses(bonusList);
        ShopApi.getInstance().getBonusRecommendList(location, new ConvertingHttpCallback<BonusBean>(BonusBean.class) {
            @Override
            public void handleSuccess(BonusBean result) {
                if (result == null) return;
                if (result.getBonusList() != null && result.getBonusList().size() > 0) {
                    bonusList.addAll(result.getBonusList());
                }
            }

            @Override
            public void dispatchFinish(Object... result) {
                super.dispatchFinish(result);
                ShopApi.getInstance().getBonusSellerList(location, new ConvertingHttpCallback<BonusBean>(BonusBean.class) {
                    @Override
                    public void dispatchFinish(Object... result) {
                        super.dispatchFinish(result);
                        if (bonusList.size() == 0) return;
                        if (bonusDialog.isShowing()) bonusDialog.dismiss();
                        bonusDialog.show();
                        bonusDialog.setBonuses(bonusList);
                        bonusDialog.setOnDismissListener(dialog -> {

                        });
                    }

                    @Override
                    public void handleSuccess(BonusBean result) {
                        if (result == null) return;
                        if (result.getBonusList() != null && result.getBonusList().size() > 0) {
                            bonusList.addAll(result.getBonusList());
                        }
                    }
                });
            }
        });
    }


    /**
     * Does nothing while the update dialog is showing. Without the refresh flag it loads the
     * announcement and starts the promotion chain from the announcement's listener; with it, the
     * chain starts at once.
     */
    public void showTrumpet(boolean needUpdate) {
        if (UpdateDialogFragment.isShowing) return;

        trumpetDialog = new AnnouncementPopup(getActivity(), mTvTrumpet);
        if (!needUpdate) {
            trumpetDialog.loadAnnouncement();
            trumpetDialog.setListener(this::fetchUserPromotion);
        } else {
            MyHttpParams params = new MyHttpParams();
            // addUserKey decides the branch: true gives the user promotion list, false gives the
            // location-based list.
            if (params.addUserKey()) {
                getPresenter().loadPromotionList(params);
            } else {
                getPresenter().loadPromotion1List(currentLatLng);
            }
        }
    }

    /**
     * Same branch as in showTrumpet: with a user key it loads the user promotion list, without one
     * the location-based list.
     */
    private void fetchUserPromotion() {
        MyHttpParams params = new MyHttpParams();
        if (params.addUserKey()) {
            getPresenter().loadPromotionList(params);
        } else {
            getPresenter().loadPromotion1List(currentLatLng);
        }
    }


    /**
     * The static flag is set before switching, so the next initView skips relocating.
     */
    private void onLanguageClick(View view) {
        languageClicked = true;
        boolean checked = languageView.isChecked();
        LanguageUtils.switchLanguageWithDialog(getActivity(), checked);
    }

    /**
     * Dismiss handlers chain the pop-ups: lucky wheel leads to loadPromotion1List, that dialog to
     * sign promotions, sign promotions to nearby promotions, blind box to notifications or
     * bonuses, and notifications to bonuses.
     */
    private void onPromotionDismiss(DialogInterface dialog) {
        getPresenter().loadPromotion1List(currentLatLng);
    }

    private void onNotifyDismiss(DialogInterface dialog) {
        // Notifications are marked read before the bonus step starts.
        notifyDialog.markNotifyRead();
        fetchBonus(currentLatLng);
    }

    private void onPromotion1Dismiss(DialogInterface dialog) {
        getPresenter().loadSignPromotions(currentLatLng);
    }

    private void onSignPromotionDismiss(DialogInterface dialog) {
        getPresenter().loadNearbyPromotions(currentLatLng);
    }

    private void onBlindBoxDismiss(DialogInterface dialog) {
        MyHttpParams params = new MyHttpParams();
        // With a user key the notification list comes next; without one the chain skips to
        // bonuses.
        if (params.addUserKey()) {
            getPresenter().loadNotifyList(currentLatLng, params);
        } else {
            fetchBonus(currentLatLng);
        }
    }

    /**
     * Target of scheduleReload; loads the first tab together with its banners and search data.
     */
    private void reloadFirstPage() {
        loadSellerPage(0);
    }

    /**
     * The clicked index is not used; only the flags decide the list, and the header collapses
     * first.
     */
    private void onTagTextClick(int position, Map<Integer, Integer> flags) {
        mAppBarLayout.setExpanded(false);
        showSellers(flags);
    }

    /**
     * Does nothing until sellers are loaded. Empty flags restore the full list; otherwise the
     * filtered list replaces the adapter data and an empty result shows the EMPTY state.
     */
    private void showSellers(Map<Integer, Integer> flags) {
        if (sellerList.size() == 0) return;
        if (flags.size() == 0) {
            mStateViewFoot.setViewState(MultiStateView.ViewState.CONTENT);
            sellerAdapter.replaceData(sellerList);
            return;
        }
        List<SellerInfo> filtered = sellerFilter.filterSellers(sellerList, flags);
        if (filtered.size() == 0) {
            mStateViewFoot.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            mStateViewFoot.setViewState(MultiStateView.ViewState.CONTENT);
        }
        sellerAdapter.replaceData(filtered);
        sellerAdapter.notifyDataSetChanged();

    }

    /**
     * Collects the entries whose dt1 to dt2 range contains the current time, then picks one of
     * them at random.
     */
    private void showGreeting() {
        if (greetList.size() > 0) {
            List<GreetBean.GreetInfo> matched = new ArrayList<>();
            String now = TimeUtils.getCurrentTime();
            for (GreetBean.GreetInfo info : greetList) {
                if (TimeUtils.isInTimeRange(now, info.dt1, info.dt2)) {
                    matched.add(info);
                    Logger.d("greetings：" + info);
                }
            }
            if (matched.size() > 0) {
                GreetBean.GreetInfo greeting = matched.get(new Random().nextInt(matched.size()));
            }
        }
    }

    /**
     * A new GeoCoder is made for each call and destroyed in the result callback, or right away
     * when the request cannot be started.
     */
    private void reverseGeocode(LatLng latLng) {

        GeoCoder geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // 地理编码结果回调
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                if (result == null) {
                    return;
                }

                // 获取地址详情
                ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                if (addressDetail == null) {
                    return;
                }

                // An empty province leaves the toggle as it was; a province starting with "新疆"
                // shows it and any other hides it.
                String province = addressDetail.province; // 获取省
                if (NumberUtils.nullToEmpty(province).isEmpty()) {
                    return;
                }
                setLanguageVisible(province.startsWith("新疆"));
            }
        });

        if (!geoCoder.reverseGeoCode(reverseGeoCodeOption)) {
            geoCoder.destroy();
        }
    }

    /**
     * Waits for the first layout so marginTop has a measured height, then removes itself so the
     * offset listener is added only once.
     */
    private final class SearchBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onOffsetUpdated(AppBarLayout appBarLayout, int i) {
                    //设置“搜索框”的位置
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchFL.getLayoutParams();
                    // Worked example: marginTop 120px and offset -50 give top 70 and ratio 0.583,
                    // so locationRl alpha 0.58, image alpha 148, searchBg 0 and top_view 0.42. At
                    // offset -150 top clamps to 0, ratio is 0 and searchBg becomes opaque.
                    int top = marginTop.getHeight() + i;
                    if (top < 0) top = 0;
                    params.topMargin = top;
                    searchFL.setLayoutParams(params);

                    // 设置位置区域
                    float ratio = (float) top / marginTop.getHeight();  // alpha变化的范围：0 ~ 1
                    locationRl.setAlpha(ratio);
                    home_back_img.setImageAlpha((int) (ratio * 255));
                    searchBg.setAlpha(ratio == 0 ? 1f : 0f);
                    top_view.setAlpha(1 - ratio);
                    // The permission is checked again on every offset change, so a grant made in
                    // settings hides both banners at the next scroll.
                    locationPermissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                    // 已有定位权限时隐藏提示
                    if (locationPermissionState == PackageManager.PERMISSION_GRANTED) {
                        pop_no_open_location.setVisibility(View.GONE);
                        openLocationTipsRrl.setVisibility(View.GONE);
                        return;
                    }

                    // Without permission, a scrolled header shows the compact tip and a header at
                    // rest shows the full banner.
                    if (i < 0) { // 说明标题栏滚动了
                        if (locationPermissionState == PackageManager.PERMISSION_DENIED) {// 表示没有权限
                            pop_no_open_location.setVisibility(View.GONE);
                            openLocationTipsRrl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (locationPermissionState == PackageManager.PERMISSION_DENIED) {// 表示没有权限
                            pop_no_open_location.setVisibility(View.VISIBLE);
                            openLocationTipsRrl.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.EXPANDED) {
                        view1.setAlpha(1f);
                        home_back_img.setImageAlpha(255);
                        llSearch.setBackgroundResource(R.drawable.shape_round_search_bg_editcolor);
                        mTagFilter.setBackgroundColor(activity.getResources().getColor(R.color.light_grey));
                        mTagFilter.setTextViewBg(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.text_view_bg, null));
                        if (hotKeys.size() > 0)
                            showHotKeys(hotKeys, 0);
                    } else if (state == State.COLLAPSED) {//Toolbar折叠
                        view1.setAlpha(0f);
                        home_back_img.setImageAlpha(0);
                        llSearch.setBackgroundResource(R.drawable.shape_round_search_bg_white);
                        mTagFilter.setBackgroundColor(activity.getResources().getColor(R.color.white));
                        mTagFilter.setTextViewBg(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.text_view_sel_bg, null));
                        if (hotKeys.size() > 0)
                            showHotKeys(hotKeys, 1);
                    } else {
                        view1.setAlpha(1f);
                        llSearch.setBackgroundResource(R.drawable.shape_round_search_bg_white);
                        mTagFilter.setBackgroundColor(activity.getResources().getColor(R.color.light_grey));
                        mTagFilter.setTextViewBg(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.text_view_bg, null));
                        if (hotKeys.size() > 0)
                            showHotKeys(hotKeys, 1);
                    }
                }
            });
        }
    }


    /**
     * Created on the first startLocation call and reused afterwards; each call starts it again, it
     * stops after a usable fix, and onDestroy stops and drops it.
     */
    private LocationClient locationClient;

    private void startLocation() {
        //定位初始化
        if (locationClient == null) {
            locationClient = new LocationClient(AppUtils.getAppContext());
            // Asks for address, POI list and description in bd09ll coordinates with a 1000ms scan
            // span and GPS turned off.
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedLocationPoiList(true);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setOpenGps(false);
            option.setLocationNotify(false);
            option.setNeedDeviceDirect(true);
            locationClient.setLocOption(option);

            //以下是监听
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    try {
                        // A null result gets one delayed reload per fragment instance and is
                        // otherwise ignored.
                        if (location == null) {
                            if (!locationRetried) {
                                scheduleReload();
                                locationRetried = true;
                            }
                            return;
                        }

                        // These three codes count as failures. Code 62 with location services off
                        // shows the turn-on-GPS empty state; the other failures get the single
                        // retry.
                        if (location.getLocType() == 63 || location.getLocType() == 167 || location.getLocType() == 62) {
                            if (!isLocationEnabled && location.getLocType() == 62) {

                                mStateView.setViewState(MultiStateView.ViewState.EMPTY);
                                mStateView.setImgEmptyIcon(R.drawable.open_gps);
                                mStateView.setTextEmptyContent(getString(R.string.open_gps));
                                mStateView.setTextEmptyBtn(getString(R.string.turn_on_positioning_service));
                            } else if (!locationRetried) {
                                scheduleReload();
                                locationRetried = true;
                            }
                            return;
                        }

                        // The raw fix is saved under "location_local_key" before it is used.
                        SpUtils.putParcelable(activity, "location_local_key", location);
                        String address = "";
                        List<Poi> poiList = location.getPoiList();

                        // The address is the first POI's name; with no POI it stays empty and the
                        // labels show no_address.
                        if (poiList != null && poiList.size() > 0) {
                            Poi poi = poiList.get(0);
                            address = poi.getName();
                        }

                        // The coordinates are stored before the seller, home data and geocode
                        // requests that read them.
                        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        UserApp.location = currentLatLng;
                        loadSellerPage(0);
                        fetchHomeData(false);
                        reverseGeocode(currentLatLng);
                        Log.e("bdLocation11", "bdLocation:" + UserApp.location + "bdLocation.getLocType() = " + location.getLocType());
                        currentAddress = address;
                        // Only the label update is posted to the UI thread.
                        activity.runOnUiThread(() -> {
                            updateAddressText();
                        });

                        if (firstLocation) {
                            firstLocation = false;
                            if (locationReadyListener != null) {
                                locationReadyListener.onLocationReady();
                            }
                        }
                        // Stops after the first usable fix so the 1000ms scan does not keep
                        // delivering results.
                        locationClient.stop();

                    } catch (Exception e) {
                        Logger.e(e, "e");
                    }
                }

                private void updateAddressText() {
                    tvLocation.setText(AppUtils.defaultIfEmpty(currentAddress, getString(R.string.no_address)));
                    mTextUnLocationAddress.setText(AppUtils.defaultIfEmpty(currentAddress, getString(R.string.no_address)));
                }
            });
        }
        locationClient.start();
    }

    /**
     * Waits 200ms on the list view, then loads the first tab.
     */
    private void scheduleReload() {
        mRecyclerView.postDelayed(this::reloadFirstPage, 200);
    }

    /**
     * Position 0 also refreshes banners, background, unread count, hot search and search hints.
     * The position indexes sortFields, so valid values are 0 to 3, one per tab; for example, tab 2
     * sends sid_distance. The result comes back through data key 1.
     */
    private void loadSellerPage(int position) {
        try {

            if (position == 0) {
                fetchBanners(currentLatLng);
                getPresenter().loadHomeBackground();
                getPresenter().loadUnreadMessages();
                getPresenter().loadHotSearch();
                getPresenter().loadSearchRecommend();
            }
            String[] sortFields = {"sid_summary", "sid_volume", "sid_distance", "sid_evaluate"};
            if (currentLatLng != null) {
                Map<String, String> params = new HashMap<>();
                params.put("sid_field", sortFields[position]);
                params.put("latitude", String.valueOf(currentLatLng.latitude));
                params.put("longitude", String.valueOf(currentLatLng.longitude));
                mStateViewFoot.setViewState(MultiStateView.ViewState.LOADING);
                getPresenter().loadRecommendSellers(params);
            } else {
                // Without a location the refresh is ended and the list shows the cannot-locate
                // empty state.
                if (null == refreshLayout) return;
                refreshLayout.finishRefresh();
                mStateViewFoot.setViewState(MultiStateView.ViewState.EMPTY);
                mStateViewFoot.setTextEmptyContent(getString(R.string.cant_get_current_location));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Failure path: content is hidden and the unopened panel shown. Offline, it shows the
     * no-network state and sets hasLocationAccess to true; online, it shows ERROR.
     */
    @Override
    public void showMessage(String msg, boolean isLoadMore) {
        super.showMessage(msg, isLoadMore);
        Log.e("isLoadMore", "msg = " + msg + ", isLoadMore = " + isLoadMore);
        refreshLayout.finishRefresh();
        refreshLayout.setVisibility(View.GONE);
        mLlUnopenedMain.setVisibility(View.VISIBLE);

        if (!AppUtils.isNetworkConnected(activity)) {
            hasLocationAccess = true;
            state_unopened_view.setViewState(MultiStateView.ViewState.EMPTY);
            state_unopened_view.setImgEmptyIcon(R.drawable.nonet_icon);
            state_unopened_view.setTextEmptyContent(getString(R.string.check_your_connect));
            state_unopened_view.setTextEmptyBtn(getString(R.string.retry));
        } else {
            state_unopened_view.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    /**
     * Dispatches presenter results by key. Most cases parse the JSON and act only when result is
     * "ok"; a response that cannot be parsed ends the handler early in the cases that check for
     * null.
     */
    @Override
    public void onDataLoaded(int dataKey, String json) {

        switch (dataKey) {
            case 0:
                // Hot keywords replace the stored list and are drawn in the expanded style; an
                // empty list clears the stored keys but leaves the chips already drawn.
                HotKeywordBean bean = GsonUtils.fromJson(json, HotKeywordBean.class);
                if (bean == null) return;
                if ("ok".equals(bean.result)) {
                    hotKeys.clear();
                    List<HotKeywordBean.HotKey> keyList = bean.hotKeyList;
                    if (keyList != null && keyList.size() > 0) {
                        hotKeys.addAll(keyList);
                        showHotKeys(hotKeys, 0);
                    }
                }
                break;

            case 3:
                // Only the first search hint is used, as the search box text.
                HotKeywordBean bean1 = GsonUtils.fromJson(json, HotKeywordBean.class);
                if (bean1 == null) return;
                if ("ok".equals(bean1.result)) {
                    List<HotKeywordBean.HotKey> hintList = bean1.searchHints;
                    if (hintList != null && hintList.size() > 0) {
                        String keyword = bean1.searchHints.get(0).keyword;
                        tvSearchName.setText(keyword);
                    }
                }
                break;

            case 1:
                // The seller response marks the main state as content and ends the refresh before
                // the list is built.
                mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                refreshLayout.finishRefresh();
                showSearchResult(json);
                break;

            case 5://切换站点+首页数据
                // Agent lookup: the agent info is stored as the shared instance, agent home data
                // is requested, member and invite events are posted, and analytics are recorded.
                AgentInfoBean agentInfoBean = GsonUtils.fromJson(json, AgentInfoBean.class);
                if (agentInfoBean == null) return;
                AgentInfoBean.setInstance(agentInfoBean);
                getPresenter().loadAgentHomeData(UserApp.location);
                EventBus.getDefault().post(new MemberJoinEvent("刷新会员信息"));
                boolean leader_delivever = agentInfoBean.getDeliver_ctl() == 0;
                AnalyticsManager.getInstance().onAgentHome(activity, agentInfoBean.getAgentid() + "");
                EventBus.getDefault().post(new MineEvent("邀请有奖", agentInfoBean.getAgentid() + ""));
                // A non-zero agent id means the area is served, so content is shown and the
                // announcement or promotion flow starts; the delivery tip shows when deliver_ctl
                // is not 0. An agent id of 0 empties the list and shows the unopened panel.
                if (agentInfoBean.getAgentid() != 0) {
                    mLlUnopenedMain.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    showTrumpet(needRefresh);
                    if (!leader_delivever) {
                        showTrumpetTip();
                    }
                } else {
                    sellerList.clear();
                    sellerAdapter.notifyDataSetChanged();
                    mLlUnopenedMain.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                HomeBgBean homeBgBean = GsonUtils.fromJson(json, HomeBgBean.class);
                // A failed result or a missing image both fall back to the white theme background.
                if (homeBgBean == null || !"ok".equalsIgnoreCase(homeBgBean.getResult())) {
                    home_back_img.setImageResource(R.drawable.bg_theme_white);
                    return;
                }

                HomeBgBean.Info3HomeBgImageBean info3_home_bg_image = homeBgBean.getInfo3_home_bg_image();
                if (info3_home_bg_image == null || TextUtils.isEmpty(info3_home_bg_image.getApp_background_img())) {
                    home_back_img.setImageResource(R.drawable.bg_theme_white);
                    return;
                }
                String imageBase = UserApp.getImageBase();
                // The relative image path is joined to the image base URL before loading.
                String url = imageBase + info3_home_bg_image.getApp_background_img();
                GlideUtils.loadImageWithPlaceholder(activity, url, home_back_img, R.drawable.bg_theme_white);
                break;
            case 9:
                readMessage = GsonUtils.fromJson(json, ReadMessage.class);
                if (readMessage == null) return;
                if ("ok".equals(readMessage.result)) {
                    // Example: 2 unread bonus and 0 system messages give a count of 2, so the dot
                    // shows.
                    int count = readMessage.unread_bonus_messages + readMessage.unread_system_messages;
                    iv_read_message.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }

                break;
            case 10:
                PromotionInfo promotionInfo = GsonUtils.fromJson(json, PromotionInfo.class);
                if (promotionInfo != null && "ok".equals(promotionInfo.result)) {
                    List<PromotionInfo.PromotionData> promotionList = promotionInfo.promotionList;
                    if (promotionList != null && promotionList.size() > 0) {
                        List<PromotionInfo.PromotionData> promotionList1 = promotionInfo.promotionList;
                        // Only the first promotion of type "0" opens a lucky-wheel dialog; the
                        // loop stops there.
                        for (int i = 0; i < promotionList1.size(); i++) {
                            if ("0".equals(promotionList1.get(i).promotiontype)) {
                                promotionDialog = new LuckyWheelDialog(activity);
                                promotionDialog.setPromotion(promotionList1.get(i));
                                promotionDialog.show();
                                break;
                            }
                        }
                    }
                }

                // A visible dialog passes the next step to its dismissal; otherwise the next
                // request goes out at once.
                if (promotionDialog != null && promotionDialog.isShowing()) {
                    promotionDialog.setOnDismissListener(dialog -> onPromotionDismiss(dialog));
                } else {
                    getPresenter().loadPromotion1List(currentLatLng);
                }
                break;
            case 17:
                UserNotify userNotify = GsonUtils.fromJson(json, UserNotify.class);
                if (userNotify != null && "ok".equals(userNotify.result)) {
                    if (userNotify.notifyList != null && userNotify.notifyList.size() > 0) {
                        // Every notification gets its own dialog; the field keeps the last one,
                        // whose dismissal marks them read and moves on to bonuses.
                        for (int i = 0; i < userNotify.notifyList.size(); i++) {
                            notifyDialog = new NotifyDialog(activity);
                            if (!notifyDialog.isShowing()) {

                                notifyDialog.setNotifyInfo(userNotify.notifyList.get(i));
                                notifyDialog.show();
                            }
                        }
                    }
                }

                if (notifyDialog != null && notifyDialog.isShowing()) {
                    notifyDialog.setOnDismissListener(dialog -> onNotifyDismiss(dialog));
                } else {
                    fetchBonus(currentLatLng);
                }
                break;
            case 20://获取优惠转盘
                UserPromotionBean userPromotionBean = new Gson().fromJson(json, UserPromotionBean.class);
                if (userPromotionBean != null && "ok".equalsIgnoreCase(userPromotionBean.getResult())) {
                    UserPromotionBean.UserPromotionListBean user_promotion1_list = userPromotionBean.getUser_promotion1_list();
                    // Only type "0" opens a dialog, with share type 0; dismissing it, or having no
                    // dialog, leads to sign promotions.
                    if (user_promotion1_list != null
                            && "0".equalsIgnoreCase(user_promotion1_list.getPromotiontype())) {
                        promotion1Dialog = new PromotionPopupDialog(activity);
                        promotion1Dialog.setShareType(0);
                        promotion1Dialog.setPromotion(user_promotion1_list);
                        promotion1Dialog.show();
                    }
                }
                if (promotion1Dialog != null && promotion1Dialog.isShowing()) {
                    promotion1Dialog.setOnDismissListener(dialog -> onPromotion1Dismiss(dialog));
                } else {

                    getPresenter().loadSignPromotions(currentLatLng);
                }
                break;
            case 22://获取会员签到可抽奖优惠转盘
                UserPromotionBean userPromotionBeanSign = new Gson().fromJson(json, UserPromotionBean.class);
                if (userPromotionBeanSign != null && "ok".equalsIgnoreCase(userPromotionBeanSign.getResult())) {
                    UserPromotionBean.UserSignPromotionListBean user_signpromotion_list = userPromotionBeanSign.getUser_signpromotion_list();
                    // Same pattern with share type 1; the next step is nearby promotions.
                    if (user_signpromotion_list != null
                            && "0".equalsIgnoreCase(user_signpromotion_list.getPromotiontype())) {
                        signPromotionDialog = new PromotionPopupDialog(activity);
                        signPromotionDialog.setShareType(1);
                        signPromotionDialog.setSignPromotion(user_signpromotion_list);
                        signPromotionDialog.show();
                    }
                }

                if (signPromotionDialog != null && signPromotionDialog.isShowing()) {
                    signPromotionDialog.setOnDismissListener(dialog -> onSignPromotionDismiss(dialog));
                } else {
                    getPresenter().loadNearbyPromotions(currentLatLng);
                }
                break;
            case 23://获取盲盒活动
                UserBlindBoxBean userBlindBoxBean = new Gson().fromJson(json, UserBlindBoxBean.class);
                if (userBlindBoxBean != null && "ok".equalsIgnoreCase(userBlindBoxBean.getResult())) {
                    UserBoxPromotionListBean user_bbox_promotion_list = userBlindBoxBean.getUser_bbox_promotion_list();
                    // Needs is_have_bbox_promotion equal to 1 and type "0", and uses share type 2;
                    // the next step is notifications for users with a key, bonuses otherwise.
                    if (user_bbox_promotion_list != null
                            && user_bbox_promotion_list.getIs_have_bbox_promotion() == 1
                            && "0".equalsIgnoreCase(user_bbox_promotion_list.getPromotiontype())) {
                        blindBoxDialog = new PromotionPopupDialog(activity);
                        blindBoxDialog.setShareType(2);
                        blindBoxDialog.setBoxPromotion(user_bbox_promotion_list);
                        blindBoxDialog.show();
                    }
                }
                if (blindBoxDialog != null && blindBoxDialog.isShowing()) {
                    blindBoxDialog.setOnDismissListener(dialog -> onBlindBoxDismiss(dialog));
                } else {
                    MyHttpParams params = new MyHttpParams();
                    if (params.addUserKey()) {
                        getPresenter().loadNotifyList(currentLatLng, params);
                    } else {
                        fetchBonus(currentLatLng);
                    }
                }
                break;

            case 21:
                GreetBean greetBean = GsonUtils.fromJson(json, GreetBean.class);
                // Reset before the null check, so a response that cannot be parsed leaves the text
                // empty.
                unionPayText = "";
                if (greetBean == null) return;
                if ("ok".equals(greetBean.result)) {
                    List<GreetBean.GreetInfo> greets = greetBean.greetList;
                    if (greets != null && greets.size() > 0) {
                        greetList.clear();
                        greetList.addAll(greetBean.greetList);
                        showGreeting();
                    }

                    // 混合支付文案
                    GreetBean.GreetInfo unionpayBean = greetBean.unionpay;
                    if (unionpayBean != null) {
                        unionPayText = unionpayBean.getContent();
                        unionPayText = StringTranslator.translate(unionPayText);
                    }
                }

                break;

            case 4:
                // Keeps only sellers that have products; fewer than 3 such sellers clear the list.
                // Example: 5 sellers with 2 stocked gives an empty header list.
                HotGoods hotGoods = GsonUtils.fromJson(json, HotGoods.class);
                if (hotGoods == null) return;
                List<SellerInfo> sellers = hotGoods.getInfo3_hotseller_seller_list4();
                if (sellers == null) return;
                List<SellerInfo> sellerListNew = new ArrayList<>();
                for (int i = 0; i < sellers.size(); i++) {
                    SellerInfo sellerInfo = sellers.get(i);
                    if (!ListUtils.isEmpty(sellerInfo.getProduct_list()))
                        sellerListNew.add(sellerInfo);
                }
                if (sellerListNew.size() < 3) {
                    sellerListNew.clear();
                }
                setupTehuiList(sellerListNew, hotGoods.getRemark());
                break;
            default:
                break;
        }

    }


    /**
     * Parse errors are caught and turn into the ERROR state.
     */
    private void showSearchResult(String body) {

        SearchBean searchBean = null;
        try {
            searchBean = GsonUtils.fromJson(body, SearchBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (searchBean == null) {
            mStateViewFoot.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }

        if ("ok".equals(searchBean.result)) {
            sellerList.clear();
            sellerAdapter.notifyDataSetChanged();
            List<SellerInfo> sellers = searchBean.sellerList;
            if (sellers != null && sellers.size() > 0) {

                // Three buckets, each keeping response order: open sellers that are in state or
                // bookable, then open sellers that are neither, then closed ones. Example: A
                // closed, B open but neither, C open and bookable gives C, B, A.
                List<SellerInfo> sellersOn = new ArrayList<>();
                List<SellerInfo> sellerOff = new ArrayList<>();
                List<SellerInfo> sellerOff1 = new ArrayList<>();
                for (int i = 0; i < searchBean.sellerList.size(); i++) {
                    searchBean.sellerList.get(i).seller_evaluate = EvaluateUtils.getEvaluate(searchBean.sellerList.get(i));
                    if (!searchBean.sellerList.get(i).isOn()) {
                        sellerOff.add(searchBean.sellerList.get(i));
                    } else {
                        if (!searchBean.sellerList.get(i).isState() && !searchBean.sellerList.get(i).isBookEnable()) {
                            sellerOff1.add(searchBean.sellerList.get(i));
                        } else {
                            sellersOn.add(searchBean.sellerList.get(i));
                        }
                    }
                }
                sellersOn.addAll(sellerOff1);
                sellersOn.addAll(sellerOff);
                sellerList.addAll(sellersOn);
                // The filter is reset and reclassified for the new list before display, and the
                // list scrolls back to the top.
                mTagFilter.reset();
                sellerFilter.classify(sellerList);
                sellerAdapter.replaceData(sellerList);
                mStateViewFoot.setViewState(MultiStateView.ViewState.CONTENT);
                mRecyclerView.scrollToPosition(0);
            } else {
                mStateViewFoot.setViewState(MultiStateView.ViewState.EMPTY);
                mStateViewFoot.setTextEmptyContent(getString(R.string.data_empty));
                mStateViewFoot.setImgEmptyIcon(R.drawable.icon_empty);
            }
        } else {
            mStateViewFoot.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Rebuilds every chip; position 0 gives white chip styling and any other value grey.
     */
    private void showHotKeys(List<HotKeywordBean.HotKey> keywordList, int position) {
        zFlowLayout.removeAllViews();
        for (int i = 0; i < keywordList.size(); i++) {

            HotKeywordBean.HotKey keyword = keywordList.get(i);
            TextView view = createHotKeyView(keyword.keyword, position);
            zFlowLayout.addView(view);
        }
    }

    /**
     * The keyword is rendered as HTML, while the tag keeps the raw string that is sent to
     * SearchActivity as "keyword_key".
     */
    private TextView createHotKeyView(String keyword, int position) {
        TextView view = new TextView(activity);
        view.setText(Html.fromHtml(keyword));
        view.setTag(keyword);
        view.setTextColor(ContextCompat.getColor(activity, R.color.color_FF6200));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Padding is 8dp horizontal and 2dp vertical with 10sp text.
        int paddingH = DensityUtils.dp2px(activity, 8f);
        int paddingV = DensityUtils.dp2px(activity, 2.0f);
        view.setPadding(paddingH, paddingV, paddingH, paddingV);
        Drawable drawable = com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(20), ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_17FF6200), ContextCompat.getColor(AppUtils.getAppContext(), position == 0 ? R.color.white : R.color.color_E0E0E0));
        view.setBackgroundDrawable(drawable);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = view.getTag().toString();
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("keyword_key", keyword);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * LocationHelper callback; turning services on triggers a delayed first-page reload.
     */
    @Override
    public void setLocationEnabled(boolean enabled) {
        isLocationEnabled = enabled;
        if (enabled) scheduleReload();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered only when attached to an activity and unregistered in onDestroy; the two
        // onMoonEvent methods are told apart by their parameter type.
        if (getActivity() != null) EventBus.getDefault().register(this);
    }

    /**
     * Handles string events. After login, nothing happens until a location exists; otherwise
     * sellers reload, and home data is fetched only if no announcement or promotion dialog has
     * been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String event) {

        if ("登录成功".equals(event)) {
            if (currentLatLng == null) {
                return;
            }
            scheduleReload();
            Logger.d("-------------->>>>>>----- info_agent_locate-----------333333  登录成功");
            if (bonusDialog != null ||
                    trumpetDialog != null ||
                    notifyDialog != null ||
                    promotionDialog != null
                    || promotion1Dialog != null
                    || signPromotionDialog != null) {
                return;
            }
            fetchHomeData(false);
        } else if ("打开首页".equals(event)) {
            // The open-home event collapses the header and selects the first tab.
            mAppBarLayout.setExpanded(false);
            mTabLayout.setCurrentTab(0);
        } else if ("首页置顶".equals(event)) {
            mRecyclerView.scrollToPosition(0);
            mAppBarLayout.setExpanded(true);

        } else if (event.equals("swichLanguageHomeFragment")) {
            // The language event rebuilds the tab titles, relabels the filter and panel texts,
            // then refetches home data and the first tab.
            initData();
            mTagFilter.getmTextOne().setText(getString(R.string.integrated));
            mTagFilter.getmTextTwo().setText(getString(R.string.the_best_promotion));
            mTagFilter.getmTextThree().setText(getString(R.string.classification_screening));
            mTagFilter.getmTextFour().setText(getString(R.string.travel_distance));
            mTagFilter.getmTextFive().setText(getString(R.string.business_rating));
            mTextUnUpdateContnet.setText(getString(R.string.no_community_data_has_been_opened_yet));
            mTextUnUpdateAddress.setText(getString(R.string.non_open_area_welcome_to_join));
            Logger.d("-------------->>>>>>----- info_agent_locate-----------666666 切换语言");
            fetchHomeData(false);
            loadSellerPage(0);
        }


    }


    @Override
    public void onDestroy() {

        // The location client is stopped and dropped, and the helper released, before the base
        // teardown and EventBus unregistering.
        if (locationClient != null) {
            if (locationClient.isStarted()) locationClient.stop();
            locationClient = null;
        }
        if (locationHelper != null) {
            locationHelper.release();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built on first use and reused for every later tip.
     */
    private DimmingPopupWindow tipPopup;

    /**
     * One-shot 5-second timer that dismisses the tip; it is cancelled in onPause and before a new
     * one starts.
     */
    CountDownTimer autoDismissTimer;

    /**
     * The text is refreshed on every call, even if the tip is already showing. It is placed 25dp
     * below the top of rootView on screen; for example, rootView at y 80px on a 3x screen puts it
     * at y 155px.
     */
    public void showTrumpetTip() {

        if (tipPopup == null) {
            DimmingPopupWindow.DimmingPopupWindowBuilder builder = new DimmingPopupWindow.DimmingPopupWindowBuilder(getActivity());
            builder.setLayoutId(R.layout.tips_pop);
            builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setAnimStyle(R.style.MyPopup);
            builder.setCancelable(false);
            builder.setOnPositionClickListener(this);

            tipPopup = builder.build();
        }

        // 添加消息提示
        int[] position = new int[2];
        rootView.getLocationOnScreen(position);

        TextView tipsTv = tipPopup.getContentView().findViewById(R.id.tv_tips);

        String translate = StringTranslator.translate(getString(R.string.communityhints));
        tipsTv.setText(translate);

        // An open tip keeps its current timer; only a new showing starts one.
        if (tipPopup.isShowing()) {
            return;
        }
        tipPopup.showAtLocation(rootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, position[1] + DensityUtils.dp2px(25));

        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
            autoDismissTimer = null;
        }
        autoDismissTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                tipPopup.dismiss();
            }
        };
        autoDismissTimer.start();
    }

    /**
     * Leaving the screen cancels the timer and closes the tip, so onFinish does not run after the
     * pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d("  -------------onPause  ");
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
            autoDismissTimer = null;
        }

        if (tipPopup == null) return;
        if (tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    /**
     * Only type 0 events change the address. The permission is checked first: when denied, the
     * compact tip shows if the banner is hidden; when granted, both are hidden. Then applyAddress
     * reloads everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventAddress msg) {
        Logger.d("EventAddress：" + msg);
        Logger.d("  ----------------------------getprovince  EventAddress....." + msg.getProvince() + "    " + msg.type);
        if (msg.type == 0) {
            locationPermissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermissionState == PackageManager.PERMISSION_DENIED) {
                hasLocationAccess = false;
                if (pop_no_open_location.getVisibility() == View.GONE) {
                    openLocationTipsRrl.setVisibility(View.VISIBLE);
                }
            } else {
                hasLocationAccess = true;
                if (pop_no_open_location.getVisibility() == View.VISIBLE) {
                    pop_no_open_location.setVisibility(View.GONE);
                }
                if (openLocationTipsRrl.getVisibility() == View.VISIBLE) {
                    openLocationTipsRrl.setVisibility(View.GONE);
                }
            }

            applyAddress(msg);
        }
        if ("加载弹窗".equalsIgnoreCase(msg.addressName)) {
            Log.e("加载弹窗", "1111111111111111111");

        }

    }

    /**
     * Forwards results so the callbacks given in requestLocationPermission run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != refreshLayout)
            refreshLayout.setPrimaryColorsId(R.color.white, R.color.color_E0E0E0);
        if (isAdded()) {

            // Keeps the checkbox in step with the stored language once the fragment is attached.
            languageView.setChecked(SpUtils.getBoolean(getContext(), "languageStr", true));
        }


    }

    /**
     * Only the first icon group feeds the category grid. Banner "0" fills the carousel with images
     * in the current language, and banner "1" fills the two-column grid.
     */
    private void renderBanners(BannerBean result) {
        banner0ParentView.setVisibility(View.GONE);
        List<BannerBean.BannerData> itemList = result.getIcons();
        if (!ListUtils.isEmpty(itemList)) {
            BannerBean.BannerData bannerData = itemList.get(0);
            List<ActionData> actionDataList = bannerData.getAction_list();
            if (!ListUtils.isEmpty(actionDataList)) {
                setupCategories(actionDataList);
            }
        }


        List<BannerBean.BannerData> bannerList = result.getBanners();
        if (!ListUtils.isEmpty(bannerList)) {
            for (BannerBean.BannerData bannerData : bannerList) {

                List<ActionData> actionDataList = bannerData.getAction_list();
                if (bannerData.getBannerid().equals("0") && !ListUtils.isEmpty(actionDataList)) {
                    banner0ParentView.setVisibility(View.VISIBLE);
                    List<String> imageStrings = ActionData.getImageStrings(actionDataList, isChineseLanguage);
                    banner0.setImages(
                                    imageStrings)
                            .setImageLoader(new GlideImageLoader())
                            .setOnBannerListener(position -> onBannerClick(actionDataList, position))
                            .start();
                }


                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerViewTehui.getLayoutParams();
                if (bannerData.getBannerid().equals("1") && bannerData.getAction_list() != null) {

                    showLoadError.setViewListener(new ViewListener() {
                        @Override
                        public void onViewSelected(View view, int position) {
                            handleActionClick(showLoadError.getData().get(position));
                        }
                    });
                    showLoadError.setData(bannerData.getAction_list());
                    int size = showLoadError.getData().size();
                    if (size > 0) {
                        layoutParams.topMargin = DensityUtils.dp2px(19);
                        recyclerViewTehui.setLayoutParams(layoutParams);
                        // 数量为奇数时，最后一项单独标记类型
                        if (size % 2 != 0) {
                            showLoadError.getData().get(size - 1).setType("1");
                        }
                        showLoadError.notifyItemChanged(size);
                    } else {
                        layoutParams.topMargin = DensityUtils.dp2px(0);
                        recyclerViewTehui.setLayoutParams(layoutParams);

                    }
                } else {
                    layoutParams.topMargin = DensityUtils.dp2px(0);
                    recyclerViewTehui.setLayoutParams(layoutParams);
                }
            }
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Start the scrolling animation when returning to the fragment
        if (mTvTrumpet.getVisibility() == View.VISIBLE) { // 如果正在展示
            mTvTrumpet.startScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop the scrolling animation when the fragment is not visible
        mTvTrumpet.stopScroll();
    }

    private void disableAppBarDrag() {
        // 获取 AppBarLayout 的 Behavior
        AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        // 设置拖拽回调
        if (appBarBehavior != null) {
            appBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }
    }

    /**
     * 20 spans: normally each item takes 5, giving 4 per row. With exactly 9 items the first 4
     * take 5 each and the other 5 take 4 each, giving rows of 4 and 5.
     */
    private void setupCategories(List<ActionData> actionDataList) {

        GridLayoutManager glm = new GridLayoutManager(activity, 20);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return actionDataList.size() != 9 ? 5 : position < 4 ? 5 : 4;
            }
        });

        cateGoryRv.setLayoutManager(glm);
        categoryAdapter.setData(actionDataList);

    }

    @SuppressLint("InflateParams")
    private void addHeaderView() {

        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.recycler_type_1, null);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerRecyclerView = headerView.findViewById(R.id.recyclerview);
        }

        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }

        sellerAdapter.removeHeaderView(headerView);
        sellerAdapter.addHeaderView(headerView);
    }

    /**
     * The horizontal adapter is attached on first use; each call rebinds the header with the
     * sellers and remark, which may be an empty list.
     */
    private void setupTehuiList(List<SellerInfo> sellers, String remark) {

        if (headerRecyclerView.getAdapter() == null) {
            headerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            headerRecyclerView.setAdapter(new HotSellerAdapter(getContext()));
        }

        ((HotSellerAdapter) headerRecyclerView.getAdapter()).bindHeader(headerView, sellers, remark);
    }

    /**
     * Dispatches on action_type; unknown types do nothing, and any exception, such as a null type,
     * is caught and printed.
     */
    private void handleActionClick(ActionData actionData) {

        try {
            String action_type = actionData.action_type;
            switch (action_type) {
                case "10": {
                    // The page loads base plus target plus the web user key, while the share URL
                    // is the wheel page, with userid added when logged in.
                    String webUrl = HostConfig.baseUrl + "/webapp/promotion_wheel/index.html";
                    String url = HostConfig.baseUrl + actionData.action_target;
                    String stringBuilder = url +
                            new MyHttpParams().getWebUserKey();
                    JXFUserInfo jxfUserInfo = UserInfo.get();
                    if (jxfUserInfo != null) {
                        String userid = jxfUserInfo.getUserid();
                        webUrl = webUrl + "?userid=" + userid;
                    }

                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("key_title", "");
                    intent.putExtra("key_share_url", webUrl);
                    intent.putExtra("key_url", stringBuilder);
                    startActivity(intent);

                }
                break;
                case "20": {
                    //跳商户分类
                    Intent intent = new Intent(activity, ClassifySellerActivity.class);
                    intent.putExtra("action_into_key", actionData);
                    intent.putExtra("agentID", AgentInfoBean.getInstance().getAgentid() + "");
                    activity.startActivity(intent);
                    AnalyticsManager.getInstance().onTypeTab(activity, actionData.getAction_name());
                }
                break;
                case "30": {
                    //零食风味
                    Intent intent = new Intent(activity, FlavorActivity.class);
                    startActivity(intent);
                }
                break;
                case "40": {
                    Intent intent = new Intent(activity, BannerSellerActivity.class);
                    intent.putExtra("action_target", actionData.action_target);
                    intent.putExtra("action_type", actionData.action_type);
                    startActivity(intent);

                }
                break;
                case "41": {
                    //特惠优选
                    Intent intent = new Intent(activity, PreferentialActivity.class);
                    intent.putExtra("action_target", actionData.action_target);
                    intent.putExtra("action_type", actionData.action_type);
                    startActivity(intent);
                    AnalyticsManager.getInstance().onDiscount(activity, "特惠优选", actionData.action_target);
                }
                break;
                case "50":
                    Intent intent = new Intent(activity, SellerActivity.class);
                    intent.putExtra("seller_id_key", actionData.action_target);
                    startActivity(intent);
                    break;
                case "60":
                    // usertype = 0 不响应；usertype = 2 需登录后跳转
                    String usertype = actionData.getUsertype();
                    if (usertype.equals("0")) {
                        return;
                    }
                    if (usertype.equals("2") && !UserInfo.isLoginSkip(getActivity())) {
                        return;
                    }
                    String action_target = NumberUtils.nullToEmpty(actionData.getAction_target());
                    Logger.d("     ---11---  " + action_target);
                    if (action_target.endsWith("online_activitie")) {
                        action_target = action_target + "/?";

                    }
                    action_target = action_target.replaceFirst("online_activitie\\?", "online_activitie/?");
                    action_target = action_target.replaceFirst("online_activitie#", "online_activitie/#");

                    String url_string;
                    JXFUserInfo jxfUserInfo = UserInfo.get();
                    if (jxfUserInfo != null && !TextUtils.isEmpty(jxfUserInfo.getUserid())) {

                        url_string = action_target
                                + "&languFlag=" + (isChineseLanguage ? "0" : "1")
                                + "&userid=" + jxfUserInfo.getUserid() + "&comeFrom=android";
                    } else {

                        url_string = action_target
                                + "&languFlag=" + (isChineseLanguage ? "0" : "1")
                                + "&comeFrom=android";
                    }

                    if (!url_string.endsWith("#/")) {
                        url_string += "#/";
                    }


                    Log.e("url----", url_string);
                    Intent intent1 = new Intent(activity, WebActivity3.class);
                    intent1.putExtra("url", url_string);

                    intent1.putExtra("urlShare", actionData.getAction_target());
                    startActivity(intent1);
                    break;
                case "70":
                    // Invite page only after the login check, passing the award info.
                    if (!UserInfo.isLoginSkip(getActivity()))
                        return;
                    intent = new Intent(activity, InviteAwardsActivity.class);
                    intent.putExtra("data", actionData.getAwardinfo());
                    startActivity(intent);
                    break;

                case "80":

                    // The promotion id is the text after the last "="; for "a=b=7" it is "7", and
                    // a target without "=" is used whole.
                    String[] split = actionData.action_target.split("=");
                    Intent intentBox = new Intent(activity, SurpriseBlindBoxActivity.class);
                    intentBox.putExtra("promotion_id", split[split.length - 1]);
                    startActivity(intentBox);
                    break;
                case "90":
                    ARouter.getInstance().build("/ui/group/activity/GroupBuyingActivity").navigation();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Maps the carousel position to its action, whose click handling is shared with the grids.
     */
    private void onBannerClick(List<ActionData> actionDataList, int position) {
        ActionData bannerBean = actionDataList.get(position);
        handleActionClick(bannerBean);
    }


}
