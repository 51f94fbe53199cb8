/*
 * Shows the user's favourite sellers with logo, delivery type icon, score, monthly sales, delivery
 * time and distance from the user's location, minimum order, delivery fee, a seller type tip and
 * an open or closed label. A tap on the row opens SellerActivity for that seller; a tap on the
 * delete icon opens a confirmation dialog whose close button reports the row position to the
 * OnDeleteListener. Removing the item is left to that listener.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.mine.bean.FavoriteBean;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;

import java.util.List;

public class FavoriteAdapter extends BaseRecyclerAdapter2<FavoriteBean.FavoriteData> {
    /**
     * Set through setOnDeleteListener; while null, confirming a removal does nothing.
     */
    private OnDeleteListener deleteListener;
    private Activity activity;

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public FavoriteAdapter(Activity activity, List<FavoriteBean.FavoriteData> items) {
        super(items);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        ImageView logoView = holder.getView(R.id.item_fav_shop_logo);
        TextView closeLabelView = holder.getView(R.id.tv_shop_close);
        ImageView tipView = holder.getView(R.id.iv_shop_tip);
        TextView closeView = holder.getView(R.id.tv_shop_close);
        ImageView deleteView = holder.getView(R.id.iv_del);

        FavoriteBean.FavoriteData data = dataList.get(position);

        ImageView deliverTypeView = holder.getView(R.id.item_fav_deliver_type_logo);

        // deliver_type 1 picks info_deliver_type2; every other value picks info_deliver_type1.
        int deliver_type = data.getDeliver_type();
        int imgRes = R.mipmap.info_deliver_type1;
        if (deliver_type == 1) {
            imgRes = R.mipmap.info_deliver_type2;
        }
        deliverTypeView.setImageResource(imgRes);

        final String photoUrl = UserApp.getImageBase() + dataList.get(position).sellerimage;
        GlideUtils.loadImageWithPlaceholder(activity, photoUrl, logoView, R.mipmap.seller_placeholder);

        float score = dataList.get(position).getEvaluateScore();
        // A score of 0 or below shows "0"; a positive score such as 4.5f becomes "4.5" and goes
        // through trimTrailingZeros, followed by score_unit at 75% size.
        SpanText.SpanBuilder scoreBuilder = SpanText.from(score > 0 ? NumberUtils.trimTrailingZeros(String.valueOf(score)) : "0");
        scoreBuilder.bold();
        scoreBuilder.text(activity.getString(R.string.score_unit));
        scoreBuilder.relativeSize(0.75f);
        holder.setText(R.id.item_fav_shop_score, scoreBuilder.build());

        holder.setText(R.id.tv_month_sell, ResourceUtils.getString(R.string.month_sell) + AppUtils.defaultIfEmpty(dataList.get(position).sellerorders_monthly, "0"));

        // Coordinates arrive as strings and are parsed to doubles for the distance lookup.
        double lat2 = NumberUtils.stringToDouble(dataList.get(position).latitude);
        double lng2 = NumberUtils.stringToDouble(dataList.get(position).longitude);
        // deliver_average_minute "30" gives "30", the min string, a space and then the distance
        // text.
        String distanceDuration = dataList.get(position).deliver_average_minute + ResourceUtils.getString(R.string.min) + " " + getDistanceText(new LatLng(lat2, lng2));
        holder.setText(R.id.tv_delivery_distance, distanceDuration);

        String feeStart = ResourceUtils.getString(R.string.send_fee) + "¥" + NumberUtils.trimTrailingZeros(dataList.get(position).fee_start);
        holder.setText(R.id.item_fav_shop_fee_start, feeStart);

        holder.setText(R.id.tv_delivery_fee, dataList.get(position).getDeliverFeeCharSeqFav());

        holder.setText(R.id.item_fav_shop_name, AppUtils.nullToEmpty(dataList.get(position).getSellername()));

        int typeRes = dataList.get(position).getSellerTypeRes();
        // A negative type resource means the seller has no tip image.
        if (typeRes < 0) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setImageResource(typeRes);
        }

        // ARGB colour with alpha 0x70, a translucent dark grey; it is set on every bind so a
        // recycled row does not keep the other background.
        int bgColor = 0x70313131;
        closeView.setBackgroundColor(bgColor);

        // Offline sellers show seller_state_offline; online sellers whose isState is false show
        // getBusinessTimeHour, on the translucent background when it equals the rest string and on
        // an opaque colour otherwise.
        if (!dataList.get(position).isOn()) {
            closeView.setText(ResourceUtils.getString(R.string.seller_state_offline));
        } else {
            if (!dataList.get(position).isState()) {
                String city = dataList.get(position).getBusinessTimeHour();
                closeView.setText(city);
                closeView.setBackgroundColor(ResourceUtils.getString(R.string.rest).equals(city) ? bgColor : 0xFF8193FF);
            }
        }

        // The label is shown only when isBuy is false, whatever text was set above.
        closeView.setVisibility(dataList.get(position).isBuy() ? View.GONE : View.VISIBLE);

        // The lambdas capture the position at bind time, so if rows move without a rebind the
        // click acts on that earlier index.
        deleteView.setOnClickListener(v -> onDeleteClick(position, v));
        holder.getView(R.id.fav_content).setOnClickListener(v -> onSellerClick(position, v));
    }

    public String getDistanceText(LatLng latLng2) {
        // Without a known user location the distance reads "0 m".
        if (UserApp.location == null) {
            return "0 m";
        }
        // DistanceUtil from the Baidu map SDK measures between the two points in metres;
        // formatDistance turns that into text.
        double distance = DistanceUtil.getDistance(UserApp.location, latLng2);
        return NumberUtils.formatDistance(distance);

    }

    private void onDeleteClick(int position, View v) {
        showDeleteDialog(position);
    }

    private void onSellerClick(int position, View v) {
        Intent intent = new Intent(activity, SellerActivity.class);
        // Passes the seller id under the extra key seller_id_key.
        intent.putExtra("seller_id_key", dataList.get(position).sellerid);
        activity.startActivity(intent);
    }

    private void showDeleteDialog(final int position) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.build();
        dialog.setContent(activity.getResources().getString(R.string.am_sure_remove_fav));
        // Removal is reported only from the close button below; this handler takes no action.
        dialog.setPositiveButton(activity.getResources().getString(R.string.i_know), v -> {

        });
        dialog.setNegativeButton(activity.getResources().getString(R.string.close), v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(position);
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_favorite;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

}
