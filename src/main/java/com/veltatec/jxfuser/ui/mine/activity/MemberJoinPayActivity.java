/*
 * Payment screen for joining the membership. It reads the amount and payment type from the Intent,
 * shows the formatted total, and lists WeChat and Alipay through PayMethodAdapter. Tapping pay
 * sends the amount, the selected method and the payment type to submitVipPayment. A non-null
 * response is then handed to PayManager to start the matching payment flow.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.view.roundview.RTextView;
import com.veltatec.jxfuser.http2.ShopApi;
import com.veltatec.jxfuser.http2.StatefulHttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 入会确认页面
 */
public class MemberJoinPayActivity extends BaseMvpActivity<MvpView, Object> implements MvpView {

	private TextView totalView;
	private RecyclerView payTypeList;
	private RTextView payButton;

	/**
	 * Read from the "totalPay" float extra; the default 0 makes submitPay show an invalid-total
	 * toast instead of paying.
	 */
	float totalPay = 0;
	/**
	 * Read from the "payment_type" int extra with default 0, and forwarded unchanged in the
	 * payment request.
	 */
	int paymentType;
	PayMethodAdapter payAdapter;

	private void onPayClick(View v) {
		submitPay();
	}

	private void submitPay() {
		// With no logged-in user the tap does nothing and shows no message.
		if (UserInfo.get() == null) {
			return;
		}
		if (totalPay == 0) {
			ToastUtils.showShortToast(getString(R.string.invalid_order_total));
			return;
		}
		// Two separate checks against the selected type; if it matches neither enum value, no
		// request is made.
		if (payAdapter.getSelectedPayType() == EnumPay.ALIPAY.getValue()) {
			payByAlipay();
		}
		if (payAdapter.getSelectedPayType() == EnumPay.WECHAT.getValue()) {
			payByWechat();
		}
	}

	private void payByAlipay() {
		// The Alipay and WeChat variants differ only in the class given to the callback and the
		// PayManager method called.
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
				PayManager.getInstance().startAliPay(MemberJoinPayActivity.this, payInfo);
			}

		});
	}

	private void payByWechat() {
		ShopApi.getInstance().submitVipPayment(totalPay, payAdapter.getSelectedPayType(), paymentType,  new StatefulHttpCallback<WeChatPayInfo>(WeChatPayInfo.class) {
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
				PayManager.getInstance().startWeChatPay(MemberJoinPayActivity.this, payInfo);
			}
		});
	}

	private void initPayTypes() {
		payAdapter = new PayMethodAdapter(this);
		payTypeList.setLayoutManager(new LinearLayoutManager(this));
		payTypeList.setAdapter(payAdapter);
		List<PayBean> payBeans = new ArrayList<>();
		// The type values come from EnumPay, so they match the comparisons in submitPay. WeChat is
		// listed first.
		payBeans.add(new PayBean(EnumPay.WECHAT.getValue(), EnumPay.WECHAT.getName(), R.mipmap.wchart));
		payBeans.add(new PayBean(EnumPay.ALIPAY.getValue(), EnumPay.ALIPAY.getName(), R.mipmap.alipay));
		payAdapter.setData(payBeans);
	}

	@Override
	protected int getLayoutId() {
		Logger.d(tag);
		return R.layout.activity_member_join_pay;
	}

	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		totalView = findViewById(R.id.tv_total);
		payTypeList = findViewById(R.id.pay_type_list);
		payButton = findViewById(R.id.btn_pay);
		createConfirmDialog(getString(R.string.tip_join_success));
		// The adapter must exist before the pay button can be tapped, since submitPay reads its
		// selection.
		initPayTypes();
		totalPay = getIntent().getFloatExtra("totalPay", 0);
		paymentType = getIntent().getIntExtra("payment_type", 0);

		totalView.setText(NumberUtils.getCurrencySymbol() + NumberUtils.formatMoney(totalPay));

		payButton.setOnClickListener(this::onPayClick);
	}

	@Override
	public void onDataLoaded(int what, String url) {
	}
}
