/*
 * Renders goods spec options as text cells. Each cell's background and text color switch between a
 * selected and a normal look according to the spec's own selected flag, which is read on every
 * bind.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.ui.order.bean.GoodsSpecType;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.ViewHolder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodsSpecAdapter extends BaseListAdapter<GoodsSpecType.SpecInfo> {
    LinkedHashMap<String, GoodsSpecType.SpecInfo> checkedMap = new LinkedHashMap<>();// 已选
    HashMap<String, String> checkSpecMatchKey = new HashMap<>();

    public GoodsSpecAdapter(Context context, List<GoodsSpecType.SpecInfo> datas) {
        super(context, datas, R.layout.item_goods_spec);
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsSpecType.SpecInfo specInfo) {
        final TextView tvSpecName = (TextView) holder.getViewById(R.id.tv_item_spec_name);
        // The background here and the text color below both read isSelected on each bind. Changing
        // the flag and refreshing the list is enough to restyle a cell, and a recycled cell never
        // keeps the previous spec's look.
        tvSpecName.setBackgroundResource(specInfo.isSelected() ? R.drawable.spec_item_selected : R.drawable.spec_item_normal);
        tvSpecName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //锯齿处理
        // The shown name comes from StringTranslator.translateOrFallback. The spec name is passed
        // first and the spec's _v name second.
        tvSpecName.setText(
                StringTranslator.translateOrFallback(specInfo.getSpecName(), specInfo.getSpecName_v())); //--名称

        tvSpecName.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), specInfo.isSelected() ? R.color.theme_accent : R.color.text_dark_grey));
    }


}
