package com.veltatec.jxfuser.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.bean.MenuInfo;

import java.util.List;

/**
 * A grid of menu entries: icon, name, and a red dot unless redDot is empty or "0". A tap on an
 * entry goes to the ViewListener given to setViewListener.
 */
public class MenuAdapter extends BaseRecyclerAdapter2<MenuInfo> {

    public MenuAdapter(List<MenuInfo> menus) {
        super(menus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_menu;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        MenuInfo menu = dataList.get(position);
        holder.setImageResource(R.id.iv_item_menu_icon, menu.menuIcon);
        holder.setText(R.id.tv_item_menu_title, menu.menuName);
        boolean dot = !TextUtils.isEmpty(menu.redDot) && !"0".equals(menu.redDot);
        holder.getView(R.id.iv_item_menu_read_message).setVisibility(dot ? View.VISIBLE : View.GONE);
        holder.addClickView(holder.getItemView());
    }
}
