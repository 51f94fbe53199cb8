/*
 * Confirms a blind box order: it shows the box name, type and price passed in the intent, asks the
 * presenter for the promotion goods and the user's address, and lets the user choose WeChat or
 * Alipay and submit. Replies arrive in onDataLoaded, where action 0 fills the address and the
 * selected goods and action 1 handles the created order. A zero total skips payment and opens
 * BlindBoxActivity at once; otherwise the reply goes to PayManager for the payment type the server
 * returned. A newly chosen address arrives as an AddressBean event and reloads the goods for it.
 */
package com.veltatec.jxfuser.ui.main.blind_box;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.brilerio.myutils.ActivityStack;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.blind_box.bean.BlindBoxOrderCreateBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.DrawGoodsBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxPromotionGoodsBaseResp;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxPromotionGoodsBean;
import com.veltatec.jxfuser.ui.mine.activity.MyAddressActivity;
import com.veltatec.jxfuser.ui.mine.bean.AddressBean;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.DialogUtils;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
@CreatePresenter(OrderApi.class)
public class BlindBoxOrderConfirmActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {

    @BindView(R.id.select_address_ll)
    ConstraintLayout select_address_ll;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.contacts_tv)
    TextView contacts_tv;
    @BindView(R.id.we_chat_check)
    LinearLayoutCompat we_chat_check;
    @BindView(R.id.alipay_check)
    LinearLayoutCompat alipay_check;
    @BindView(R.id.weh_chat_check_box)
    CheckBox weh_chat_check_box;
    @BindView(R.id.alipay_check_box)
    CheckBox alipay_check_box;
    @BindView(R.id.tv_order_confirm_submit)
    TextView tv_order_confirm_submit;
    @BindView(R.id.box_price_tv1)
    TextView box_price_tv1;
    @BindView(R.id.box_price_tv2)
    TextView box_price_tv2;
    @BindView(R.id.box_name)
    TextView box_name;
    @BindView(R.id.box_type)
    TextView box_type;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.remarkEt)
    EditText remarkEt;
    @BindView(R.id.prize_box_views)
    ConstraintLayout prize_box_views;
    @BindView(R.id.surprise_blind_box_img)
    ImageView surprise_blind_box_img;

    /**
     * Intent extras, any of which may be null; the three ids are sent with every goods request.
     */
    private String promotionId;
    private String typeId1;
    private String typeId2;
    private String typeName1;
    private String typeName2;
    /**
     * Must agree with the check boxes: initPresenter checks WeChat to match the default of 1, and
     * each select handler sets both boxes and this field together.
     */
    private int payType = 1;//1 微信支付  0支付宝助手
    /**
     * Set only from a loaded address or an address event; while it is null or empty, submitOrder
     * does nothing.
     */
    private String addressId;
    private String boxPrice;
    private String iconUrl;
    /**
     * First draw goods of the last successful load; its ids, not the intent extras, go into the
     * order request, and it is also handed to payment and to BlindBoxActivity.
     */
    private DrawGoodsBean selectedGoods;

    @Override
    protected void initPresenter(Bundle bundle) {
        createAlertDialog(getString(R.string.loading_data));
        // WeChat starts checked to match payType's default of 1.
        weh_chat_check_box.setChecked(true);
        alipay_check_box.setChecked(false);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            promotionId = intent.getStringExtra("promotion_id");
            typeId1 = intent.getStringExtra("type_id1");
            typeId2 = intent.getStringExtra("type_id2");
            typeName1 = intent.getStringExtra("type_name1");
            typeName2 = intent.getStringExtra("type_name2");
            boxPrice = intent.getStringExtra("box_price");
            iconUrl = intent.getStringExtra("type_icon_url");
        }
        box_name.setText(typeName1);
        // An empty or null type name shows the no-type label with the muted color and background;
        // otherwise the name shows with the primary color and tag background.
        box_type.setText(TextUtils.isEmpty(typeName2) ? getString(R.string.no_type) : typeName2);
        box_type.setTextColor(TextUtils.isEmpty(typeName2) ? getResources().getColor(R.color.textColor6) : getResources().getColor(R.color.colorPrimary));
        box_type.setBackgroundResource(TextUtils.isEmpty(typeName2) ? R.drawable.no_type_bg : R.drawable.piece_tag_bg);
        // The same price string fills both price labels and the total, formatted by yuan_x; no
        // total is computed here.
        box_price_tv1.setText(getString(R.string.yuan_x, boxPrice));
        box_price_tv2.setText(getString(R.string.yuan_x, boxPrice));
        total_price.setText(getString(R.string.yuan_x, boxPrice));
        GlideUtils.loadServerImage(this, surprise_blind_box_img, iconUrl);
        // The first goods request is sent while addressId is still null.
        getPresenter().loadPromotionGoods(buildOrderParams());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.top_bar_arl);
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.init();
    }

    @Override
    public void initListeners() {
        addDisposable(
                com.jakewharton.rxbinding2.view.RxView.clicks(select_address_ll)  // 地址管理界面
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(this::openAddressList)
        );
        // Payment toggles are not throttled; a repeated tap just sets the same state again.
        addDisposable(
                com.jakewharton.rxbinding2.view.RxView.clicks(we_chat_check)  // 微信支付
                        .subscribe(this::selectWeChat)
        );
        addDisposable(
                com.jakewharton.rxbinding2.view.RxView.clicks(alipay_check)   //支付宝
                        .subscribe(this::selectAlipay)
        );
        // Submit is throttled to one tap per second, so a double tap does not send two order
        // requests.
        addDisposable(
                com.jakewharton.rxbinding2.view.RxView.clicks(tv_order_confirm_submit)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(this::submitOrder)
        );
    }

    @Override
    public void onDataLoaded(int actionId, String response) {
        // The action id chooses how the reply is parsed: 0 as promotion goods with addresses, 1 as
        // the order creation result.
        switch (actionId) {
            case 0:
                UserBoxPromotionGoodsBaseResp baseResp = GsonUtils.fromJson(response, UserBoxPromotionGoodsBaseResp.class);
                // A null parse result is dropped without any message.
                if (baseResp == null) {
                    return;
                }
                String result = baseResp.getResult();
                if (result.equalsIgnoreCase("ok")) {
                    UserBoxPromotionGoodsBean userBoxPromotionGoodsBean =
                            baseResp.getUser_bbox_promotion_goods();
                    if (userBoxPromotionGoodsBean != null) {
                        List<AddressBean> address = userBoxPromotionGoodsBean.getAddress();
                        List<DrawGoodsBean> drawGoods1 = userBoxPromotionGoodsBean.getDrawGoods();
                        // The address is always shown first; goods are filled only when an address
                        // exists, so with no address selectedGoods keeps its earlier value, but
                        // the cleared addressId still blocks submit.
                        showAddress(address);
                        if (address != null && !address.isEmpty()) {
                            showDrawGoods(drawGoods1);
                        }
                    }
                } else {
                    // Any result other than ok shows the server's tips, if there are any.
                    String tips = baseResp.getTips();
                    if (!TextUtils.isEmpty(tips)) {
                        DialogUtils.showMessageDialog(this, tips);
                    }
                }
                break;
            case 1:
                BlindBoxOrderCreateBean orderCreateBean = GsonUtils.fromJson(response, BlindBoxOrderCreateBean.class);
                if (orderCreateBean == null) {
                    return;
                }
                String result1 = orderCreateBean.getResult();
                if (result1.equalsIgnoreCase("ok")) {
                    String total_pay = orderCreateBean.getTotal_pay();
                    // Example: a total_pay of "0.00" parses to 0.0, which equals 0, so the order
                    // goes straight to the draw screen with no payment.
                    double parseDouble = Double.parseDouble(total_pay);
                    if (parseDouble == 0) {
                        jumpToBlindBox(orderCreateBean);
                        return;
                    }
                    // This local value comes from the reply and shadows the payType field; 0
                    // starts Alipay and any other value starts WeChat.
                    int payType = orderCreateBean.getPay_type();
                    if (payType == 0) {
                        payByAlipay(response);
                    } else {
                        payByWeChat(response);
                    }
                } else {
                    String tips = orderCreateBean.getTips();
                    if (!TextUtils.isEmpty(tips)) {
                        DialogUtils.showMessageDialog(this, tips);
                    }
                }
                break;
        }
    }

    /**
     * Parses the same reply again as WeChat payment data and attaches the selected goods and its
     * seller name and id, so payment handling has them; box_flag is set to 1 on both payment
     * paths.
     */
    private void payByWeChat(String response) {
        WeChatPayInfo weChatPayInfo = GsonUtils.fromJson(response, WeChatPayInfo.class);
        weChatPayInfo.sellerName = selectedGoods.getSellername();
        weChatPayInfo.sellerID = selectedGoods.getSellerid();
        weChatPayInfo.box_flag = 1;
        weChatPayInfo.drawGoodsBean = selectedGoods;
        PayManager.getInstance().startWeChatPay(this, weChatPayInfo);
    }

    /**
     * Same steps as payByWeChat, but with Alipay payment data and startAliPay.
     */
    private void payByAlipay(String response) {
        AliPayInfo aliPayInfo = GsonUtils.fromJson(response, AliPayInfo.class);
        aliPayInfo.sellerName = selectedGoods.getSellername();
        aliPayInfo.sellerID = selectedGoods.getSellerid();
        aliPayInfo.box_flag = 1;
        aliPayInfo.drawGoodsBean = selectedGoods;
        PayManager.getInstance().startAliPay(this, aliPayInfo);
    }

    private void submitOrder(Object o) throws Exception {
        // Both a selected goods item and an address id are required; otherwise the tap is ignored
        // with no message, and the grey button background is only a visual hint.
        if (selectedGoods == null || TextUtils.isEmpty(addressId)) {
            return;
        }
        MyHttpParams params = buildSubmitParams(selectedGoods);
        getPresenter().createBboxOrder(params);
    }

    private void selectAlipay(Object o) throws Exception {
        weh_chat_check_box.setChecked(false);
        alipay_check_box.setChecked(true);
        payType = 0;
    }

    private void selectWeChat(Object o) throws Exception {
        weh_chat_check_box.setChecked(true);
        alipay_check_box.setChecked(false);
        payType = 1;
    }

    /**
     * box_flag 1 goes to the address list; the chosen address comes back through onMoonEvent, not
     * as an activity result.
     */
    private void openAddressList(Object o) throws Exception {
        Intent intent = new Intent(activity, MyAddressActivity.class);
        intent.putExtra("box_flag", 1);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_blind_box_order;
    }

    private void showAddress(List<AddressBean> addressBeans) {
        // With no address, contacts are hidden, the prompt text is shown, addressId is cleared so
        // submit is blocked, and the submit button gets the disabled color.
        if (addressBeans == null || addressBeans.size() <= 0) {
            contacts_tv.setVisibility(View.GONE);
            address_tv.setText(R.string.please_input_address);
            addressId = null;
            //提示
            showErrorDialog(getString(R.string.cannot_submit_order));
            tv_order_confirm_submit.setBackgroundResource(R.color.colorDisable);
            return;
        }
        // Only the first address in the list is used.
        AddressBean addressBean = addressBeans.get(0);
        String addr1 = addressBean.getAddr1();
        String addr2 = addressBean.getAddr2();
        String addr3 = addressBean.getAddr3();
        // The three address parts are joined with no separator, so "A", "B" and "C" show as "ABC".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append(addr1)
                .append(addr2)
                .append(addr3);
        address_tv.setText(stringBuffer);
        String sexValue = addressBean.getSexValue();
        String mobile = addressBean.getMobile();
        // Name and sex value run together, then two tabs, then the mobile number.
        String contacts = addressBean.getName() + sexValue + "\t\t" + mobile;
        contacts_tv.setVisibility(View.VISIBLE);
        contacts_tv.setText(contacts);
        addressId = addressBean.getAddressid();
    }

    private void showErrorDialog(String msg) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.build();
        dialogBuilder.setTitle(getString(R.string.warm_tips));
        dialogBuilder.setContent(msg);
        dialogBuilder.setPositiveButton(ResourceUtils.getString(R.string.confirm), v -> {
        });
        dialogBuilder.show();
    }

    private void jumpToBlindBox(BlindBoxOrderCreateBean orderCreateBean) {
        // ActivityStack is asked to finish every activity except MainActivity before the draw
        // screen starts; the extra keys must match the ones BlindBoxActivity.initViews reads.
        ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
        Intent intent = new Intent(this, BlindBoxActivity.class);
        intent.putExtra("draw_goods", selectedGoods);
        intent.putExtra("order_id_key", orderCreateBean.getOrderid());
        startActivity(intent);
        showToast(getString(R.string.order_pay_success_str));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so address events reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 从地址列表页面返回的地址信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(AddressBean addressBean) {
        if (addressBean == null) {
            return;
        }
        // The new id is sent with a fresh goods request; showAddress then sets addressId again
        // from the first address in that reply.
        this.addressId = addressBean.getAddressid();
        getPresenter().loadPromotionGoods(buildOrderParams());
    }

    private MyHttpParams buildOrderParams() {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("promotionid", promotionId);
        params.addParams("typeid1", typeId1);
        params.addParams("typeid2", typeId2);
        params.addParams("addressid", addressId);
        LatLng location = UserApp.location;
        // Both coordinates fall back to "0" when no location is stored.
        params.put("latitude", location == null ? "0" : String.valueOf(location.latitude));
        params.put("longitude", location == null ? "0" : String.valueOf(location.longitude));
        return params;
    }

    private MyHttpParams buildSubmitParams(DrawGoodsBean drawGoodsBean) {
        // The remark is trimmed, and buyermemo is sent only when something is left, so a remark of
        // "  " sends no memo.
        String remark = remarkEt.getText().toString().trim();
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.put("promotionid", drawGoodsBean.getPromotionid());
        params.put("typeid1", drawGoodsBean.getTypeid1());
        params.put("typeid2", drawGoodsBean.getTypeid2());
        params.put("addressid", addressId);
        params.put("goodsid", drawGoodsBean.getGoodsid());
        params.put("sellerid", drawGoodsBean.getSellerid());
        params.put("productid", drawGoodsBean.getProductid());
        params.put("prizename", drawGoodsBean.getPrizename());
        // This is the user's choice, but the pay_type in the server's reply decides which payment
        // path runs.
        params.put("pay_type", payType);
        if (!TextUtils.isEmpty(remark)) {
            params.put("buyermemo", remark);
        }
        return params;
    }

    private void showDrawGoods(List<DrawGoodsBean> drawGoods1) {
        // With no goods, selectedGoods is cleared so submit is blocked, a warning is shown and the
        // button turns grey; otherwise the first goods is taken and the active background is
        // restored.
        if (drawGoods1 == null || drawGoods1.size() <= 0) {
            selectedGoods = null;
            //提示
            showErrorDialog(getString(R.string.no_box_details));
            tv_order_confirm_submit.setBackgroundResource(R.color.colorDisable);
        } else {
            selectedGoods = drawGoods1.get(0);
            tv_order_confirm_submit.setBackgroundResource(R.drawable.shar_select_golden_bg);
        }
    }

}
