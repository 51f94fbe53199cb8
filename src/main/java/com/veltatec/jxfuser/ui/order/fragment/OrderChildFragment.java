/*
 * Shows one tab of the user's order list, with typeIndex choosing the request key sent through the
 * OrderApi presenter. Loading runs from loadOrders to the presenter to onDataLoaded, and pageFlag
 * and lastDt0 carry the paging cursor between those calls. Pull-to-refresh, load more, the
 * error-reload and empty buttons, onResume and the login-change event all feed into that path. The
 * MultiStateView switches between loading, content, empty and error, and emptyState records which
 * empty screen is showing so its button knows whether to load or go home. Row clicks from the
 * adapter start deletion, payment, a repeat purchase or the order details screen.
 */
package com.veltatec.jxfuser.ui.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.adapter.OrderListAdapter;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.OrderBean;
import com.veltatec.jxfuser.ui.order.bean.OrderInfo;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.unionpay.UPPayAssistEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于订单的列表
 */
@CreatePresenter(OrderApi.class)
public class OrderChildFragment extends BaseMvpFragment<MvpView, OrderApi> implements MvpView {
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.stateView) MultiStateView stateView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  /**
   * Index into apiKeys, so only 0 to 2 are valid. It is set by newInstance rather than through
   * fragment arguments, which is why onSaveInstanceState stores it and onCreate reads it back.
   */
  private int typeIndex = 0;
  private OrderListAdapter adapter;
  /**
   * Shared with the adapter by reference: the adapter is built over this same list, so clearing or
   * appending here and then calling notifyDataSetChanged is what updates the rows.
   */
  public List<OrderInfo> orderList = new ArrayList<>();
  //再次购买时点击的位置
  private int clickPosition = -1;
  // 0为未登录，1为空状态
  private int emptyState = 0;
  /**
   * Request keys passed to submitUpdown, one per tab, picked by typeIndex.
   */
  private final String[] apiKeys = new String[] {
      "user_order_list", "user_order_unevaluate_list", "user_order_refund_list"
  };

  /**
   * Creates a tab fragment for the given index; any value outside apiKeys makes loadOrders throw.
   */
  public static OrderChildFragment newInstance(int type) {
    OrderChildFragment fragment = new OrderChildFragment();
    fragment.typeIndex = type;
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so login-change events can arrive while the
    // views are not bound; the handlers check stateView for null for that reason.
    EventBus.getDefault().register(this);
    if (savedInstanceState != null) {
      typeIndex = savedInstanceState.getInt("type_index", 0);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Paging cursor: pageFlag "0" asks for the first page and "1" for the next, while lastDt0 holds
   * the dt0 of the last order shown and is sent with each request.
   */
  private String pageFlag = "0";
  private String lastDt0 = "0";

  private void loadOrders() {
    // A first-page request resets the cursor and re-enables load more, which an earlier
    // no-more-data result may have switched off.
    if ("0".equals(pageFlag)) {
      lastDt0 = "0";
      refreshLayout.setNoMoreData(false);
    }
    getPresenter().submitUpdown(apiKeys[typeIndex], pageFlag, lastDt0);
  }

  //当登录态切换的处理
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoonEvent(String event) {
    if (event == null) return;
    // Only this one event string is handled; other string events on the bus are ignored.
    if ("是否登录刷新".equals(event)){
      refreshOnLoginChange();
    }
  }

  private void refreshOnLoginChange() {
    if (stateView == null) return;
    // With no user, shows the login/register empty screen instead of requesting. emptyState 0
    // makes its button load orders once the login check passes.
    if (UserInfo.get() == null) {
      stateView.setViewState(MultiStateView.ViewState.EMPTY);
      stateView.setImgEmptyIcon(R.drawable.emptylistimg);
      stateView.setTextEmptyContent(getString(R.string.tips_not_login));
      stateView.setTextEmptyBtn(ResourceUtils.getString(R.string.btn_login) + "/" + ResourceUtils.getString(R.string.title_register));
      emptyState = 0;
    } else {
      // When logged in, the list always restarts from the first page.
      pageFlag = "0";
      loadOrders();
    }
  }

  /**
   * Runs on every resume, so returning from the details, payment or seller screen reloads the
   * first page when logged in.
   */
  @Override public void onResume() {
    super.onResume();
    refreshOnLoginChange();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    if (outState != null) {
      outState.putInt("type_index", typeIndex);
    }
    super.onSaveInstanceState(outState);
  }

  @Override protected void initView() {
    // Stays in the loading state until onDataLoaded or showError switches it.
    stateView.setViewState(MultiStateView.ViewState.LOADING);
    stateView.setImgEmptyIcon(R.drawable.image_loading);
    stateView.setTextEmptyContent(getString(R.string.loading_tips));
    adapter = new OrderListAdapter(activity, orderList);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    mRecyclerView.setAdapter(adapter);
  }

  @Override protected boolean isLazyLoad() {
    return false;
  }

  @Override protected void initData() {
  }

  @Override protected void initListeners() {
    stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
      @Override public void onErrorReload() {
        pageFlag = "0";
        loadOrders();
      }
    });
    stateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
      @Override public void onEmptyClick() {
        // Returns early when isLoginSkip reports false, so the rest runs only after that check
        // passes.
        if (!UserInfo.isLoginSkip(activity)) return;
        if (emptyState == 0) {
          loadOrders();
        } else {
          //去首页
          Activity activity = ActivityStack.getInstance().getCurrentActivity();
          if (activity instanceof MainActivity) {
            EventBus.getDefault().post("打开首页");
          } else {
            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            // Qualified with OrderChildFragment.this because the local activity variable above
            // shadows the fragment's field.
            OrderChildFragment.this.activity.startActivity(intent);
            EventBus.getDefault().post("打开首页");
          }
        }
      }
    });
    refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
      @Override public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Requests are delayed 500 ms on the layout's handler. Refresh resets to the first page,
        // while load more keeps the current cursor.
        OrderChildFragment.this.refreshLayout.postDelayed(new Runnable() {
          @Override public void run() {
            pageFlag = "0";
            loadOrders();
          }
        }, 500);
      }

      @Override public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        OrderChildFragment.this.refreshLayout.postDelayed(new Runnable() {
          @Override public void run() {
            loadOrders();
          }
        }, 500);
      }
    });
    adapter.setViewListener(new ViewListener() {
      @Override public void onViewSelected(View view, int position) {
        // Three cases by clicked view: the delete button, the pay/buy-again button, or anything
        // else, which opens the details screen.
        if (view.getId() == R.id.order_deal_tv) {
          // Remembered so the delete response (typeId 1) removes the matching row from the
          // adapter.
          removePosition = position;
          getPresenter().deleteOrder(orderList.get(position).getOrderid());
        } else if (view.getId() == R.id.pay_button) {
          String v = ((TextView) view).getText().toString();
          // The same button shows either the pay label or another label, and its current text
          // decides whether to pay or buy again.
          if (TextUtils.equals(getString(R.string.order_btn_pay), v)) {
            //去支付
            OrderInfo orderInfo = adapter.getData().get(position);
            // Nothing happens when the order has no pay_info JSON.
            if (orderInfo != null && !StringUtils.isEmpty(orderInfo.getPay_info())) {
              //0=支付宝，1=微信，3=银联
              if ("0".equals(orderInfo.getPay_type())) {
                AliPayInfo payInfo = GsonUtils.fromJson(orderInfo.getPay_info(), AliPayInfo.class);
                // Seller name and id fall back to an empty string when the order lacks them.
                payInfo.sellerName = AppUtils.defaultIfEmpty(orderInfo.getSellername(), "");
                payInfo.sellerID = AppUtils.defaultIfEmpty(orderInfo.getSellerid(), "");
                PayManager.getInstance().startAliPay(activity, payInfo);
              }
              if ("1".equals(orderInfo.getPay_type())) {
                WeChatPayInfo payInfo = GsonUtils.fromJson(orderInfo.getPay_info(), WeChatPayInfo.class);
                payInfo.sellerName = AppUtils.defaultIfEmpty(orderInfo.getSellername(), "");
                payInfo.sellerID = AppUtils.defaultIfEmpty(orderInfo.getSellerid(), "");
                PayManager.getInstance().startWeChatPay(activity, payInfo);
              }
              // This branch parses AliPayInfo only to read its tn field, which it passes to
              // UPPayAssistEx with the mode string "01".
              if ("3".equals(orderInfo.getPay_type())) {
                AliPayInfo payInfo = GsonUtils.fromJson(orderInfo.getPay_info(), AliPayInfo.class);
                if (payInfo != null) {
                  String mode_01 = "01";
                  UPPayAssistEx.startPay(activity, null, null, payInfo.tn, mode_01);
                }
              }
            }
          } else {
            //再次购买
            clickPosition = position;
            Intent intent = new Intent(activity, SellerActivity.class);
            intent.putExtra("seller_id_key", orderList.get(position).getSellerid());
            // The buy-info list is cast to Serializable so it fits in the intent extra.
            intent.putExtra("seller_another_order_key", (Serializable) orderList.get(position).getBuyInfos());
            startActivity(intent);
          }
        } else {
          //订单详情，跳
          Intent intent = new Intent(activity, OrderDetailsActivity.class);
          intent.putExtra("order_id_key", orderList.get(position).getOrderid());
          startActivity(intent);
        }
      }
    });
  }

  private int removePosition = -1;

  @Override public void showError(String msg, boolean isFinish) {
    super.showError(msg, isFinish);
    if (stateView == null) return;
    // An error while logged out shows the login empty screen rather than the error view, so the
    // button leads to login.
    if (!UserInfo.isLogin()){
      stateView.setViewState(MultiStateView.ViewState.EMPTY);
      stateView.setImgEmptyIcon(R.drawable.emptylistimg);
      stateView.setTextEmptyContent(getString(R.string.tips_not_login));
      stateView.setTextEmptyBtn(ResourceUtils.getString(R.string.btn_login) + "/" + ResourceUtils.getString(R.string.title_register));
      emptyState = 0;
    }else {
      stateView.setViewState(MultiStateView.ViewState.ERROR);
    }
  }

  /**
   * Dispatches presenter responses by typeId: 0 is an order page, 1 a delete, and 15 and 16 are
   * repeat-purchase steps.
   */
  @Override public void onDataLoaded(int typeId, String result) {
    Logger.json(result);
    if (typeId == 0) {
      // Returns if the views are already unbound.
      if (null == refreshLayout) return;
      // Indicators are stopped before parsing, so they do not stay spinning even when the result
      // cannot be used.
      refreshLayout.setNoMoreData(false);
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore(true);
      OrderBean data = GsonUtils.fromJson(result, OrderBean.class);
      if (data == null){
        stateView.setViewState(MultiStateView.ViewState.ERROR);
      }else if ("ok".equals(data.result)) {
        if (data.orderList != null && data.orderList.size() > 0) {
          if ("0".equals(pageFlag)) {
            orderList.clear();
          }
          List<OrderInfo> listForLoadMore = new ArrayList<>();
          // Drops orders whose dt0 equals the cursor. Example: a first page sent with lastDt0 "0"
          // returns dt0 a, b, c, and all three are kept. lastDt0 then becomes c and pageFlag
          // becomes "1". If the next request returns only the order with dt0 c, nothing is left
          // and load more is marked finished.
          for (int index = 0; index < data.orderList.size(); index++)
            if (!lastDt0.equals(data.orderList.get(index).getDt0())) {
              listForLoadMore.add(data.orderList.get(index));
            }
          if (listForLoadMore.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
          }
          pageFlag = "1";
          orderList.addAll(listForLoadMore);
          // The cursor moves to the dt0 of the last row now in the list.
          lastDt0 = orderList.get(orderList.size() - 1).getDt0();
          adapter.notifyDataSetChanged();
          refreshLayout.finishLoadMore();
          stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
          // An empty result on the first page means no orders at all, shown as the go-home empty
          // screen with emptyState 1. On a later page it only ends load more.
          if ("0".equals(pageFlag)) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
            stateView.setImgEmptyIcon(R.drawable.orderlist_emptyimg);
            stateView.setTextEmptyContent(getString(R.string.order_list_tips));
            stateView.setTextEmptyBtn(getString(R.string.btn_gohome));
            emptyState = 1;
          } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
        }
      } else {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
      }
    } else if (typeId == 1) {
      //typeId=1时是删除订单
      if (removePosition != -1) {
        adapter.remove(removePosition);
      }
    } else if (typeId == 15) {
      //带商家id跳转到商家界面
      if (clickPosition >= 0) {
        Intent intent = new Intent(activity, SellerActivity.class);
        intent.putExtra("seller_id_key", orderList.get(clickPosition).getSellerid());
        // Here the extra is the boolean true, whereas the buy-again click sends the buy-info list
        // under the same key.
        intent.putExtra("seller_another_order_key", true);
        startActivity(intent);
      }
    } else if (typeId == 16) {
      //修改用户的购物车信息
      if (clickPosition >= 0) {
        // Rebuilds cart items from the chosen order's buy infos and seller id and sends them
        // through updateCart.
        OrderItemBuilder builder = new OrderItemBuilder();
        builder.fillFromBuyInfos(orderList.get(clickPosition).getBuyInfos(), orderList.get(clickPosition).getSellerid());
        getPresenter().updateCart(builder);
      }
    }
  }


  @Override public int getLayoutId() {
    return R.layout.fragment_child_order;
  }
}
