/*
 * Binds a seller-review row: reviewer avatar, star score, name, date, comment text and an optional
 * merchant reply box. Beneath these sits a nested three-column grid of review photos that open in
 * a full-screen preview when tapped. Photo paths come from a comma-separated field, each prefixed
 * with the app image base. If any entry is empty, the whole grid and its divider are hidden. A
 * single GridLayoutHelper field is shared by all rows to size the grid and its cells.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter;
import com.veltatec.jxfuser.base.ItemViewHolder;
import com.veltatec.jxfuser.ui.home.bean.SellerEvaluate;
import com.veltatec.jxfuser.ui.mine.adapter.GridLayoutHelper;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.view.RatingStarView;
import com.vector.update_app.utils.DrawableUtil;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<SellerEvaluate.EvaluateData, BaseViewHolder> {

    /**
     * One helper for all rows; convert gives it the adapter's current mContext before use.
     */
    GridLayoutHelper imageGridAdapter = new GridLayoutHelper(mContext);

    public CommentAdapter(List<SellerEvaluate.EvaluateData> commentBeans) {
        super(R.layout.item_comment, commentBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerEvaluate.EvaluateData item) {
        imageGridAdapter.setContext(mContext);
        RecyclerView rvImage = helper.getView(R.id.rvImage);
        RoundedImageView ivHead = helper.getView(R.id.ivHead);
        LinearLayout lyTcenter = helper.getView(R.id.lyTcenter);
        TextView tvMerchantMsg = helper.getView(R.id.tvMerchantMsg);
        RatingStarView rating_bar = helper.getView(R.id.rating_bar);
        String image = UserApp.getImageBase() + item.getSuperimage();
        GlideUtils.loadContextImageWithPlaceholder(mContext, image, ivHead, R.mipmap.head);
        rating_bar.setRating(NumberUtils.stringToFloat(item.getScore()));
        helper.setText(R.id.tvName, AppUtils.nullToEmpty(item.getSupername()));
        // The stored time is in seconds, so it is multiplied by 1000 for milliseconds, e.g. 86400
        // becomes 86400000, one day after the epoch.
        helper.setText(R.id.tvTime, DateUtils.formatWithPattern(NumberUtils.stringToLong(item.getDt0_u()) * 1000, "yyyy.MM.dd"));
        helper.setText(R.id.tvComment, AppUtils.nullToEmpty(item.getComment()));
        lyTcenter.setBackgroundDrawable(DrawableUtil.getDrawable(DensityUtils.dp2px(8),
            ContextCompat.getColor(AppUtils.getAppContext(), R.color.gray7),
            ContextCompat.getColor(AppUtils.getAppContext(), R.color.gray7)));


        String reply = item.getReply();
        // The merchant reply box appears only when a reply exists; GONE removes its space
        // entirely.
        if(StringUtils.isEmpty(reply))lyTcenter.setVisibility(View.GONE);
        else {
            lyTcenter.setVisibility(View.VISIBLE);
            tvMerchantMsg.setText(reply);
        }

        // A fresh layout manager and adapter are built on every bind, so a recycled row never
        // keeps the previous review's grid.
        GridLayoutManager layoutmanger = new GridLayoutManager(mContext, 3);
        rvImage.setLayoutManager(layoutmanger);

        BaseRecyclerAdapter gridAdapter = new BaseRecyclerAdapter() {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_imageview;
            }

            @Override
            protected void bindItem(ItemViewHolder holder, int pos) {
                List<String> imgs1 = getData();
                String img1 = imgs1.get(pos);
                ImageView iv = holder.getView(R.id.iv);
                GlideUtils.loadContextImage(mContext, img1, iv);
                // Cell size depends on both the total image count and this cell's position, so the
                // helper gets both.
                imageGridAdapter.applyItemSize(imgs1.size(), iv, pos);
                // The preview opens on the tapped image and can be swiped across the rest of this
                // review's list.
                holder.itemView.setOnClickListener(view -> showPreview(pos, imgs1, view));
            }

            private void showPreview(int pos, List<String> imgs, View view) {
                ImagePreview preview = ImagePreview.getInstance();
                preview.setContext(mContext);
                preview.setIndex(pos);
                preview.setImageList(imgs);
                preview.setEnableClickClose(true);
                preview.setShowDownButton(false);
                preview.setErrorPlaceHolder(R.mipmap.placeholder_img);
                preview.start();
            }

        };
        rvImage.setAdapter(gridAdapter);
        // Arrays.asList returns a fixed-size list whose set() writes in place, which the loop
        // below uses to prefix paths. A null or empty field splits to a single empty string, so it
        // ends up in the hide branch.
        List<String> imgs = Arrays.asList(com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(item.getImage()).split(","));

        Log.e("imgs", "imgs.size = " + imgs.size());
        for (int i = 0; i < imgs.size(); i++) {
            // A single empty entry hides the whole grid, e.g. "a.jpg,,b.jpg" shows no photos.
            // Entries already prefixed are dropped with the early return.
            if (com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(imgs.get(i)).isEmpty()) {
                // Clearing the data before hiding stops a recycled row from keeping the previous
                // review's photos.
                gridAdapter.replaceData(new ArrayList<>());
                gridAdapter.notifyDataSetChanged();
                imageGridAdapter.setupGrid(rvImage, imgs.size(), 0);
                rvImage.setVisibility(View.GONE);
                helper.getView(R.id.view1).setVisibility(View.GONE);
                return;
            } else imgs.set(i, UserApp.getImageBase() + imgs.get(i));
        }
        Logger.d("--------------------  " + imgs.size());
        rvImage.setVisibility(View.VISIBLE);
        helper.getView(R.id.view1).setVisibility(View.VISIBLE);
        gridAdapter.replaceData(imgs);
        gridAdapter.notifyDataSetChanged();
        imageGridAdapter.setupGrid(rvImage, imgs.size(), 0);

    }
}
