/*
 * Lists red packets whose rows only react to taps. Clicks do nothing in mode 0 or when no user is
 * logged in. Otherwise a packet with state 1 leads to the main screen and one with state 2 opens
 * its order details. The two list builders fill packets with fixed values, and only loadMockData
 * puts them into the adapter.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilerio.myutils.ActivityStack;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.bean.RedPacketBean;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedPacketAdapter extends BaseRecyclerAdapter2<RedPacketBean> {
    //0-仅显示   1-点击跳转
    int mode;

    public RedPacketAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_red_packet;
    }



    @Override
    protected void bindItem(ViewHolder holder, int pos) {
        final RedPacketBean item = getDataList().get(pos);
        holder.itemView.setOnClickListener(v -> {
            handleClick(item, v);
        });
    }


    private void handleClick(RedPacketBean item, View v) {
        if(mode == 0)   return;
        // When no user is logged in, a tap does nothing.
        if(UserInfo.get() == null)  return;
        if(item.getState() == 1){
            // If MainActivity is already on top, posting the event is enough. Otherwise the stack
            // is cleared down to MainActivity, it is started, and then the event is posted.
            if(ActivityStack.getInstance().getCurrentActivity() instanceof MainActivity){
                EventBus.getDefault().post("打开首页");
            }else{
                ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                Intent intent = new Intent();
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                EventBus.getDefault().post("打开首页");
            }
        }
        // This is a separate check, so any state other than 1 or 2 gives no action.
        if(item.getState() == 2){
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            intent.putExtra("order_id_key", item.getOrderid());
            context.startActivity(intent);
        }
    }


    /**
     * Returns count identical beans without changing the adapter's data. A count of zero or less
     * gives an empty list.
     */
    public List<RedPacketBean> createMockList(int count) {
        List<RedPacketBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RedPacketBean bean = new RedPacketBean(5, getContext().getString(R.string.string_585)
                    , 1);
            list.add(bean);
        }
        return list;
    }


    /**
     * Puts six identical beans into the adapter through setDataList, replacing whatever rows it
     * held before.
     */
    public void loadMockData() {
        List<RedPacketBean> list = new ArrayList<>();
        list.add(new RedPacketBean(5, getContext().getString(R.string.string_585),
                1));
        list.add(new RedPacketBean(5, getContext().getString(R.string.string_585),
                1));
        list.add(new RedPacketBean(5, getContext().getString(R.string.string_585),
                1));
        list.add(new RedPacketBean(5, getContext().getString(R.string.string_585),
                1));
        list.add(new RedPacketBean(5, getContext().getString(R.string.string_585),
                1));
        list.add(new RedPacketBean(5, getContext().getString(R.string.string_585),
                1));
        setDataList(list);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
