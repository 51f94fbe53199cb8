/*
 * Builds the personal-centre screen, showing the user's profile, balance, coupon and score counts,
 * VIP status, unread-message dot and two grids of menu shortcuts. It falls back to a guest layout
 * when no user is cached. Each resume calls refreshUserInfo and refreshVipInfo. The first asks
 * MinePresenter for several loads whose replies come back through onDataLoaded, keyed by request
 * code. The second calls ShopApi directly and fills the VIP views in its callback. initView must
 * run before initListeners, because the listeners are attached to the adapters that initView
 * creates. EventBus events registered in onActivityCreated can trigger further presenter loads.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ClickUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.SystemUtils;
import com.brilerio.myutils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserBean;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.account.MinePresenter;
import com.veltatec.jxfuser.myEnum.EnumVipStatus;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.ui.mine.activity.InviteAwardsActivity;
import com.veltatec.jxfuser.ui.mine.activity.MessageActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyAddressActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyBalanceActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCollectionsActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCouponActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyEvaluateActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyPostalCardActivity;
import com.veltatec.jxfuser.ui.mine.activity.SettingsActivity;
import com.veltatec.jxfuser.ui.mine.adapter.MenuAdapter;
import com.veltatec.jxfuser.ui.mine.bean.AwardInfo;
import com.veltatec.jxfuser.ui.mine.bean.MenuInfo;
import com.veltatec.jxfuser.ui.mine.bean.MineEvent;
import com.veltatec.jxfuser.ui.mine.bean.ReadMessage;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.dialog.BonusRecordDialog;
import com.veltatec.jxfuser.xBean.AgentInfoBean;
import com.veltatec.jxfuser.xBean.VipInfoBean;
import com.veltatec.jxfuser.http2.CommonHttpBean;
import com.veltatec.jxfuser.http2.ConvertingHttpCallback;
import com.veltatec.jxfuser.http2.ShopApi;
import com.veltatec.jxfuser.http2.StatefulHttpCallback;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(MinePresenter.class)
public class MineFragment extends BaseMvpFragment<MvpView, MinePresenter> implements MvpView {
    @BindView(R.id.iv_read_message)
    ImageView iv_read_message;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_vip_tag)
    ImageView ivVipTag;
    /**
     * Looked up with findView in initView rather than bound by annotation, so these stay null
     * until initView has run.
     */
    private TextView tvVipAction;
    private TextView tvVipExpire, tvVipStatus;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.text_username)
    TextView mTextUsername;
    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.text_red_packets)
    TextView mTextRedPackets;
    @BindView(R.id.text_score)
    TextView mTextScore;
    @BindView(R.id.text_balance)
    TextView mTextBalance;
    @BindView(R.id.ll_card_packet)//明信片
            LinearLayout llCardPacket;
    @BindView(R.id.ll_my_balance)//我的余额
            LinearLayout llMyBalance;
    @BindView(R.id.ll_red_packet)//聚享券
            LinearLayout llRedPacket;
    @BindView(R.id.recycle_menu1)
    RecyclerView mRecycleMenu1;
    @BindView(R.id.recycle_menu2)
    RecyclerView mRecycleMenu2;


    @BindView(R.id.iv_invite_awards)
    ImageView mIvInviteAwards;

    @BindView(R.id.ll_online)
    LinearLayout mLlOnline;


    /**
     * Filled in initView from string resources. Each index i pairs with menuIcons1[i] or
     * menuIcons2[i], so each title array must be exactly as long as its icon array.
     */
    private String[] menuTitles1;
    private String[] menuTitles2;
    private final int[] menuIcons1 = {R.mipmap.menu_address, R.mipmap.menu_collection, R.mipmap.menu_my_review, R.mipmap.menu_customer_service, R.mipmap.menu_advise};
    private final int[] menuIcons2 = {R.mipmap.menu_blessing_wheel, R.mipmap.menu_lucky_wheel, R.mipmap.menu_recommend, R.mipmap.menu_answer};
    private MenuAdapter menuAdapter1;
    private MenuAdapter menuAdapter2;

    /**
     * Cached copy of UserInfo.get(), re-read on each refresh. onDataLoaded only copies server
     * fields into it when it is non-null.
     */
    private JXFUserInfo userInfo = null;

    private final List<MenuInfo> menuList1 = new ArrayList<>();
    private final List<MenuInfo> menuList2 = new ArrayList<>();
    /**
     * Set before the upload request is sent, so reportLocation sends at most one request per
     * fragment instance, even if that request fails.
     */
    private boolean agentReported = false; // 只是上报一次agent
    /**
     * Filled from request code 9 and passed on to MessageActivity. It is null until that reply
     * arrives.
     */
    public ReadMessage readMessage;
    /**
     * Filled from request code 10 and passed to InviteAwardsActivity. It may still be null when
     * the user opens that page.
     */
    private AwardInfo awardInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected void initView() {
       tvVipAction = (TextView) findView(R.id.tv_vip_action);
       tvVipExpire = (TextView) findView(R.id.tv_vip_expire);
       tvVipStatus = (TextView) findView(R.id.tv_vip_status);
        // getString needs an attached context, so the titles are only built while the fragment is
        // added.
        if (isAdded()) {
            menuTitles1 = new String[]{getString(R.string.my_address),getString(R.string.my_collection),getString(R.string.my_postal_card),getString(R.string.customer_service),getString(R.string.give_advise)};
            menuTitles2 = new String[]{getString(R.string.lucky_wheel),getString(R.string.my_blessings),getString(R.string.recommend),getString(R.string.q_a)};
        }

        // Clearing first keeps a repeated initView from appending a second copy of every menu
        // item.
        menuList1.clear();
        menuList2.clear();

        MenuInfo menu1;

        // Every item starts with the third constructor argument "0". Five titles in a four-column
        // grid give one full row of four and a second row with one item.
        for (int i = 0; i < menuTitles1.length; i++) {
            menu1 = new MenuInfo(menuTitles1[i], menuIcons1[i],"0");
            menuList1.add(menu1);
        }

        for (int i = 0; i < menuTitles2.length; i++) {
            menu1 = new MenuInfo(menuTitles2[i], menuIcons2[i],"0");
            menuList2.add(menu1);
        }

        // Each list is handed to its adapter directly. Later changes to menuList1 or menuList2
        // therefore reach the adapter, but they only show after it is notified.
        menuAdapter1 = new MenuAdapter(menuList1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);

        mRecycleMenu1.setLayoutManager(gridLayoutManager);
        mRecycleMenu1.setAdapter(menuAdapter1);

        menuAdapter2 = new MenuAdapter(menuList2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 4);
        mRecycleMenu2.setLayoutManager(gridLayoutManager2);
        mRecycleMenu2.setAdapter(menuAdapter2);
    }



    /*****
     * vip进行监听 -刷新
     */
    private void refreshVipInfo() {
        if(!isAdded()){
            return;
        }
        // With no cached user, the 'not opened' look is shown at once, but the VIP request below
        // still goes out with the current agent id.
        if(UserInfo.get()==null){
            tvVipExpire.setTextColor(activity.getResources().getColor(R.color.colorGray2));
            tvVipExpire.setText(getString(R.string.not_opened));
            tvVipAction.setText(getString(R.string.open_now));
            ivVipTag.setVisibility(View.GONE);
        }
        int agentid = com.veltatec.jxfuser.xBean.AgentInfoBean.getInstance().getAgentid();
        // The result arrives asynchronously, so the callback re-checks isAdded before touching any
        // view.
        ShopApi.getInstance().getVipInfoList(agentid, new ConvertingHttpCallback<VipInfoBean>(VipInfoBean.class, true, " ----vip-- ") {
            @Override
            public void dispatchFinish(Object... args) {
                super.dispatchFinish(args);

            }

            @Override
            public void handleSuccess(VipInfoBean vipInfoBean) {
                if (vipInfoBean == null) {
                    return;
                }
                // The shared VipInfoBean instance is updated before the isAdded check, so other
                // screens see the new VIP data even if this fragment has been detached.
                VipInfoBean.setInstance(vipInfoBean);
                if (!isAdded()) {
                    return;
                }

                if (vipInfoBean.getData() != null) {
                    vipInfoBean.getData().size();
                }
                // Chooses one of three layouts from getIfvip: active, expired, or any other value,
                // which is treated as never opened.
                if (vipInfoBean.getIfvip() == EnumVipStatus.IsVip.getValue()) { //已开通（正常有效）
                    tvVipExpire.setTextColor(getResources().getColor(R.color.white));
                    // Only the text before the first space of the end timestamp is kept, which
                    // drops any time-of-day part, and the 'expire' label is then appended.
                    tvVipExpire.setText(vipInfoBean.getDtend().split(" ")[0] + getString(R.string.expire));

                    // A renew flag of 1 offers renewal; any other value only shows the 'opened'
                    // label.
                    tvVipAction.setText(VipInfoBean.getInstance().getRenewflag() == 1 ? getString(R.string.Renew_now) : getString(R.string.opened));
                    tvVipStatus.setText(getString(R.string.opened_vip));
                    ivVipTag.setVisibility(View.VISIBLE);
                } else if(vipInfoBean.getIfvip() == EnumVipStatus.ExpiredVip.getValue()){ //过期失效

                    tvVipStatus.setText(getString(R.string.expired_vip));
                    tvVipExpire.setTextColor(activity.getResources().getColor(R.color.colorGray2));
                    tvVipExpire.setText(getString(R.string.not_opened));
                    tvVipAction.setText(getString(R.string.Renew_now));
                    ivVipTag.setVisibility(View.GONE);
                }
                else {
                    // The never-opened text is built from the not_opened_vip string, the ratio
                    // formatted from the first-payment and payment values, and the members string.
                    String radio = NumberUtils.formatRatio(VipInfoBean.getInstance().getFirst_payment(), VipInfoBean.getInstance().getPayment());
                    tvVipStatus.setText(getString(R.string.not_opened_vip) + radio + getString(R.string.members));
                    tvVipExpire.setTextColor(activity.getResources().getColor(R.color.colorGray2));
                    tvVipExpire.setText(getString(R.string.not_opened));
                    tvVipAction.setText(getString(R.string.open_now));
                    ivVipTag.setVisibility(View.GONE);
                }

            }


        });


    }




    /**
     * When a user is cached, four presenter loads start and cached values are drawn straight away;
     * the replies later update the views through onDataLoaded.
     */
    private void refreshUserInfo() {
        userInfo = UserInfo.get();
        if (userInfo != null) {
            getPresenter().loadCardStatus();
            getPresenter().loadUserStatus();
            getPresenter().loadDeliverCardCount();
            getPresenter().loadUnreadMessages();
            showUserInfo();
        } else {
            showDefaultUserInfo();
        }
    }

    /*****
     * 开通会员
     */
    private void openMemberTab(Object v){
        // If MainActivity is already on top, only the event is posted. Otherwise every
        // MainActivity instance is finished, a fresh one is started, and the event is posted after
        // that.
        if (ActivityStack.getInstance().getCurrentActivity() instanceof MainActivity) {
            EventBus.getDefault().post("会员");
            return;
        }
        ActivityStack.getInstance().finishActivitiesOfClass(MainActivity.class);
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        activity.startActivity(intent);
        EventBus.getDefault().post("会员");


    }
    /*****
     * 进行点击设置
     */
    private void openSettings(Object v) {
        startActivity(new Intent(activity, SettingsActivity.class));
    }

    /*****
     * 打开留言页面
     *
     */
    private void openMessages(Object v) {
        // isLoginSkip returning false stops the navigation; the same guard protects coupons,
        // postal cards and balance.
        if (!UserInfo.isLoginSkip(activity)) {
            return;
        }
        Intent intent = new Intent(activity, MessageActivity.class);
        // readMessage may still be null here if the unread-count reply has not arrived yet.
        intent.putExtra("readMessage", readMessage);
        startActivity(intent);

    }

    private void openCoupons(Object v) {
        if (!UserInfo.isLoginSkip(activity)) {
            return;
        }
        startActivity(new Intent(activity, MyCouponActivity.class));
    }

    private void openPostalCards(Object v) {
        if (!UserInfo.isLoginSkip(activity)) {
            return;
        }
        startActivity(new Intent(activity, MyPostalCardActivity.class));
    }

    private void openBalance(Object v) {
        if (!UserInfo.isLoginSkip(activity)) {
            return;
        }
        startActivity(new Intent(activity, MyBalanceActivity.class));
    }

    /**
     * Reads the current user again rather than trusting the field. Any exception while filling the
     * views is logged, so a failure partway can leave some views holding older values.
     */
    private void showUserInfo() {
        userInfo = UserInfo.get();
        if (userInfo == null) {
            return;
        }
        try {
            mTextBalance.setVisibility(View.VISIBLE);
            mTextUsername.setText(AppUtils.nullToEmpty(userInfo.getSupername()));
            mTextPhone.setText(StringUtils.maskPhone(userInfo.getSupermobile()));
            // The avatar URL is the image base plus the stored image path. It is also saved under
            // the "avatar" preference key for use elsewhere.
            String imageUrl = UserApp.getImageBase() + userInfo.getSuperimage();
            GlideUtils.loadContextImageWithPlaceholder(activity, imageUrl, mIvAvatar, R.mipmap.new_logo);
            SpUtils.putString(activity, "avatar", imageUrl);
            // The available balance is the account value minus the locked amount. For example,
            // "120.50" and "20.50" give 100.0, which is then formatted as money.
            double user_acc =com.brilerio.myutils.NumberUtils.stringToDouble(userInfo.getUserAcc())-com.brilerio.myutils.NumberUtils.stringToDouble(userInfo.getUserAccLock());

            // The amount is drawn in the primary colour at 1.4 times the size, followed by the
            // plain money-unit text.
            SpanText.SpanBuilder spanBuilder = SpanText.from(com.brilerio.myutils.NumberUtils.formatMoney(user_acc));
            spanBuilder.foregroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            spanBuilder.relativeSize(1.4f);
            spanBuilder.text(getString(R.string.money_unit));
            SpannableStringBuilder builder = spanBuilder.build();
            mTextBalance.setText(builder);
        } catch (Exception e) {
            Logger.e(e, "e");
        }

    }

    /**
     * 显示默认的用户信息
     */
    private void showDefaultUserInfo() {
        // Resets everything that showUserInfo or the load replies may have revealed, so a
        // logged-out state hides the counts, balance and VIP tag.
        mIvAvatar.setImageResource(R.mipmap.new_logo);
        mTextRedPackets.setVisibility(View.GONE);
        mTextScore.setVisibility(View.GONE);
        mTextBalance.setVisibility(View.GONE);
        mTextUsername.setText(getString(R.string.person_center) + "/" + getString(R.string.guest));
        ivVipTag.setVisibility(View.GONE);
        mTextPhone.setText("快快开启美食之旅吧~");
    }

    /**
     * 点击左侧的菜单
     * @param position 点击位置
     */
    private void onMenuOneClick(int position) {
        // Positions follow the order of menuList1. The first three entries require a login, while
        // customer service and feedback do not.
        switch (position) {
            case 0: // 我的地址
                if (!UserInfo.isLoginSkip(activity)) {
                    return;
                }
                startActivity(new Intent(activity, MyAddressActivity.class));

                break;

            case 1: // 我的收藏
                if (!UserInfo.isLoginSkip(activity)) {
                    return;
                }
                startActivity(new Intent(activity, MyCollectionsActivity.class));

                break;




            case 2: // 我的评价
                if (!UserInfo.isLoginSkip(activity)) {
                    return;
                }
                startActivity(new Intent(activity, MyEvaluateActivity.class));


                break;


            case 3:// 在线客服
                // The dialog is created once and reused for later clicks.
                if(serviceDialog == null) {
                    serviceDialog = new BonusRecordDialog(activity);
                }
                serviceDialog.setTitleText(getString(R.string.customer_service));
                serviceDialog.show();
                // Items are passed as one comma-joined string. With a service phone "p" the list
                // is "p" followed by cancel; with an empty phone only cancel is shown.
                serviceDialog.setItems(TextUtils.isEmpty(com.veltatec.jxfuser.xBean.AgentInfoBean.getInstance().getServe_phone()) ?
                        getString(R.string.cancel) :
                        com.veltatec.jxfuser.xBean.AgentInfoBean.getInstance().getServe_phone() +
                        "," +
                        getString(R.string.cancel));


                break;


            case 4: // 意见反馈-这里直接加载h5 --
                // Builds the feedback page URL with query parameters mobile_sys=Android_<release>,
                // mobile_brand=<brand>_<model>, app_version=<version code> and sys_type=0, joined
                // by '&'.
                StringBuilder sb1 = new StringBuilder();
                sb1.append(HostConfig.baseUrl);
                sb1.append("/webapp/h5/advise.html").append("?");
                sb1.append("mobile_sys").append("=").append("Android_").append(SystemUtils.getSystemRelease()).append("&");
                sb1.append("mobile_brand").append("=").append(SystemUtils.getBrand()).append("_").append(SystemUtils.getModel()).append("&");
                sb1.append("app_version").append("=").append(AppUtils.getVersionCodeString()).append("&");
                sb1.append("sys_type").append("=").append("0");

                Intent di = new Intent(activity, WebActivity.class);
                di.putExtra("key_title", "");
                di.putExtra("key_url", sb1.toString());
                // The same URL is passed as both the page to load and the share value.
                di.putExtra("key_share", sb1.toString());
                startActivity(di);

                break;
        }
    }

    /**
     * 点击右侧的菜单
     * @param position 点击位置
     */
    private void onMenuTwoClick(int position) {
        // Positions follow the order of menuList2. Only position 3 requires a login; the first
        // three open web pages under HostConfig.baseUrl.
        switch (position) {
            case 0: // 祝福转转
                // Positions 0 and 1 open the same lucky_wheel page and differ only in the web
                // query value, 2 here and 1 below.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("key_title", "");
                intent.putExtra("key_url", HostConfig.baseUrl + "/webapp/lucky_wheel/?web=2&magic=android_user_app");
                startActivity(intent);

                break;

            case 1: // 幸运大转盘
                Intent intent2 = new Intent(activity, WebActivity.class);
                intent2.putExtra("key_title", "");
                intent2.putExtra("key_url", HostConfig.baseUrl + "/webapp/lucky_wheel/?web=1&magic=android_user_app");
                startActivity(intent2);

                break;

            case 2: // 推荐
                Intent di = new Intent(activity, WebActivity.class);
                di.putExtra("key_title", "");
                di.putExtra("key_url", HostConfig.baseUrl + "/webapp/h5/joinus/joinus.html");
                startActivity(di);


                break;

            case 3:

                if (!UserInfo.isLoginSkip(activity)) {
                    return;
                }

                Intent intent3 = new Intent(activity, InviteAwardsActivity.class);
                intent3.putExtra("data", awardInfo);
                startActivity(intent3);

                break;
        }
    }



    /**
     * Sends the current location once, and only when the user, a location and a user bean all
     * exist and the bean lacks an agent. For example, agent id "12" with an empty name still
     * reports, while id "12" with name "x" returns early.
     */
    private void reportLocation(UserBean result) {
        if (agentReported || result == null) {
            return;
        }
        String user_agentid = result.getUser_agentid();
        String user_agentname = result.getUser_agentname();

        LatLng location = UserApp.location;
        if(location==null){
            return;
        }
        JXFUserInfo userInfo = UserInfo.get();
        if(userInfo==null){
            return;
        }
        boolean userid_isEmpty = NumberUtils.nullToEmpty(user_agentid).isEmpty();
        // A null, empty or "0" value counts as missing. If either the id or the name is missing,
        // the report goes out.
        boolean flag_empty_1 = userid_isEmpty || NumberUtils.nullToEmpty(user_agentid).equals("0");

        boolean username_isEmpty = NumberUtils.nullToEmpty(user_agentname).isEmpty();
        boolean flag_empty_2 = username_isEmpty  || NumberUtils.nullToEmpty(user_agentname).equals("0");
        if(!flag_empty_1  && !flag_empty_2 ){
            return;
        }

        agentReported = true;
        Logger.d(tag+" ----->>>>666777----  user_agentid "+ user_agentid + "    user_agentname "+user_agentname + "  "+location.latitude + "," +location.longitude);

        // The success callback is empty, so the server reply only matters to the shared callback
        // handling.
        ShopApi.getInstance().insertUserAgent(UserInfo.get().getUserid(), location.latitude, location.longitude, new StatefulHttpCallback<CommonHttpBean>(CommonHttpBean.class) {
            @Override
            public void handleSuccess(CommonHttpBean commonBean) {

            }

        });
    }




    @Override
    public void onDataLoaded(int requestCode, String result) {
        // Replies from the presenter arrive here keyed by request code; any other code is ignored.
        switch (requestCode) {
            case 2: // 处理用户信息
                UserBean userBean = GsonUtils.fromJson(result, UserBean.class);
                // Only a reply whose result is "ok" updates the cache. Any other reply shows a
                // failure toast but still goes on to reportLocation and a redraw from cached data.
                if (userBean != null && "ok".equals(userBean.result)) {
                    try {
                        if(userInfo!=null){
                            userInfo.setSuperimage(userBean.superimage);
                            userInfo.setSupername(userBean.supername);
                            userInfo.setSuperscore(userBean.superscore);
                            // The displayed mobile is stored already masked, while the raw number
                            // goes into the separate mobile field.
                            userInfo.setSupermobile(StringUtils.maskPhone(userBean.supermobile));
                            userInfo.setUserAcc(userBean.user_acc);
                            userInfo.setMobile(userBean.supermobile);
                            userInfo.setUserAccLock(userBean.user_acc_lock);
                            userInfo.setWechatNickName(userBean.getNickName()); // 昵称
                            userInfo.setWechatHeadImgUrl(userBean.wechat0_headimgurl);// 头像

                            // Persists the merged user under "jxf_user_info", then re-reads
                            // UserInfo.get() so the field matches what the rest of the app reads.
                            SpUtils.putParcelable(AppUtils.getAppContext(), "jxf_user_info", userInfo);
                            userInfo = UserInfo.get(); // 刷新数据
                            showUserInfo();
                        }
                    } catch (Exception e) {
                        Logger.e(e, "E");
                    }
                } else {
                    ToastUtils.showPlainToast(getString(R.string.fail_to_load_user_info));
                }


                // reportLocation returns early on its own when userBean is null.
                reportLocation(userBean);
                showUserInfo();
                break;

            case 7: // 处理用户红包余额
                mTextRedPackets.setVisibility(View.VISIBLE);
                // The reply text is shown as-is in the enlarged primary-colour span, followed by
                // the red-package label, and is also kept on the cached user.
                SpanText.SpanBuilder spanBuilder2 = SpanText.from(result);
                spanBuilder2.foregroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                spanBuilder2.relativeSize(1.4f);
                spanBuilder2.text(getString(R.string.redPackage));
                SpannableStringBuilder builder2 = spanBuilder2.build();
                mTextRedPackets.setText(builder2);
                if (userInfo != null) {
                    userInfo.setSuperBonusCount(result);
                }
                break;

            case 8: // 处理用户积分余额
                mTextScore.setVisibility(View.VISIBLE);
                // The delivery-card count and its measure word ("jifen") share the coloured,
                // enlarged span; the cards label sits under it.
                SpanText.SpanBuilder spanBuilder = SpanText.from(result + activity.getResources().getString(R.string.jifen));
                spanBuilder.foregroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                spanBuilder.relativeSize(1.4f);
                SpannableStringBuilder builder = spanBuilder.build();
                mTextScore.setText(builder);
                break;

            case 9:
                readMessage = GsonUtils.fromJson(result, ReadMessage.class);
                // The dot is shown when the bonus and system unread counts add up to more than
                // zero. For example, 0 and 2 give 2, so the dot is visible.
                if (readMessage != null && "ok".equals(readMessage.result)) {
                    // 有未读消息
                    iv_read_message.setVisibility(readMessage.unread_bonus_messages + readMessage.unread_system_messages > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case 10:
                // The parsed value replaces awardInfo before the null check. An unparseable reply
                // therefore clears the data passed to InviteAwardsActivity but leaves the icon's
                // visibility unchanged.
                awardInfo = GsonUtils.fromJson(result, AwardInfo.class);
                if(awardInfo == null){
                    return;
                }
                if (awardInfo.getResult().equals("ok")) {
                    // The invite-awards icon shows only when award_exists is "1". A non-ok reply
                    // shows the server tips and hides the icon.
                    mIvInviteAwards.setVisibility(awardInfo.getAward_exists().equals("1") ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showPlainToast(awardInfo.tips);
                    mIvInviteAwards.setVisibility(View.GONE);
                }

                break;

        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        Logger.d("onResume:");
        refreshUserInfo();
        refreshVipInfo();
    }

    @Override
    public void initData() {
        // On first load the field is still null, so the guest layout is shown until a refresh
        // finds a user.
        if (userInfo == null) {
            showDefaultUserInfo();
        }
    }

    @Override
    protected void initListeners() {
        // Menu grid clicks go to the position-based switches, and the remaining views open their
        // pages through bindClick.
        bindClick(tvVipAction,v->  openMemberTab(v));
        bindClick(ivSet, v -> openSettings(v));
        bindClick(ivMessage, v -> openMessages(v));
        menuAdapter1.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int pos) {
                onMenuOneClick(pos);
            }
        });
        menuAdapter2.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int pos) {
                onMenuTwoClick(pos);
            }
        });
        bindClick(llRedPacket, v -> openCoupons(v));
        bindClick(llCardPacket, v -> openPostalCards(v));
        bindClick(llMyBalance, v -> openBalance(v));
    }
    //----------------注册通知-----------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers only when attached to an activity; the matching unregister happens in
        // onDestroy.
        if (getActivity() != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //----------------注册通知-----------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MineEvent mineEvent) {
        int  agentId = com.veltatec.jxfuser.xBean.AgentInfoBean.getInstance().getAgentid();
        if("领取红包".equals(mineEvent.moduleName)){
            getPresenter().loadUserStatus();
        }else if("邀请有奖".equals(mineEvent.moduleName)){
            agentId = com.brilerio.myutils.NumberUtils.stringToInt(mineEvent.parame);
            Logger.d("agentID："+agentId);
            getPresenter().loadNewUserAward(agentId); // 是否邀请有奖。根据Id判断。
        }
    }

    private BonusRecordDialog serviceDialog;
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        refreshVipInfo();
    }
    @OnClick({R.id.ll_online, R.id.iv_avatar,R.id.iv_invite_awards})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before the login check, and a failed login check stops all
        // three actions.
        if (ClickUtils.isFastClick()){
            return;
        }
        if (!UserInfo.isLoginSkip(activity)) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_online:
            // The online-help row and the avatar both open the account page through the ARouter
            // path.
            case R.id.iv_avatar: // 头像
                ARouter.getInstance().build("/ui/mine/activity/AccountActivity").navigation();

                break;

            case R.id.iv_invite_awards:
                Intent intent = new Intent(activity, InviteAwardsActivity.class);
                intent.putExtra("data", awardInfo);
                startActivity(intent);

                break;
        }
    }

}
