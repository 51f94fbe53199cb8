/*
 * Shows classification tags, each as an image plus a title, and colors the title at selectedIndex
 * differently from the others. Callers move the highlight through setSelectedPosition. It redraws
 * the whole list, so the row that had the highlight loses it and the new row gains it.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.ClassifyTagBean;
import com.veltatec.jxfuser.utils.GlideUtils;

import java.util.List;

public class ClassifyTagAdapter extends BaseRecyclerAdapter2<ClassifyTagBean> {

    /**
     * Position drawn in the highlight color. It starts at 0, so the first tag is highlighted until
     * a caller picks another.
     */
    private int selectedIndex = 0;
    private Activity activity;

    public ClassifyTagAdapter(Activity activity, List<ClassifyTagBean> lists) {
        super(lists);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        RoundedImageView logo = (RoundedImageView) holder.getView(R.id.img_type_logo);
        TextView textView = (TextView) holder.getView(R.id.txtTitle);

        String imgPath = UserApp.getImageBase() + dataList.get(position).type2image;
        GlideUtils.loadImageWithPlaceholder(activity, imgPath, logo, R.drawable.ic_placeholder);
        textView.setText(AppUtils.nullToEmpty(dataList.get(position).type2name));


        // Both branches set a color. Without the else, a rebound holder could keep the highlight
        // color of the row it showed before.
        if (position == selectedIndex) {
            textView.setTextColor(activity.getResources().getColor(R.color.fa8e2d_d));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.f666666));
        }

    }


    /**
     * Any int is accepted without a range check. A position outside the list simply leaves no row
     * highlighted.
     */
    public void setSelectedPosition(int pos) {

        this.selectedIndex = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_shop_tag;
    }
}
