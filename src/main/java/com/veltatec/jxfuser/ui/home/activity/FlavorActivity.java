/*
 * Shows a page with an optional image banner, a horizontal strip of goods and a vertical list of
 * sellers, all filled from one presenter request. initPresenter attaches each adapter to its
 * RecyclerView and sends the first request. initListeners must run after it, because it hangs
 * click listeners on those adapters. The first load, pull-to-refresh and the error view's reload
 * all call loadBuzzList, and the reply arrives in onDataLoaded. onDataLoaded parses the JSON,
 * refills the three lists in place and picks the loading, error, empty or content state. Tapping a
 * goods item or a seller opens SellerActivity for that seller.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.home.adapter.GoodsAdapter;
import com.veltatec.jxfuser.ui.home.adapter.SellerDetailAdapter;
import com.veltatec.jxfuser.ui.home.bean.FlavorBean;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GlideImageLoader;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnBannerListener so the activity itself can be passed to the banner as its click
 * handler.
 */
@CreatePresenter(InfoDataPresenter.class)
public class FlavorActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView, OnBannerListener {

    /**
     * Switches among the loading, error, empty and content views, and its error view can start a
     * new request.
     */
    @BindView(R.id.stateView)
    MultiStateView stateView;
    /**
     * Pull-to-refresh container; load-more is turned off, yet both finish calls are made on every
     * reply so no spinner is left running.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Whole banner block; shown only when the reply holds at least one banner action.
     */
    @BindView(R.id.cl_banner)
    ConstraintLayout mCLBanner;  // banner
    @BindView(R.id.banner_flavor)
    Banner mBannerFlavor;  // banner
    /**
     * Its dimensionRatio is rewritten on each reply to follow the banner's height-to-width value.
     */
    @BindView(R.id.cardview_flavor_banner)
    CardView mCardviewFlavorBanner;  // banner 高度
    /**
     * Goods section container, hidden when the reply has no goods.
     */
    @BindView(R.id.ll_flavor_goods)
    View mLlFlavorGoods;
    @BindView(R.id.rv_flavor_goods)
    RecyclerView mRvFlavorGoods; // 商品
    /**
     * Hint at the right edge of the goods strip; it fades out when the strip rests at its last
     * item and becomes opaque again otherwise.
     */
    @BindView(R.id.iv_goods_right)
    ImageView mIvGoodsRight;      // 商品方向阴影提示
    /**
     * Seller section container, hidden when the reply has no sellers.
     */
    @BindView(R.id.ll_flavor_seller)
    View mLlFlavorSeller; // 商家
    @BindView(R.id.rv_flavor_seller)
    RecyclerView mRvFlavorSeller;


    /**
     * Full image URLs for the banner, each made of the image base plus an action_image path;
     * cleared at the start of each reply.
     */
    private List<String> bannerImages = new ArrayList<>(); // banner图片

    private GoodsAdapter goodsAdapter; // 商品列表
    /**
     * Backing list shared with goodsAdapter; it is only cleared and refilled, never replaced, so
     * the adapter keeps seeing the same object.
     */
    private List<GoodsData> goodsList = new ArrayList<>();

    private SellerDetailAdapter sellerAdapter; // 商家列表
    /**
     * Backing list for sellerAdapter, ordered as open sellers, then in-hours sellers that are
     * neither in state nor bookable, then sellers outside their hours.
     */
    private List<SellerInfo> sellerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flavor;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void showMessage(String message, boolean showToast) {
        // After the base handling, both refresh animations are stopped so a message does not leave
        // the pull-to-refresh spinner running.
        super.showMessage(message, showToast);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initPresenter(Bundle mSavedInstanceState) {
        Logger.d(tag);
        setTitleText("\u8702\u5473");
        // Loading view stays up until onDataLoaded picks a final state.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // 商品
        goodsAdapter = new GoodsAdapter(activity, goodsList);
        // Goods scroll sideways in a single row.
        mRvFlavorGoods.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvFlavorGoods.setAdapter(goodsAdapter);
        // 商家列表
        sellerAdapter = new SellerDetailAdapter(activity, sellerList);
        mRvFlavorSeller.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mRvFlavorSeller.setAdapter(sellerAdapter);
        // Scroll gestures go to the enclosing scrolling parent rather than to the seller list
        // itself.
        mRvFlavorSeller.setNestedScrollingEnabled(false);

        // Only pull-to-refresh is used; the whole page comes from one request with no paging.
        refreshLayout.setEnableLoadMore(false);
        // The reply comes back later through onDataLoaded.
        getPresenter().loadBuzzList();
    }

    @Override
    public void initListeners() {
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Retrying from the error view sends the same request as the first load.
                getPresenter().loadBuzzList();
            }
        });

        // 商品
        goodsAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int pos) {
                // Extra keys are plain strings, so they must stay spelled exactly as the receiving
                // activity looks them up.
                Intent intent = new Intent(activity, SellerActivity.class);
                // pos indexes goodsList directly because the adapter was built over this same list
                // object.
                intent.putExtra("seller_id_key", goodsList.get(pos).getSellerID());
                intent.putExtra("sellre_goods_id_key", goodsList.get(pos).productid);
                startActivity(intent);
            }
        });
        // 商家
        sellerAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int pos) {
                Intent intent = new Intent(activity, SellerActivity.class);
                // Seller taps pass only the seller id, with no product id.
                intent.putExtra("seller_id_key", sellerList.get(pos).sellerid);
                startActivity(intent);
            }
        });
        // 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // A refresh can reuse the same lists because onDataLoaded clears them before
                // refilling, so items are never appended twice.
                getPresenter().loadBuzzList();
            }
        });
        // 商品列表滑到末尾时淡出右侧提示
        mRvFlavorGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int xState) {
                super.onScrollStateChanged(recyclerView, xState);
                // The cast holds because initPresenter installed a LinearLayoutManager on this
                // list.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (xState == RecyclerView.SCROLL_STATE_IDLE) { // 空闲状态
                    // Tested only once scrolling stops: with 5 items and last fully visible
                    // position 4 (= 5 - 1) the strip is at its end; an empty strip gives -1 on
                    // both sides, so it also counts as at the end.
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) { // 到底了
                        // The alpha check keeps the fade from restarting on later idle events once
                        // the hint is already hidden or still fading.
                        if (mIvGoodsRight.getAlpha() == 1) {
                            com.github.florent37.viewanimator.AnimationBuilder mAnimator = ViewAnimator.animate(mIvGoodsRight);
                            mAnimator.alpha(1, 0);
                            // Fades from fully opaque to invisible over 600 ms.
                            mAnimator.duration(600);
                            mAnimator.start();
                        }
                    } else {
                        // Resting away from the end brings the hint back at once.
                        mIvGoodsRight.setAlpha(1);
                    }

                } else { // 滑动中
                    // Any dragging or settling makes the hint fully visible again, so it reappears
                    // as soon as the user scrolls back.
                    mIvGoodsRight.setAlpha(1);
                }
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * 加载banner&商品数据
     *
     * @param key      int key
     * @param jsonData String json
     */
    @Override
    public void onDataLoaded(int key, String jsonData) {
        // Only key 21 is handled here; replies with any other key are ignored.
        if (key == 21) {
            // The refresh animation is stopped first so it ends on every path, including a parse
            // failure.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            // All three lists are emptied before parsing so a refresh replaces the previous result
            // rather than adding to it.
            bannerImages.clear();
            goodsList.clear();
            sellerList.clear();
            FlavorBean mFlavorBean;
            try {
                // Any exception thrown while parsing shows the error view and ends handling.
                mFlavorBean = GsonUtils.fromJson(jsonData, FlavorBean.class);
            } catch (Exception e) {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
                return;
            }
            if (mFlavorBean == null) {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
                return;
            }
            // Only result "ok" with non-null flavorDetails reaches the content path; every other
            // case falls through to the toast and error view at the end.
            if ("ok".equals(mFlavorBean.result)) {
                if (mFlavorBean.flavorDetails != null) {
                    // ------------- banner
                    if (mFlavorBean.flavorDetails.bannerList != null) {
                        // 存在
                        if (mFlavorBean.flavorDetails.bannerList != null
                            && mFlavorBean.flavorDetails.bannerList.action_list != null
                            && mFlavorBean.flavorDetails.bannerList.action_list.size() > 0) {
                            mCLBanner.setVisibility(View.VISIBLE);
                            // 高度
                            int height = (int) (NumberUtils.stringToFloat(mFlavorBean.flavorDetails.bannerList.height_vs_width) * 100);
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mCardviewFlavorBanner.getLayoutParams();
                            params.dimensionRatio = "100:" + String.valueOf(height);
                            // Setting the params back is what makes the layout take up the new
                            // ratio.
                            mCardviewFlavorBanner.setLayoutParams(params);
                            // banner图片
                            bannerImages.clear();
                            for (int i = 0; i < mFlavorBean.flavorDetails.bannerList.action_list.size(); i++) {
                                // URLs keep the server's order of action_list.
                                bannerImages.add(UserApp.getImageBase() + mFlavorBean.flavorDetails.bannerList.action_list.get(i).action_image);
                            }
                            // 图片
                            mBannerFlavor
                                .setImages(bannerImages)
                                .setImageLoader(new GlideImageLoader())
                                .setOnBannerListener(this)
                                .start();
                        } else {
                            // A bannerList with no actions hides the block; when bannerList itself
                            // is null, the block's visibility is left as it was.
                            mCLBanner.setVisibility(View.GONE);
                        }
                    }
                    // ------------- 商品
                    if (mFlavorBean.flavorDetails.goodsDatas.size() > 0) {
                        mLlFlavorGoods.setVisibility(View.VISIBLE);
                        goodsList.clear();
                        // Copied into the adapter's own list, then the adapter is notified.
                        goodsList.addAll(mFlavorBean.flavorDetails.goodsDatas);
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        mLlFlavorGoods.setVisibility(View.GONE);
                    }
                    // ------------- 商家
                    if (mFlavorBean.flavorDetails.sellerInfos.size() > 0) {
                        mLlFlavorSeller.setVisibility(View.VISIBLE);
                        sellerList.clear();
                        // 过滤未营业的状态的商家
                        List<SellerInfo> sellerInfos = mFlavorBean.flavorDetails.sellerInfos;
                        // Three buckets keep the server order within each group while moving
                        // unavailable sellers down.
                        List<SellerInfo> sellerBean_close = new ArrayList<>();
                        List<SellerInfo> sellerBean_state = new ArrayList<>();
                        for (int i = 0; i < sellerInfos.size(); i++) {
                            // Sellers A(on, state), B(not on), C(on, no state, not bookable) and
                            // D(on, no state, bookable) end up ordered A, D, C, B.
                            if (!sellerInfos.get(i).isOn()) { // 营业时间
                                sellerBean_close.add(sellerInfos.get(i)); // 添加到休息
                            } else if (!sellerInfos.get(i).isState() && !sellerInfos.get(i).isBookEnable()) { // 不在营业状态 且不可以预约
                                sellerBean_state.add(sellerInfos.get(i));
                            } else { // 营业
                                sellerList.add(sellerInfos.get(i));
                            }
                        }
                        // 不可预约和休息的商家排在后面
                        sellerList.addAll(sellerBean_state);
                        sellerList.addAll(sellerBean_close);
                        // Notified once, after the whole reordered list is in place.
                        sellerAdapter.notifyDataSetChanged();
                    } else {
                        mLlFlavorSeller.setVisibility(View.GONE);
                    }

                    // The empty view is chosen only when banner images, goods and sellers are all
                    // empty, which also covers a null bannerList.
                    if (sellerList.size() == 0 && bannerImages.size() == 0 && goodsList.size() == 0) {
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                        return;
                    }
                    // Content state is set only on this success path.
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    return;
                }
            }
            // Reached when result is not "ok" or flavorDetails is null; shows the tips text from
            // the reply.
            ToastUtils.showShortToast(mFlavorBean.tips);
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field can be null once the view bindings have been cleared.
        if (null != mBannerFlavor) mBannerFlavor.releaseBanner(); // 释放资源
    }


}
