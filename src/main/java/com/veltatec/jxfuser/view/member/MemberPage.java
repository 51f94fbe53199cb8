/*
 * Drives the membership section of a screen whose host is either a fragment or an activity built
 * on the app's MVP base classes. initViews() must run first to find the views and wire the renew,
 * help and more-menu clicks. loadVipInfo() then fetches the membership record for the stored agent
 * and keeps it as the shared VipInfoBean instance. From that record it picks a display: no agent
 * or unsupported area, logged out, active member, or non-member or expired member with prices. The
 * state it leaves (isVip, vipStatus, payAmount, dtEnd, memberCount) is what the click handlers
 * read later, and a sticky MineEvent carries the free slot count to other screens.
 */
package com.veltatec.jxfuser.view.member;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.myEnum.EnumVipStatus;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.BonusPurchaseListActivity;
import com.veltatec.jxfuser.ui.mine.activity.BonusUseLogListActivity;
import com.veltatec.jxfuser.ui.mine.activity.MemberJoinRenewalActivity;
import com.veltatec.jxfuser.ui.mine.adapter.RedPacketAdapter;
import com.veltatec.jxfuser.ui.mine.bean.MemberJoinEvent;
import com.veltatec.jxfuser.ui.mine.bean.MineEvent;
import com.veltatec.jxfuser.ui.mine.bean.RedPacketBean;
import com.veltatec.jxfuser.utils.AppUtils;
import com.veltatec.jxfuser.utils.ColorUtils;
import com.veltatec.jxfuser.utils.CountDownHelper;
import com.veltatec.jxfuser.utils.DateFormatUtils;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.utils.SpanUtils;
import com.veltatec.jxfuser.utils.TextStyleUtils;
import com.veltatec.jxfuser.view.PopupDialog;
import com.veltatec.jxfuser.xBean.AgentInfoBean;
import com.veltatec.jxfuser.xBean.VipInfoBean;
import com.veltatec.jxfuser.http2.ConvertingHttpCallback;
import com.veltatec.jxfuser.http2.ShopApi;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberPage<T> {

    /**
     * The host owns the views; getActivity and initViews treat it as a BaseMvpFragment, or
     * otherwise as a BaseMvpActivity.
     */
    public T host;
    public TextView expireText, priceText;
    public RecyclerView recyclerView;
    public RedPacketAdapter adapter;
    public TextView actionText, originalPriceText, payPriceText, helpText;
    public LinearLayout renewLayout;
    /**
     * Sent as total_pay when the renewal screen opens. It comes from first_payment or renew,
     * depending on the member status.
     */
    public float payAmount = 0.f;
    /**
     * True only while the last fetched record marks a logged-in user as an active member.
     * onRenewClick uses it to choose between going home and paying.
     */
    private boolean isVip = false;
    /**
     * The formatted end date plus the expire label. Only bindVip fills it, and it stays null until
     * then; it is passed on to the purchase list.
     */
    private String dtEnd;
    private int vipStatus = 1;
    /**
     * The number of entries in the fetched data list. The red packet grid holds six cells, so 6 -
     * memberCount is the count of free slots.
     */
    int memberCount = 0;
    public ImageView moreIcon;
    public TextView loginText, vipBadge;
    String logTag = "  ---->>-- ";

    public MemberPage(T host) {
        this.host = host;
    }


    /**
     * A fragment host yields its activity, which is null while the fragment is detached; any other
     * host is cast to BaseMvpActivity.
     */
    private Activity getActivity() {
        if (host instanceof BaseMvpFragment) {
            return ((BaseMvpFragment) host).getActivity();
        } else {
            return (BaseMvpActivity) host;
        }
    }

    private void initRecycler() {
        adapter = new RedPacketAdapter(getActivity());
        // A three-column grid whose mock entries fill the cells until real data arrives.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        adapter.loadMockData();
    }

    /**
     * Network replies may arrive after a fragment has been removed. A fragment counts as attached
     * only while it is added, and an activity host always counts.
     */
    private boolean isHostAttached() {
        if (host instanceof BaseMvpFragment) {
            BaseMvpFragment fragment = (BaseMvpFragment) host;
            return fragment.isAdded();
        } else {
            return true;
        }
    }

    private void onLoginClick(View view) {
        showMorePopup(moreIcon);
    }

    /**
     * Unlike bindFragmentButton, this also makes the more icon visible. Both open the same more
     * popup.
     */
    private void bindLoginButton() {
        loginText.setText(ResourceUtils.getString(R.string.login));
        moreIcon.setVisibility(View.VISIBLE);
        moreIcon.setOnClickListener(view -> onLoginClick(view));
    }

    private void onFragmentLoginClick(View view) {
        showMorePopup(moreIcon);
    }

    private void bindFragmentButton() {
        loginText.setText(ResourceUtils.getString(R.string.login));
        moreIcon.setOnClickListener(view -> onFragmentLoginClick(view));
    }

    /**
     * Must be called once the host's view exists, since a fragment's getView() is null before its
     * view is created. An activity host uses its content frame, and any other host type leaves
     * every view field null.
     */
    public void initViews() {
        View rootView;
        if (host instanceof BaseMvpFragment) {
            BaseMvpFragment fragment = (BaseMvpFragment) host;
            rootView = fragment.getView();
        } else if (host instanceof BaseMvpActivity) {
            BaseMvpActivity activity = (BaseMvpActivity) host;
            rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } else {
            return;
        }

        View actionbarLayout;
        actionbarLayout = rootView.findViewById(cn.jpush.client.android.R.id.actionbarLayoutId);
        NestedScrollView scrollView;
        scrollView = rootView.findViewById(com.google.android.material.R.id.scrollView);
        expireText = rootView.findViewById(R.id.expireTextId);
        priceText = rootView.findViewById(R.id.priceTextId);
        recyclerView = rootView.findViewById(R.id.redPacketViewId);

        RelativeLayout middleLayout;
        middleLayout = rootView.findViewById(R.id.memberLayoutId);
        actionText = rootView.findViewById(R.id.actionTextId);
        renewLayout = rootView.findViewById(R.id.renewLayoutId);
        originalPriceText = rootView.findViewById(R.id.originalPriceTextId);
        payPriceText = rootView.findViewById(R.id.payPriceTextId);
        helpText = rootView.findViewById(R.id.help_text);
        moreIcon = rootView.findViewById(R.id.moreIconId);

        TextView rechargeText;
        rechargeText = rootView.findViewById(R.id.rechargeTextId);

        RelativeLayout loginLayout;
        loginLayout = rootView.findViewById(R.id.loginLayoutId);

        loginText = rootView.findViewById(R.id.loginTextId);
        vipBadge = rootView.findViewById(R.id.vip_badge);

        initRecycler();
        renewLayout.setOnClickListener(view -> onRenewClick(view));
        helpText.setOnClickListener(view -> onHelpClick(view));
        // The original price is struck through so it reads as the undiscounted price beside the
        // pay price.
        TextStyleUtils.strikeThrough(originalPriceText);

        if (host instanceof BaseMvpFragment) {
            bindFragmentButton();
        } else {
            bindLoginButton();
        }
    }

    /**
     * 会员页面点击续费
     */
    private void onRenewClick(View view) {
        if (!UserInfo.isLoginSkip2(getActivity()))
            return;

        // An active member is sent home. If MainActivity is on top, only the "打开首页" event is
        // posted. Otherwise every other activity is finished, MainActivity is started, and then
        // the event is posted.
        if (isVip) {
            if (ActivityStack.getInstance().getCurrentActivity() instanceof MainActivity) {
                EventBus.getDefault().post("打开首页");
                return;
            }
            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
            EventBus.getDefault().post("打开首页");
        } else {
            // deployinfo 0 in the shared record marks an unsupported area, so the area notice
            // replaces the payment screen.
            if (VipInfoBean.getInstance().getDeployinfo() == 0) {
                showNoAgentDialog();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("total_pay", payAmount);
            intent.putExtra("payment_type", 0);
            intent.putExtra("title", ResourceUtils.getString(R.string.renew));
            intent.setClass(getActivity(), MemberJoinRenewalActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 会员页面点击帮助
     */
    private void onHelpClick(View view) {
        AppUtils.openAgreement(getActivity());
    }

    /**
     * 重置 续费、开通 会员 信息
     */
    private void resetPaymentInfo() {
        // Used when there is no agent or the area is unsupported. The renew area is disabled, the
        // discount and original price are hidden, the pay price shows the no-agent text, and the
        // grid returns to mode 0 mock data.
        renewLayout.setEnabled(false);
        actionText.setVisibility(View.GONE);
        originalPriceText.setVisibility(View.GONE);

        SpanText.SpanBuilder amountSpanBuilder = SpanText.from(ResourceUtils.getString(R.string.member_price) + " " + ResourceUtils.getString(R.string.member_price_value));
        amountSpanBuilder.text("30元");
        amountSpanBuilder.foregroundColor(com.brilerio.myutils.AppUtils.getAppContext().getResources().getColor(R.color.member_pay_amount_color));
        SpannableStringBuilder spanText = amountSpanBuilder.build();
        priceText.setText(spanText);

        payPriceText.setText(ResourceUtils.getString(R.string.no_agent));
        payPriceText.setTextColor(ColorUtils.getThemeColor());

        adapter.setMode(0);
        adapter.loadMockData();
    }

    private void showNoAgentDialog() {
        PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
        builder.setContentView(R.layout.dialog_not_support_area);
        builder.setFocusable(false);
        builder.enableBackgroundDark(true);
        // The popup is 80% of the screen width, e.g. 864 px on a 1080 px screen.
        builder.setSize((int) (ScreenUtils.getScreenWidth()*0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        builder.setBackgroundAlpha(0.5f);
        builder.setAnimationStyle(R.style.QJZN_Theme_Popup);
        PopupDialog popup = builder.build();

        popup.show();


        popup.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed through its builder.
                builder.dismiss();
            }
        });
        // The text is filled after show, from the builder's content view. It lists the
        // agent names of the globally stored VipInfoBean.
        View contentView = builder.getContentView();
        TextView txtText = (TextView) contentView.findViewById(R.id.txt_text);
        txtText.setText("该地区不支持会员!会员权益限:" + VipInfoBean.getInstance().getAgentnames() + "使用");

    }

    private void bindVip(VipInfoBean bean) {
        expireText.setTextColor(com.brilerio.myutils.AppUtils.getAppContext().getResources().getColor(R.color.member_full_text_color_gray));
        expireText.setTextSize(12);
        expireText.setText(DateFormatUtils.formatDate(bean.getDtend()) + ResourceUtils.getString(R.string.expire));
        // The same text is kept in dtEnd for the purchase list screen.
        dtEnd = DateFormatUtils.formatDate(bean.getDtend()) + ResourceUtils.getString(R.string.expire);

        SpanText.SpanBuilder amountSpanBuilder = SpanText.from(ResourceUtils.getString(R.string.member_price) + " " + ResourceUtils.getString(R.string.member_price_value));
        amountSpanBuilder.text("30元");
        amountSpanBuilder.foregroundColor(com.brilerio.myutils.AppUtils.getAppContext().getResources().getColor(R.color.member_pay_amount_color));
        SpannableStringBuilder spanText = amountSpanBuilder.build();
        priceText.setText(spanText);

        // Seller entries are appended after the mock cells so the grid keeps six cells. With 2
        // data entries memberCount is 2, giving 4 mock cells plus 2 seller cells; handleSuccess
        // sets memberCount before this runs.
        List<RedPacketBean> packetBeanList = adapter.createMockList(6-memberCount);
        if(bean.getData()!=null && bean.getData().size()>0){
            for(VipInfoBean.DataBean dataBean : bean.getData()){
                RedPacketBean paketBean = new RedPacketBean(dataBean.getSellername(),5,""+dataBean.getOrderid(),2);
                packetBeanList.add(paketBean);
            }
        }
        adapter.setMode(1);
        adapter.setDataList(packetBeanList);
        TextView priceText2 = this.priceText;
        SpanText.SpanBuilder amountSpanBuilder2 = SpanText.from(ResourceUtils.getString(R.string.member_price) + " " + ResourceUtils.getString(R.string.member_price_value));
        amountSpanBuilder2.text("30元");
        amountSpanBuilder2.foregroundColor(com.brilerio.myutils.AppUtils.getAppContext().getResources().getColor(R.color.member_pay_amount_color));
        priceText2.setText(amountSpanBuilder2.build());
        actionText.setText(ResourceUtils.getString(R.string.super_member));
        payAmount = bean.getFirst_payment();
        adapter.setMode(1);
        adapter.notifyDataSetChanged();

        // The pay price shows the vip label and the renew area stays clickable, which for a member
        // leads home in onRenewClick.
        originalPriceText.setVisibility(View.GONE);
        payPriceText.setText(ResourceUtils.getString(R.string.vip));
        renewLayout.setEnabled(true);
    }

    /**
     * Skipped when a fragment host is detached. Non-members pay first_payment and every other
     * status pays renew. Example: with payment 98, first_payment 68 and renew 88, a non-member
     * sees 68, the struck-through 98 and the discount text. An expired member sees 88 with the
     * renew-now text, and the original price hidden.
     */
    private void bindPaymentInfo(VipInfoBean bean) {
        if (!isHostAttached())
            return;

        renewLayout.setEnabled(true);
        payPriceText.setTextColor(ColorUtils.getThemeColor());
        payPriceText.setVisibility(View.VISIBLE); // 设置可见


        boolean priceDifferrent = (bean.getPayment() != bean.getFirst_payment());
        int amount = bean.getFirst_payment();
        if (bean.getIfvip() != EnumVipStatus.NotVip.getValue()) {
            amount = bean.getRenew();
        }
        payAmount = amount;
        //显示实付价格
        TextView priceText = payPriceText;
        // The currency symbol is 16 dp, the amount is bold at 32 dp and the pay label is 18 dp.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(NumberUtils.getCurrencySymbol());
        spanUtils.setFontSize(DensityUtils.dp2px(16));
        spanUtils.append("" + amount);
        spanUtils.setFontSize(DensityUtils.dp2px(32));
        spanUtils.setBold();
        spanUtils.append(" ");
        spanUtils.append(ResourceUtils.getString(R.string.pay_price));
        spanUtils.setFontSize(DensityUtils.dp2px(18));
        spanUtils.setVerticalAlign(2);
        CharSequence sequence = spanUtils.create();
        priceText.setText(sequence);

        originalPriceText.setText(NumberUtils.getCurrencySymbol() + bean.getPayment());
        // Both labels need a price difference and a visible renewLayout, and the original price
        // shows only for non-members.
        actionText.setVisibility((priceDifferrent && renewLayout.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        originalPriceText.setVisibility((priceDifferrent && renewLayout.getVisibility() == View.VISIBLE && bean.getIfvip() == EnumVipStatus.NotVip.getValue()) ? View.VISIBLE : View.GONE);
        // 显示折价比例
        String ratio = NumberUtils.formatRatio(bean.getFirst_payment(), bean.getPayment());

        actionText.setText(bean.getIfvip() != EnumVipStatus.NotVip.getValue() ? ResourceUtils.getString(R.string.renew_now) : (ResourceUtils.getString(R.string.open) + ratio + ResourceUtils.getString(R.string.discounts)));
        SpanText.SpanBuilder amountSpanBuilder = SpanText.from(ResourceUtils.getString(R.string.member_price) + " " + ResourceUtils.getString(R.string.member_price_value));
        amountSpanBuilder.text("30元");
        amountSpanBuilder.foregroundColor(com.brilerio.myutils.AppUtils.getAppContext().getResources().getColor(R.color.member_pay_amount_color));
        SpannableStringBuilder spanText = amountSpanBuilder.build();
        this.priceText.setText(spanText);
        adapter.setMode(0);
        adapter.notifyDataSetChanged();
    }

    public void loadVipInfo() {
        // Skipped when a fragment host is detached. An agent id of 0 uses the no-agent display,
        // and the sticky event reports all 6 slots free.
        if (!isHostAttached())
            return;

        int agentid = AgentInfoBean.getInstance().getAgentid();
        if (agentid == 0) { // 表示没获取到代理商信息
            Logger.d(logTag + ">>   代理商id为0，无代理商");
            resetPaymentInfo();
            EventBus.getDefault().postSticky(new MineEvent("显示会员", "6"));
            return;
        }
        // The shared VipInfoBean instance is replaced before any view changes, so onRenewClick and
        // showNoAgentDialog read the latest record.
        ShopApi.getInstance().getVipInfoList(agentid, new ConvertingHttpCallback<VipInfoBean>(VipInfoBean.class, true, " ----vip-- ") {

            @Override
            public void dispatchFinish(Object... objs) {
                super.dispatchFinish(objs);
            }


            @Override
            public void handleSuccess(VipInfoBean bean) {
                // A null result leaves the previous display and the shared instance untouched.
                if(bean == null){
                    return;
                }
                VipInfoBean.setInstance(bean);
                if(bean.getData()!=null){
                    // When data is null, memberCount is reset to 0.
                    memberCount = bean.getData().size();
                } else {
                    memberCount = 0;
                }
                // When the countdown stops, a sticky MineEvent is posted with the free slot count,
                // e.g. "4" for 2 data entries. Because it is sticky, subscribers that register
                // later still receive the latest one.
                CountDownHelper.startCountDown(1000,1000,new DataListener(){
                    @Override
                    public void onStopped() {
                        super.onStopped();
                        EventBus.getDefault().postSticky(new MineEvent("显示会员", "" + (6-memberCount)));
                    }
                });
                JXFUserInfo userInfo = UserInfo.get();
                // A logged-out user is always shown as a non-member, and prices are still bound
                // unless the area is unsupported.
                if(userInfo == null) { // 用于未登录前
                    isVip = false;
                    vipBadge.setVisibility(View.GONE);
                    expireText.setTextColor(com.brilerio.myutils.AppUtils.getAppContext().getResources().getColor(R.color.member_full_text_color_dark));
                    expireText.setTextSize(16);
                    expireText.setText(ResourceUtils.getString(R.string.no_member));
                    if (bean.getDeployinfo() == 0) {
                        resetPaymentInfo();
                    }else{
                        bindPaymentInfo(bean); // 同步价格
                    }
                    return;
                }
                // For a logged-in user an unsupported area returns before the status is read, so
                // isVip and vipStatus keep their earlier values.
                if (bean.getDeployinfo() == 0) {
                    resetPaymentInfo();
                    return;// 不支持的地区
                }

                vipStatus = bean.getIfvip();
                isVip = bean.getIfvip() == EnumVipStatus.IsVip.getValue();
                vipBadge.setVisibility(isVip ? View.VISIBLE : View.GONE);

                // NotVip and ExpiredVip set payAmount and the expire text first. bindPaymentInfo
                // then sets payAmount again by the same rule, first_payment or renew.
                if (vipStatus == EnumVipStatus.IsVip.getValue()) {
                    bindVip(bean);
                } else {
                    if (vipStatus == EnumVipStatus.NotVip.getValue()) {
                        payAmount = bean.getFirst_payment();
                        expireText.setTextColor(com.brilerio.myutils.AppUtils.getAppContext().getResources().getColor(R.color.member_full_text_color_dark));
                        expireText.setTextSize(16);
                        expireText.setText(ResourceUtils.getString(R.string.no_member));
                    }
                    if (vipStatus == EnumVipStatus.ExpiredVip.getValue()) {
                        payAmount = bean.getRenew();
                        expireText.setTextColor(com.brilerio.myutils.AppUtils.getAppContext().getResources().getColor(R.color.member_full_text_color_gray));
                        expireText.setTextSize(12);
                        expireText.setText(ResourceUtils.getString(R.string.expired));
                    }
                    bindPaymentInfo(bean);
                }
            }

        });
    }

    public void refresh() {
        loadVipInfo();
    }

    /**
     * The popup is anchored under the given view and shifted up by 32 px. Each menu entry checks
     * login, opens its list screen and closes the popup.
     */
    public void showMorePopup(View view) {
        View contentView = AppUtils.inflateView(getActivity(), R.layout.more_panel_layout);
        PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());

        builder.setFocusable(false);
        builder.enableBackgroundDark(false);
        builder.setAnimationStyle(R.style.QJZN_Theme_Popup);
        builder.setContentView(contentView);
        PopupDialog popup = builder.build();
        popup.showAsDropDown(view, 0, -32);

        View buyBonusLayout = contentView.findViewById(R.id.purchaseLayoutId);
        buyBonusLayout.setOnClickListener((view1 -> onBuyBonusClick(popup, view1)));

        View usePacketLayout = contentView.findViewById(R.id.useInfoLayoutId);
        usePacketLayout.setOnClickListener((view1 -> onUseLogClick(popup, view1)));

    }
    // 购买记录
    private void onBuyBonusClick(PopupDialog popup, View view) {
        // Stops when isLoginSkip returns false, and the popup then stays open.
        if (!UserInfo.isLoginSkip(getActivity()))
            return;

        Intent intent = new Intent(getActivity(), BonusPurchaseListActivity.class);
        // vipStatus and dtEnd come from the last loadVipInfo, and dtEnd is null unless bindVip has
        // run.
        intent.putExtra("if_vip", vipStatus);
        intent.putExtra("dt_end", dtEnd);
        getActivity().startActivity(intent);
        popup.dismiss();
    }

    // 红包使用记录
    private void onUseLogClick(PopupDialog popup, View view) {
        if (!UserInfo.isLoginSkip(getActivity()))
            return;
        Intent intent = new Intent();
        intent.setClass(getActivity(), BonusUseLogListActivity.class);
        intent.putExtra("vipid", "-999");
        getActivity().startActivity(intent);
        popup.dismiss();
    }

    /**
     * Delivered on the main thread while this object is registered with EventBus, and only the
     * refresh event reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MemberJoinEvent event) {
        if ("刷新会员信息".equals(event.moduleName)) {
            loadVipInfo();
        }
    }
}
