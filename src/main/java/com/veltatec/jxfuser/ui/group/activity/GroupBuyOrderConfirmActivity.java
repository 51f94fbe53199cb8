/*
 * Order-confirmation screen for a group-buy product received as the serialized "bean" extra from
 * the detail page. initViews binds the bean's fields, shows an initial total and caps the quantity
 * counter at the product's stock. Every counter change recomputes the total, shown both in the
 * total label and on the submit button. Submitting writes the chosen quantity into the bean and
 * routes it on to the pay screen under "bean". bindOrder, updateTotalPrice and submitOrder all
 * dereference productViewBean without a null check, so the extra must be present.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brilerio.myutils.SpanText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.group.presenter.GroupPresenter;
import com.veltatec.jxfuser.ui.group.bean.GroupProductViewBean;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.PriceCalculator;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.widget.CountButton;

@Route(path = "/ui/group/activity/GroupBuyOrderConfirmActivity")
@CreatePresenter(GroupPresenter.class)
public class GroupBuyOrderConfirmActivity extends BaseMvpActivity<MvpView, GroupPresenter>
		implements MvpView
{
	@BindView(R.id.countButton)
	CountButton countButton;
	@BindView(R.id.tv_submit_order)
	TextView tvSubmitOrder;
	@BindView(R.id.tv_seller_name)
	TextView tvSellerName;
	@BindView(R.id.tv_goods_name)
	TextView tvGoodsName;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tv_total_price)
	TextView tvTotalPrice;
	@BindView(R.id.ivSellerHead)
	RoundedImageView ivSellerHead;
	@BindView(R.id.zFlowLayout)
	FlowLayout zFlowLayout;

	/**
	 * Filled by the Autowired helper before initViews runs. submitOrder changes it by setting the
	 * quantity.
	 */
	@Autowired(name = "bean")
	GroupProductViewBean productViewBean;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_group_buy_order_confirm;
	}

	@Override
	protected void initPresenter(Bundle savedInstanceState)
	{
		// Uses the submit-order label as the back-tip dialog message.
		createBackTipDialog(getString(R.string.label_submit_order));
	}

	@Override
	public void initViews()
	{
		//绑定数据
		bindOrder(productViewBean);
	}

	/**
	 * 绑定数据
	 */
	private void bindOrder(GroupProductViewBean viewBean)
	{
		GlideUtils.loadServerImage(this, ivSellerHead, viewBean.getProductimage());
		tvSellerName.setText(viewBean.getSellername());
		tvGoodsName.setText(viewBean.getProductname());
		SpanText.SpanBuilder priceBuilder = SpanText.from("¥");
		priceBuilder.text(viewBean.getSellprice());
		priceBuilder.bold();
		tvPrice.setText(priceBuilder.build());
		//先显示初始值
		updateTotalPrice(countButton.getValue());
		// Stock is parsed with Integer.parseInt, which throws NumberFormatException for null or
		// non-integer text.
		countButton.setMaxValue(Integer.parseInt(viewBean.getProductstock()));

		// Same tag rule as the detail page: appointment label when status is "0", otherwise buy
		// label, then the activity label.
		zFlowLayout.removeAllViews();
		//标签显示
		zFlowLayout.addView(createTextView(
				getString((TextUtils.equals(viewBean.getAppointment_status(), "0") ? R.string.label_appointment_group_buy
						: R.string.label_buy_group_buy)), 14, R.color.lg_red, 2, R.drawable.bg_tag_red));
		zFlowLayout.addView(createTextView(getString(R.string.label_activity), 14, R.color.lg_red, 2,
				R.drawable.bg_tag_red));
	}

	@Override
	public void initListeners()
	{
		/**
		 * 提交订单，生成订单，并支付
		 */
		bindClick(tvSubmitOrder, o ->
		{
			submitOrder(o);
		});
		// Each counter change recomputes both price displays from the new number.
		countButton.setOnNumberChangerListener(number -> updateTotalPrice(number));
	}

	/**
	 * This screen sends no presenter requests, so replies are ignored.
	 */
	@Override
	public void onDataLoaded(int requestCode, String s)
	{
	}

	/**
	 * 提交订单
	 */
	private void submitOrder(Object view)
	{
		// The quantity is stored as a string on the same bean that is then forwarded to the pay
		// screen.
		productViewBean.setQuantity(String.valueOf(countButton.getValue()));

		ARouter.getInstance().build("/ui/group/activity/GroupBuyOrderPayActivity")
				.withSerializable("bean", productViewBean)
				.navigation();
	}

	/**
	 * 更新合计价格及提交按钮显示
	 */
	private void updateTotalPrice(int count)
	{
		SpanText.SpanBuilder totalBuilder = SpanText.from("¥");
		// Multiplies the sell price string by the count as a string through PriceCalculator. For
		// example, price "12.5" and count 3 are passed as "12.5" and "3".
		totalBuilder.text(PriceCalculator.multiply(productViewBean.getSellprice(), String.valueOf(count)));
		tvTotalPrice.setText(totalBuilder.build());
		//提交按钮显示
		SpanText.SpanBuilder submitBuilder = SpanText.from("¥");
		// The same product is computed again for the button, which reads like "¥<total>   <submit
		// label>".
		submitBuilder.text(PriceCalculator.multiply(productViewBean.getSellprice(), String.valueOf(count)));
		submitBuilder.text("   ");
		submitBuilder.text(getString(R.string.label_submit_order));
		tvSubmitOrder.setText(submitBuilder.build());
	}

}
