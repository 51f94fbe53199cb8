/*
 * Shows a group-buy product's detail page. The productId is filled in by routing injection, and
 * initViews asks the presenter to load that product. onDataLoaded parses the JSON reply for
 * request code 0 into productViewBean and binds it to the views. productViewBean is shared state
 * read by the three click handlers, and each of them does nothing while it is still null, that is,
 * before a successful load. Buying forwards the bean to the order-confirm screen, tapping the
 * second seller name opens a dialog of phone numbers, and the address row opens a map screen.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.group.presenter.GroupPresenter;
import com.veltatec.jxfuser.ui.group.bean.GroupProductBean;
import com.veltatec.jxfuser.ui.group.bean.GroupProductViewBean;
import com.veltatec.jxfuser.ui.main.activity.LocationMapActivity;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.MapUtils;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.dialog.CopyTextDialog;

/**
 * 经销商与团购详情页面
 */
@Route(path = "/ui/group/activity/GroupBuyDetailActivity")
@CreatePresenter(GroupPresenter.class)
public class GroupBuyDetailActivity extends BaseMvpActivity<MvpView, GroupPresenter>
		implements MvpView
{
	@BindView(R.id.state_view)
	MultiStateView state_view;
	@BindView(R.id.tv_panic_buy)
	TextView tvPanicBuy;
	@BindView(R.id.tv_seller_name)
	TextView tvSellerName;
	@BindView(R.id.tv_seller_name1)
	TextView tvSellerName1;
	@BindView(R.id.tv_goods_name)
	TextView tvGoodsName;
	@BindView(R.id.tv_sales)
	TextView tvSales;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_buy_rule)
	TextView tvBuyRule;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_location)
	TextView tvLocation;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.ivSellerHead)
	RoundedImageView ivSellerHead;
	@BindView(R.id.zFlowLayout)
	FlowLayout zFlowLayout;
	@BindView(R.id.rl_address)
	RelativeLayout rlAddress;

	/**
	 * Set from the "product_id" extra by the Autowired helper and passed unchanged to
	 * loadProductDetail in initViews.
	 */
	@Autowired(name = "product_id")
	String productId;
	/**
	 * Assigned only when the reply parses and its result is "ok". Until then it stays null, so the
	 * purchase, phone and map handlers all return early.
	 */
	private GroupProductViewBean productViewBean;//原始数据

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_group_buy_product_detail;
	}

	@Override
	protected void initPresenter(Bundle savedInstanceState)
	{
		// Hands the abandon-group-buy message to the base class as the text of its back-tip
		// dialog.
		createBackTipDialog(getString(R.string.dialog_abandon_group_buy_msg));
	}

	@Override
	public void onDataLoaded(int requestCode, String s)
	{
		// Only request code 0, the product detail reply, is handled. Any other code is ignored.
		switch (requestCode)
		{
			case 0:
				GroupProductBean bean = GsonUtils.fromJson(s, GroupProductBean.class);
				// There are three outcomes. Unparseable or null JSON shows the empty state, a
				// parsed reply whose result is not "ok" shows the error state, and "ok" binds the
				// product.
				if (bean != null)
				{
					if (TextUtils.equals(bean.getResult(), "ok"))
					{
						productViewBean = bean.getGroupProductViewBean();
						bindProduct(productViewBean);
					}
					else
					{
						state_view.setViewState(MultiStateView.ViewState.ERROR);
					}
				}
				else
				{
					showEmptyState();
				}
				break;
		}
	}

	@Override
	public void initViews()
	{
		// The content state is shown before the request is sent. A failed reply later switches it
		// to error or empty in onDataLoaded.
		state_view.setViewState(MultiStateView.ViewState.CONTENT);
		getPresenter().loadProductDetail(productId);
	}

	private void bindProduct(GroupProductViewBean viewBean)
	{
		// The product image, not a seller image, is loaded into the round head view.
		GlideUtils.loadServerImage(this, ivSellerHead, viewBean.getProductimage());

		tvSellerName.setText(viewBean.getSellername());
		// The seller name is written into both name views. This second one is also the tap target
		// that opens the phone dialog.
		tvSellerName1.setText(viewBean.getSellername());
		tvGoodsName.setText(viewBean.getProductname());
		// Example: a sales label string followed directly by the count, such as label + "12".
		tvSales.setText(getString(R.string.label_sales_count) + viewBean.getNumsales());
		tvContent.setText(viewBean.getProduct_content_str());
		tvBuyRule.setText(viewBean.getBuy_rule_str());
		tvAddress.setText(viewBean.getSelleraddress());

		// Latitude and longitude arrive as strings and are parsed with NumberUtils.stringToDouble.
		// The resulting point is turned into display text by MapUtils.getDistanceText.
		LatLng latLng = new LatLng(NumberUtils.stringToDouble(viewBean.getLatitude()),
				NumberUtils.stringToDouble(viewBean.getLongitude()));
		tvLocation.setText(MapUtils.getDistanceText(latLng));

		// 现价 + 划线原价
		SpanText.SpanBuilder priceBuilder = SpanText.from("¥");
		priceBuilder.relativeSize(0.8f);
		priceBuilder.text(viewBean.getSellprice());
		priceBuilder.text("   ");
		priceBuilder.text("¥" + viewBean.getSellprice0());
		priceBuilder.relativeSize(0.7f);
		priceBuilder.foregroundColor(activity.getResources().getColor(R.color.lg_text_label_gray));
		priceBuilder.strikethrough();
		tvPrice.setText(priceBuilder.build());
		// Old tags are cleared first so binding again does not add duplicate tags.
		zFlowLayout.removeAllViews();

		//标签显示
		zFlowLayout.addView(createTextView(
				getString((TextUtils.equals(viewBean.getAppointment_status(), "0") ? R.string.label_appointment_group_buy
						: R.string.label_buy_group_buy)), 14, R.color.lg_red, 2, R.drawable.bg_tag_red));
		// The second tag is always the activity label.
		zFlowLayout.addView(createTextView(getString(R.string.label_activity), 14, R.color.lg_red, 2,
				R.drawable.bg_tag_red));
	}

	/**
	 * Registers three taps: buy, seller phones and address map.
	 */
	@Override
	public void initListeners()
	{
		/**
		 * 点击去抢购
		 */
		bindClick(tvPanicBuy, o ->
		{
			goToOrderConfirm(o);
		});
		/**
		 * 点击拨打电话
		 */
		bindClick(tvSellerName1, o ->
		{
			showSellerPhones(o);
		});
		bindClick(rlAddress, o->
		{
			openLocationMap(o);
		});
	}

	/**
	 * 去订单确认页面
	 */
	private void goToOrderConfirm(Object view)
	{
		// Stops here unless UserInfo.isLoginSkip reports a login and the product has loaded.
		if (!UserInfo.isLoginSkip(this) || productViewBean == null)
		{
			return;
		}

		//查看完成，进入购买页面
		ARouter.getInstance().build("/ui/group/activity/GroupBuyOrderConfirmActivity")
				.withSerializable("bean", productViewBean)
				.navigation();
	}

	/**
	 * 显示sellerphone
	 */
	private void showSellerPhones(Object view)
	{
		if (productViewBean != null)
		{
			// Joins the non-empty numbers with commas, skipping blanks. Example: phone "111",
			// phone2 empty and phone3 "333" give "111,333". If all three are empty the dialog gets
			// "".
			StringBuilder sb = new StringBuilder();
			if (!StringUtils.isEmpty(productViewBean.getSellerphone()))
			{
				sb.append(productViewBean.getSellerphone());
			}
			if (!StringUtils.isEmpty(productViewBean.getSellerphone2()))
			{
				if (sb.length() > 0) sb.append(",");
				sb.append(productViewBean.getSellerphone2());
			}
			if (!StringUtils.isEmpty(productViewBean.getSellerphone3()))
			{
				if (sb.length() > 0) sb.append(",");
				sb.append(productViewBean.getSellerphone3());
			}

			// The dialog is shown first and receives its data afterwards.
			CopyTextDialog dialog=new CopyTextDialog(activity);
			dialog.setTitleText(getString(R.string.dialog_phone_call_title));
			dialog.show();
			String phones=sb.toString();
			dialog.setData(phones);
		}
	}

	/**
	 * 打开地图
	 */
	private void openLocationMap(Object view)
	{
		if (productViewBean!=null)
		{
			// Coordinates are parsed the same way as in bindProduct and sent with the address as
			// extras under the location keys.
			double lat=NumberUtils.stringToDouble(productViewBean.getLatitude());
			double lon=NumberUtils.stringToDouble(productViewBean.getLongitude());
			LatLng latLng=new LatLng(lat,lon);
			Intent intent=new Intent(this,LocationMapActivity.class);
			intent.putExtra("location_latlng_key", latLng);
			intent.putExtra("location_address_key", productViewBean.getSelleraddress());
			startActivity(intent);
		}
	}

	/**
	 * Reached only when the reply JSON parses to null.
	 */
	private void showEmptyState()
	{
		state_view.setViewState(MultiStateView.ViewState.EMPTY);
		state_view.setImgEmptyIcon(R.drawable.default_local_no_result);
		state_view.setTextEmptyContent(getString(R.string.label_empty));
	}
}
