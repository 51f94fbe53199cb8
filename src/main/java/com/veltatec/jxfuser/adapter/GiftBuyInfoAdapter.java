/*
 * Binds one gift row per BuyInfo using layout_gift_buyinfo_item. Type 0 is shown as a privilege
 * gift and any other type as a product gift, each with its own label text, colour, background and
 * tip. The style set through setStyle changes only the colour of the gift name.
 */
package com.veltatec.jxfuser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.ui.order.bean.BuyInfo;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.ViewHolder;

import java.util.List;

public class GiftBuyInfoAdapter extends BaseListAdapter<BuyInfo> {

    /**
     * Read on every bind: 1 gives a grey name, and any other value, including the default 0, gives
     * a red one.
     */
    private int style = 0;

    public GiftBuyInfoAdapter(Context context, List<BuyInfo> list) {
        super(context, list, R.layout.layout_gift_buyinfo_item);
    }

    @Override
    protected void convert(ViewHolder holder, BuyInfo buyInfo) {

        TextView tv_tip_gift = (TextView) holder.getViewById(R.id.tv_tip_gift);
        TextView tv_tip_msg = (TextView) holder.getViewById(R.id.tv_tip_msg);
        TextView tv_gift_name = (TextView) holder.getViewById(R.id.tv_gift_name);
        //礼品特权赠送
        if(buyInfo.type == 0 ){
            tv_tip_gift.setText(ResourceUtils.getString(R.string.string_interest_gift_text));
            tv_tip_gift.setTextColor(Color.parseColor("#809a6dff"));
            tv_tip_gift.setBackgroundResource(R.drawable.bg_gift_gift);
            tv_tip_msg.setText(ResourceUtils.getString(R.string.string_interest_gift_tip));
            // The privilege name is a prefix string, a space, then the gift name; gift_free_count
            // is not shown in this branch.
            tv_gift_name.setText(ResourceUtils.getString(R.string.string_interest_gift_number)+" "+buyInfo.getGift_name());
        }else{
            tv_tip_gift.setText(ResourceUtils.getString(R.string.string_product_gift_text));
            tv_tip_gift.setBackgroundResource(R.drawable.bg_gift_product);
            tv_tip_msg.setText(ResourceUtils.getString(R.string.string_product_gift_tip));
            tv_tip_gift.setTextColor(Color.parseColor("#8000ccc4"));
            // A count above 1 is appended, so a gift_free_count of "3" gives "name x3", while a
            // count of 1 shows the name alone.
            if(NumberUtils.stringToInt(buyInfo.gift_free_count)>1){
                tv_gift_name.setText(buyInfo.getGift_name()+" x"+buyInfo.gift_free_count);
            }else {
                tv_gift_name.setText(buyInfo.getGift_name());
            }
        }
        if(style == 1){
            tv_gift_name.setTextColor(Color.parseColor("#555555"));
        }else{
            tv_gift_name.setTextColor(Color.parseColor("#e9443c"));
        }
    }

    /**
     * Only stores the value and refreshes nothing; rows pick it up the next time convert runs.
     */
    public void setStyle(int style){
        this.style = style;
    }

}
