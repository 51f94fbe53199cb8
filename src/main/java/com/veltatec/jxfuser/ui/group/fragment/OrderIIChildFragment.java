/*
 * Shows one tab of group-buy orders as a paged list inside a refresh layout and a multi-state
 * view, with the tab chosen by typeIndex. A load is started by onResume, by a login event, by
 * pull-to-refresh, by load-more or by the error or empty buttons, and it goes through loadOrders
 * to the presenter. Results come back to onDataLoaded keyed by index: 0 is the list, 1 cancel, 2
 * delete and 3 refund, and each successful action refreshes the list. pageMode and lastDt0 are
 * shared between loadOrders and onDataLoaded as the paging cursor. Row buttons pick pay, cancel,
 * refund, delete or a detail route from the clicked view id and the order state.
 */
package com.veltatec.jxfuser.ui.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.group.adapter.OrderListAdapter;
import com.veltatec.jxfuser.group.presenter.GroupPresenter;
import com.veltatec.jxfuser.ui.group.bean.GroupOrderListBean;
import com.veltatec.jxfuser.ui.group.bean.GroupProductBean;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.dialog.ConfirmDialog3;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own MvpView for presenter callbacks and as the refresh and load-more listener, and
 * it sends every request through getPresenter().
 */
@CreatePresenter(GroupPresenter.class)
public class OrderIIChildFragment extends BaseMvpFragment<MvpView, GroupPresenter> implements MvpView, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.state_view)
    MultiStateView stateView;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    //返回列表
    private List<GroupOrderListBean> orders = new ArrayList<>();
    /**
     * Built over the orders list in initView; onDataLoaded changes orders and then calls
     * notifyDataSetChanged on this adapter.
     */
    private OrderListAdapter adapter;

    /**
     * Selects the tab: it is passed to loadOrderList, and 0, 1 or any other value picks the empty
     * message and emptyAction. newInstance sets it directly rather than through arguments, so
     * onSaveInstanceState and onCreate carry it across recreation.
     */
    private int typeIndex = 0;

    /**
     * "0" asks for the first page, so the list is cleared and the cursor reset; "1" appends the
     * next page after lastDt0.
     */
    private String pageMode = "0";
    /**
     * onDataLoaded also drops any returned order whose dt0 equals this value.
     */
    private String lastDt0 = "0"; //初始：0 后续：最后一条的dt0

    /**
     * typeIndex is stored only on the instance; a recreated fragment gets it back from the saved
     * state.
     */
    public static OrderIIChildFragment newInstance(int typeIndex) {
        OrderIIChildFragment fragment = new OrderIIChildFragment();
        fragment.typeIndex = typeIndex;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list_child2;
    }

    @Override
    protected void initView() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        stateView.setImgEmptyIcon(R.drawable.icon_loading);
        stateView.setTextEmptyContent(getString(R.string.data_loading));

        stateView.setViewState(MultiStateView.ViewState.CONTENT);
        // The adapter has to exist before initListeners calls adapter.setViewListener.
        adapter = new OrderListAdapter(activity, orders);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Nothing is loaded here; onResume starts the first load through reloadIfLoggedIn.
     */
    @Override
    protected void initData() {
    }

    /**
     * On the first page the cursor goes back to "0" before the request, so a refresh never
     * continues from an old position. A load-more sends the dt0 of the last order shown.
     */
    private void loadOrders() {
        if ("0".equals(pageMode)) {
            lastDt0 = "0";
        }
        getPresenter().loadOrderList(typeIndex, pageMode, lastDt0);
    }

    /**
     * When logged out this shows the login empty state and sends no request. Otherwise it always
     * loads the first page.
     */
    private void reloadIfLoggedIn() {
        if (!UserInfo.isLogin()) {
            showLoginEmpty();
            return;
        }
        pageMode = "0";
        loadOrders();
    }

    /**
     * Set by showLoginEmpty (0) and by the empty-list branch of onDataLoaded (1 or 2).
     */
    private int emptyAction = 0; //0：登录 1：去首页 2：无操作

    @Override
    protected void initListeners() {
        smart.setOnRefreshLoadMoreListener(this);

        // Retrying from the error state always starts again from the first page.
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                pageMode = "0";
                loadOrders();
            }
        });
        // When UserInfo.isLoginSkip returns false, nothing else runs. emptyAction 0 reloads with
        // the current pageMode, 1 goes to the home screen, and 2 does nothing.
        stateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                if (!UserInfo.isLoginSkip(activity)) return;

                if (emptyAction == 0) {
                    loadOrders();
                } else {
                    if (emptyAction == 1) {
                        goHome();
                    }
                }
            }
        });
        // 点击事件处理
        adapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // The item is looked up by position, then the clicked view id and the item's
                // orderstate1 decide the action.
                GroupOrderListBean item = adapter.getItem(position);
                switch (view.getId()) {
                    // For state "200" this pays again: pay_info is parsed as Alipay data when
                    // pay_type is "0" or as WeChat data when it is "1", given the seller fields
                    // (empty when missing) and box_flag 2, then handed to PayManager. Any other
                    // pay_type does nothing, and any other state goes to the home screen.
                    case R.id.textView40: {
                        if (TextUtils.equals(item.getOrderstate1(), "200")) {
                            // Without stored pay_info there is nothing to pay with, so the click
                            // is ignored.
                            if (StringUtils.isEmpty(item.getPay_info())) {
                                return;
                            }
                            if ("0".equals(item.getPay_type())) {
                                AliPayInfo info = GsonUtils.fromJson(item.getPay_info(), AliPayInfo.class);
                                info.sellerName = AppUtils.defaultIfEmpty(item.getSellername(), "");
                                info.sellerID = AppUtils.defaultIfEmpty(item.getSellerid(), "");
                                info.box_flag = 2;
                                PayManager.getInstance().startAliPay(activity, info);
                            }
                            if ("1".equals(item.getPay_type())) {
                                WeChatPayInfo info = GsonUtils.fromJson(item.getPay_info(), WeChatPayInfo.class);
                                info.sellerName = AppUtils.defaultIfEmpty(item.getSellername(), "");
                                info.sellerID = AppUtils.defaultIfEmpty(item.getSellerid(), "");
                                info.box_flag = 2;
                                PayManager.getInstance().startWeChatPay(activity, info);
                            }
                        } else {
                            goHome();
                        }
                    }
                    break;
                    // State "210" opens the refund dialog with product name, total and gorderid.
                    // "200" asks to cancel by orderid, and every other state asks to delete by
                    // orderid.
                    case R.id.textView41:
                        String orderstate1 = item.getOrderstate1();
                        switch (orderstate1) {
                            case "210":

                                showRefundDialog(item.getProductname(), item.getTotal_pay(), item.getGorderid());
                                break;
                            case "200":
                                confirmCancel(item.getOrderid());
                                break;
                            default:
                                confirmDelete(item.getOrderid());
                                break;
                        }
                        break;
                    case R.id.textView11: {
                        // The two detail buttons open different routes, and both pass gorderid.
                        ARouter.getInstance().build("/ui/group/activity/GroupBuyDetailActivity")
                                .withString("product_id", item.getGorderid())
                                .navigation();
                    }
                    break;
                    case R.id.rela_layout: {
                        ARouter.getInstance().build("/ui/group/activity/GroupBuyOrderDetailActivity")
                                .withString("order_id", item.getGorderid())
                                .navigation();
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads from the first page, so onDataLoaded clears the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageMode = "0";
        loadOrders();
    }

    /**
     * With pageMode "1", onDataLoaded appends to orders and lastDt0 is sent as the cursor.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageMode = "1";
        loadOrders();
    }

    /**
     * Registers for EventBus so onMoonEvent receives string events, and restores typeIndex,
     * defaulting to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        if (savedInstanceState != null) {
            typeIndex = savedInstanceState.getInt("type_index", 0);
        }
    }

    /**
     * Runs on the main thread because it touches views. Only the exact login-refresh string acts;
     * other strings are ignored, including the home-screen string that goHome posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String msg) {
        if (msg == null) return;
        if ("是否登录刷新".equals(msg)) {
            reloadIfLoggedIn();
        }
    }

    /**
     * Reloads the first page, or shows the login prompt, each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadIfLoggedIn();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type_index", typeIndex);

        super.onSaveInstanceState(outState);
    }

    /**
     * When MainActivity is already in front, only the home-screen event is posted. Otherwise every
     * other activity is finished, MainActivity is started, and the same event is posted after
     * that.
     */
    private void goHome() {
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            EventBus.getDefault().post("打开首页");
        } else {
            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            activity.startActivity(intent);
            EventBus.getDefault().post("打开首页");
        }
    }

    /**
     * The delete request is sent only from the confirm button; its result comes back to
     * onDataLoaded as index 2.
     */
    private void confirmDelete(String orderId) {
        TipDialog.Builder tipBuilder = new TipDialog.Builder();
        tipBuilder.setTitle(getString(R.string.dialog_tip_title));
        tipBuilder.setMessage(getString(R.string.order_delete_tip));
        tipBuilder.setCancelText(getString(R.string.button_cancel));
        tipBuilder.setConfirmText(getString(R.string.button_delete));
        tipBuilder.setOnButtonClickListener(new TipDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                getPresenter().deleteOrder(orderId);
            }

            @Override
            public void onCancel() {

            }
        });
        tipBuilder.build().show(getChildFragmentManager(), "order_delete");
    }

    /**
     * The positive button's label is the cancel text coloured red. The result of cancelOrder comes
     * back as index 1.
     */
    private void confirmCancel(String orderId) {
        SpanText.SpanBuilder spanBuilder = SpanText.from(getString(R.string.order_cancel));
        spanBuilder.foregroundColor(ContextCompat.getColor(activity, R.color.red));
        SpannableStringBuilder builder = spanBuilder.build();
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.build();
        dialogBuilder.setContent(getString(R.string.order_cancel_tip) + "？");
        // The cancel request is sent from the red positive button; the negative button only closes.
        dialogBuilder.setNegativeButton(getString(R.string.button_wrong), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogBuilder.setPositiveButton(builder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().cancelOrder(orderId);
            }
        });
        dialogBuilder.show();
    }

    /**
     * The message joins the product name and the amount, marked with ¥, using <br> tags. Only
     * confirm sends refundOrder, whose result comes back as index 3.
     */
    private void showRefundDialog(String productname, String totalPay, String orderId) {
        ConfirmDialog3.Builder confirmBuilder = new ConfirmDialog3.Builder();
        confirmBuilder.setTitle(getString(R.string.order_refund));
        confirmBuilder.setMessage("套餐：" + productname + "<br>退款金额：¥" + totalPay + "</br>");
        confirmBuilder.setCancelText(getString(R.string.button_cancel_refund));
        confirmBuilder.setConfirmText(getString(R.string.button_confirm));
        confirmBuilder.setOnButtonClickListener(new ConfirmDialog3.OnButtonClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // The refund request is sent from the confirm button; cancel only closes.
                getPresenter().refundOrder(orderId);
            }
        });
        confirmBuilder.build().show(getChildFragmentManager(), "order_refund");
    }

    /**
     * Setting emptyAction to 0 makes the empty button run the login check and then reload.
     */
    private void showLoginEmpty() {
        stateView.setViewState(MultiStateView.ViewState.EMPTY);
        stateView.setImgEmptyIcon(R.drawable.icon_empty_original);
        stateView.setTextEmptyContent(getString(R.string.order_login_empty));
        stateView.setTextEmptyBtn(ResourceUtils.getString(R.string.button_login) + "/" + ResourceUtils.getString(R.string.button_reg));
        emptyAction = 0; // login
    }

    /**
     * stateView is null once the views are unbound, so nothing is shown then. A logged-out user
     * sees the login prompt instead of the error view.
     */
    @Override
    public void showError(String error, boolean needReLogin) {
        super.showError(error, needReLogin);
        if (stateView == null) {
            return;
        }
        if (!UserInfo.isLogin()) {
            showLoginEmpty();
            return;
        }
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }


    /**
     * The JSON is parsed once into GroupProductBean and read in every branch; any index other than
     * 0–3 is ignored.
     */
    @Override
    public void onDataLoaded(int index, String json) {
        GroupProductBean response = GsonUtils.fromJson(json, GroupProductBean.class);
        switch (index) {
            case 0: {
                // smart is null after unbind, and this check also guards stateView and adapter,
                // which are used below.
                if (smart == null) return;

                // The no-more-data flag is cleared and both the refresh and load-more animations
                // are ended before the response is checked, so a null or failed response never
                // leaves a spinner running.
                smart.setNoMoreData(false);
                smart.finishRefresh();
                smart.finishLoadMore(true);

                // A null parse result leaves the list and the view state unchanged.
                if (response == null) {
                    return;
                }
                String result = response.getResult();
                List<GroupOrderListBean> orderList = response.getGroupOrderListBeans();
                if (TextUtils.equals(result, "ok")) {
                    if (orderList != null && orderList.size() > 0) {
                        // Clearing on the first page makes a refresh replace the list instead of
                        // adding to it.
                        if ("0".equals(pageMode)) {
                            orders.clear(); // To refresh
                        }
                        List<GroupOrderListBean> list = new ArrayList<>();
                        for (int i = 0; i < orderList.size(); i++) {
                            // Returned orders whose dt0 equals the cursor are skipped. For
                            // example, with lastDt0 "X" and returned dt0 values "X" and "Y", only
                            // the "Y" order is added.
                            if (!lastDt0.equals(orderList.get(i).getDt0())) {
                                list.add(orderList.get(i));
                            }
                        }
                        // When every returned order was skipped, the page holds nothing new, so
                        // load-more is marked finished.
                        if (list.size() == 0) {
                            smart.finishLoadMoreWithNoMoreData(); // No more data
                            return;
                        }

                        orders.addAll(list);
                        // The cursor moves to the dt0 of the new last order, which the next
                        // load-more sends.
                        lastDt0 = orders.get(orders.size() - 1).getDt0();

                        adapter.notifyDataSetChanged();
                        smart.finishLoadMore();

                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    } else {
                        // An empty first page shows the empty view; typeIndex 0 gets a shop button
                        // and emptyAction 1, and other tabs get emptyAction 2 and no button set
                        // here. An empty later page only ends load-more.
                        if ("0".equals(pageMode)) {
                            // OK,empty
                            stateView.setViewState(MultiStateView.ViewState.EMPTY);
                            stateView.setImgEmptyIcon(R.drawable.icon_empty_shopping);
                            stateView.setTextEmptyContent(getString(typeIndex == 0 ? R.string.order_empty : typeIndex == 1 ? R.string.order_empty_wait : R.string.order_empty_finished));
                            emptyAction = typeIndex == 0 ? 1 : 2;
                            if (typeIndex == 0) {
                                stateView.setTextEmptyBtn(getString(R.string.left_nav_shop));
                            }
                        } else {
                            smart.finishLoadMoreWithNoMoreData(); // No more data
                        }
                    }
                } else {
                    // Any result other than "ok" shows the error view, whose retry reloads the
                    // first page.
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
            break;
            // On "ok", autoRefresh triggers the refresh listener, so onRefresh reloads the first
            // page. On failure the server tips are shown only when they are not empty.
            case 1: {// cancel
                if (response != null) {
                    String result = response.getResult();
                    String tips = response.getTips();
                    if (TextUtils.equals(result, "ok")) {
                        ToastUtils.showCenterToast(getString(R.string.cancel_success));
                        if (smart != null) smart.autoRefresh();
                    } else {
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.showCenterToast(tips);
                        }
                    }
                }
            }
            break;
            // Follows the same pattern as cancel: a toast and a refresh on "ok", otherwise any
            // non-empty tips.
            case 2: { // delete
                if (response != null) {
                    String result = response.getResult();
                    String tips = response.getTips();
                    if (TextUtils.equals(result, "ok")) {
                        ToastUtils.showCenterToast(getString(R.string.delete_success));
                        if (smart != null) smart.autoRefresh();
                    } else {
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.showCenterToast(tips);
                        }
                    }
                }
            }
            break;
            // Follows the same pattern as cancel, with the refund-finished toast.
            case 3: { // refund
                if (response != null) {
                    String result = response.getResult();
                    String tips = response.getTips();
                    if (TextUtils.equals(result, "ok")) {
                        ToastUtils.showCenterToast(getString(R.string.refund_end));
                        if (smart != null) smart.autoRefresh();
                    } else {
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.showCenterToast(tips);
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }
}
