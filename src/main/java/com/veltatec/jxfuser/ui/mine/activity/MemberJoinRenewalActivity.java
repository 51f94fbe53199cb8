/*
 * Membership renewal screen. It shows a styled price, the logged-in user's masked phone and
 * status, and a WeChat/Alipay list. Tapping the price area goes through the same submitVipPayment
 * and PayManager path as MemberJoinPayActivity. Both the back key and the confirm dialog's confirm
 * action open a full-screen popup: its positive button closes the screen, and its negative button
 * only dismisses the popup. Intent extras supply the title, amount and payment type.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.ClickUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.bean.PayBean;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.myEnum.EnumPay;
import com.veltatec.jxfuser.ui.mine.adapter.PayMethodAdapter;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.AppUtils;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.utils.SpanUtils;
import com.veltatec.jxfuser.view.PopupDialog;
import com.veltatec.jxfuser.http2.ShopApi;
import com.veltatec.jxfuser.http2.StatefulHttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员续费
 */
public class MemberJoinRenewalActivity extends BaseMvpActivity<MvpView, Object> implements MvpView {

	private LinearLayout priceLayout;
	private TextView priceView;


	private LinearLayout contentLayout;
	private RoundedImageView avatarView;
	private TextView mobileView;
	private TextView statusView;

	private RecyclerView payTypeList;

	private TextView agreementView;
	private TextView privacyView;

	/**
	 * Read from the "total_pay" extra, a different key from the "totalPay" used by
	 * MemberJoinPayActivity, so callers must use this spelling.
	 */
	float totalPay = 0;
	int paymentType;
	PayMethodAdapter payAdapter;
	/**
	 * Taken from the "title" extra and prefixed to the renewal success text in the confirm dialog.
	 */
	String title = "";

	private void openAccount(View v) {
		startActivity(new Intent(this, AccountActivity.class));
	}

	private void openUserAgreement(View view) {
		AppUtils.openAgreement(this);
	}


	private void openPrivacyPolicy(View view) {
		AppUtils.openPrivacy(this);
	}
	/**
	 * 入会/续费
	 */
	private void onPriceClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}

		submitPay();
	}

	/**
	 * Used as the popup's positive handler: it dismisses the popup and then finishes the activity,
	 * so confirming there leaves the screen.
	 */
	private void onDialogCancelClick(PopupDialog.Builder builder, View view) {
		builder.dismiss();
		finish();
	}

	/**
	 * 金额相关
	 */
	private void initPriceView() {
		paymentType = getIntent().getIntExtra("payment_type", 0);
		totalPay = getIntent().getFloatExtra("total_pay", 0);
		// The price is appended in three parts: the currency symbol at 16dp, the amount at 32dp in
		// bold, then a space and the per-time text at 18dp.
		SpanUtils price = new SpanUtils();
		price.append(NumberUtils.getCurrencySymbol());
		price.setFontSize(DensityUtils.dp2px(16));
		price.append("" + NumberUtils.formatFloat(totalPay));
		price.setFontSize(DensityUtils.dp2px(32));
		price.setBold();
		price.append(" " + getString(R.string.per_time));
		price.setFontSize(DensityUtils.dp2px(18));
		price.setFlags(2);
		priceView.setText(price.create());
		// Without a logged-in user the price still shows, but phone, status and the click listener
		// are never set, so tapping the price does nothing.
		if (UserInfo.get() == null) {
			return;
		}
		mobileView.setText(StringUtils.maskPhone(UserInfo.get().getSupermobile()));
		statusView.setText(getString(R.string.member_status_active));
		priceLayout.setOnClickListener(this::onPriceClick);
	}

	private void showPayDialog() {
		PopupDialog.Builder popupDialogBuilder = new PopupDialog.Builder(this);
		popupDialogBuilder.setContentView(R.layout.dialog_retire_warning);
		// The popup covers the full screen width and height, with its background at alpha 0.5.
		popupDialogBuilder.setSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
		popupDialogBuilder.setCancelable(false);
		popupDialogBuilder.setOutsideTouchable(true);
		popupDialogBuilder.setBackgroundAlpha(0.5f);
		PopupDialog dialog = popupDialogBuilder.build();
		dialog.show();
		// Listeners are attached after show(). Positive closes the activity through
		// onDialogCancelClick; negative only dismisses the popup.
		dialog.setPositiveClickListener(v -> onDialogCancelClick(popupDialogBuilder, v));
		dialog.setNegativeClickListener(v -> popupDialogBuilder.dismiss());
	}

	private void submitPay() {
		if (UserInfo.get() == null) {
			return;
		}
		// totalPay is 0 when the extra is missing, and that case shows a centred toast instead of
		// paying.
		if (totalPay == 0) {
			ToastUtils.showCenterToast(getString(R.string.invalid_order_total));
			return;
		}

		// Same dispatch as the join screen: a selected type matching neither value sends no
		// request.
		if (payAdapter.getSelectedPayType() == EnumPay.ALIPAY.getValue()) {
			payByAlipay();
		}
		if (payAdapter.getSelectedPayType() == EnumPay.WECHAT.getValue()) {
			payByWechat();
		}
	}

	private void payByAlipay() {
		ShopApi.getInstance().submitVipPayment(totalPay, payAdapter.getSelectedPayType(), paymentType, new StatefulHttpCallback<AliPayInfo>(AliPayInfo.class) {
			@Override
			public void dispatchFinish(Object... objects) {
				super.dispatchFinish(objects);
			}

			@Override
			public void onFailure(AliPayInfo info) {
				super.onFailure(info);
				System.out.println();
			}

			@Override
			public void handleSuccess(AliPayInfo payInfo) {
				// A null response ends the flow without a message.
				if (payInfo == null) {
					return;
				}
				PayManager.getInstance().startAliPay(MemberJoinRenewalActivity.this, payInfo);
			}
		});
	}

	private void payByWechat() {
		ShopApi.getInstance().submitVipPayment(totalPay, payAdapter.getSelectedPayType(), paymentType, new StatefulHttpCallback<WeChatPayInfo>(WeChatPayInfo.class) {
			@Override
			public void dispatchFinish(Object... objects) {
				super.dispatchFinish(objects);
			}

			@Override
			public void onFailure(WeChatPayInfo info) {
				super.onFailure(info);
				System.out.println();
			}

			@Override
			public void handleSuccess(WeChatPayInfo payInfo) {
				if (payInfo == null) {
					return;
				}
				PayManager.getInstance().startWeChatPay(MemberJoinRenewalActivity.this, payInfo);
			}
		});
	}

	/**
	 * 缴费方式列表
	 */
	private void initPayTypes() {
		payAdapter = new PayMethodAdapter(this);
		payTypeList.setLayoutManager(new LinearLayoutManager(this));
		payTypeList.setAdapter(payAdapter);
		List<PayBean> payBeans = new ArrayList<>();
		// The fourth argument is true only for WeChat. The type values come from EnumPay so they
		// match the checks in submitPay.
		payBeans.add(new PayBean(EnumPay.WECHAT.getValue(), EnumPay.WECHAT.getName(), R.drawable.ic_pay_wechat, true));
		payBeans.add(new PayBean(EnumPay.ALIPAY.getValue(), EnumPay.ALIPAY.getName(), R.drawable.ic_pay_alipay, false));
		payAdapter.setData(payBeans);
	}

	private void onRenewClick(View v) {
		showPayDialog();
	}

	@Override
	protected int getLayoutId() {
		Logger.d(tag);
		return R.layout.activity_member_join_retire_vip;
	}

	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		payTypeList = findViewById(R.id.pay_type_list);
		priceLayout = findViewById(R.id.ll_pay);
		priceView = findViewById(R.id.btn_pay);

		contentLayout = findViewById(R.id.content_layout);
		avatarView = findViewById(R.id.iv_right);
		mobileView = findViewById(R.id.e_phone);
		statusView = findViewById(R.id.tv_vip_status);
		agreementView = findViewById(R.id.agreement_view);
		privacyView = findViewById(R.id.privacy_view);

		title = getIntent().getStringExtra("title");

		// The confirm action of this dialog opens the payment popup through onRenewClick instead
		// of closing the screen.
		createConfirmDialog(title + getString(R.string.tip_renew_success)).setOnConfirmListener(this::onRenewClick);

		avatarView.setOnClickListener(this::openAccount);
		contentLayout.setVisibility(View.VISIBLE);

		// Must run before initPriceView, which installs the click listener that reaches submitPay
		// and reads payAdapter.
		initPayTypes();

		initPriceView();

		agreementView.setOnClickListener(this::openUserAgreement);
		privacyView.setOnClickListener(this::openPrivacyPolicy);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back does not close the screen directly; leaving needs the
		// popup's positive button.
		showPayDialog();
	}

	@Override
	public void onDataLoaded(int what, String url) {
	}

}
