/*
 * Lists the user's own reviews of sellers: shop logo and name, service and delivery star ratings,
 * comment, date, the seller's reply and a grid of attached photos. Each bind creates a nested
 * string adapter for the photo RecyclerView and sizes it through the shared GridLayoutHelper.
 * Tapping the comment text opens a confirmation dialog, and confirming hands the review id to the
 * OnEvaluateDeleteListener given to the constructor; the adapter itself does not remove the row.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.base.ItemViewHolder;
import com.veltatec.jxfuser.ui.mine.bean.EvaluateBean;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.view.RatingStarView;
import com.veltatec.jxfuser.view.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateAdapter extends BaseRecyclerAdapter2<EvaluateBean.EvaluateData> {

    /**
     * One helper serves all rows; it lays out each row's grid and sizes each photo cell.
     */
    GridLayoutHelper imageGrid;


    private OnEvaluateDeleteListener listener;

    /**
     * Created on the first delete request and reused after that.
     */
    private ConfirmDialog2 evaluateDialog;

    private void showDeleteConfirm(final String evaluateId) {
        if (evaluateDialog == null) {
            evaluateDialog = new ConfirmDialog2(context);
        }
        // The listener is replaced on every call, so the reused dialog acts on the id of the
        // latest tap.
        evaluateDialog.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onPositiveClick() {
                if (listener != null) {
                    listener.onDelete(evaluateId);
                }
                // The dialog closes after the listener runs; with no listener it just closes.
                evaluateDialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                evaluateDialog.dismiss();
            }
        });
        evaluateDialog.show();
    }


    private Context context;

    public EvaluateAdapter(Context context, List<EvaluateBean.EvaluateData> items, OnEvaluateDeleteListener dlistener) {
        super(items);
        this.context = context;
        imageGrid = new GridLayoutHelper(context);
        this.listener = dlistener;

    }


    @Override
    protected void bindItem(ViewHolder holder, int position) {
        RecyclerView imageRecyclerView = holder.getView(R.id.recy_commit_images);
        holder.getView(R.id.cl_my_commit);
        RoundedImageView logoView = holder.getView(R.id.commit_shop_logo);
        RatingStarView serviceStarView = holder.getView(R.id.evaluate_serve_score);
        RatingStarView deliverStarView = holder.getView(R.id.evaluate_deliver_score);
        TextView tvShowServerScore = holder.getView(R.id.tv_show_server_score);
        TextView commitText = holder.getView(R.id.tv_commit_text);

        EvaluateBean.EvaluateData data = dataList.get(position);
        // deliver_type "1" (any case) hides the delivery stars; any other value, empty or null
        // shows them. The score label below uses the same test.
        boolean isShow = !TextUtils.isEmpty(data.deliver_type) && "1".equalsIgnoreCase(data.deliver_type) ? false : true;
        deliverStarView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        boolean isServerScore = !TextUtils.isEmpty(data.deliver_type) && "1".equalsIgnoreCase(data.deliver_type) ? false : true;
        tvShowServerScore.setVisibility(isServerScore ? View.VISIBLE : View.GONE);
        commitText.setOnClickListener(v -> onContentClick(data, v));

        // sellerimage is a path appended to the app's image base.
        String imageUrl = UserApp.getImageBase() + data.sellerimage;
        GlideUtils.loadContextImageWithPlaceholder(context, imageUrl, logoView, R.mipmap.shop_logo_default);
        holder.setText(R.id.commit_shop_name, AppUtils.nullToEmpty(data.getSellername()));
        serviceStarView.setRating(NumberUtils.stringToFloat(data.score));
        deliverStarView.setRating(NumberUtils.stringToFloat(data.score_deliver));
        holder.setText(R.id.commit_service_comment, AppUtils.nullToEmpty(data.comment));
        // dt0_u is in seconds, hence the multiplication by 1000 before formatting.
        holder.setText(R.id.commit_service_date, AppUtils.nullToEmpty(DateUtils.formatWithPattern(NumberUtils.stringToLong(data.dt0_u) * 1000L, "yyyy-MM-dd")));
        String replay = data.reply;
        // Visibility is set in both branches because rows are recycled and may still show an
        // earlier reply.
        if (StringUtils.isEmpty(replay)) {
            holder.getView(R.id.ll_evaluate_reply).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_evaluate_reply).setVisibility(View.VISIBLE);
            holder.setText(R.id.evaluate_replay_content, replay);
        }
        // A new adapter per bind, so a photo list never carries over from an earlier row.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>() {

            private void showImagePreview(List<String> images, int position, View view) {
                // With ten or more photos the preview does not open; a toast with the illegal
                // string shows instead.
                if (images.size() >= 10) {
                    ToastUtils.showShortToast(getContext().getResources().getString(R.string.illegal));
                    return;
                }
                // ImagePreview is a single shared instance, so it is fully configured before each
                // start, opening at the tapped photo.
                ImagePreview preview = ImagePreview.getInstance();
                preview.setContext(getContext());
                preview.setIndex(position);
                preview.setImageList(images);
                preview.setEnableClickClose(true);
                preview.setShowDownButton(false);
                preview.setErrorPlaceHolder(R.mipmap.ic_default_image);
                preview.start();
            }

            @Override
            protected void bindItem(ItemViewHolder holder, int position) {
                List<String> images = getData();
                String imgUrl = images.get(position);
                ImageView imageView = holder.getImageView(R.id.iv_comment_photo);
                GlideUtils.loadContextImage(getContext(), imgUrl, imageView);
                // Passes the row's photo count so each cell is sized for this row's grid shape.
                imageGrid.applyItemSize(images.size(), imageView, position);
                holder.itemView.setOnClickListener(v -> showImagePreview(images, position, v));
            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.adapter_commit_photo;
            }
        };
        imageRecyclerView.setAdapter(adapter);
        // The image field is comma-separated; splitting "" gives one empty element, so a review
        // with no photos takes the hidden branch below. Arrays.asList supports set, so the URLs
        // are rewritten in place.
        List<String> images = Arrays.asList(com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(data.getImage()).split(","));
        for (int i = 0; i < images.size(); i++) {
            String testImgUrl = com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(images.get(i));
            // The first empty entry, as in "a.jpg,,b.jpg", empties and hides the whole grid and
            // the photo label, and the bind ends here.
            if (testImgUrl.isEmpty()) {
                adapter.setData(new ArrayList<>());
                adapter.notifyDataSetChanged();
                imageGrid.setupGrid(imageRecyclerView, images.size(), position);
                imageRecyclerView.setVisibility(View.GONE);
                holder.getView(R.id.tv_show_images).setVisibility(View.GONE);
                return;
            }
            // For "a.jpg,b.jpg" the list becomes the image base plus "a.jpg" and the image base
            // plus "b.jpg".
            String imgUrl = UserApp.getImageBase() + images.get(i);
            images.set(i, imgUrl);
        }
        adapter.setData(images);
        adapter.notifyDataSetChanged();
        // The grid is set up with the final count so it matches the photos shown.
        imageGrid.setupGrid(imageRecyclerView, images.size(), position);
        imageRecyclerView.setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_show_images).setVisibility(View.VISIBLE);
    }

    private void onContentClick(EvaluateBean.EvaluateData data, View v) {
        showDeleteConfirm(data.evaluateid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_evaluate;
    }

    public interface OnEvaluateDeleteListener {
        void onDelete(String evaluateId);
    }
}
