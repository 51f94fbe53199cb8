/*
 * Shows one seller's shop page: a collapsing header with the seller's details and promotion tags,
 * three tabs (goods, reviews, details) and a cart kept in a bottom sheet. The presenter loads
 * seller details and the coupon list and hands the JSON back to onDataLoaded, keyed by an action
 * code. The first successful seller load builds the tabs, and every load rebinds the header. Every
 * cart change from the goods list, the cart rows, the spec dialog or an in-app broadcast passes
 * through updateCarItem, which rebuilds counts, fees and the promotion discount from carAdapter.
 * saveCarState then stores the cart on the server when logged in, or locally otherwise.
 * initPresenter must build the cart views before any cart update runs, and the static
 * currentSeller, currentSellerId and carAdapter are shared across the class until onDestroy clears
 * the first two.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.adapter.TabPagerAdapter;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.ActionListener;
import com.veltatec.jxfuser.order.api.SellerRequest;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.home.adapter.CarAdapter;
import com.veltatec.jxfuser.ui.home.bean.FullPromotionInfo;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.home.bean.SellerDetailsBean;
import com.veltatec.jxfuser.ui.home.fragment.SellerGoodsFragment;
import com.veltatec.jxfuser.ui.home.fragment.ShopDetailsFragment;
import com.veltatec.jxfuser.ui.home.fragment.ShopEvaluateFragment;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.ui.order.activity.OrderConfirmActivity;
import com.veltatec.jxfuser.utils.AnalyticsManager;
import com.veltatec.jxfuser.utils.AppBarStateChangeListener;
import com.veltatec.jxfuser.utils.CartStorage;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.SpanUtils;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.veltatec.jxfuser.utils.UiUtils;
import com.veltatec.jxfuser.view.AddWidget;
import com.veltatec.jxfuser.view.AddWidgetSpec;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.MaxHeightRecyclerViewC;
import com.flyco.tablayout.SlidingTabLayout;
import com.veltatec.jxfuser.view.ShopCarView;
import com.veltatec.jxfuser.view.dialog.BonusListDialog;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.view.dialog.SellerBonusDialog;
import com.veltatec.jxfuser.view.dialog.SpecSelectDialog;
import com.veltatec.jxfuser.view.dialog.WebShareDialog;
import com.veltatec.jxfuser.http2.CommonHttpBean;
import com.veltatec.jxfuser.http2.ConvertingHttpCallback;
import com.veltatec.jxfuser.http2.ShopApi;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ui/home/activity/SellerActivity")
@CreatePresenter(SellerRequest.class)
public class SellerActivity extends BaseMvpActivity<MvpView, SellerRequest> implements MvpView, AddWidget.AddWidgetListener {
    /**
     * Seller details parsed from the latest action-0 response; every cart method returns early or
     * treats the shop as open when this is null, and onDestroy sets it back to null.
     */
    public static SellerDetailsBean currentSeller;
    /**
     * Copy of sellerId made in initPresenter, used for the server cart clear and for the coupon
     * reload when the coupon dialog closes; onDestroy resets it to an empty string.
     */
    public static String currentSellerId;
    /**
     * Holds the three tab fragments built in initViewPager, in the order goods, reviews, details.
     */
    @BindView(R.id.viewpager_seller)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout_seller)
    SlidingTabLayout mTabLayout;
    //店铺标题
    @BindView(R.id.tv_sellre_title)
    TextView mTextSellerTitle;
    //店铺名称
    @BindView(R.id.tv_seller_info_name)
    TextView mTextSellerName;
    /**
     * Shows the evaluation score in bold followed by a smaller star label.
     */
    @BindView(R.id.tvScore)
    TextView tvScore;
    //店铺logo
    @BindView(R.id.iv_seller_info_logo)
    ImageView mIvSellerLogo;
    //首单立减价格
    @BindView(R.id.tv_seller_first_order_lj_price)
    TextView first_order_lj_price;
    //首单立减View
    @BindView(R.id.first_order_lj_ll)
    LinearLayout first_order_lj_ll;
    //下班店铺提示
    @BindView(R.id.tv_seller_info_business_on)
    TextView mTextSellerBusinessOn;
    //店铺标签
    @BindView(R.id.iv_seller_info_tag)
    ImageView mIvSellerTag;
    //收藏与分享
    @BindView(R.id.ib_sellre_collection)
    ImageView mIbSellerCollection;
    /**
     * The unsuffixed back, collect and share icons fade out as the app bar collapses, while the
     * icons ending in 1 fade in over the toolbar; both sets run the same handlers.
     */
    @BindView(R.id.iv_seller_share)
    ImageView mIbSellerShare;
    @BindView(R.id.ib_sellre_collection1)
    ImageView mIbSellerCollection1;
    @BindView(R.id.iv_seller_share1)
    ImageView mIbSellerShare1;
    /**
     * Seller announcement, shown on one line until the notice area is tapped when it wraps to more
     * than one line.
     */
    @BindView(R.id.tv_seller_notice_content)
    TextView mTextSellerDownNotice;
    @BindView(R.id.coordinator_Layout_rootview)
    CoordinatorLayout coorRootview;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    /**
     * Header background image; its measured height is the reference for the toolbar fade in the
     * app bar offset listener.
     */
    @BindView(R.id.iv_seller_top_logo)
    ImageView mIvTopLogo;
    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ib_sellre_back)
    ImageView ib_sellre_back;
    @BindView(R.id.ib_sellre_back1)
    ImageView ib_sellre_back1;
    /**
     * The same view is turned into the cart bottom sheet in initCarView.
     */
    @BindView(R.id.car_container)
    LinearLayout carContainer;
    /**
     * mFlowLayout1 holds one coupon chip per entry of bonusList and is rebuilt on each coupon
     * load.
     */
    @BindView(R.id.mFlowLayout1)
    FlowLayout mFlowLayout1;
    /**
     * mFlowLayout2 holds the promotion tags and is emptied at the start of every bindSellerInfo
     * call, so repeated loads do not stack tags.
     */
    @BindView(R.id.mFlowLayout2)
    FlowLayout mFlowLayout2;
    /**
     * Arrow beside the announcement, visible only while the text has more than one line and
     * rotated 180 degrees when expanded.
     */
    @BindView(R.id.ivArray)
    ImageView ivArray;
    @BindView(R.id.tv_seller_info_start_fee)
    TextView mTvSellerFee;
    @BindView(R.id.ivArrayMj)
    ImageView ivArrayMj;
    @BindView(R.id.llMj)
    LinearLayout llMj;
    @BindView(R.id.iv_seller_bonus_min)
    ImageView mIvBonusMin;//优惠券入口
    /**
     * Booking tip that fades in and out once through showBookToast.
     */
    @BindView(R.id.tv_toast_book)
    TextView mTextToastBook;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Bottom cart bar: badge, totals, fee texts and the buy button, fed by updateCarItem and
     * bindSellerInfo.
     */
    private ShopCarView anotherShopCar;
    private RelativeLayout bottomSheetLayout;
    /**
     * Created in initViewPager on the first successful seller load; cart handlers call it
     * directly, so they rely on that load having finished.
     */
    private SellerGoodsFragment goodsFragment;
    /**
     * Bottom sheet behaviour of car_container; its state decides whether the goods list is
     * refreshed and which promotion tip line is shown.
     */
    public BottomSheetBehavior<LinearLayout> bottomSheet;

    /**
     * Rows of the current cart, the only source from which updateCarItem, saveCarState and
     * onBuyClick read the cart; replaced by a fresh adapter each time initCarView runs.
     */
    public static CarAdapter carAdapter;
    /**
     * Package fee bar at the top of the cart; updateCarItem shows it only when the package fee is
     * above zero.
     */
    private View carTotalBar;
    private TextView carTotalText;

    /**
     * Number from 1 to 15 chosen in initPresenter and used to name the fallback header image when
     * the seller has no background image.
     */
    private int backgroundIndex;
    /**
     * Promotion discount chosen by the last updateCarItem call; it is subtracted from the cart bar
     * amount there and added back when onBuyClick passes the pay amount on.
     */
    private BigDecimal discountAmount = BigDecimal.ZERO;
    /**
     * promotionTip sits inside the cart sheet and promotionTipTop above it; both show the same
     * text, and only one is meant to be visible depending on the sheet state.
     */
    public TextView promotionTipTop, promotionTip;
    /**
     * Spend-threshold promotions of the current seller, rebuilt and sorted in bindSellerInfo and
     * read by index in updateCarItem.
     */
    private final List<FullPromotionInfo> promotionList = new ArrayList<>();
    /**
     * True when the seller record has a non-empty favid; drives the collect icons and which
     * presenter call a collect tap makes.
     */
    private boolean isFavorite = false;
    // 接收购物车变更与清空的广播
    BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                switch (action) {
                    case "clearCar":
                        resetCar();
                        break;
                    case "handleCar_spec":
                        GoodsData changeGoodsData = (GoodsData) intent.getSerializableExtra("foodbean");
                        if (changeGoodsData == null) {
                            return;
                        }
                        // A spec item with a matching id replaces that cart row; an unknown one is
                        // appended with a count of 1 before the totals are rebuilt.
                        boolean changeFlag = false;
                        List<GoodsData> goodsDataList = carAdapter.getData();
                        for (int i = 0; i < goodsDataList.size(); i++) {
                            if (goodsDataList.get(i).getId().equals(changeGoodsData.getId())) {
                                carAdapter.setData(i, changeGoodsData);
                                changeFlag = true;
                                break;
                            }
                        }
                        if (!changeFlag) {
                            changeGoodsData.setSelectCount(1);
                            carAdapter.addData(changeGoodsData);
                        }
                        updateCarItem(changeGoodsData);
                        goodsFragment.refreshSelectCount(changeGoodsData);
                        break;
                    case "handleCar":
                        GoodsData gd = (GoodsData) intent.getSerializableExtra("foodbean");
                        if (gd == null) {
                            return;
                        }
                        // Optional row index into the goods list; -1 when the sender did not
                        // supply one.
                        int pos = intent.getIntExtra("position", -1);
                        GoodsData goodsData = gd;
                        // When the index is missing or out of range, the goods row is found by id
                        // instead, so the count lands on the existing row rather than on a second
                        // entry for the same item.
                        if (pos < 0 || pos >= goodsFragment.getGoodsAdapter().getItemCount()) {    //这里要加一个循环处理，防止Item重复
                            for (int i = 0; i < goodsFragment.getGoodsAdapter().getItemCount(); i++) {
                                GoodsData item = goodsFragment.getGoodsAdapter().getItem(i);
                                if (TextUtils.equals(gd.getId(), item.getId())) {
                                    item.setSelectCount(gd.getSelectCount());
                                    goodsFragment.getGoodsAdapter().setData(i, item);
                                    goodsData = item;
                                    break;
                                }
                            }
                        } else {
                            // With a valid index, the goods row at that index takes the sent count
                            // and is used for the cart update; the row is assumed to be the same
                            // item.
                            goodsData = goodsFragment.getGoodsAdapter().getItem(pos);
                            goodsData.setSelectCount(gd.getSelectCount());
                            goodsFragment.getGoodsAdapter().setData(pos, goodsData);
                        }
                        updateCarItem(goodsData);   //购物车数量同步
                        goodsFragment.refreshSelectCount(goodsData);//根据查询结果设置正确的加减号按钮的可用性
                        // Only this action saves the cart; the spec action leaves saving to
                        // others.
                        saveCarState();
                        break;
                }
            } catch (Exception e) {
                // Any exception while handling a broadcast is logged and that broadcast is
                // dropped.
                Logger.e(e, "E");
            }
        }
    };

    /**
     * Plus and minus handlers for the rows inside the cart sheet; the item already carries its new
     * count when these run.
     */
    private final AddWidgetSpec.SpecListener carItemListener = new AddWidgetSpec.SpecListener() {
        @Override
        public void onMinus(GoodsData item) {
            try {
                updateCarItem(item);
                goodsFragment.refreshSelectCount(item);
                saveCarState();
            } catch (Exception e) {
                Logger.e(e, "e");
            }
        }

        @Override
        public void onPlus(View v, TextView tv_count, GoodsData item) {
            try {
                // Clamps the count when selldiscount10 parses to exactly 10 and sellcount0 is
                // non-zero: with sellcount0 3 and a new count of 4, the row is set back to 3 and a
                // toast is shown.
                int maxLimit = NumberUtils.stringToInt(item.getSellcount0());
                float selldiscount10 = NumberUtils.stringToFloat(item.getSelldiscount10());
                long c = item.getSelectCount();
                if (selldiscount10 == 10.0f && maxLimit != 0 && c > maxLimit) {
                    tv_count.setText(String.valueOf(maxLimit));
                    ToastUtils.showShortToast("限购菜品每单限购" + maxLimit + "份，无法再添加数量。");
                    item.setSelectCount((long) maxLimit);
                    updateCarItem(item);
                    goodsFragment.refreshSelectCount(item);
                } else {
                    updateCarItem(item);
                    int sellcount0 = NumberUtils.stringToInt(item.sellcount0);
                    // The tip appears only on the step where the count becomes sellcount0 + 1:
                    // with sellcount0 2 it shows at 3, not at 4 or later; a sellcount0 of 0 never
                    // shows it.
                    if (item.getSelectCount() == (sellcount0 + 1) && sellcount0 != 0) {     //当商品的点击数量加一时候等于sellcount0的值弹出提示
                        ToastUtils.showShortToast(String.format(getString(R.string.today_buy) + "%d" + getString(R.string.item) + "，" + getString(R.string.cartTip) + "%d" + getString(R.string.first_order_percent_11), sellcount0, sellcount0));
                    }
                    goodsFragment.refreshSelectCount(item);
                    saveCarState(); // 购物车变化时进行保存
                }
            } catch (Exception e) {
                Logger.e(e, "e");
            }
        }
    };
    /**
     * Filled once per initViewPager call and indexed by page position in the page listener.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Runs after the spec dialog confirms; the whole goods list is redrawn because the dialog may
     * have changed any spec row, then the cart totals are rebuilt.
     */
    private final SpecSelectDialog.OnSpecConfirmListener specSelectListener = new SpecSelectDialog.OnSpecConfirmListener() {
        @Override
        public void onConfirm(GoodsData data) {
            if (goodsFragment.getGoodsAdapter() != null) {
                goodsFragment.getGoodsAdapter().notifyDataSetChanged();
            }
            updateCarItem(data);
            int sellcount01 = NumberUtils.stringToInt(data.sellcount0);
            if (data.getSelectCount() == (sellcount01 + 1) && sellcount01 != 0) {
                ToastUtils.showShortToast(String.format(getString(R.string.today_buy) + "%d" + getString(R.string.item) + "，" + getString(R.string.cartTip) + "%d" + getString(R.string.first_order_percent_11), sellcount01, sellcount01));
            }
            goodsFragment.refreshSelectCount(data);
        }
    };
    /**
     * catalogName and catalogId come from setCatalogIds; an empty catalogId means no catalog item
     * is required before checkout.
     */
    private String catalogName;
    /**
     * Created on the first coupon-entry tap and reused afterwards.
     */
    private BonusListDialog bonusDialog;
    /**
     * Coupons shown in mFlowLayout1 and the coupon dialog, filled from the action-3 response.
     */
    private List<BonusBean.BonusData> bonusList = new ArrayList<>();
    /**
     * Seller id read from the seller_id_key extra; every presenter request and cart save for this
     * page uses it.
     */
    public String sellerId;
    private String catalogId;

    /**
     * Builds one coupon chip. The width follows the length of the trimmed amount: 1 character
     * gives 28dp, 2 or 3 give 44dp, anything else gives 56dp, so "5" is 28, "20" and "100" are 44,
     * and "12.5" is 56. The background drawable uses the same bands, and only untaken coupons get
     * a click handler.
     */
    private View createBonusView(final BonusBean.BonusData bonusData) {
        View inflate = null;
        String bonus_money_str = NumberUtils.trimTrailingZeros(bonusData.bonus_money);
        int textlenth = bonus_money_str.length();
        int width = 56;
        if (textlenth == 1) width = 28;
        else if (textlenth > 1 && textlenth < 4) width = 44;
        else width = 56;
        // A bonus_take_or_use of "1" picks the taken layout, which has no click handler.
        if ("1".equals(bonusData.bonus_take_or_use)) {//已领
            inflate = LayoutInflater.from(this).inflate(R.layout.item_webshop_bonusgettedi, null);
            LinearLayout rl_bonus = inflate.findViewById(R.id.rl_bonus);
            TextView tv_price = inflate.findViewById(R.id.tv_bonus_amt);
            TextView tv_bonustake_state = inflate.findViewById(R.id.tv_bonus_take_or_use);
            ViewGroup.LayoutParams layoutParams = tv_price.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(this, width);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tv_price.setLayoutParams(layoutParams);
            rl_bonus.setBackgroundResource(textlenth == 1 ? R.drawable.bk_seller_coupon_item1 : (textlenth > 1 && textlenth < 4) ? R.drawable.bk_seller_coupon_item2 : R.drawable.bk_seller_coupon_item3);
            tv_price.setText(SpanText.from("¥").relativeSize(0.75f).text(NumberUtils.trimTrailingZeros(bonusData.bonus_money)).build());
            tv_bonustake_state.setText(getResources().getString(R.string.like_1));
        } else {//立即领取
            inflate = LayoutInflater.from(this).inflate(R.layout.item_webshop_bonusgetted, null);
            LinearLayout rl_getbonus = inflate.findViewById(R.id.rl_getbonus);
            TextView tv_price = inflate.findViewById(R.id.tv_getbonus_amt);
            TextView tv_bonustake_state = inflate.findViewById(R.id.tv_getbonus_take_or_use);
            ViewGroup.LayoutParams layoutParams = tv_price.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(this, width);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tv_price.setLayoutParams(layoutParams);
            rl_getbonus.setBackgroundResource(textlenth == 1 ? R.drawable.bk_seller_coupon_item4 : (textlenth > 1 && textlenth < 4) ? R.drawable.bk_seller_coupon_item5 : R.drawable.bk_seller_coupon_item6);
            tv_price.setText(SpanText.from("¥").relativeSize(0.75f).text(NumberUtils.trimTrailingZeros(bonusData.bonus_money)).build());
            tv_bonustake_state.setText(getResources().getString(R.string.like_2));
            rl_getbonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless UserInfo.isLoginSkip passes for this activity.
                    if (!UserInfo.isLoginSkip(activity)) return;
                    // The taken flag is read again at click time from the same bonusData the chip
                    // was built from.
                    if ("1".equals(bonusData.bonus_take_or_use)) return;
                    getPresenter().createBonus(bonusData.bonustype, bonusData.bonusowner, bonusData.bonusid);//获得单个优惠券
                }
            });
        }
        return inflate;

    }

    private void sendSellerRequest() {
        // Clears the server cart of currentSellerId. onComplete runs from onFinish, so it follows
        // both success and error.
        ShopApi.getInstance().clearCart(currentSellerId, new ConvertingHttpCallback<CommonHttpBean>(CommonHttpBean.class, true) {
            @Override
            public void handleSuccess(CommonHttpBean model) {
                showMessage(model.getTips(), false);
            }

            @Override
            public void onError(Response<CommonHttpBean> response) {
                super.onError(response);
                showMessage("", false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onComplete();
            }
        });
    }

    private void syncCarToServer(OrderItemBuilder builder) {
        // Sends the whole cart held in builder, not a single change. onComplete runs from onEnd.
        UserApi.updateCart(builder, new ActionListener<CommonHttpBean>() {
            @Override
            public void onBegin() {
                super.onBegin();
                showMessage("", false);
            }

            @Override
            public void onValue(CommonHttpBean commonHttpBean) {
                super.onValue(commonHttpBean);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onComplete();
            }
        });
    }

    /**
     * Zeroes the count on every goods row, empties the cart, and clears the badge, the per-type
     * badges, the totals and the goods adapter's selected-count map. It neither saves nor contacts
     * the server; callers do that. When the goods adapter is null it returns before touching the
     * cart.
     */
    private void resetCar() {
        if (goodsFragment.getGoodsAdapter() == null) return;
        List<GoodsData> currentSellerGoods = goodsFragment.getGoodsAdapter().getData();
        for (int i = 0; i < currentSellerGoods.size(); i++) {
            currentSellerGoods.get(i).setSelectCount(0);
        }
        carAdapter.setNewData(new ArrayList<GoodsData>());
        goodsFragment.getGoodsAdapter().notifyDataSetChanged();
        anotherShopCar.setBadgeCount(0);
        try {
            // The type adapter may not be ready, so a failure here is logged and the rest of the
            // reset still runs.
            goodsFragment.getTypeAdapter().setBadgeCounts(new HashMap<String, Long>());
        } catch (Exception e) {
            Logger.d("e");
        }
        BigDecimal zeroMoney = BigDecimal.ZERO;
        anotherShopCar.updateSummary(zeroMoney, zeroMoney, 0);
        goodsFragment.getGoodsAdapter().updateSelectedCounts(new HashMap<String, Long>());
    }

    /**
     * Rebinds the whole header and the cart bar texts from currentSeller. It runs after every
     * successful seller load, so it clears mFlowLayout2 and promotionList itself before adding
     * tags and tiers again.
     */
    private void bindSellerInfo() {
        if (currentSeller != null) {
            mFlowLayout2.removeAllViews();
            String logo = UserApp.getImageBase() + currentSeller.sellerimage;
            GlideUtils.loadImageWithPlaceholder(activity, logo, mIvSellerLogo, R.drawable.bk_default);
            // A seller background image takes priority; otherwise a numbered default image picked
            // by backgroundIndex is loaded.
            if (!StringUtils.isEmpty(currentSeller.background_image)) {// 优先使用后台设置的背景图
                String logo1 = UserApp.getImageBase() + currentSeller.background_image;
                Glide.with(activity).load(logo1).transition(DrawableTransitionOptions.withCrossFade()).into(mIvTopLogo);
            } else {
                String imgurl = "https://cdn.example/sys/seller_background_images/" + backgroundIndex + ".jpg";
                GlideUtils.loadImageWithPlaceholder(activity, imgurl, mIvTopLogo, R.drawable.bk_default);
            }
            AnalyticsManager.getInstance().onOpenSeller(activity, currentSeller.getSellername());
            // A negative resource id from getSellerTypeRes means the seller has no type badge, so
            // the tag view is hidden.
            int typeIcon = currentSeller.getSellerTypeRes();
            if (typeIcon < 0) {
                mIvSellerTag.setVisibility(View.GONE);
            } else {
                mIvSellerTag.setVisibility(View.VISIBLE);
                mIvSellerTag.setImageResource(typeIcon);
            }

            // Sharing is offered only when the seller has a shared_url.
            mIbSellerShare.setVisibility(StringUtils.isEmpty(currentSeller.shared_url) ? View.GONE : View.VISIBLE);
            mTextSellerTitle.setText(AppUtils.nullToEmpty(currentSeller.getSellername()));
            mTextSellerName.setText(AppUtils.nullToEmpty(currentSeller.getSellername()));
            //设置商家评分
            tvScore.setText(SpanText.from(NumberUtils.trimTrailingZeros(String.valueOf(currentSeller.getEvaluateScore()))).bold().text(ResourceUtils.getString(R.string.star)).relativeSize(0.72f).build());
            //设置店铺的月销量，起送价和配送费
            SpannableStringBuilder builder = new SpanUtils().append(ResourceUtils.getString(R.string.store_in) + AppUtils.defaultIfEmpty(currentSeller.sellerorders_monthly, "0")).append("   ").append(getString(R.string.order_confirm_1) + "¥" + NumberUtils.trimTrailingZeros(currentSeller.fee_start)).append("   ").append(currentSeller.getDeliverFeeCharSeq()).append("   ").create();
            mTvSellerFee.setText(builder);
            mTextSellerDownNotice.setText(AppUtils.defaultIfEmpty(currentSeller.getSellerannouncement(), getString(R.string.sellerannouncement)));
            // The two collect icons use different empty-state drawables because one sits on the
            // image and one on the white toolbar.
            isFavorite = !StringUtils.isEmpty(currentSeller.favid);
            mIbSellerCollection.setImageResource(isFavorite ? R.drawable.home_top_collect_1 : R.drawable.home_top_collect_0);
            mIbSellerCollection1.setImageResource(isFavorite ? R.drawable.home_top_collect_1 : R.drawable.home_top_collect_0_1);
            double fee_start = NumberUtils.stringToDouble(currentSeller.fee_start);
            double deliver_fee = NumberUtils.stringToDouble(currentSeller.deliver_fee);
            double deliver_fee0 = NumberUtils.stringToDouble(currentSeller.deliver_fee0);

            anotherShopCar.setFeeStart(fee_start);
            anotherShopCar.updatePriceText(deliver_fee, deliver_fee0);

            // Closed state: the banner shows the business-hour text, with a darker background when
            // that text equals the first_order_percent_7 string and a coloured one otherwise, and
            // the cart bar shows when the shop opens.
            mTextSellerBusinessOn.setBackgroundColor(0x70313131);
            if (!currentSeller.isState()) {
                String tips = currentSeller.getBusinessTimeHour();
                mTextSellerBusinessOn.setText(tips);
                mTextSellerBusinessOn.setBackgroundColor(getString(R.string.first_order_percent_7).equals(tips) ? 0x70313131 : 0xFF8193FF);
                anotherShopCar.setTextNonselect(getString(R.string.totime) + currentSeller.getBusinessTime());
            }

            // isBuy decides whether the cart can be used: when it is false, the totals are zeroed,
            // the bar background turns opaque and the limit view is hidden, and an off shop also
            // gets the off texts.
            if (currentSeller.isBuy()) {
                anotherShopCar.setCarLimitVisibility(View.VISIBLE);
                anotherShopCar.setTextNonselect(getString(R.string.select_goods));
                mTextSellerBusinessOn.setVisibility(View.GONE);
                bottomSheetLayout.setBackgroundResource(R.drawable.home_top_bottom);
            } else {
                mTextSellerBusinessOn.setVisibility(View.VISIBLE);
                anotherShopCar.updateSummary(BigDecimal.ZERO, BigDecimal.ZERO, 0);
                bottomSheetLayout.setBackgroundResource(R.drawable.home_top_bottom_opaque);
                anotherShopCar.setCarLimitVisibility(View.GONE);
                if (!currentSeller.isOn()) {
                    mTextSellerBusinessOn.setText(getString(R.string.is_off));
                    anotherShopCar.setTextNonselect(getString(R.string.is_off_1));
                }
            }
            // This final check overrides the visibility set above: the banner is hidden only when
            // the seller is both in state and buyable.
            if (currentSeller.isState() && currentSeller.isBuy()) {
                mTextSellerBusinessOn.setVisibility(View.GONE);
            } else {
                mTextSellerBusinessOn.setVisibility(View.VISIBLE);

            }

            // The booking tip animates only for a seller that accepts bookings and is not in
            // state.
            if (currentSeller.isBookEnable() && !currentSeller.isState()) {
                mTextToastBook.setText(currentSeller.getBookDesc());
                showBookToast();           //显示商家的动画效果
            } else {
                mTextToastBook.setVisibility(View.GONE);
            }

            // The first-order reduction block appears only when promotion_newclient_enable is "1".
            if ("1".equals(currentSeller.promotion_newclient_enable)) {
                first_order_lj_ll.setVisibility(View.VISIBLE);
                first_order_lj_price.setText(SpanText.from("¥").relativeSize(0.75f).text(NumberUtils.trimTrailingZeros(currentSeller.promotion_newclient)).build());
            } else {
                first_order_lj_ll.setVisibility(View.GONE);
            }

            // Both bounds are multiplied by 1000 before the inclusive range check against
            // TimeUtils.now(); the delivery promotion tag shows only inside that window and with
            // its enable flag set to "1".
            long deliver_promotion_dt1_u = NumberUtils.stringToLong(currentSeller.deliver_promotion_dt1_u) * 1000;
            long deliver_promotion_dt2_u = NumberUtils.stringToLong(currentSeller.deliver_promotion_dt2_u) * 1000;
            long now = TimeUtils.now();
            if ("1".equals(currentSeller.deliver_promotion_enable) && now >= deliver_promotion_dt1_u && now <= deliver_promotion_dt2_u) {

                String tag = getString(R.string.five_percent_1) + NumberUtils.trimTrailingZeros(currentSeller.deliver_promotion_start) + getString(R.string.five_percent_2) + NumberUtils.trimTrailingZeros(currentSeller.deliver_promotion_amount) + getString(R.string.first_order_percent_8) + getString(R.string.delivery_fee_percent_4);
                mFlowLayout2.addView(createTagView(tag));
            }

            // Up to three spend tiers are read, each only when its flag is "1"; their texts are
            // joined with " | " into one tag, and each tier is also stored for the cart.
            promotionList.clear();
            StringBuilder promotionTipString = new StringBuilder();
            if ("1".equals(currentSeller.promotion_enable_1)) {
                promotionTipString.append(getString(R.string.five_percent_1)).append(NumberUtils.trimTrailingZeros(currentSeller.promotion_start_1)).append(getString(R.string.seller_bouns_enable_3)).append(NumberUtils.trimTrailingZeros(currentSeller.promotion_amount_1));
                promotionList.add(new FullPromotionInfo(currentSeller.promotion_start_1, currentSeller.promotion_amount_1));
            }
            if ("1".equals(currentSeller.promotion_enable_2)) {
                if (promotionTipString.toString().length() != 0) {
                    promotionTipString.append(" | ");
                }
                promotionTipString.append(getString(R.string.five_percent_1)).append(NumberUtils.trimTrailingZeros(currentSeller.promotion_start_2)).append(getString(R.string.seller_bouns_enable_3)).append(NumberUtils.trimTrailingZeros(currentSeller.promotion_amount_2));
                promotionList.add(new FullPromotionInfo(currentSeller.promotion_start_2, currentSeller.promotion_amount_2));
            }
            if ("1".equals(currentSeller.promotion_enable_3)) {
                if (promotionTipString.toString().length() != 0) {
                    promotionTipString.append(" | ");
                }
                promotionTipString.append(getString(R.string.five_percent_1)).append(NumberUtils.trimTrailingZeros(currentSeller.promotion_start_3)).append(getString(R.string.seller_bouns_enable_3)).append(NumberUtils.trimTrailingZeros(currentSeller.promotion_amount_3));
                promotionList.add(new FullPromotionInfo(currentSeller.promotion_start_3, currentSeller.promotion_amount_3));
            }
            // updateCarItem treats index 0 as the first tier to reach, so the order given by
            // FullPromotionInfo's compareTo decides which tier is handled as the lowest.
            if (promotionList.size() > 0) {
                Collections.sort(promotionList);
            }
            if (promotionTipString.toString().length() > 0) {
                mFlowLayout2.addView(createTagView(promotionTipString.toString()));
            }

            double min_discount10 = NumberUtils.stringToDouble(currentSeller.min_discount10);
            // No discount tag when min_discount10 parses below zero, equals exactly 10, or is
            // empty.
            if (min_discount10 < 0 || min_discount10 == 10.0d || StringUtils.isEmpty(currentSeller.min_discount10)) {
            } else {
                String tag = String.format(getString(R.string.five_percent) + "%s" + getString(R.string.get_fly), NumberUtils.formatDoubleTrim(min_discount10));
                mFlowLayout2.addView(createTagView(tag));
            }
            if (currentSeller.isBonusEnable()) {
                String tag = NumberUtils.trimTrailingZeros(currentSeller.seller_bonus_money) + getString(R.string.first_order_percent_8) + getString(R.string.seller_bonus_tag);
                mFlowLayout2.addView(createTagView(tag));
            }

            // The format fills the first %s with gift_start_1 and the second with the gift name.
            if (currentSeller.isGift()) {
                String tag = getString(R.string.five_percent_1) + "%s" + getString(R.string.five_percent_91) + "%s";
                tag = String.format(tag, currentSeller.gift_start_1, currentSeller.getGift_name_1());
                mFlowLayout2.addView(createTagView(tag));
            }
            if (currentSeller.isBuyGive()) {
                mFlowLayout2.addView(createTagView(getResources().getString(R.string.buy_give)));
            }
        }
    }

    /**
     * Builds a small grey-framed promotion tag; the text is parsed as HTML, and the raw string is
     * kept as the view's tag.
     */
    private TextView createTagView(String string) {
        TextView tv_tag = new TextView(activity);
        tv_tag.setText(Html.fromHtml(string));
        tv_tag.setTag(string);
        tv_tag.setTextColor(ContextCompat.getColor(activity, R.color.tag_color));
        tv_tag.setTextSize(10);
        tv_tag.setGravity(Gravity.CENTER);
        int dp_3 = DensityUtils.dp2px(activity, 3);
        tv_tag.setPadding(DensityUtils.dp2px(activity, 4), dp_3, DensityUtils.dp2px(activity, 4), dp_3);
        tv_tag.setBackgroundResource(R.drawable.shaoe_frame_gray);

        return tv_tag;
    }

    /**
     * Wires the cart sheet, the cart list and its adapter, the overlay and the buy button. It must
     * run before any updateCarItem or saveCarState call because it sets carAdapter,
     * anotherShopCar, bottomSheet and the tip views they use.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initCarView() {
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.car_container));   //购物车加载

        anotherShopCar = findViewById(R.id.cart);
        bottomSheetLayout = findViewById(R.id.bottom_bar);
        promotionTipTop = findViewById(R.id.tv_top);
        promotionTip = findViewById(R.id.tv_promotion);
        View gray_overlay = findViewById(R.id.gray_overlay);//透明背景
        anotherShopCar.setBehavior(bottomSheet);

        carTotalBar = findViewById(R.id.top_bar);// 购物车顶部打包费栏
        carTotalText = findViewById(R.id.text_total_amount);
        MaxHeightRecyclerViewC recycler = findViewById(R.id.list_view);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(activity));//线性布局
        // Change animations are turned off so that in-place row updates through setData redraw
        // without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) recycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        carAdapter = new CarAdapter(new ArrayList<GoodsData>(), carItemListener);
        // An empty footer of at least 75dp is added below the last cart row.
        View footer = new View(activity);
        footer.setMinimumHeight(UiUtils.dpToPx(activity, 75.0));
        carAdapter.addFooterView(footer);            //增加底部空视图
        carAdapter.bindToRecyclerView(recycler);
        //设置BottomSheet回调        状态回调（设置一个回调）/滑动回调
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {//滑动时候的不同状态
                //状态变化回调
                anotherShopCar.locked = false;
                // A drag that starts while the first cart row is not fully visible is snapped back
                // to expanded, so the sheet only collapses by dragging when the list is scrolled
                // to its top.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                    if (layoutManager != null) {
                        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstVisibleItemPosition != 0) {
                            SellerActivity.this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }

                // When the sheet closes, the overlay is hidden and the top tip comes back if the
                // in-sheet tip is showing.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    gray_overlay.setVisibility(View.GONE);
                    if (promotionTip.getVisibility() == View.VISIBLE) {
                        promotionTipTop.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {//透明滑动
                //拖拽中回调
                anotherShopCar.locked = true;
                gray_overlay.setVisibility(View.VISIBLE);
                if (promotionTip.getVisibility() == View.VISIBLE) { // 展开全款提示在底部时不需要在top显示
                    promotionTipTop.setVisibility(View.GONE);
                }
                // The overlay darkens in step with the slide offset, from transparent when
                // collapsed to fully opaque when expanded.
                gray_overlay.setAlpha(slideOffset);
            }
        });
        // Any touch on the overlay collapses the sheet and is consumed.
        gray_overlay.setOnTouchListener(this::onOverlayTouch);
        anotherShopCar.setOnBuyListener(this::onBuyClick);
    }

    /**
     * Builds the three tabs from currentSeller, so it must only run after a seller has been
     * parsed; the reviews tab title carries the evaluation count. onDataLoaded calls it only while
     * loadState is 0.
     */
    private void initViewPager() {
        CharSequence ss = SpanText.from(getString(R.string.evaluate)).text(" ").text(currentSeller.evaluate_count).relativeSize(0.75f).build();
        String[] titles = new String[]{getString(R.string.goods), ss.toString(), getString(R.string.seller_details)};
        fragments.clear();
        goodsFragment = SellerGoodsFragment.newInstance(sellerId);
        fragments.add(goodsFragment);
        fragments.add(ShopEvaluateFragment.newInstance(sellerId));
        fragments.add(ShopDetailsFragment.newInstance(sellerId));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // ViewPager raises a limit below 1 to 1, so one neighbouring page is still kept alive.
        mViewPager.setOffscreenPageLimit(0);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setViewPager(mViewPager, titles);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The cart bar appears only on the goods tab; the other two tabs receive
                // currentSeller each time they are selected, and the casts rely on the fragment
                // order set above.
                if (position == 0) {
                    anotherShopCar.setVisibility(View.VISIBLE);
                } else {
                    anotherShopCar.setVisibility(View.GONE);
                    if (position == 1) {
                        ((ShopEvaluateFragment) (fragments.get(position))).bindSellerDetails(currentSeller);
                    } else {
                        ((ShopDetailsFragment) (fragments.get(position))).showDetails(currentSeller);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void initLayout() {
        initCarView();
    }

    /**
     * Returns true when no catalog is required; otherwise it returns true only if some cart row
     * has that catalogid. For example, after setCatalogIds("Drinks", "7") the cart must hold an
     * item whose catalogid is "7".
     */
    private boolean hasCatalogItems() {
        if (StringUtils.isEmpty(catalogId)) return true;
        boolean hasCatalogItems = false;
        List<GoodsData> goodsData = carAdapter.getData();
        for (int i = 0; i < goodsData.size(); i++) {
            Logger.d(catalogId + " catalogname:" + goodsData.get(i).catalogid);
            if (catalogId.equals(goodsData.get(i).catalogid)) {
                hasCatalogItems = true;
                break;
            }
        }
        return hasCatalogItems;
    }

    /**
     * 显示确认清空购物车弹窗
     */
    public void clearCar(View v) {
        UiUtils.showConfirmDialog(activity, v1 -> onClearCarConfirmed(v1));
    }

    /**
     * Clears the local cart first, hides both promotion tips, then asks the server to clear its
     * cart for currentSellerId.
     */
    private void onClearCarConfirmed(View v1) {       //清空购物车的点击事件
        resetCar();
        promotionTipTop.setVisibility(View.GONE);
        promotionTip.setVisibility(View.GONE);
        sendSellerRequest();
    }

    private void onBackClick(Object v) {
        finish();
    }

    private void onBackTopClick(Object v) {
        finish();
    }

    /**
     * Removing a favourite uses the seller's favid and adding one uses sellerId; isFavorite itself
     * changes only when bindSellerInfo runs again.
     */
    private void onCollectClick(Object v) {
        if (currentSeller == null) return;
        if (!UserInfo.isLoginSkip(activity)) return;
        if (isFavorite) {
            getPresenter().removeFavorite(currentSeller.favid);
        } else {
            getPresenter().addFavorite(sellerId);
        }
    }

    private void onCollectTopClick(Object v) {
        if (currentSeller == null) return;
        if (!UserInfo.isLoginSkip(activity)) return;
        if (isFavorite) {
            getPresenter().removeFavorite(currentSeller.favid);
        } else {
            getPresenter().addFavorite(sellerId);
        }
    }

    private void onShareClick(Object v) {
        showShareDialog();
    }

    private void onShareTopClick(Object v) {
        showShareDialog();
    }

    /**
     * Runs before each draw of the notice; it shows the arrow only for text of more than one line,
     * and returning true lets the draw go ahead.
     */
    private boolean updateNoticeArrow() {
        int lineCount = mTextSellerDownNotice.getLineCount();
        ivArray.setVisibility(lineCount > 1 ? View.VISIBLE : View.GONE);
        return true;
    }

    private boolean onOverlayTouch(View view, MotionEvent motionEvent) {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return true;
    }

    /**
     * Checkout. It needs a login and, when a catalog id is set, an item from that catalog. It
     * passes the cart rows, the fees and the pay amount to the order confirmation screen. The pay
     * amount adds discountAmount back onto the bar amount, which updateCarItem had reduced: a bar
     * showing 45 after a 5 discount sends 50.
     */
    private void onBuyClick(View view) {//购物车结算的地方
        if (!UserInfo.isLoginSkip(activity)) return;
        if (hasCatalogItems()) {    //判断是否有购物车中的id
            Intent intent = new Intent(activity, OrderConfirmActivity.class);
            intent.putExtra("ordre_infos_key", (Serializable) carAdapter.getData());
            intent.putExtra("pay_money_key", anotherShopCar.getAmount().add(discountAmount));
            intent.putExtra("package_fee_key", anotherShopCar.getPackageFee());
            intent.putExtra("original_price0_key", anotherShopCar.getTotalPrice());
            if (currentSeller != null) {
                intent.putExtra("agentid", currentSeller.agentid);
                intent.putExtra("areaid",currentSeller.getAreaid());
            }
            startActivity(intent);
        } else {
            DialogBuilder db = new DialogBuilder(this);
            db.build();
            // The message names catalogName; the OK listener has an empty body.
            db.setContent(String.format(getString(R.string.catalog_no_order) + "[%s]" + getString(R.string.add_order_comfirm), catalogName));
            db.setPositiveButton(getString(R.string.button_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            db.show();
        }
    }

    /**
     * Persists the cart. Nothing is saved when the seller is known and not buyable. Logged in, an
     * empty cart clears the server cart and a non-empty cart is sent whole through
     * syncCarToServer; logged out, the rows, even an empty list, go to CartStorage under sellerId.
     */
    private void saveCarState() {
        if (currentSeller != null && currentSeller.isBuy() == false) return;
        if (carAdapter == null || carAdapter.getData() == null || carAdapter.getData().size() == 0) {
            if (UserInfo.isLogin()) {
                getPresenter().clearCart(sellerId);
            } else {
                CartStorage.saveShopGoods(carAdapter.getData(), sellerId);
            }
        } else {
            if (UserInfo.isLogin()) {
                try {
                    OrderItemBuilder builder = new OrderItemBuilder(carAdapter.getData(), sellerId);
                    syncCarToServer(builder);
                    int savedCartCount = CartStorage.getSavedCartCount();
                    if (anotherShopCar.badgeView.getVisibility() == View.VISIBLE) {
                        CartStorage.saveCartCount(savedCartCount + NumberUtils.stringToInt(anotherShopCar.badgeView.getText().toString()));
                    }
                } catch (Exception e) {
                    Logger.e(e, "");
                }
            } else {
                CartStorage.saveShopGoods(carAdapter.getData(), sellerId);
            }
        }
    }

    /**
     * Builds the share content with fallback title and text, then opens the share dialog. With an
     * image URL, the dialog opens only after Glide delivers the bitmap; an image larger than 100
     * pixels on both sides is scaled to 100x100 first.
     */
    private void showShareDialog() {
        if (currentSeller == null) return;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = AppUtils.defaultIfEmpty(currentSeller.getSellername(), getString(R.string.seller_share_title));
        shareInfo.shareContent = AppUtils.defaultIfEmpty(currentSeller.getSellerannouncement(), getString(R.string.sellerannouncement));
        shareInfo.shareUrl = currentSeller.shared_url;
        shareInfo.sellerid = sellerId;
        String sellerImage = UserApp.getImageBase() + currentSeller.sellerimage;
        shareInfo.shareImageUrl = sellerImage;
        // With an empty image URL, the bundled share logo is used and the dialog opens at once.
        if (StringUtils.isEmpty(sellerImage)) {
            shareInfo.shareImageBit = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
            WebShareDialog dialog = new WebShareDialog(this, 0);
            dialog.setShareInfo(shareInfo);
            dialog.show();
        } else {
            Glide.with(activity).asBitmap().load(sellerImage).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    if (bitmap.getHeight() > 100 && bitmap.getWidth() > 100) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    }
                    if (bitmap != null) {
                        shareInfo.shareImageBit = bitmap;
                        WebShareDialog dialog = new WebShareDialog(SellerActivity.this, 0);
                        dialog.setShareInfo(shareInfo);
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * The first tap creates the dialog and fills it from bonusList; later taps reuse it. Closing
     * the dialog reloads the coupons for currentSellerId, and that response refreshes both the
     * chips and the dialog through action 3.
     */
    private void showBonusDialog() {
        if (null == bonusDialog) {
            bonusDialog = new BonusListDialog(activity);
            bonusDialog.show();
            bonusDialog.setBonuses(bonusList);
        } else {
            bonusDialog.show();
        }

        bonusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getPresenter().loadBonusList(currentSellerId);
            }
        });

    }

    /**
     * 显示预定须知提示
     */
    private void showBookToast() {
        mTextToastBook.setVisibility(View.VISIBLE);
        mTextToastBook.setAlpha(0);
        // Alpha keyframes fade the tip in, hold it, and fade it out over 4000ms; onStop hides it
        // and sets it transparent again.
        AnimationBuilder ybAnim = ViewAnimator
                .animate(mTextToastBook)
                .alpha(0, 1, 1, 1, 1, 0)
                .duration(4000);
        ybAnim.onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (mTextToastBook != null) {
                    mTextToastBook.setVisibility(View.GONE);
                    mTextToastBook.setAlpha(0);
                }

            }
        });
        ybAnim.start();
    }

    @Override
    public void showMessage(@NonNull String message, boolean finish) {
        super.showMessage(message, finish);
    }

    /**
     * Expands the cart sheet 500ms later when the cart holds rows, unless the current seller is
     * not buyable.
     */
    public void showAnotherOrder() {
        Logger.d("anotherOrderShow");
        if (currentSeller != null) {
            if (!currentSeller.isBuy()) {
                return;
            }
        }
        if (carAdapter != null && carAdapter.getData().size() != 0) {
            carTotalBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }, 500);
        }

    }

    /**
     * Presenter results, by action code: 0 is seller details, 3 is the coupon list, 4 reloads the
     * coupons, and -1 sets loadState to 1 and requests seller details again.
     */
    @Override
    public void onDataLoaded(int action, String json) {
        if (action == 0) {//商家信息
            currentSeller = GsonUtils.fromJson(json, SellerDetailsBean.class);
            if (currentSeller == null) {
                return;
            }
            if ("ok".equals(currentSeller.result)) {
                // Stores the server time minus elapsedRealtime, so adding elapsedRealtime later
                // gives an estimate of server time. For example, server time 1,000,000 ms with
                // elapsedRealtime 200,000 gives 800,000.
                UserApp.lastTimestamp = TimeUtils.parseDate(currentSeller.now, "yyyy-MM-dd HH:mm:ss.SSS").getTime() - SystemClock.elapsedRealtime();
                // The tabs are built only while loadState is 0; the first ok load sets it to 2, so
                // later loads only rebind the header.
                if (loadState == 0) {
                    loadState = 2;
                    initViewPager();
                }
                bindSellerInfo();
            } else {
                // A non-ok result shows the server tips and closes the page.
                showToast(currentSeller.tips);
                finish();
            }
        } else if (action == 3) { //优惠券信息
            // Coupons already taken ("1") are dropped unless their bonustype is "2". For example,
            // with a taken type-1 coupon, a taken type-2 coupon and an untaken type-1 coupon, the
            // last two remain.
            BonusBean bonusBean = GsonUtils.fromJson(json, BonusBean.class);
            if ("ok".equals(bonusBean.getResult())) {
                if (bonusBean.bonusList != null && bonusBean.bonusList.size() > 0) {
                    List<BonusBean.BonusData> data = new ArrayList<>();
                    for (int i = 0; i < bonusBean.bonusList.size(); i++) {
                        if ("2".equals(bonusBean.bonusList.get(i).bonustype)) continue;
                        if ("1".equals(bonusBean.bonusList.get(i).bonus_take_or_use)) {
                            data.add(bonusBean.bonusList.get(i));
                        }
                    }
                    bonusBean.bonusList.removeAll(data);
                }
                // A non-empty list replaces bonusList, refreshes an existing dialog and rebuilds
                // the chips; the intro dialog appears while the first_open_seller_bonus preference
                // is false.
                if (bonusBean.bonusList != null && bonusBean.bonusList.size() > 0) {        //商家优惠券信息
                    bonusList.clear();
                    bonusList.addAll(bonusBean.bonusList);
                    BonusBean.BonusData data = bonusBean.bonusList.get(0);
                    if (null != bonusDialog) bonusDialog.setBonuses(bonusList);
                    mIvBonusMin.setVisibility(View.VISIBLE);
                    mFlowLayout1.removeAllViews();
                    for (BonusBean.BonusData bd : bonusList) {
                        View bonus = createBonusView(bd);
                        mFlowLayout1.addView(bonus);
                    }

                    if (!SpUtils.getBoolean(activity, "first_open_seller_bonus", false)) {
                        SellerBonusDialog bonusDialog = new SellerBonusDialog(activity);
                        bonusDialog.show();
                    }
                } else {
                    // An empty list closes an open coupon dialog and hides the coupon entry.
                    if (bonusDialog != null && bonusDialog.isShowing())
                        bonusDialog.dismiss();
                    mIvBonusMin.setVisibility(View.GONE);
                }
            } else {
                mIvBonusMin.setVisibility(View.GONE);
            }

        } else if (action == 4) {
            getPresenter().loadBonusList(sellerId);

        } else if (action == -1) {
            loadState = 1;
            getPresenter().loadSellerInfo(sellerId);

        }
    }

    /**
     * 所有添加、减少、修改购物车元素的方法必须经过此函数，在此函数里批量更新内存中的购物车
     */
    public void updateCarItem(GoodsData goodsData) {
        if (currentSeller == null) return;
        // A seller that cannot be bought from must have an empty cart, so any update clears it
        // instead.
        if (currentSeller.isBuy() == false) {   // 如果商家下班中则购物车必须为空
            resetCar();
            return;
        }
        final HashMap<String, Long> typesCount = new HashMap<>();
        BigDecimal packageFee = BigDecimal.ZERO;
        // The goods list is refreshed only while the cart sheet is open.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {   //判断状态 展开/关闭
            goodsFragment.refreshGoodsAdapter();
        }
        List<GoodsData> car = carAdapter.getData();
        boolean exist = false;
        int remove = -1;
        int total = 0;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal originValue0 = BigDecimal.ZERO;
        GoodsData food;
        for (int i = 0; i < car.size(); i++) {
            food = car.get(i);
            Logger.d("devuserID:" + food.getId());
            if (food.getId().equals(goodsData.getId())) {
                // A count of 0 only records the index; the row still takes part in the sums,
                // adding nothing, and is removed after the loop so the indexes stay valid while
                // iterating.
                if (goodsData.getSelectCount() == 0) {
                    remove = i;
                    food = goodsData;
                } else {
                    carAdapter.setData(i, goodsData);
                    food = goodsData;
                }
                exist = true;
            }
            total += food.getSelectCount();
            /*--------------- 合计打包费 ---------------*/
            if (typesCount.containsKey(food.getType())) {
                typesCount.put(food.getType(), typesCount.get(food.getType()) + food.getSelectCount());
            } else {
                typesCount.put(food.getType(), food.getSelectCount());
            }
            packageFee = packageFee.add(food.getPackageFee().multiply(BigDecimal.valueOf(food.getSelectCount())));
            // The first sellcount0 units are charged at getPrice and the rest at getPrice0. With
            // price 8, price0 10, sellcount0 2 and count 3, this gives 2×8 + 1×10 = 26, while
            // originValue0 is 30. A sellcount0 of 0 charges every unit at getPrice.
            int sellcount0 = NumberUtils.stringToInt(food.sellcount0);
            if (food.getSelectCount() > sellcount0 && sellcount0 != 0) {
                amount = amount.add(food.getPrice0().multiply(BigDecimal.valueOf(food.getSelectCount() - sellcount0))).add(food.getPrice().multiply(BigDecimal.valueOf(sellcount0)));
            } else {
                amount = amount.add(food.getPrice().multiply(BigDecimal.valueOf(food.getSelectCount())));
            }

            originValue0 = originValue0.add(food.getPrice0().multiply(BigDecimal.valueOf(food.getSelectCount())));
            /*--------------- 合计结束 ---------------*/
        }
        //如果是从空白增加有数量的商品的话，要加在最后
        if (remove >= 0) {
            carAdapter.remove(remove);
        } else if (!exist && goodsData.getSelectCount() > 0) {
            carAdapter.addData(goodsData);
            /*--------------- 合计打包费 ---------------*/
            if (typesCount.containsKey(goodsData.getType())) {
                typesCount.put(goodsData.getType(), typesCount.get(goodsData.getType()) + goodsData.getSelectCount());
            } else {
                typesCount.put(goodsData.getType(), goodsData.getSelectCount());
            }
            packageFee = packageFee.add(goodsData.getPackageFee().multiply(BigDecimal.valueOf(goodsData.getSelectCount())));
            int sellcount0 = NumberUtils.stringToInt(goodsData.sellcount0);
            if (goodsData.getSelectCount() > sellcount0 && sellcount0 != 0) {
                amount = amount.add(goodsData.getPrice0().multiply(BigDecimal.valueOf(goodsData.getSelectCount() - sellcount0))).add(goodsData.getPrice().multiply(BigDecimal.valueOf(sellcount0)));
            } else {
                amount = amount.add(goodsData.getPrice().multiply(BigDecimal.valueOf(goodsData.getSelectCount())));
            }
            originValue0 = originValue0.add(goodsData.getPrice0().multiply(BigDecimal.valueOf(goodsData.getSelectCount())));
            /*--------------- 合计结束 ---------------*/
            total += goodsData.getSelectCount();
        }
        anotherShopCar.setBadgeCount(total);
        try {
            goodsFragment.getTypeAdapter().setBadgeCounts(typesCount);
        } catch (Exception e) {
            Logger.d("e");
        }
        anotherShopCar.setPackageFee(packageFee);
        try {
            int promotionSize = promotionList.size();
            discountAmount = BigDecimal.ZERO;
            // Tiers apply only when the charged amount equals the list amount, at least one tier
            // exists and the adapter has items; otherwise both tips are hidden and the discount
            // stays 0.
            if (amount.doubleValue() == originValue0.doubleValue() && promotionSize > 0 && carAdapter.getItemCount() > 0) {
                promotionTip.setVisibility(View.VISIBLE);
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    promotionTipTop.setVisibility(View.GONE);
                } else {
                    promotionTipTop.setVisibility(View.VISIBLE);
                }
                // Package fee counts toward the threshold. With tiers (30 off 5), (50 off 10) and
                // (80 off 20): a total of 20 shows 10 more for 5 with no discount; 40 applies 5
                // and shows 10 more for 10; 60 applies 10 and points to the third tier; 90 falls
                // to the last branch and applies 20.
                double totalPrices = amount.doubleValue() + packageFee.doubleValue();
                if (totalPrices < promotionList.get(0).startMoney) {
                    String line1 = NumberUtils.formatDoubleTrim(promotionList.get(0).startMoney - totalPrices);
                    String line2 = NumberUtils.formatDoubleTrim(promotionList.get(0).amount);
                    promotionTipTop.setText(Html.fromHtml(getResources().getString(R.string.five_percent_7, line1, line2)));
                    promotionTip.setText(Html.fromHtml(getResources().getString(R.string.five_percent_7, line1, line2)));
                } else if (promotionSize > 1 && totalPrices < promotionList.get(1).startMoney) {
                    String line1 = NumberUtils.formatDoubleTrim(promotionList.get(0).amount);
                    String line2 = NumberUtils.formatDoubleTrim(promotionList.get(1).startMoney - totalPrices);
                    String line3 = NumberUtils.formatDoubleTrim(promotionList.get(1).amount);
                    promotionTipTop.setText(Html.fromHtml(getResources().getString(R.string.five_percent_8, line1, line2, line3)));
                    promotionTip.setText(Html.fromHtml(getResources().getString(R.string.five_percent_8, line1, line2, line3)));
                    discountAmount = new BigDecimal(promotionList.get(0).amount);
                } else if (promotionSize > 2 && totalPrices < promotionList.get(2).startMoney) {
                    String line1 = NumberUtils.formatDoubleTrim(promotionList.get(1).amount);
                    String line2 = NumberUtils.formatDoubleTrim(promotionList.get(2).startMoney - totalPrices);
                    String line3 = NumberUtils.formatDoubleTrim(promotionList.get(2).amount);
                    promotionTipTop.setText(Html.fromHtml(getResources().getString(R.string.five_percent_8, line1, line2, line3)));
                    promotionTip.setText(Html.fromHtml(getResources().getString(R.string.five_percent_8, line1, line2, line3)));
                    discountAmount = new BigDecimal(promotionList.get(1).amount);
                } else {
                    // Reached when the total is at or above every tier checked before it, so the
                    // last tier in the list is applied.
                    String line1 = NumberUtils.formatDoubleTrim(promotionList.get(promotionSize - 1).startMoney);
                    String line2 = NumberUtils.formatDoubleTrim(promotionList.get(promotionSize - 1).amount);
                    promotionTipTop.setText(Html.fromHtml(getResources().getString(R.string.five_percent_9, line1, line2)));
                    promotionTip.setText(Html.fromHtml(getResources().getString(R.string.five_percent_9, line1, line2)));
                    discountAmount = new BigDecimal(promotionList.get(promotionSize - 1).amount);
                }
            } else {
                promotionTipTop.setVisibility(View.GONE);
                promotionTip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure while building the tips is logged, and whatever discountAmount holds at
            // that point is still subtracted below.
            Logger.e(e, "E");
        }

        // The cart bar shows the amount after the promotion discount, next to the undiscounted
        // list amount.
        amount = amount.subtract(discountAmount);
        anotherShopCar.updateSummary(amount, originValue0, carAdapter.getItemCount());

        if (packageFee.doubleValue() > 0) {
            carTotalBar.setVisibility(View.VISIBLE);
            // The fee is rounded half-up to 2 places, then trailing zeros are trimmed: 1.5 becomes
            // 1.50, then 1.5 as a double, and the bar shows 1.5.
            String package_fee_str = packageFee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
            String total_str = NumberUtils.trimTrailingZeros(package_fee_str);
            carTotalText.setText(total_str + getResources().getString(R.string.first_order_percent_8));
        } else {
            // INVISIBLE keeps the bar's space in the layout, so the sheet height does not jump.
            carTotalBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        sellerId = getIntent().getStringExtra("seller_id_key");
        currentSellerId = sellerId;
        initLayout();
        IntentFilter intentFilter = new IntentFilter("handleCar");
        intentFilter.addAction("clearCar");
        intentFilter.addAction("handleCar_spec");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the cart receiver.
        registerReceiver(cartReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        GlideUtils.loadImage(activity, R.drawable.bk_seller_coupon, mIvBonusMin);
        getPresenter().loadBonusList(sellerId);
        Random random = new Random();
        // nextInt(15) gives 0 to 14, so the index runs from 1 to 15.
        backgroundIndex = random.nextInt(15) + 1;  //随机图片背景
    }

    @Override
    public void initViews() {
        // The result arrives in onDataLoaded as action 0, which builds the tabs on the first load.
        getPresenter().loadSellerInfo(sellerId);
    }

    @Override
    public void initListeners() {
        // The back, collect and share handlers are bound twice, once for the icons over the image
        // and once for the toolbar icons.
        bindClick(ib_sellre_back, v -> onBackClick(v));
        bindClick(ib_sellre_back1, v -> onBackTopClick(v));
        bindClick(mIbSellerCollection, v -> onCollectClick(v));
        bindClick(mIbSellerCollection1, v -> onCollectTopClick(v));
        bindClick(mIbSellerShare, v -> onShareClick(v));
        bindClick(mIbSellerShare1, v -> onShareTopClick(v));
        mTextSellerDownNotice.getViewTreeObserver().addOnPreDrawListener(() -> updateNoticeArrow());
        mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first layout, so the offset listener is
                // added once, after mIvTopLogo has a measured height to divide by.
                mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                    @Override
                    public void onOffsetUpdated(AppBarLayout appBarLayout, int offset) {
                        // The visible part of the header is its height plus the negative offset,
                        // floored at 0. With height 600 and offset -450, 150 remain, giving alpha
                        // 63 and reverseAlpha 191, so the white toolbar is mostly opaque.
                        int maxCollapsedHeight = mIvTopLogo.getHeight() + offset;
                        if (maxCollapsedHeight < 0) {
                            maxCollapsedHeight = 0;
                        }
                        float alphaValue = (float) maxCollapsedHeight / mIvTopLogo.getHeight() * 255;
                        int alpha = (int) alphaValue;
                        int reverseAlpha = (int) (255 - alphaValue);
                        toolbar.setBackgroundColor(Color.argb(reverseAlpha, 255, 255, 255));
                        mTextSellerTitle.setAlpha(reverseAlpha);
                        ib_sellre_back.setImageAlpha(alpha);
                        ib_sellre_back1.setImageAlpha(reverseAlpha);
                        mIbSellerShare.setImageAlpha(alpha);
                        mIbSellerShare1.setImageAlpha(reverseAlpha);
                        // While the seller is a favourite, the collect icons keep their current
                        // alpha.
                        if (!isFavorite) {
                            mIbSellerCollection.setImageAlpha(alpha);
                            mIbSellerCollection1.setImageAlpha(reverseAlpha);
                        }
                    }

                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    }
                });
            }
        });
    }

    @Override
    public void onMinus(GoodsData item) {
        if (carAdapter.getData().size() > 0 && item.getSpecList().size() > 0) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            updateCarItem(item);
            goodsFragment.refreshSelectCount(item);
        }
        saveCarState();
    }

    @Override
    public void onPlus(View v, TextView tv_count, GoodsData item) {
        Logger.d(" --------   ");
        if (currentSeller == null || !currentSeller.isBuy()) return;
        int maxLimit = NumberUtils.stringToInt(item.getSellcount0());
        float selldiscount10 = NumberUtils.stringToFloat(item.getSelldiscount10());
        long c = item.getSelectCount();
        if (selldiscount10 == 10.0f && maxLimit != 0 && c > maxLimit) {
            tv_count.setText(String.valueOf(maxLimit));
            ToastUtils.showShortToast("限购菜品每单限购" + maxLimit + "份，无法再添加数量。");
            item.setSelectCount((long) maxLimit);
            updateCarItem(item);
            goodsFragment.refreshSelectCount(item);
        } else {
            if (item.getSpecList().size() > 0) {
                int canSaleCount = item.getSurplusCount();
                if (item.getSelectCount() >= canSaleCount) {
                    ToastUtils.showPlainToast(getString(R.string.item_out_of_stock));
                } else {
                    SpecSelectDialog specSelectDialog = new SpecSelectDialog(activity);
                    specSelectDialog.show();
                    specSelectDialog.bindGoods(item);
                    specSelectDialog.setOnConfirmListener(specSelectListener);
                    // This save runs when the dialog opens, before the user confirms a spec.
                    saveCarState();
                }
            } else {
                try {
                    updateCarItem(item);
                    int sellcount0 = NumberUtils.stringToInt(item.sellcount0);
                    if (item.getSelectCount() == (sellcount0 + 1) && sellcount0 != 0) {     //当商品的点击数量加一时候等于sellcount0的值弹出提示
                        ToastUtils.showShortToast(String.format(getString(R.string.today_buy) + "%d" + getString(R.string.item) + "，" + getString(R.string.cartTip) + "%d" + getString(R.string.first_order_percent_11), sellcount0, sellcount0));
                    }
                    goodsFragment.refreshSelectCount(item);
                    UiUtils.flyToCart(v, anotherShopCar.location, activity, coorRootview, null);
                    saveCarState(); // 购物车变化时进行保存
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects at least two values: the first is the catalog name shown in the checkout message,
     * the second the catalog id that hasCatalogItems looks for.
     */
    public void setCatalogIds(String... ids) {
        catalogName = ids[0];
        catalogId = ids[1];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration pairs with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cartReceiver);
        EventBus.getDefault().unregister(this);
        currentSeller = null;
        currentSellerId = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String s) {
        if ("登录成功".equals(s)) {
            getPresenter().loadBonusList(sellerId);
            getPresenter().loadSellerInfo(sellerId);
        }
    }

    @OnClick({R.id.iv_seller_bonus_min, R.id.noticeCl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_seller_bonus_min:
                if (null != bonusList && bonusList.size() > 0) {
                    showBonusDialog();
                }
                break;
            case R.id.noticeCl:
                if (mTextSellerDownNotice.getLineCount() > 1) {
                    noticeExpanded = !noticeExpanded;
                    ivArray.animate().rotation(noticeExpanded ? 180f : 0F);
                    mTextSellerDownNotice.setMaxLines(noticeExpanded ? mTextSellerDownNotice.getLineCount() : 1);
                }


                break;

            default:
                break;
        }
    }

    /**
     * 0 until the tabs are built, 2 after the first ok seller load, and 1 once an action -1 result
     * has arrived.
     */
    private int loadState = 0;
    /**
     * Current state of the announcement toggle; starts collapsed to one line.
     */
    private boolean noticeExpanded = false;
}
