/*
 * Binds ChildrenBean entries as name labels whose text color and background show one of three
 * states. Each whole row is registered as a click view, so the base adapter's click handling
 * receives the taps.
 */
package com.veltatec.jxfuser.ui.main.blind_box.adapter;

import android.content.Context;
import android.widget.TextView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.main.blind_box.bean.ChildrenBean;

public class BoxChildTypeAdapter extends BaseRecyclerAdapter2<ChildrenBean> {

    public BoxChildTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tv_name);

        tvName.setText(dataList.get(position).getType_name());
        // A getIs_sell_short() value of 1 takes precedence over the checked flag, so such an item
        // never looks checked. Otherwise isCheck chooses white text on one background or gray text
        // on another.
        tvName.setTextColor(
                dataList.get(position).getIs_sell_short() == 1 ?
                        context.getResources().getColor(R.color.custom_mgrayish_blue)
                        :
                        (
                                dataList.get(position).isCheck() ? context.getResources().getColor(R.color.white)
                                        :
                                        context.getResources().getColor(R.color.custom_gray90)
                        )
        );
        tvName.setBackgroundResource(
                dataList.get(position).getIs_sell_short() == 1 ? R.drawable.back_gray_ee
                        :
                        (
                                dataList.get(position).isCheck() ? R.drawable.dialog_selected_green_item
                                        :
                                        R.drawable.dialog_card_connect_wait_item
                        )
        );
        holder.addClickView(holder.getItemView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_card_connect_wait_item;
    }
}
