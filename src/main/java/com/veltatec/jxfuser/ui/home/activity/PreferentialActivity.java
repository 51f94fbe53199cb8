/*
 * Shows a promotion page made of a header image, a title bar that fades in as the page scrolls, a
 * discount-rule block colored from the server, and a seller list that opens a seller on tap. The
 * request path comes from the action_target extra, and the activity finishes at once if that extra
 * is empty. initPresenter prepares the views and adapter, initViews sends the request, and
 * initListeners wires reload, refresh, back, taps and scrolling using that adapter. onDataLoaded
 * reads the JSON by hand and sets header colors and texts. It then reads the seller array kept
 * under the request path as key, reorders it and picks the page state.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.veltatec.jxfuser.ui.home.adapter.SellerAdapter;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ImageLoadUtils;
import com.veltatec.jxfuser.utils.LanguageUtils;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.ViewListener;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@CreatePresenter(InfoDataPresenter.class)
public class PreferentialActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView {

    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Its vertical scroll offset drives the title bar's fade.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    /**
     * Bottom area, shown only when the seller list is not empty.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;


    /**
     * Title bar whose background alpha goes from 0 to 255 as the page scrolls.
     */
    @BindView(R.id.main_toolbar)
    LinearLayout mLlTitle;
    @BindView(R.id.title_text)
    TextView mTextTitle;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;

    /**
     * Header image, hidden when the reply has no image; that hidden state later decides between
     * the empty and content views.
     */
    @BindView(R.id.iv_banner_bg)
    ImageView mIvBannerBg;

    /**
     * Card shown in place of the list when no sellers come back.
     */
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * This and the other rule texts and divider lines are colored black or white to suit the
     * background color.
     */
    @BindView(R.id.text_bottom)
    TextView mTextBottom;
    @BindView(R.id.text_desc)
    TextView mTextDesc;
    @BindView(R.id.view_line_left)
    View mLineLeft;
    @BindView(R.id.view_line_right)
    View mLineRight;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SellerAdapter adapter;

    private List<SellerInfo> sellerList = new ArrayList<>(); // 商家列表

    /**
     * Optional seller_id extra; a seller with a matching id is swapped into the first slot.
     */
    private String sellerId; // 不为空的话，切换到第一位显示


    /**
     * Value of the action_target extra; the same string is both the request path and the JSON key
     * holding the seller array.
     */
    private String targetUrl = ""; // 跳转
    private String requestUrl = ""; // 请求地址


    private void initTitle() {
        String title = getIntent().getStringExtra("myTitle");
        // Only a non-empty myTitle value replaces the title text.
        if (!NumberUtils.nullToEmpty(title).isEmpty()){
            mTextTitle.setText(title);
        }

    }

    /**
     * 颜色亮度是否不低于0.5（浅色）
     *
     * @param color int 颜色
     * @return boolean true浅色
     */
    private boolean isTranslucent(int color) {
        // calculateLuminance runs from 0 for black to 1 for white, and 0.5 or more counts as
        // light; the default 0xFFF6F6F6 is well above 0.5, so it gives black text.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preferential;
    }

    @Override
    protected void initPresenter(Bundle mSavedInstanceState) {
        Logger.d(tag);
        // 获取目标地址 和地址

        targetUrl = getIntent().getStringExtra("action_target");
        getIntent().getStringExtra("action_type");
        if (getIntent() != null) {
            sellerId = getIntent().getStringExtra("seller_id"); // 首先显示
        }
        // With no target path there is nothing to request, so the screen closes before any view
        // setup.
        if (StringUtils.isEmpty(targetUrl)) {
            finish();
            return;
        }
        // Every load, from the first to refresh and retry, uses this path.
        requestUrl = targetUrl;
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // Replaces the empty view's icon for this screen.
        stateView.setImgEmptyIcon(R.drawable.ic_empty_content_no_promotion);
        //
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true); // 滑动流畅度
        mRecyclerView.setLayoutManager(manager);
        // The list lays out at full height and the outer NestedScrollView does the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);// 禁止滑动
        mRecyclerView.setHasFixedSize(true);      // 列表尺寸固定
        adapter = new SellerAdapter(activity, sellerList);
        mRecyclerView.setAdapter(adapter);
        // 下面的显示推广
        mLlEmpty.setBackgroundDrawable(com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(5), ContextCompat.getColor(AppUtils.getAppContext(), R.color.c_view_bg), ContextCompat.getColor(AppUtils.getAppContext(), R.color.c_view_bg)));
        /*半透标题*/
        mLlTitle.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.c_view_bg));
        // The bar starts fully transparent over the header, and the scroll listener raises its
        // alpha.
        mLlTitle.getBackground().setAlpha(0);

        // onDataLoaded may later replace this title with the server's title.
        initTitle();
    }

    @Override
    public void initViews() {
        // 加载列表
        getPresenter().loadListByPath(UserApp.location, requestUrl);
    }

    @Override
    public void initListeners() {
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Retrying from the error view repeats the same path request.
                getPresenter().loadListByPath(UserApp.location, requestUrl);
            }
        });

        // Only pull-to-refresh is used; the list is not paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                getPresenter().loadListByPath(UserApp.location, requestUrl);
            }
        });
        // 返回健
        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 列表点击回调
        adapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int pos) {
                Intent intent = new Intent(activity, SellerActivity.class);
                // pos matches sellerList because the adapter holds this same list after
                // reordering.
                intent.putExtra("seller_id_key", sellerList.get(pos).sellerid);
                startActivity(intent);
            }
        });
        /*滑动监听*/
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Latest scroll progress, where 0 means the top and 1 means the full fade range.
            float scrollAlpha = 0;
            float scrollRange = 0;
            // Background alpha from 0 to 255 derived from scrollAlpha.
            int titleAlpha = 0;

            {
                // The range is fixed when the listener is created: 45 dp for exactly two sellers,
                // otherwise three quarters of the screen width minus 70 dp, e.g. a 1080 px screen
                // at density 3 gives 810 - 210 = 600 px.
                if (sellerList.size() == 2)
                    scrollRange = DensityUtils.dp2px(45);
                else
                    scrollRange = ScreenUtils.getScreenWidth(activity) * 3f / 4f - DensityUtils.dp2px(70);
            }

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the list holds two sellers at scroll time, the range becomes 70 dp.
                if (sellerList.size() == 2 && scrollRange != DensityUtils.dp2px(70)) {
                    scrollRange = DensityUtils.dp2px(70);
                }
                // With a 600 px range, scrollY 150 gives 0.25 progress and a background alpha of
                // 63.
                scrollAlpha = (float) scrollY / scrollRange;
                titleAlpha = (int) (255 * scrollAlpha);
                Logger.d(scrollRange + "scrollYalpha:" + scrollY + " alpha:" + scrollAlpha);
                // Within the range the title text and bar fade in together and the gray back icon
                // is shown.
                if (scrollAlpha >= 0f && scrollAlpha < 1f) {
                    mTextTitle.setAlpha(scrollAlpha);
                    mLlTitle.getBackground().setAlpha(titleAlpha);
                    mIbBack.setImageResource(R.drawable.header_back_button_gray);
                } else if (scrollAlpha > 1f && mTextTitle.getAlpha() != 1f) {
                    mTextTitle.setAlpha(1f);
                    mLlTitle.getBackground().setAlpha(255);
                    mIbBack.setImageResource(R.drawable.header_back_button);
                }
            }
        });
    }

    @Override
    public void onDataLoaded(int key, String jsonValue) {
        // Only key 19 is handled here; replies with any other key are ignored.
        if (key == 19) {
            refreshLayout.finishRefresh();
            // Cleared up front so a refresh replaces the previous sellers rather than appending to
            // them.
            sellerList.clear();
            try {
                JSONObject jsonObject = new JSONObject(jsonValue);
                // optString returns an empty string for missing keys, so absent fields behave as
                // empty.
                String result = jsonObject.optString("result");
                String tips = jsonObject.optString("tips");
                if ("ok".equals(result)) {
                    // 顶部信息
                    String title = jsonObject.optString("title");
                    String backgroundColor = jsonObject.optString("backgroundcolor");
                    String image = jsonObject.optString("image");
                    // Reads promotion_rule or promotion_rule_v depending on getChineseMode().
                    String promotionRules = jsonObject.optString(LanguageUtils.getChineseMode() ? "promotion_rule" : "promotion_rule_v"); // 折扣优惠

                    String promotionRuleColor = jsonObject.optString("promotion_rule_color"); // 折扣优惠颜色

                    if (!StringUtils.isEmpty(image)) {
                        mIvBannerBg.setVisibility(View.VISIBLE);
                        String bitmapTarget = UserApp.getImageBase() + image;
                        ImageLoadUtils.loadImage(getContext(), mIvBannerBg, bitmapTarget);
                    } else {
                        mIvBannerBg.setVisibility(View.GONE);
                    }
                    // 顶部标题 优惠信息
                    if (!TextUtils.isEmpty(title))
                        mTextTitle.setText(NumberUtils.nullToEmpty(title));
                    /*标题背景色*/
                    int defaultBackground = AppUtils.parseColor(backgroundColor, 0xFFF6F6F6);
                    // The bar gets the same backgroundcolor value as the text-color test, but with
                    // Color.WHITE as the second argument instead of 0xFFF6F6F6.
                    mLlTitle.setBackgroundColor(AppUtils.parseColor(backgroundColor, Color.WHITE));
                    // setBackgroundColor leaves the bar opaque, so its alpha is set back to 0 and
                    // the scroll listener fades it in again.
                    mLlTitle.getBackground().setAlpha(0);
                    // 设置字体
                    int fontColor;
                    // A light background gets black text and a dark one gets white.
                    if (isTranslucent(defaultBackground)) {
                        fontColor = Color.BLACK;
                    } else {
                        fontColor = Color.WHITE;
                    }
                    mTextBottom.setTextColor(fontColor);
                    mTextDesc.setTextColor(fontColor);
                    // With no rule text, the fixed no-promotions string is shown and the
                    // description is hidden.
                    if (StringUtils.isEmpty(promotionRules)) {
                        mTextBottom.setText(ResourceUtils.getString(R.string.no_promotions));
                        mTextDesc.setVisibility(View.GONE);
                    } else {
                        mTextBottom.setText(getString(R.string.discount_policy));
                        mTextDesc.setText(promotionRules);
                        mTextDesc.setVisibility(View.VISIBLE);
                        // Uses promotion_rule_color, with the computed font color as the second
                        // argument.
                        mTextDesc.setTextColor(AppUtils.parseColor(promotionRuleColor, fontColor));
                    }

                    mLineLeft.setBackgroundColor(fontColor);
                    mLineRight.setBackgroundColor(fontColor);

                    // Pull-to-refresh header colors follow the page background and text color.
                    refreshLayout.setPrimaryColors(defaultBackground, fontColor); // 刷新颜色

                    /*设置列表*/
                    String sellers = jsonObject.optString(requestUrl);
                    Logger.d("sellerJson:" + sellers);
                    List<SellerInfo> sellerBean = (List<SellerInfo>) GsonUtils.fromJsonPlain(sellers, new TypeToken<List<SellerInfo>>() {
                    }.getType());
                    // A null or empty seller list goes to the empty branch.
                    if (sellerBean != null && sellerBean.size() > 0) {
                        // 过滤未营业的状态的商家
                        List<SellerInfo> sellerBean_close = new ArrayList<>();
                        List<SellerInfo> sellerBean_state = new ArrayList<>();
                        for (int i = 0; i < sellerBean.size(); i++) {
                            // Same ordering as elsewhere: not on goes last, on but neither in
                            // state nor bookable goes in the middle, everything else stays at the
                            // front in server order.
                            if (!sellerBean.get(i).isOn()) { // 营业时间
                                sellerBean_close.add(sellerBean.get(i)); // 添加到休息
                            } else if (!sellerBean.get(i).isState() && !sellerBean.get(i).isBookEnable()) { // 不在营业状态 且不可以预约
                                sellerBean_state.add(sellerBean.get(i));
                            } else { // 营业
                                sellerList.add(sellerBean.get(i));
                            }
                        }
                        // 不可预约和休息的商家排在后面
                        sellerList.addAll(sellerBean_state);
                        sellerList.addAll(sellerBean_close);
                        //
                        if (!TextUtils.isEmpty(sellerId)) {
                            for (int i = 0; i < sellerList.size(); i++) {
                                if (sellerId.equalsIgnoreCase(sellerList.get(i).sellerid)) {
                                    Collections.swap(sellerList, i, 0); // 移动对象位置
                                }
                            }
                        }
                        //
                        mLlEmpty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mLlBottom.setVisibility(View.VISIBLE);
                        /*刷新*/
                        adapter.notifyDataSetChanged();
                    } else {
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                        // The whole page becomes the empty view only when there is also no header
                        // image; with an image the page stays in content state, showing the header
                        // and the empty card.
                        if (mIvBannerBg.getVisibility() == View.GONE) {
                            stateView.setViewState(MultiStateView.ViewState.EMPTY);
                            return;
                        }
                    }
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                } else {
                    // A reply without result "ok" shows its tips and the empty view, not the error
                    // view.
                    showToast(tips);
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
            } catch (Exception e) {
                Logger.e(e, "eee");
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        }
    }
}
