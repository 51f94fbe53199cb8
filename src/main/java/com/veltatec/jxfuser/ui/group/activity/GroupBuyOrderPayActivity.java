/*
 * Lets the user pay for one group-buy product: it shows the total price and product name, offers
 * WeChat or Alipay, and submits the order through GroupPresenter.createOrder. In onDataLoaded it
 * either hands the returned payload to PayManager or, when nothing is owed, opens the order
 * detail. payWithWeChat holds the on-screen choice and updatePayIcons redraws both rows from it.
 * submitOrder copies that choice into orderPayWithWeChat, so the response is parsed to match what
 * was sent. Pressing back asks for confirmation before the page closes.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.group.presenter.GroupPresenter;
import com.veltatec.jxfuser.ui.group.bean.GroupProductViewBean;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.utils.PriceCalculator;
import com.veltatec.jxfuser.view.dialog.TipDialog;

import com.orhanobut.logger.Logger;

import java.util.Map;

/**
 * @Description 订单结算/支付页面 团购
 **/
@CreatePresenter(GroupPresenter.class)
@Route(path = "/ui/group/activity/GroupBuyOrderPayActivity")
public class GroupBuyOrderPayActivity extends BaseMvpActivity<MvpView, GroupPresenter> implements MvpView {

	@BindView(R.id.tv_wx_pay)
	TextView              tvWxPay;
	@BindView(R.id.tv_alipay)
	TextView              tvAlipay;
	@BindView(R.id.tv_pay_order)
	TextView              tvPayOrder;
	@BindView(R.id.tv_total_price)
	TextView              tvTotalPrice;
	@BindView(R.id.tv_goods_name)
	TextView              tvGoodsName;
	/**
	 * Set by the ARouter injector from the "bean" extra before initViews runs. It supplies the
	 * price, quantity, seller and product ids used below.
	 */
	@Autowired(name = "bean")
	GroupProductViewBean productBean;
	/**
	 * Picks the payment path. submitOrder copies it into orderPayWithWeChat, which sets pay_type
	 * in the request and, in onDataLoaded, chooses which payload class the response is parsed into.
	 */
	private boolean payWithWeChat = true;    // 是否以微信支付方式支付
	private boolean orderPayWithWeChat = true;    // 提交订单时选择的支付方式

	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		// The back listener set here calls onBackClick, so leaving the page always goes through
		// the cancel-payment dialog.
		createBackTipDialog(getString(R.string.tip_cancel_shopping)).setOnBackClickListener((v1) -> onBackClick(v1));
	}

	@Override
	public void initViews() {
		SpanText.SpanBuilder priceBuilder = SpanText.from("¥");
		// The total is unit price times quantity, computed by PriceCalculator.multiply. For
		// example, a price of 12.5 with quantity 3 gives 37.5, shown in bold after the ¥ sign.
		priceBuilder.text(PriceCalculator.multiply(productBean.getSellprice(), productBean.getQuantity()));
		priceBuilder.bold();
		tvTotalPrice.setText(priceBuilder.build());
		tvGoodsName.setText(productBean.getProductname());
		// Draws the starting selection, which is WeChat because payWithWeChat starts true.
		updatePayIcons();
	}

	@Override
	public void initListeners() {
		bindClick(tvWxPay, (v1) -> selectWeChat(v1));
		bindClick(tvAlipay, (v1) -> selectAlipay(v1));
		bindClick(tvPayOrder, (v1) -> submitOrder(v1));
	}

	/**
	 * Each row gets its brand logo on the left at its minimum size and a 20dp check icon on the
	 * right. Exactly one row shows ic_pay_checked, chosen by payWithWeChat. setCompoundDrawables
	 * draws with the bounds already set on each drawable, which is why setBounds runs first. A row
	 * keeps its old icons if either of its drawables fails to load.
	 */
	private void updatePayIcons() {
		Drawable wxLogge = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_wxpay, null);
		Drawable wxCheck = ResourcesCompat.getDrawable(activity.getResources(), payWithWeChat ? R.drawable.ic_pay_checked : R.drawable.ic_pay_nor, null);
		if (wxLogge != null && wxCheck != null) {
			wxLogge.setBounds(0, 0, wxLogge.getMinimumWidth(), wxLogge.getMinimumHeight());
			wxCheck.setBounds(0, 0, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
			tvWxPay.setCompoundDrawables(wxLogge, null, wxCheck, null);
		}
		Drawable aliPay   = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_alipay, null);
		Drawable aliCheck = ResourcesCompat.getDrawable(activity.getResources(), payWithWeChat ? R.drawable.ic_pay_nor : R.drawable.ic_pay_checked, null);
		if (aliPay != null && aliCheck != null) {
			aliPay.setBounds(0, 0, aliPay.getMinimumWidth(), aliPay.getMinimumHeight());
			aliCheck.setBounds(0, 0, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
			tvAlipay.setCompoundDrawables(aliPay, null, aliCheck, null);
		}
	}

	private void onBackClick(View v) {
		showCancelDialog();
	}

	/**
	 * 选择微信支付
	 */
	private void selectWeChat(Object o) {
		payWithWeChat = true;
		updatePayIcons();
	}

	/**
	 * 选择支付宝支付
	 */
	private void selectAlipay(Object o) {
		payWithWeChat = false;
		updatePayIcons();
	}

	/**
	 * 下单前的预览结算接口请求
	 */
	private void submitOrder(Object o) {
		// Builds the create-order request from the user key, the seller, the current location, the
		// product, the pay type and the quantity.
		MyHttpParams log = new MyHttpParams();
		log.addUserKey();
		log.addParams("sellerid", productBean.getSellerid());
		// Without a location fix, both coordinates are sent as "0".
		log.addParams("latitude", UserApp.location == null ? "0" : String.valueOf(UserApp.location.latitude));
		log.addParams("longitude", UserApp.location == null ? "0" : String.valueOf(UserApp.location.longitude));
		log.addParams("gproductid", productBean.getGproductid());
		// The choice is saved now, so a tap on the other row while the request is in flight does
		// not change how the response is parsed.
		orderPayWithWeChat = payWithWeChat;
		// pay_type is 1 for WeChat and 0 for Alipay.
		log.addParams("pay_type", orderPayWithWeChat ? 1 : 0);
		log.addParams("quantity", productBean.getQuantity());
		getPresenter().createOrder(log);
	}

	/**
	 * 是否确认放弃支付产生的订单对话框
	 */
	private void showCancelDialog() {
		TipDialog.Builder db;
		db = new TipDialog.Builder();
		db.setTitle(getString(R.string.tip));
		db.setMessage(getString(R.string.tip_cancel_payment));
		db.setCancelText(getString(R.string.cancel));
		db.setConfirmText(getString(R.string.affirm));
		// Confirm gives the payment up and leaves the page. Cancel adds no action of its own, so the
		// user stays on the page to pay.
		db.setOnButtonClickListener(new TipDialog.OnButtonClickListener() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onConfirm() {
				finish();
			}
		});
		TipDialog cancelPayDialog = db.build();
		cancelPayDialog.show(getSupportFragmentManager(), "cancel_pay_order");
	}

	@Override
	public void onDataLoaded(int code, String resultString) {
		// Only code 0 is handled here; any other code leaves the page unchanged.
		if (code == 0) {
			// 提交支付请求成功
			Map<String, String> resultPayMap = GsonUtils.fromJsonPlain(resultString, new TypeToken<Map<String, String>>() {
			}.getType());
			if (resultPayMap != null && resultPayMap.size() > 0) {
				String result = resultPayMap.get("result");
				String tips   = resultPayMap.get("tips");
				if (TextUtils.equals(result, "ok")) {
					// total_pay has to be present and numeric. Otherwise Double.parseDouble
					// throws, and nothing here catches it.
					double totalPay = Double.parseDouble(resultPayMap.get("total_pay"));
					String gorderid = resultPayMap.get("gorderid");
					// A positive total starts the third-party payment. Zero or less means no
					// payment is due: for example, total_pay "0.00" goes straight to the order
					// detail.
					if (totalPay > 0) {
						// The pay type saved when the request was sent picks the payload class, so
						// it matches the pay_type sent with the request.
						if (orderPayWithWeChat) {
							WeChatPayInfo weChatPayInfo = GsonUtils.fromJson(resultString, WeChatPayInfo.class);
							weChatPayInfo.sellerName = productBean.getSellername();
							weChatPayInfo.sellerID = productBean.getSellerid();
							weChatPayInfo.box_flag = 2;
							PayManager.getInstance().startWeChatPay(this, weChatPayInfo);
						} else {
							AliPayInfo aliPayInfo = GsonUtils.fromJson(resultString, AliPayInfo.class);
							aliPayInfo.sellerName = productBean.getSellername();
							aliPayInfo.sellerID = productBean.getSellerid();
							aliPayInfo.box_flag = 2;
							PayManager.getInstance().startAliPay(this, aliPayInfo);
						}
					} else {
						//无需支付
						try {
							if (!StringUtils.isEmpty(resultString)) {
								// 生成订单成功
								ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
								ARouter.getInstance().build("/ui/group/activity/GroupBuyOrderDetailActivity")
										.withString("order_id", gorderid).navigation();
								showToast(getString(R.string.tip_order_success));
							}
						} catch (Exception e) {
							Logger.e(e, "");
						}
					}


				} else {
					// A result other than "ok" shows the server's tips centered, and only if tips
					// is not empty.
					if (!TextUtils.isEmpty(tips)) {
						ToastUtils.showCenterToast(tips);
					}
				}

			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_buy_order_pay;
	}
}
