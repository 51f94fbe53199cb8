/*
 * Shows a promotional list of sellers chosen by the "action_target" intent extra, with a banner,
 * colours and promotion text taken from the server response. initPresenter reads the extra into
 * listKey, picks one of two adapters over the shared sellers list and makes the title bar fully
 * transparent. initViews and both reload listeners request the list with listKey. onDataLoaded
 * parses the JSON, styles the page, regroups the sellers and notifies whichever adapter exists. As
 * the page scrolls, the scroll listener fades the title bar in, and tapping an item opens
 * SellerActivity for that seller.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.home.adapter.ActivitySellerAdapter;
import com.veltatec.jxfuser.ui.home.adapter.SellerGridAdapter;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.AnalyticsManager;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ImageLoadUtils;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.ViewListener;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@CreatePresenter(InfoDataPresenter.class)
public class BannerSellerActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView {

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_banner_bg)
    ImageView mIvBannerBg;
    @BindView(R.id.text_bottom)
    TextView mTextBottom;
    @BindView(R.id.text_desc)
    TextView mTextDesc;
    @BindView(R.id.line_left)
    View mLineLeft;
    @BindView(R.id.line_right)
    View mLineRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Backing list handed to both adapters and read by the click listener; onDataLoaded clears and
     * refills this same instance on every load.
     */
    private List<SellerInfo> sellers = new ArrayList<>();

    /**
     * Only one of these two adapters is created, depending on listKey; the other stays null, and
     * the null checks in onDataLoaded and initListeners rely on that.
     */
    private ActivitySellerAdapter sellerAdapter;
    private SellerGridAdapter altSellerAdapter;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * Raw "action_target" extra; an empty value makes the activity finish at once.
     */
    private String actionTarget = "";
    /**
     * Copy of actionTarget with two uses: it chooses the adapter, and it names the response field
     * that holds the seller array.
     */
    private String listKey = "";
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * 加载标题
     */
    private void loadTitleFromIntent() {
        // Only a non-empty extra overrides the layout's title; the server title later replaces it
        // in onDataLoaded.
        String title = getIntent().getStringExtra("myTitle");
        if (!NumberUtils.nullToEmpty(title).isEmpty()) {
            mTextTitle.setText(title);
        }
    }

    /**
     * 判断背景色  浅色时文字设置为黑色
     */
    private boolean isLightColor(int color) {
        // Relative luminance runs from 0 for black to 1 for white; the light grey fallback
        // 0xFFF6F6F6 is far above 0.5, so it gets black text.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }


    /**
     * The position indexes sellers, so it must match the adapter's order; an out-of-range index or
     * any other failure is logged instead of crashing.
     */
    private final ViewListener itemClickListener = new ViewListener() {
        @Override
        public void onViewSelected(View view, int position) {
            try {
                Intent sellerIntent = new Intent(activity, SellerActivity.class);
                sellerIntent.putExtra("seller_id_key", sellers.get(position).sellerid);
                startActivity(sellerIntent);
            } catch (Exception e) {
                Logger.e(e, "e");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.bannerseller_activity;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

        Logger.d(tag);
        // Intent传来的消息
        Intent sellerListIntent = getIntent();
        actionTarget = sellerListIntent.getStringExtra("action_target");
        sellerListIntent.getStringExtra("action_type");

        // Without a target there is no list key to request, so the page closes; the return skips
        // all view setup.
        if (StringUtils.isEmpty(actionTarget)) {
            finish();
            return;
        }

        listKey = actionTarget;

        // Starts in the loading state; onDataLoaded later moves it to content, empty or error.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        stateView.setImgEmptyIcon(R.drawable.bg_app_default_empty);

        //设置recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Disabling nested scrolling leaves scrolling to the NestedScrollView, whose scroll
        // position drives the title fade.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // A key containing "seller_list2" selects the grid adapter; any other key uses
        // ActivitySellerAdapter.
        if (listKey.contains("seller_list2")) {
            altSellerAdapter = new SellerGridAdapter(activity, sellers);
            mRecyclerView.setAdapter(altSellerAdapter);
        } else {
            sellerAdapter = new ActivitySellerAdapter(activity, sellers);
            mRecyclerView.setAdapter(sellerAdapter);
        }

        mLlEmpty.setBackgroundDrawable(com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(5), ContextCompat.getColor(AppUtils.getAppContext()
                , R.color.app_background)
                , ContextCompat.getColor(AppUtils.getAppContext()
                , R.color.app_background)));

        mLlTitle.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.app_background));
        // Alpha 0 makes the title bar fully transparent at the top of the page; the scroll
        // listener raises it.
        mLlTitle.getBackground().setAlpha(0);
        // 加载 Intent 传入的标题
        loadTitleFromIntent();
    }

    /**
     * Limits the analytics event to one per activity instance, even across pull-to-refresh
     * reloads.
     */
    private boolean reported = false;

    /**
     * 页面数据处理
     *
     * @param loadType 标签
     * @param data     返回消息
     */
    @Override
    public void onDataLoaded(final int loadType, String data) {
        Logger.json(data);
        // 按路径加载的商家列表
        if (loadType == 19) {
            // Stops the pull-to-refresh spinner whatever the outcome; because sellers is cleared
            // before parsing, a failed parse leaves the list empty.
            refreshLayout.finishRefresh();

            sellers.clear();

            try {
                final JSONObject jsonObjectResult = new JSONObject(data);
                final String status = jsonObjectResult.optString("result");
                final String tips = jsonObjectResult.optString("tips");

                if ("ok".equals(status)) {
                    String title = jsonObjectResult.optString("title");
                    String backgroundColor = jsonObjectResult.optString("backgroundcolor");
                    String image = jsonObjectResult.optString("image");
                    String promotionRule = jsonObjectResult.optString("promotion_rule");
                    String promotionRuleColor = jsonObjectResult.optString("promotion_rule_color");

                    if (!reported) {
                        AnalyticsManager.getInstance().onDiscount(activity, AppUtils.defaultIfEmpty(title, "其它活动"), listKey);
                        reported = true;
                    }

                    if (!StringUtils.isEmpty(image)) {
                        mIvBannerBg.setVisibility(View.VISIBLE);
                        // The response carries a relative path, which is prefixed with the app's
                        // image base.
                        String imageUrl = UserApp.getImageBase() + image;
                        ImageLoadUtils.loadImage(getContext(), mIvBannerBg, imageUrl);
                    } else {
                        mIvBannerBg.setVisibility(View.GONE);
                    }

                    mTextTitle.setText(NumberUtils.nullToEmpty(title));

                    // 0xFFF6F6F6 is passed as the fallback for the page colour, and Color.WHITE as
                    // the fallback for the title bar below.
                    int color = AppUtils.parseColor(backgroundColor, 0xFFF6F6F6);
                    mNestedScrollView.setBackgroundColor(color);

                    mLlTitle.setBackgroundColor(AppUtils.parseColor(backgroundColor, Color.WHITE));
                    // Re-zeroed after the colour change so the bar stays transparent until the
                    // user scrolls.
                    mLlTitle.getBackground().setAlpha(0);

                    // Picks the text colour that contrasts with the page colour: light backdrops
                    // get black, dark ones white. The divider lines, the refresh header and the
                    // default rule colour share it.
                    final int textColor = isLightColor(color) ? Color.BLACK : Color.WHITE;
                    mTextBottom.setTextColor(textColor);
                    mTextDesc.setTextColor(textColor);

                    // Without a promotion rule, a generic tip replaces the heading and the
                    // description is hidden.
                    if (StringUtils.isEmpty(promotionRule)) {
                        mTextBottom.setText(ResourceUtils.getString(R.string.very_old_tips));
                        mTextDesc.setVisibility(View.GONE);
                    } else {
                        mTextBottom.setText(getString(R.string.newcustomersbenefits));
                        mTextDesc.setText(promotionRule);
                        mTextDesc.setVisibility(View.VISIBLE);
                        mTextDesc.setTextColor(AppUtils.parseColor(promotionRuleColor, textColor));
                    }

                    mLineLeft.setBackgroundColor(textColor);
                    mLineRight.setBackgroundColor(textColor);

                    refreshLayout.setPrimaryColors(color, textColor);

                    // The seller array is read as a JSON string from the field named by listKey,
                    // then parsed with Gson.
                    String json = jsonObjectResult.optString(listKey);
                    List<SellerInfo> sellerList = GsonUtils.fromJsonPlain(json, new TypeToken<List<SellerInfo>>() {
                    }.getType());

                    if (sellerList != null && sellerList.size() > 0) {
                        List<SellerInfo> sellerOnList = new ArrayList<>();
                        List<SellerInfo> sellerOffList = new ArrayList<>();

                        // Sorts into three buckets, each keeping server order. Items with isOn()
                        // and either isState() or isBookEnable() go straight into sellers. Items
                        // with isOn() and neither go to sellerOffList, and items without isOn() go
                        // to sellerOnList. The buckets are appended in that order, so [A on+state,
                        // B not on, C on+neither] becomes A, C, B.
                        for (int ix = 0; ix < sellerList.size(); ix++) {
                            if (!sellerList.get(ix).isOn()) {
                                sellerOnList.add(sellerList.get(ix));
                            } else {
                                if (sellerList.get(ix).isState()
                                        || sellerList.get(ix).isBookEnable()) {
                                    sellers.add(sellerList.get(ix));
                                } else {
                                    sellerOffList.add(sellerList.get(ix));
                                }
                            }
                        }

                        sellers.addAll(sellerOffList);
                        sellers.addAll(sellerOnList);

                        mLlEmpty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mLlBottom.setVisibility(View.VISIBLE);
                    } else {
                        // With no sellers the empty panel shows, but the page switches to EMPTY
                        // only if there is no banner either, so a banner-only page stays visible.
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                        if (mIvBannerBg.getVisibility() == View.GONE) {
                            stateView.setViewState(MultiStateView.ViewState.EMPTY);
                        }
                    }

                    // Only one adapter is non-null; notifying it after the regroup redraws the
                    // list that is shown.
                    if (sellerAdapter != null) {
                        sellerAdapter.notifyDataSetChanged();
                    }

                    if (altSellerAdapter != null) {
                        altSellerAdapter.notifyDataSetChanged();
                    }

                    // The content state needs something to display: at least one seller or a
                    // visible banner.
                    if (!sellers.isEmpty() || mIvBannerBg.getVisibility() != View.GONE) {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                } else {
                    showToast(tips);
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
            } catch (Exception e) {
                Logger.e(e, "eee");
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        }
    }

    /**
     * Starts the first request; it depends on initPresenter having already set listKey.
     */
    @Override
    public void initViews() {
        // 根据 action_target 得到的 listKey 取得对应的列表
        getPresenter().loadListByPath(UserApp.location, listKey);
    }

    @Override
    public void initListeners() {
        // 设置 网络异常状态，重新刷新加载的监听
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                getPresenter().loadListByPath(UserApp.location, listKey);
            }
        });

        // Load-more is off, so each refresh fetches the whole list in one request.
        refreshLayout.setEnableLoadMore(false);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().loadListByPath(UserApp.location, listKey);
            }
        });

        // 返回键的点击事件监听
        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Whichever adapter was chosen gets the item click listener here.
        if (sellerAdapter != null) {
            // Relies on initPresenter having created exactly one adapter; without this, taps on
            // items do nothing.
            sellerAdapter.setViewListener(itemClickListener);
        } else if (altSellerAdapter != null) {
            altSellerAdapter.setViewListener(itemClickListener);
        }

        // Fades the title bar in over the first threshold pixels of scroll and swaps the back icon
        // once fully opaque.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int titleAlpha = 0;
            float alpha = 0;
            //最终高度
            float threshold;

            {
                // threshold is fixed when the listener is built, using the sellers count at that
                // moment. It is 45dp for exactly two sellers; otherwise it is three quarters of
                // the screen width minus 70dp. For example, 1080px wide at density 3 gives 810 −
                // 210 = 600px.
                if (sellers.size() == 2) {
                    threshold = DensityUtils.dp2px(45);
                } else {
                    threshold = 3f * ScreenUtils.getScreenWidth(activity) / 4f - DensityUtils.dp2px(70);
                }
            }

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With exactly two sellers, every scroll event resets the threshold to 70dp,
                // overriding the initial value.
                if (sellers.size() == 2) {
                    if (threshold != DensityUtils.dp2px(70)) {
                        threshold = DensityUtils.dp2px(70);
                    }
                }

                // alpha is the fraction of the threshold scrolled: scrollY 300 over 600 gives 0.5
                // and titleAlpha 127.
                alpha = scrollY / threshold;
                titleAlpha = (int) (alpha * (255));
                Logger.d(threshold + "scrollYalpha:" + scrollY + " alpha:" + alpha);
                // Below the threshold, text and background fade in proportion to the scroll. Past
                // it, both are set fully opaque once, and the current text alpha check stops that
                // work repeating.
                if (alpha >= 0 && alpha < 1) {
                    mTextTitle.setAlpha(alpha);
                    mLlTitle.getBackground().setAlpha(titleAlpha);
                    mIbBack.setImageResource(R.drawable.back_green_black);
                } else if (alpha > 1 && mTextTitle.getAlpha() != 1) {
                    mTextTitle.setAlpha(1);
                    mLlTitle.getBackground().setAlpha(255);
                    mIbBack.setImageResource(R.drawable.back_green_white);
                }
            }
        });

    }
}
