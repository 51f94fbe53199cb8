/*
 * Binds every food comment, with no cap, into a list row. The row shows the avatar, name, posting
 * month and day, and comment text. Unless comment_userid is "0", it also shows a reply line
 * quoting the other commenter's name and text.
 */
package com.veltatec.jxfuser.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.view.NiceImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.food.bean.FoodCommentBean;
import com.veltatec.jxfuser.utils.GlideUtils;

import java.util.List;

public class FoodCommentListAdapter extends BaseRecyclerAdapter2<FoodCommentBean.CommentInfo> {
    private Context context;
    public FoodCommentListAdapter(Context context,List<FoodCommentBean.CommentInfo> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseRecyclerAdapter2<FoodCommentBean.CommentInfo>.ViewHolder holder, int position) {
        FoodCommentBean.CommentInfo item = dataList.get(position);
        View spaceView = holder.getView(R.id.space_view);
        LinearLayout moreLayout = (LinearLayout) holder.getView(R.id.list_more_layout);
        // The divider space is hidden only on the last row, so nothing trails the final comment.
        spaceView.setVisibility(position==getItemCount()-1?View.INVISIBLE:View.VISIBLE);
        NiceImageView supImg = (NiceImageView) holder.getView(R.id.list_sup_img);
        TextView comment = (TextView) holder.getView(R.id.list_comment);
        TextView replay = (TextView) holder.getView(R.id.list_comment_hint);
        String supportPath = UserApp.getImageBase()+item.superimage;
        GlideUtils.loadContextImageWithPlaceholder(context, supportPath, supImg,R.drawable.lingutils_img_loading);
        holder.setText(R.id.name, AppUtils.nullToEmpty(item.supername));
        // dt0_u holds seconds and is scaled to milliseconds for formatting, e.g. 90 becomes 90000;
        // the result is shown as month-day.
        long date = NumberUtils.stringToLong(item.dt0_u) * 1000L;
        holder.setText(R.id.date, DateUtils.formatWithPattern(date, "MM-dd"));
        holder.setText(R.id.date, DateUtils.formatWithPattern(date, "MM-dd"));
        comment.setText(AppUtils.nullToEmpty(item.comment));
        // Hidden first so a reused row never keeps an earlier item's reply; only a comment_userid
        // other than "0" shows it again.
        moreLayout.setVisibility(View.GONE);
        if(!"0".equals(item.comment_userid)){
            moreLayout.setVisibility(View.VISIBLE);
            replay.setText("@"+ item.comment_supername+"："+item.comment_comment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_food_comment_list;
    }
}
