/*
 * Looks up each of the balance screen's views inside the source view by resource id and stores it
 * in the matching field of the MyBalanceActivity. unbind later clears those same fields. The
 * constructor must run before the activity touches any of these fields. unbind may be called only
 * once, because it throws on a second call.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  /**
   * Each lookup throws if the id is missing from the source view or the view has another type, and
   * the quoted field name is used in that failure message.
   */
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
    this.target = target;

    // Every field is assigned here, so the layout passed in as source must contain all sixteen
    // ids.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'mRecyclerView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.balanceEmptyView = Utils.findRequiredViewAsType(source, R.id.balance_empty_view, "field 'balanceEmptyView'", RelativeLayout.class);
    target.mTextReplaceWx = Utils.findRequiredViewAsType(source, R.id.text_replace_wx, "field 'mTextReplaceWx'", TextView.class);
    target.mLlBindWx = Utils.findRequiredViewAsType(source, R.id.ll_bind_wx, "field 'mLlBindWx'", LinearLayout.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    target.mTextMoney1 = Utils.findRequiredViewAsType(source, R.id.text_money1, "field 'mTextMoney1'", TextView.class);
    target.mTextLockMoney = Utils.findRequiredViewAsType(source, R.id.text_lock_money, "field 'mTextLockMoney'", TextView.class);
    target.mTextBindWxOrWith = Utils.findRequiredViewAsType(source, R.id.text_bind_wx_or_with, "field 'mTextBindWxOrWith'", TextView.class);
    target.mIvWxHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_wx_head_img, "field 'mIvWxHeadImg'", ImageView.class);
    target.mTextWxNickname = Utils.findRequiredViewAsType(source, R.id.text_wx_nickname, "field 'mTextWxNickname'", TextView.class);
  }

  /**
   * Drops both the binding's reference to the activity and the activity's references to its views,
   * so nothing here keeps the activity or its views reachable after teardown.
   */
  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields, so any later call sees the binding as already
    // cleared.
    this.target = null;

    target.stateView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.balanceEmptyView = null;
    target.mTextReplaceWx = null;
    target.mLlBindWx = null;
    target.rlMoney = null;
    target.llMoney = null;
    target.mTextMoney = null;
    target.mTextMoney1 = null;
    target.mTextLockMoney = null;
    target.mTextBindWxOrWith = null;
    target.mIvWxHeadImg = null;
    target.mTextWxNickname = null;
  }
}
