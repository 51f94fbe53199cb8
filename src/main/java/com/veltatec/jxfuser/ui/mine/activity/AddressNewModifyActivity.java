/*
 * Drives the screen for creating a new delivery address or editing an existing one, chosen by
 * whether an existing address arrives in the launching intent. initPresenter reads the intent
 * extras and the language flag, and initViews fills the form and the three label chips. A tap on
 * the location text opens a picker whose result comes back under request code 11001. Save
 * validates the form into requestParams and the newAddress bean, then hands them to the presenter.
 * onDataLoaded and requestDeliverInfo handle the replies and publish newAddress (and, in one
 * branch, a DeliverInfo) on EventBus before finishing.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.CityAgentListBean;
import com.veltatec.jxfuser.bean.CityAgentResultBean;
import com.veltatec.jxfuser.bean.LabelBean;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.bean.AddressBean;
import com.veltatec.jxfuser.ui.mine.bean.DeliverInfo;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.view.dialog.MessageDialog;
import com.veltatec.jxfuser.xBean.AgentInfoBean;

import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(UserApi.class)
public class AddressNewModifyActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView {
	
	@BindView(R.id.edit_buyer_name)
	EditText mEditBuyerName;
	@BindView(R.id.rb_buyer_sex_man)
	RadioButton mRbBuyerSexMan;
	@BindView(R.id.rb_buyer_girl)
	RadioButton mRbBuyerGirl;
	@BindView(R.id.edit_buyer_phone)
	EditText mEditBuyerPhone;
	@BindView(R.id.text_selected_address)
	TextView mTextSelectedAddress;
	@BindView(R.id.edit_buyer_details_address)
	EditText mEditBuyerDetailsAddress;
	@BindView(R.id.text_address_save)
	TextView mTextAddressSave;
	@BindView(R.id.zFlowLayout)
	FlowLayout zFlowLayout;
	
	/**
	 * Set only from a picker result. While null, create mode cannot save, and edit mode keeps the
	 * stored location.
	 */
	private PoiInfo selectedPoi;
	/**
	 * Holds home, company and school in that order; position i stands for address type i + 1.
	 */
	private List<LabelBean> labelList = new ArrayList<>();
	/**
	 * Stays 0 until validation finds a selected label.
	 */
	private int addressType = 0;
	/**
	 * Null means create mode. It decides the back-key behaviour, the update flag passed to
	 * saveAddress, and the fallback location used when no new point was picked.
	 */
	private AddressBean editingAddress;
	/**
	 * In edit mode this refers to the same object as editingAddress, so the setters in validation
	 * change the bean that was passed in.
	 */
	private AddressBean newAddress;
	/**
	 * When empty, any save reply just closes the screen without a delivery-fee lookup.
	 */
	private String sellerAgentId;
	private String sellerId;
	private boolean isChineseLanguage;
	/**
	 * Filled by validateAndCollectForm and passed to the presenter's saveAddress.
	 */
	private Map<String, String> requestParams = new HashMap<>();
	
	/**
	 * Builds one fixed 41x20 dp chip whose background shows the label's selected state; the click
	 * goes back to toggleLabel with this chip's list position.
	 */
	private TextView createLabelView(LabelBean label, int i) {
		TextView tv_label = new TextView(activity);
		//设置宽高
		tv_label.setHeight(DensityUtils.dp2px(20.0F));
		tv_label.setWidth(DensityUtils.dp2px(41.0F));
		
		// The name is rendered as HTML, while the tag keeps the raw string.
		tv_label.setText(Html.fromHtml(label.getName()));
		tv_label.setTag(label.getName());
		
		tv_label.setTextColor(ContextCompat.getColor(activity, R.color.white90));
		tv_label.setTextSize(10f);
		tv_label.setGravity(Gravity.CENTER);
		tv_label.setBackgroundResource(label.isSelect() ? R.mipmap.bg_label_blue : R.mipmap.bg_label_gray);
		
		tv_label.setOnClickListener(v -> toggleLabel(i, v));
		
		return tv_label;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_address_new_modify;
	}
	
	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		Logger.d(tag);
		editingAddress = (AddressBean) getIntent().getSerializableExtra("address_info_key");
		newAddress = new AddressBean();
		sellerAgentId = getIntent().getStringExtra("seller_agentid_key");
		sellerId = getIntent().getStringExtra("seller_id_key");
		Logger.d("mAgentID:" + sellerAgentId);
		
		// Defaults to true when the preference was never stored, which selects the direct picker
		// path.
		isChineseLanguage = SpUtils.getBoolean(getContext(), "languageStr", true);
		if (editingAddress == null) {//新建
			createBackTipDialog(getString(R.string.address_tip_0));
		} else {//编辑
			newAddress = editingAddress;
			createBackTipDialog(getString(R.string.address_tip_3)).setOnBackClickListener(v -> showExitConfirmDialog());
		}
	}
	
	@Override
	public void initViews() {
		labelList.add(new LabelBean(getString(R.string.address_label_home_1)));
		labelList.add(new LabelBean(getString(R.string.address_label_company)));
		labelList.add(new LabelBean(getString(R.string.address_label_school)));
		
		// Edit mode pre-fills every field from the passed address; create mode only adds the
		// unselected chips.
		if (editingAddress != null) {
			mEditBuyerName.setText(AppUtils.defaultIfEmpty(editingAddress.getName(), ""));
			mEditBuyerPhone.setText(AppUtils.defaultIfEmpty(editingAddress.getMobile(), ""));
			// Only "2" checks the female button; any other value, including null, checks the male
			// one.
			if ("2".equals(editingAddress.getSex())) {
				mRbBuyerGirl.setChecked(true);
			} else {
				mRbBuyerSexMan.setChecked(true);
			}
			// An empty addr2 shows the address_default_3 placeholder in grey, and validation later
			// rejects text that contains this placeholder.
			mTextSelectedAddress.setText(AppUtils.defaultIfEmpty(editingAddress.getAddr2(), getString(R.string.address_default_3)));
			mTextSelectedAddress.setTextColor(TextUtils.isEmpty(AppUtils.nullToEmpty(editingAddress.getAddr2())) ? getResources().getColor(R.color.color_999999) : getResources().getColor(R.color.white90));
			mEditBuyerDetailsAddress.setText(AppUtils.defaultIfEmpty(editingAddress.getAddr3(), ""));
			mEditBuyerDetailsAddress.setTextColor(TextUtils.isEmpty(AppUtils.nullToEmpty(editingAddress.getAddr3())) ? getResources().getColor(R.color.color_999999) : getResources().getColor(R.color.white90));
			int addresstype = editingAddress.getAddresstype();// 地址标签，1：家；2：公司；3：学校
			int i;
			for (i = 0; i < labelList.size(); i++) {
				// Maps type 1..3 to index 0..2; for example, type 2 selects index 1 (company),
				// while 0 or any other value selects nothing.
				if (addresstype > 0 && (i + 1 - addresstype) == 0) {
					labelList.get(i).setSelect(true);
				}
				zFlowLayout.addView(createLabelView(labelList.get(i), i));
			}
			
		} else {
			int i;
			for (i = 0; i < labelList.size(); i++) {
				zFlowLayout.addView(createLabelView(labelList.get(i), i));
			}
		}
		
		
	}
	
	
	@Override
	public void initListeners() {
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 11001 replaces the chosen point. Showing its name in
		// the normal colour also clears the placeholder check.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 11001:
					selectedPoi = data.getParcelableExtra("poi_info_key");
					mTextSelectedAddress.setText(selectedPoi.name);
					mTextSelectedAddress.setTextColor(getResources().getColor(R.color.white90));
					break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Only edit mode asks for confirmation, and there the key is consumed. Otherwise the
			// key is passed to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && editingAddress != null) {//返回
				showExitConfirmDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@OnClick({R.id.text_selected_address, R.id.text_address_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.text_selected_address:  //选择地址
				// Chinese mode opens the point picker directly. Otherwise a city-agent query runs
				// first, and onDataLoaded's id-10 branch then opens one of two pickers.
				if (isChineseLanguage) {
					startActivityForResult(new Intent(activity, AddressSelectedActivity.class), 11001);
				} else {
					getPresenter().loadCityAgentsWithProgress("0", "0");
				}
				
				break;
			case R.id.text_address_save:  //保存地址
				if (validateAndCollectForm()) {
					// Update flag 1 is sent when editing and 0 when creating.
					boolean checkUpdate = editingAddress != null;
					showLoading(true);
					getPresenter().saveAddress(checkUpdate ? 1 : 0, requestParams);
				}
				break;
		}
	}
	
	/**
	 * 验证表单并收集参数
	 *
	 * @return true=验证通过，false=验证失败
	 */
	private boolean validateAndCollectForm() {
		// Checks run in order, and the first failure shows its toast and returns false. Several
		// keys are put into requestParams before the later checks, so a failed run can leave the
		// map partly updated.
		String buyerNameStr = mEditBuyerName.getText().toString();
		if (StringUtils.isEmpty(buyerNameStr)) {
			showToastCenter(getString(R.string.tip_name));
			return false;
		}
		String buyerPhoneStr = mEditBuyerPhone.getText().toString();
		if (StringUtils.isEmpty(buyerPhoneStr)) {
			showToastCenter(getString(R.string.tip_phone));
			return false;
		}
		// Only the length is checked, not the characters; for example, a 10-digit number is
		// rejected.
		if (buyerPhoneStr.length() != 11) {
			showToastCenter(getString(R.string.phone_format_error));
			return false;
		}
		if (mTextSelectedAddress.getText().toString().contains(getString(R.string.address_default_3))) {
			showToastCenter(getString(R.string.tip_address));
			return false;
		}
		String buyerDetailsAddress = mEditBuyerDetailsAddress.getText().toString();
		// The limit counts GBK bytes: a Chinese character takes 2 bytes and ASCII takes 1, so 31
		// Chinese characters (62 bytes) fail, while 60 ASCII characters pass. If GBK is
		// unavailable, the array stays empty and the check passes.
		byte[] bytes = new byte[]{};
		try {
			bytes = buyerDetailsAddress.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (bytes.length > 60) {  //地址太长
			showAddressTooLongTip();
			return false;
		}
		// 未选中标签时保留上一次的类型
		for (int i = 0; i < labelList.size(); i++) {
			if (labelList.get(i).isSelect()) {
				addressType = i + 1;
				break;
			}
		}
		// Stays "-1" when neither button is checked.
		String sex = "-1";// 性别 1：男，2：女 ，-1代表其它
		if (mRbBuyerSexMan.isChecked()) {
			sex = "1";
		}
		if (mRbBuyerGirl.isChecked()) {
			sex = "2";
		}
		requestParams.put("defaultaddr", "0");
		requestParams.put("name", buyerNameStr);
		requestParams.put("sex", sex);
		requestParams.put("addr3", buyerDetailsAddress);
		requestParams.put("mobile", buyerPhoneStr);
		requestParams.put("addresstype", String.valueOf(addressType));
		// The addressid field is what makes the request target the existing record.
		if (editingAddress != null) {
			requestParams.put("addressid", editingAddress.getAddressid());
			newAddress.setAddressid(editingAddress.getAddressid());
		}
		// Create mode needs a picked point, while edit mode may keep the stored location.
		if (selectedPoi == null && editingAddress == null) {
			showToast(getString(R.string.tip_empty_address));
			return false;
		}
		
		
		newAddress.setMobile(buyerPhoneStr);
		newAddress.setName(buyerNameStr);
		newAddress.setSex(sex);
		newAddress.setDefaultaddr("0");
		newAddress.setAddr3(AppUtils.defaultIfEmpty(buyerDetailsAddress, ""));
		
		if (selectedPoi != null) {
			// A point without coordinates cannot supply latitude and longitude, so it is refused.
			if (selectedPoi.location == null) {
				showToast(getString(R.string.tip_location_invalid) + "！");
				return false;
			}
			requestParams.put("addr1", selectedPoi.address);  //具体地址
			requestParams.put("addr2", selectedPoi.name);//所在位置
			requestParams.put("latitude", String.valueOf(selectedPoi.location.latitude));
			requestParams.put("longitude", String.valueOf(selectedPoi.location.longitude));
			newAddress.setLatitude(String.valueOf(selectedPoi.location.latitude));
			newAddress.setLongitude(String.valueOf(selectedPoi.location.longitude));
			newAddress.setAddr1(selectedPoi.address);  //具体地址
			newAddress.setAddr2(selectedPoi.name);//所在位置
		} else {
			// With no new point in edit mode, the stored address, name and coordinates are sent
			// again unchanged.
			if (editingAddress != null) {
				requestParams.put("addr1", editingAddress.getAddr1());  //具体地址
				requestParams.put("addr2", editingAddress.getAddr2());//所在位置
				requestParams.put("latitude", editingAddress.getLatitude());
				requestParams.put("longitude", editingAddress.getLongitude());
				
				newAddress.setLatitude(editingAddress.getLatitude());
				newAddress.setLongitude(editingAddress.getLongitude());
				newAddress.setAddr1(editingAddress.getAddr1());  //具体地址
				newAddress.setAddr2(editingAddress.getAddr2());//所在位置
			}
		}
		// A last guard, for example against a point whose address string is empty or a stored
		// address without addr1.
		if (StringUtils.isEmpty(requestParams.get("addr1"))) {
			showToast(getString(R.string.tip_select_address));
			return false;
		}
		return true;
	}
	
	/**
	 * 选中标签
	 *
	 * @param index 下标
	 */
	private void toggleLabel(int index, View view) {
		// The tapped label's flag is inverted on every pass of this loop, so with three labels it
		// ends inverted (an odd count of flips), while every other label is cleared. A second tap
		// therefore deselects a chip.
		for (int i = 0; i < labelList.size(); i++) {
			labelList.get(index).setSelect(!labelList.get(index).isSelect());
			if (index != i) {
				labelList.get(i).setSelect(false);
			}
		}
		// The chips are recreated rather than restyled, so each one's background is built again
		// from the current flags.
		zFlowLayout.removeAllViews();
		for (int j = 0; j < labelList.size(); j++) {
			zFlowLayout.addView(createLabelView(labelList.get(j), j));
		}
	}
	
	/**
	 * 显示退出确认
	 */
	private void showExitConfirmDialog() {
		// "Yes" closes the screen without saving; "cancel" has an empty handler.
		DialogBuilder builder = new DialogBuilder(activity);
		builder.build();
		builder.setContent(getString(R.string.address_tip_2) + "？");
		SpanText.SpanBuilder spanBuilder1 = SpanText.from(getString(R.string.cancel));
		spanBuilder1.foregroundColor(ContextCompat.getColor(activity, R.color.color_666666));
		SpannableStringBuilder stringBuilder1 = spanBuilder1.build();
		
		SpanText.SpanBuilder spanBuilder0 = SpanText.from(getString(R.string.yes));
		spanBuilder0.foregroundColor(ContextCompat.getColor(activity, R.color.color_06beb6));
		SpannableStringBuilder stringBuilder0 = spanBuilder0.build();
		
		builder.setPositiveButton(stringBuilder0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		builder.setNegativeButton(stringBuilder1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
			}
		});
		builder.show();
	}
	
	/**
	 * 显示地址太长
	 */
	private void showAddressTooLongTip() {
		// An informational dialog with one OK button and no action.
		MessageDialog messageDialog = new MessageDialog(activity);
		messageDialog.build();
		messageDialog.setMessage(getString(R.string.address_detail_too_long_tip));
		messageDialog.setButton(getString(R.string.ok), v -> {
		});
		messageDialog.show();
	}
	
	@Override
	public void showMessage(String message, boolean cancelTag) {
		// Hides the loading indicator shown by save, so it does not stay up after the presenter
		// reports a message.
		super.showMessage(message, cancelTag);
		showLoading(false);
	}
	
	@Override
	public void onDataLoaded(int id, String body) {
		// City-agent reply: a non-empty agent list opens ChoiceAddressActivity; an empty list, a
		// non-"ok" result or an unparsable body opens AddressSelectedActivity. Both use request
		// 11001, so the choice lands in onActivityResult.
		if (id == 10) {
			CityAgentResultBean bean = GsonUtils.fromJson(body, CityAgentResultBean.class);
			if (bean != null && "ok".equalsIgnoreCase(bean.getResult())) {
				List<CityAgentListBean> user2_city_agent_list = bean.getUser2_city_agent_list();
				if (user2_city_agent_list != null && user2_city_agent_list.size() > 0) {
					startActivityForResult(new Intent(activity, ChoiceAddressActivity.class), 11001);
				} else {
					startActivityForResult(new Intent(activity, AddressSelectedActivity.class), 11001);
					
				}
			} else {
				startActivityForResult(new Intent(activity, AddressSelectedActivity.class), 11001);
			}
		} else {
			// Every other id is treated as a save reply. Without a seller agent the screen closes
			// whatever the result.
			if (!StringUtils.isEmpty(sellerAgentId)) {
				try {
					JSONObject resp = new JSONObject(body);
					String result = resp.optString("result");
					String addressId = resp.optString("addressid");
					String tips = resp.optString("tips");
					if ("ok".equals(result)) {
						// Only a new record lacks an id, so create mode takes the server's
						// addressid here.
						if (StringUtils.isEmpty(newAddress.getAddressid())) {
							newAddress.setAddressid(addressId);
						}
						// Id 2 publishes the address with out-of-delivery set to "-1" and closes
						// the screen. Other ids first look up the delivery info.
						if (id == 2) {
							newAddress.setIs_out_of_deliver("-1");
							EventBus.getDefault().post(newAddress);
							finish();
						} else {
							requestDeliverInfo(sellerAgentId, newAddress.getAddressid(), sellerId);
							// Returning here skips the hide below, because requestDeliverInfo
							// shows its own loading and hides it in onFinish.
							return;
						}
					} else {
						showToast(tips);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast(e.getMessage());
				}
			} else {
				finish();
			}
			showLoading(false);
		}
	}
	
	/**
	 * Posts the user key, agent, address, seller and current area to the deliver-info action. The
	 * OkGo tag ties the request to this activity.
	 */
	public void requestDeliverInfo(String agentid, String fromaddress, String sellerid) {
		showLoading(true);
		MyHttpParams params = new MyHttpParams();
		params.addUserKey();
		params.addParams("agentid", agentid);
		params.addParams("addressid", fromaddress);
		params.addParams("sellerid", sellerid);
		params.addParams("areaid", String.valueOf(AgentInfoBean.getInstance().getAreaid()));
		OkGo.<String>post(HostConfig.actionUrl + "user_order_deliver_info_view")
				.tag(this)
				.params(params.getParams())
				.execute(new StringCallback() {
					@Override
					public void onFinish() {
						// Runs after both success and error, so the loading indicator is always
						// hidden.
						super.onFinish();
						showLoading(false);
					}
					
					@Override
					public void onSuccess(Response<String> response) {
						DeliverInfo deliverInfo = GsonUtils.fromJson(response.body(), DeliverInfo.class);
						// An unparsable reply only shows a toast and leaves the screen open; every
						// parsed reply reaches finish().
						if (deliverInfo == null) {
							showToast(getString(R.string.payment_feeinfo_error));
						} else {
							if ("ok".equals(deliverInfo.result)) {
								newAddress.setIs_out_of_deliver(deliverInfo.getIs_out_of_deliver());
								// "1" means outside the delivery range: only the address is
								// published. Otherwise the fee is copied, DeliverInfo is posted
								// before the address, and MyAddressActivity instances in the stack
								// are closed.
								if ("1".equals(deliverInfo.getIs_out_of_deliver())) {
									showToast(getString(R.string.cart_status_4));
									EventBus.getDefault().post(newAddress);
								} else {
									newAddress.setDeliver_fee(deliverInfo.getDeliver_fee());
									EventBus.getDefault().post(deliverInfo);
									EventBus.getDefault().post(newAddress);
									ActivityStack.getInstance().finishActivitiesOfClass(MyAddressActivity.class);
								}
								
							} else {
								showToast(deliverInfo.tips);
							}
							finish();
						}
					}
				});
	}

}
