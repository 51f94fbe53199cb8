/*
 * Shows each ActionData as one rounded image. The image URL is UserApp.getImageBase() followed by
 * the row's action_image.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.bean.ActionData;
import com.veltatec.jxfuser.utils.GlideUtils;

import java.util.List;

public class ActionAdapter2 extends BaseRecyclerAdapter2<ActionData> {
    private final Context context;

    public ActionAdapter2(Context context, List<ActionData> lists) {
        super(lists);
        this.context = context;
    }


    @Override
    protected void bindItem(ViewHolder holder, int position) {

        RoundedImageView actionLogo = (RoundedImageView) holder.getView(R.id.img_logo);

        // The URL is built by plain string concatenation, so action_image must be a path relative
        // to the image base. ic_action_holder is passed as the placeholder drawable.
        String imgPath = UserApp.getImageBase() + dataList.get(position).action_image;
        GlideUtils.loadContextImageWithPlaceholder(context,imgPath,actionLogo,R.drawable.ic_action_holder);

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_horizon_action;
    }
}
