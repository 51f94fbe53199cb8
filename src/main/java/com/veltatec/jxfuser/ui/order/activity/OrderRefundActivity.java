/*
 * Lets a user pick a refund reason, add an optional note and request a refund for an order passed
 * in the "order_info_key" extra. initPresenter reads the order and shows the submit button as gray
 * and not clickable. initViews fills the reason grid from UserApp and shows the order number,
 * amount and seller. Tapping a reason selects it and enables the button the first time.
 * onViewClicked sends refundOrder, and any reply closes the screen.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.adapter.StringSelectAdapter;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.order.bean.OrderDetails;
import com.veltatec.jxfuser.view.NonScrollGridView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@CreatePresenter(OrderApi.class)
public class OrderRefundActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {

    @BindView(R.id.ll_refund_reason)
    LinearLayout mLlRefundReason;
    @BindView(R.id.gv_reason)
    NonScrollGridView mGvReason;
    @BindView(R.id.tv_order_refund_no)
    TextView tv_order_refund_no;
    @BindView(R.id.reason)
    TextView reasonView;
    @BindView(R.id.text_order_money)
    TextView mTextOrderMoney;
    @BindView(R.id.tv_order_refund_seller_name)
    TextView tv_order_refund_seller_name;
    @BindView(R.id.tv_order_refund_type)
    TextView mTextRefundMode;
    @BindView(R.id.edit_reason_content)
    EditText mEditReasonContent;
    @BindView(R.id.text_submit)
    TextView mTextSubmit;

    /**
     * Recreated in initViews; onViewClicked reads its current selection.
     */
    private StringSelectAdapter reasonAdapter;
    private OrderDetails orderDetails;
    /**
     * One list instance shared with the adapter; grid click positions index into it.
     */
    private final List<String> reasons = new ArrayList<>();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        String msg = getString(R.string.order_evaluate_refund_photo);
        createBackTipDialog(msg);

        // These placeholder labels end in ":" until initViews replaces the number label with the
        // full-width "：" form once the order is known.
        tv_order_refund_no.setText(getString(R.string.order_detail_no) + ":");
        reasonView.setText(getString(R.string.common_reasons) + ":");

        // Can be null when the extra is missing; initViews then skips the order fields.
        orderDetails = (OrderDetails) getIntent().getSerializableExtra("order_info_key");
        // Starts gray and not clickable; initListeners switches it to the accent color and enables
        // it on the first reason tap.
        mTextSubmit.setBackgroundDrawable(com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(40.0F), ContextCompat.getColor(AppUtils.getAppContext(), R.color.gray)));
        mTextSubmit.setClickable(false);
    }

    @Override
    public void initViews() {
        List<String> reasons_data = UserApp.getRefundReasons();
        // The reason section shows only for a non-null, non-empty list; otherwise it is hidden and
        // the list keeps its old contents.
        if (null != UserApp.getRefundReasons() && reasons_data.size() > 0) {
            mLlRefundReason.setVisibility(View.VISIBLE);
            reasons.clear();
            reasons.addAll(reasons_data);
            reasonAdapter = new StringSelectAdapter(activity, reasons);
            mGvReason.setAdapter(reasonAdapter);
        } else {
            mLlRefundReason.setVisibility(View.GONE);
        }

        if (orderDetails != null) {
            tv_order_refund_no.setText(getString(R.string.order_detail_no) + "：" + AppUtils.nullToEmpty(orderDetails.ordersn));
            mTextOrderMoney.setText("¥" + AppUtils.nullToEmpty(orderDetails.total_pay));
            tv_order_refund_seller_name.setText(getString(R.string.common_sellers) + "：" + AppUtils.nullToEmpty(orderDetails.getSellername()));
        }
        // Reached on both branches, so the grid always ends with an adapter over reasons, even an
        // empty one, and getSelected can be called in onViewClicked.
        reasonAdapter = new StringSelectAdapter(activity, reasons);
        mGvReason.setAdapter(reasonAdapter);
    }

    @Override
    public void initListeners() {
        mGvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String reason = reasons.get(position);
                reasonAdapter.setSelected(reason);
                // Only the first tap restyles and enables the button; later taps just move the
                // selection.
                if(!mTextSubmit.isClickable()) {
                    mTextSubmit.setBackgroundDrawable(com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(40.0F), ContextCompat.getColor(AppUtils.getAppContext(), R.color.colorAccent)));
                    mTextSubmit.setClickable(true);
                }
                Logger.d("devuser:" + reasonAdapter.getSelected());
            }
        });
    }

    /**
     * Closes the screen on every reply, whatever resultCode or content it carries.
     */
    @Override
    public void onDataLoaded(int resultCode, String result) {
        finish();
    }


    @OnClick(R.id.text_submit)
    public void onViewClicked() {
        String reasonContent = mEditReasonContent.getText().toString();
        String selectedReason = reasonAdapter.getSelected();
        if (StringUtils.isEmpty(selectedReason)) {
            showToast(getString(R.string.order_evaluate_refund_reason_tip));
            return;
        }
        // wait needs this object's monitor, so the block is synchronized. Without it, wait would
        // throw IllegalMonitorStateException.
        synchronized (this) {
            try {
                // 当前秒数与订单时间相同时，等待一秒再提交
                if (new Date().getTime() / 1000 - Long.parseLong(orderDetails.dt10_u) == 0) {
                    wait(1000);
                }
            } catch (Exception e) {
                // A parse failure or interrupt is only printed, and the finally block still sends
                // the request.
                e.printStackTrace();
            } finally {
                // Running in finally means the refund is requested on every path through the try.
                getPresenter().refundOrder(orderDetails.orderid, selectedReason, reasonContent);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund;
    }
}
