/*
 * Shows picked upload images, one cell each, with a remove icon and an upload progress bar.
 * Tapping a remove icon reports that cell's position to the listener.
 */
package com.veltatec.jxfuser.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.ui.food.bean.UpFileInfo;
import com.veltatec.jxfuser.utils.ViewHolder;

import java.io.File;
import java.util.List;

public class UpFileAdapter extends BaseListAdapter<UpFileInfo> {
    private Context context;
    private ItemClickListener listener;

    public UpFileAdapter(Context context, List<UpFileInfo> dataList) {
        super(context, dataList, R.layout.item_upfile_img);
        this.context = context;
    }
    @Override
    protected void convert(final ViewHolder holder, UpFileInfo fileInfo) {
        ImageView imageView = (ImageView) holder.getViewById(R.id.photoImg);
        ImageView closeImg = (ImageView) holder.getViewById(R.id.closeImg);
        ProgressBar pb = (ProgressBar) holder.getViewById(R.id.pb_upload);
        // An empty path draws the add-image icon with no remove icon; otherwise the local file at
        // path is loaded.
        if(StringUtils.isEmpty(fileInfo.path)){
            Glide.with(context).load(R.drawable.icon_bt_add_image).into(imageView);
            closeImg.setVisibility(View.GONE);
        }else {
            closeImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(new File(fileInfo.path)).into(imageView);
        }
        // Reports the holder's position to the listener given to setItemClickListener, which must
        // be set before any tap.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getPosition());
            }
        });
        // fraction is scaled by 100 for the bar, e.g. "0.5" gives 50.
        double progress = NumberUtils.stringToFloat(fileInfo.fraction)*100.0;
        pb.setProgress((int) progress);
    }

    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }
    /**
     * Receives the position of the cell whose remove icon was tapped.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
