/*
 * Shows each SellerDetailsBean.SellerImage in a rounded image view of item_seller_image. The image
 * URL is the app's image base followed by the item's seller_image path, and a placeholder is used
 * while loading.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.SellerDetailsBean;
import com.veltatec.jxfuser.utils.GlideUtils;

import java.util.List;

public class SellerImageAdapter extends BaseRecyclerAdapter2<SellerDetailsBean.SellerImage> {

	/**
	 * Context handed to Glide for every load in bindItem.
	 */
	private Context mContent;

	public SellerImageAdapter(Context ctx, List<SellerDetailsBean.SellerImage> dataList) {
		super(dataList);
		mContent = ctx;
	}

	@Override
	public int getLayoutId() {

		return R.layout.item_seller_image;
	}

	@Override
	protected void bindItem(BaseRecyclerAdapter2<SellerDetailsBean.SellerImage>.ViewHolder holder, int position) {
		RoundedImageView iv_seller_image = (RoundedImageView) holder.getView(R.id.iv_seller_image);
		// The row's relative path is concatenated directly onto UserApp.getImageBase().
		String url = UserApp.getImageBase() + dataList.get(position).seller_image;
		GlideUtils.loadContextImageWithPlaceholder(mContent, url, iv_seller_image, R.drawable.seller_photo_placeholder);
	}
}
