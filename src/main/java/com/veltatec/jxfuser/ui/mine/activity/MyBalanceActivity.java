/*
 * Shows the user's balance, the locked part of it, the WeChat account bound for withdrawals, and a
 * paged list of balance statements. Statements come from getPresenter().loadStatements(loadState,
 * lastDt) and return through onDataLoaded with what 16. A first page replaces the list, and later
 * pages are merged without duplicates using the last row's dt0 as the cursor. User info returns
 * with what 13; it updates the cached JXFUserInfo, saves it to preferences and redraws the header
 * through initViews. WeChat authorization goes out through the WeChat open SDK. The screen listens
 * for WxLoginEvent on EventBus to reload the user info or the whole screen.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserBean;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.adapter.MyBalanceAdapter;
import com.veltatec.jxfuser.ui.mine.bean.BalanceInfoBean;
import com.veltatec.jxfuser.ui.mine.bean.WxLoginEvent;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(UserApi.class)
public class MyBalanceActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView, View.OnClickListener {


    @BindView(R.id.text_money)TextView mTextMoney;
    @BindView(R.id.text_money1)TextView mTextMoney1;
    @BindView(R.id.iv_wx_head_img)ImageView mIvWxHeadImg;
    @BindView(R.id.rv_balance)RecyclerView mRecyclerView;
    @BindView(R.id.stateView)MultiStateView stateView;
    @BindView(R.id.refreshLayout)SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.text_wx_nickname)TextView mTextWxNickname;
    @BindView(R.id.balance_empty_view)RelativeLayout balanceEmptyView;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.iv_back)ImageView ivBack;
    @BindView(R.id.ll_money)LinearLayout llMoney;
    @BindView(R.id.rl_money)RelativeLayout rlMoney;
    @BindView(R.id.ll_bind_wx)LinearLayout mLlBindWx;
    @BindView(R.id.text_lock_money)TextView mTextLockMoney;
    @BindView(R.id.text_replace_wx)TextView mTextReplaceWx;
    @BindView(R.id.text_bind_wx_or_with)TextView mTextBindWxOrWith;

    private JXFUserInfo userInfo;
    /**
     * "0" means the next load is a first page; it becomes "1" after a non-empty first page and is
     * reset to "0" by pull-to-refresh.
     */
    private String loadState ="0";
    /**
     * The dt0 of the last row shown, sent as the paging cursor; "0" asks for the first page.
     */
    private String lastDt ="0";
    private final List<BalanceInfoBean.BalanceInfo> balanceInfos = new ArrayList<>();
    private MyBalanceAdapter adapter;

    /**
     * Stops with a toast when WeChat is not installed; otherwise sends a userinfo-scope auth
     * request tagged with the given state. sendReq hands off to the WeChat app, and this method
     * does not wait for a result.
     */
    private void startWechatAuth(String state) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity,
                "YOUR_WECHAT_APP_ID", false);

        if (!iwxapi.isWXAppInstalled()) {
            showToast(getString(R.string.wechat_not_installed));
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        iwxapi.sendReq(req);
    }

    private void closeActivity(Object o) {
        finish();
    }

    /*
     * 错误消息
     * */
    @Override
    public void showMessage(String message, boolean isTooLong) {
        super.showMessage(message, isTooLong);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void onDataLoaded(int what, String result) {
        if (what == 13){
            //请求返回用户信息
            UserBean user = GsonUtils.fromJson(result, UserBean.class);
            if (user != null && "ok".equals(user.result)) {
               // When UserInfo.get() returned null, a successful reply is dropped and nothing is
               // saved.
               if (userInfo != null){
                   userInfo.setSuperimage(user.superimage);
                   userInfo.setSupername(user.supername);
                   userInfo.setSuperscore(user.superscore);
                   // The phone number is masked before it is stored, so the cached profile holds
                   // only the masked form.
                   userInfo.setSupermobile(StringUtils.maskPhone(user.supermobile));
                   userInfo.setUserAcc(user.user_acc);
                   userInfo.setUserAccLock(user.user_acc_lock);
                   userInfo.setWechatNickName(user.getNickName());
                   userInfo.setWechatHeadImgUrl(user.wechat0_headimgurl);
                   //保存用户数据
                   SpUtils.putParcelable(AppUtils.getAppContext(),"jxf_user_info",userInfo);
                   // Redraws the header and amounts from the updated userInfo.
                   initViews();
               }
            }else {
                ToastUtils.showPlainToast(getString(R.string.request_failed));
            }
        }else if (what == 16){
            try {

                // Content state and finished indicators are set before parsing, so even a null or
                // failed reply stops the spinners.
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                BalanceInfoBean balanceInfoBean = GsonUtils.fromJson(result, BalanceInfoBean.class);
                // A null parse shows the empty view and leaves loadState and lastDt unchanged.
                if (balanceInfoBean == null) {
                    balanceEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // The list is cleared on a first-page load before result is checked, so a failed
                // refresh also empties the list.
                if ("0".equals(loadState)) {
                    balanceInfos.clear();
                    adapter.notifyDataSetChanged();
                }
                if ("ok".equals(balanceInfoBean.result)) {
                    List<BalanceInfoBean.BalanceInfo> balanceBeans = balanceInfoBean.balanceInfos;
                    if (balanceBeans != null && balanceBeans.size() > 0) {
                        balanceEmptyView.setVisibility(View.GONE);
                        if ("0".equals(loadState)) {

                            // For example, a first page of 20 rows sets lastDt to the dt0 of row
                            // index 19 and turns on load-more.
                            loadState = "1";
                            adapter.replaceData(balanceInfoBean.balanceInfos);
                            lastDt = adapter.getItem(balanceInfoBean.balanceInfos.size()-1).dt0;
                            mRefreshLayout.setEnableLoadMore(true);
                        } else {
                            int itemCount = adapter.getItemCount();
                            List<BalanceInfoBean.BalanceInfo> list = new ArrayList<BalanceInfoBean.BalanceInfo>();
                            list.addAll(adapter.getData());
                            list.addAll(balanceInfoBean.balanceInfos);
                            // LinkedHashSet drops entries that BalanceInfo's equals/hashCode treat
                            // as duplicates and keeps first-seen order. For example, 20 existing
                            // rows plus 5 new ones give 25, and lastDt becomes row 24's dt0.
                            Set<BalanceInfoBean.BalanceInfo> changeSet = new LinkedHashSet<BalanceInfoBean.BalanceInfo>(list);

                            List<BalanceInfoBean.BalanceInfo> listNoRepeat = new ArrayList<BalanceInfoBean.BalanceInfo>(changeSet);
                            // If the merged size equals the old count, the page added nothing new,
                            // so load-more is marked as exhausted; the data is still replaced.
                            if (itemCount==listNoRepeat.size()){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            adapter.replaceData(listNoRepeat);
                            lastDt = adapter.getItem(listNoRepeat.size()-1).dt0;
                        }
                    } else {
                        // An empty first page shows the empty view. An empty later page calls only
                        // mRefreshLayout.finishLoadMoreWithNoMoreData().
                        if ("0".equals(loadState)) {
                            balanceEmptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // A result other than "ok" shows the empty view without changing the paging
                    // state.
                    balanceEmptyView.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                // Any exception in handling the reply only shows the empty view.
                Logger.e(e,"updownupdownupdown");
                balanceEmptyView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        tvTitle.setText(getString(R.string.fl_myfl));
        userInfo = UserInfo.get();
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        stateView.setImgEmptyIcon(R.drawable.icon_heian_pic);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));
        adapter = new MyBalanceAdapter(balanceInfos);
        mRecyclerView.setAdapter(adapter);

        // The first request is made with loadState "0" and lastDt "0", so it fetches the first
        // page.
        getPresenter().loadStatements(loadState,lastDt);
    }

    @Override
    public void initViews() {
        // Does nothing until userInfo is set; it runs again after every successful user-info
        // reply.
        if (userInfo==null) return;

        // An empty WeChat nickname is treated as unbound: the bound-account row and one money
        // layout are hidden, and the other money layout is shown.
        if (StringUtils.isEmpty(userInfo.getWechatNickName() )) {
           mLlBindWx.setVisibility(View.GONE);
           rlMoney.setVisibility(View.GONE);
           llMoney.setVisibility(View.VISIBLE);
           mTextReplaceWx.setText(getString(R.string.binds_wx));
        }else {
            mLlBindWx.setVisibility(View.VISIBLE);
            rlMoney.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.GONE);
            mTextReplaceWx.setText(getString(R.string.replace_wx));
            mTextBindWxOrWith.setText(getString(R.string.apply_with));
            mTextWxNickname.setText(userInfo.getWechatNickName());
            GlideUtils.loadImageWithPlaceholder(activity, userInfo.getWechatHeadImgUrl(), mIvWxHeadImg, R.drawable.ic_default_img);
        }

        double userAcc = NumberUtils.stringToDouble(userInfo.getUserAcc());
        double userAccLock = NumberUtils.stringToDouble(userInfo.getUserAccLock());
        // Available money is the total minus the locked part; for example, "100.50" and "20" show
        // 80.5 formatted by NumberUtils.formatMoney.
        double userAccUnLock =  userAcc - userAccLock;
        mTextMoney.setText(NumberUtils.formatMoney(userAccUnLock));
        mTextMoney1.setText(NumberUtils.formatMoney(userAccUnLock));
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "Fette_Becker_Engschrift.ttf");
        mTextMoney.setTypeface(typeFace);
        mTextMoney1.setTypeface(typeFace);

        double lockMoney = NumberUtils.stringToDouble(userInfo.getUserAccLock());
        // The locked amount is shown as its raw string and only when it parses to more than zero.
        mTextLockMoney.setText(String.format("(¥%s "+getString(R.string.money_locking)+")", userInfo.getUserAccLock()));
        mTextLockMoney.setVisibility(lockMoney>0?View.VISIBLE:View.GONE);
    }

    @Override
    public void initListeners() {
        mTextReplaceWx.setOnClickListener(this);
        mTextBindWxOrWith.setOnClickListener(this);
        mTextLockMoney.setOnClickListener(this);

        bindClick(ivBack, o -> closeActivity(o));

        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Retrying with the current loadState and lastDt repeats the request that failed,
                // whether it was a first or a later page.
                getPresenter().loadStatements(loadState,lastDt);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the cursor to a first-page load and also reloads user info, so
                // the amounts and the list both update.
                loadState ="0";
                lastDt ="0";
                getPresenter().loadStatements(loadState,lastDt);
                getPresenter().loadUserInfo();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPresenter().loadStatements(loadState,lastDt);
            }
        });

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_bind_wx_or_with:
                // mLlBindWx is visible only when a nickname exists, so a bound account opens
                // withdrawal and an unbound one starts WeChat authorization.
                if (mLlBindWx.getVisibility() == View.VISIBLE){
                    startActivity(new Intent(this,WithdrawalActivity.class));
                }else {
                    startWechatAuth("jxfuser_wx_first");
                }

                break;

            case R.id.text_lock_money:
                // An information dialog about locked money, with a confirm button that only closes
                // it.
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.build();
                dialogBuilder.setContent(getString(R.string.money_tip));
                dialogBuilder.setPositiveButton(getString(R.string.confirm), v1 -> {

                });
                dialogBuilder.show();
                break;
            case R.id.text_replace_wx:
                // Replacing the account asks for confirmation first, then starts authorization
                // with a different state value than the first-bind path.
                dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.build();
                dialogBuilder.setContent(getString(R.string.binds_wx_tip)+"?");
                dialogBuilder.setPositiveButton(getString(R.string.confirm), v1 -> {
                    startWechatAuth("jxfuser_wx_bind");
                });
                dialogBuilder.setNegativeButton(getString(R.string.got_it), v1 -> {

                });
                dialogBuilder.show();

                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so WxLoginEvent reaches this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending the subscription begun in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can touch views. Type 0 reloads user info, which returns as
     * what 13. Type 1 starts a refresh after 500 ms, which reloads the statements and the user
     * info; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(WxLoginEvent wxLoginEvent){
        Logger.d("onMoonEvent WxUserInfo:"+wxLoginEvent);
        if (wxLoginEvent == null) return;

        if (wxLoginEvent.type == 0){
            getPresenter().loadUserInfo();
        }else if(wxLoginEvent.type == 1){
            mRefreshLayout.autoRefresh(500);
        }
    }

}
