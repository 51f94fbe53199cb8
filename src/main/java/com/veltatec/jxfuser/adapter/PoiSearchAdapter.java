package com.veltatec.jxfuser.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;

import java.util.List;

/**
 * Map search results: the place name, with every occurrence of the searched keyword coloured,
 * and its address below. A tap on a row goes to the ViewListener given to setViewListener.
 */
public class PoiSearchAdapter extends BaseRecyclerAdapter2<PoiInfo> {

    private String keyword;

    public PoiSearchAdapter(List<PoiInfo> results) {
        super(results);
    }

    /** The text to colour in the names; null or empty colours nothing. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_poi_search;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        PoiInfo poi = dataList.get(position);
        holder.setText(R.id.tv_item_poi_search_name, highlight(poi.name == null ? "" : poi.name));
        holder.setText(R.id.tv_item_poi_search_address, poi.address == null ? "" : poi.address);
        holder.addClickView(holder.getItemView());
    }

    private CharSequence highlight(String name) {
        if (TextUtils.isEmpty(keyword)) return name;
        SpannableString text = new SpannableString(name);
        int color = ContextCompat.getColor(context, R.color.c_1A6FF4);
        int from = name.indexOf(keyword);
        while (from >= 0) {
            text.setSpan(new ForegroundColorSpan(color), from, from + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = name.indexOf(keyword, from + keyword.length());
        }
        return text;
    }
}
