/*
 * Binds each activity entry to a row that shows its server image and name, with the whole row
 * registered as a click view. When the list holds exactly nine entries, items from index four on
 * are drawn smaller.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.bean.ActionData;
import com.veltatec.jxfuser.utils.GlideUtils;

//活动入口适配器
public class ActionAdapter extends BaseRecyclerAdapter2<ActionData> {


    public ActionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_action;
    }

    @Override
    protected void bindItem(ViewHolder itemHolder, int position) {
        itemHolder.addClickView(itemHolder.getItemView());

        ImageView ivActionImage = (ImageView) itemHolder.getView(R.id.im_item_icon);
        TextView tvActionName = (TextView) itemHolder.getView(R.id.tv_item_name);

        ViewGroup.LayoutParams layoutParams = ivActionImage.getLayoutParams();

        // Size depends on both list size and position. With 9 items, positions 4 to 8 get a 55dp
        // icon and size-12 text; for example, position 6 gets 55dp. Any other count, or positions
        // 0 to 3, get 66dp and size 13. The size is set on every bind, so a recycled row never
        // keeps the other size.
        layoutParams.width = DensityUtils.dp2px((dataList.size() == 9 && position >= 4) ? 55 : 66);
        layoutParams.height = DensityUtils.dp2px((dataList.size() == 9 && position >= 4) ? 55 : 66);
        ivActionImage.setLayoutParams(layoutParams);
        tvActionName.setTextSize((dataList.size() == 9 && position >= 4) ? 12 : 13);

        ActionData actionData = dataList.get(position);

       /*调用GlideUtils工具类-Start*/
        GlideUtils.loadServerImage(context, ivActionImage, actionData.getAction_image());
        /*调用GlideUtils工具类-End*/

        tvActionName.setText(actionData.getAction_name());

    }



}
