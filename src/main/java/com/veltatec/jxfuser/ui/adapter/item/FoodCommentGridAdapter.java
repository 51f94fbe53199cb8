/*
 * Shows a preview of food comments: at most five comment rows, plus a sixth row giving the total
 * when there are more. Each comment row shows the commenter's avatar, a two-colour name-and-text
 * line, and a quoted reply unless comment_userid is "0".
 */
package com.veltatec.jxfuser.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.view.NiceImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.ui.food.bean.FoodCommentBean;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ViewHolder;
import com.veltatec.jxfuser.utils.ResourceUtils;

import java.util.List;

public class FoodCommentGridAdapter extends BaseListAdapter<FoodCommentBean.CommentInfo> {
    public FoodCommentGridAdapter(Context context, List<FoodCommentBean.CommentInfo> data) {
        super(context, data, R.layout.item_food_comment);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FoodCommentBean.CommentInfo item) {
        LinearLayout moreLayout = (LinearLayout) viewHolder.getViewById(R.id.more_layout);
        NiceImageView supImg = (NiceImageView) viewHolder.getViewById(R.id.sup_img);
        TextView comment = (TextView) viewHolder.getViewById(R.id.comment);
        TextView comHint = (TextView) viewHolder.getViewById(R.id.comment_hint);
        String supportPath = UserApp.getImageBase()+item.superimage;
        GlideUtils.loadContextImageWithPlaceholder(context, supportPath, supImg,R.drawable.lingutils_img_loading);
        // Builds one line from the name with a colon and then the comment, each given its own
        // colour resource.
        SpanText.SpanBuilder spanBuilder = SpanText.from(item.supername + "：");
        spanBuilder.foregroundColor(ContextCompat.getColor(context, R.color.selected_green));
        spanBuilder.text(item.comment);
        spanBuilder.foregroundColor(ContextCompat.getColor(context, R.color.txt_gray_dark));
        comment.setText(spanBuilder.build());
        // Both views are reset first. The branches below only turn the reply box on or the avatar
        // off, so without the reset a reused row could keep an earlier item's state.
        supImg.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        if(viewHolder.getPosition()<5){
            if(!"0".equals(item.comment_userid)){
                moreLayout.setVisibility(View.VISIBLE);
                comHint.setText("@"+ item.comment_supername+"："+item.comment_comment);
            }
        }else{
            supImg.setVisibility(View.INVISIBLE);
            comment.setText(String.format(ResourceUtils.getString(R.string.showAll)+"%d" + ResourceUtils.getString(R.string.foodComments), mDataList.size()));
        }

    }

    @Override
    public int getCount() {
        // Null data gives 0 rows, more than five items give 6 so the summary row appears, and
        // otherwise there is one row per item.
        if(mDataList==null)return 0;
        if(mDataList.size()>5)return 6;
        return mDataList.size();
    }
}
