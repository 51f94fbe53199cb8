package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.bean.MessageBean;

import java.util.List;

/**
 * Messages: text and date. An unread message (is_read "0")
 * shows a dot and full-strength text; a read one has no dot and faded text. A tap on a row goes
 * to the ViewListener given to setViewListener.
 */
public class MessageListAdapter extends BaseRecyclerAdapter2<MessageBean.MessageItemBean> {

    public MessageListAdapter(Context context, List<MessageBean.MessageItemBean> messages) {
        super(context, messages);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        MessageBean.MessageItemBean item = dataList.get(position);
        holder.setText(R.id.tv_content, AppUtils.nullToEmpty(item.message));
        holder.setText(R.id.text_date, AppUtils.nullToEmpty(TextUtils.isEmpty(item.dt0_s) ? item.dt0 : item.dt0_s));
        boolean unread = "0".equals(item.is_read);
        holder.getView(R.id.v_dot).setVisibility(unread ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_content).setAlpha(unread ? 1f : 0.5f);
        holder.addClickView(holder.getItemView());
    }
}
