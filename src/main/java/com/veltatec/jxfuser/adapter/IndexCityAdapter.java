/*
 * Supplies IndexableAdapter with two row kinds, a letter header and a city row. Both use
 * TextHolder, which looks up one TextView by id when the holder is created. Binding only sets text
 * on that cached view: the index title for headers and the city name for content rows.
 */
package com.veltatec.jxfuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.bean.CityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/** The indexed city list: a letter title row above each group and a row per city name. */
public class IndexCityAdapter extends IndexableAdapter<CityBean> {

    /**
     * Built from the constructor's context and used for both row layouts.
     */
    private final LayoutInflater inflater;

    public IndexCityAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_city_index, parent, false), R.id.tv_index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_city, parent, false), R.id.tv_item_city_name);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).text.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityBean entity) {
        ((TextHolder) holder).text.setText(entity.name);
    }

    /**
     * The id passed in must exist in the inflated layout; otherwise text stays null and binding
     * fails with a NullPointerException.
     */
    private static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(View itemView, int textId) {
            super(itemView);
            text = itemView.findViewById(textId);
        }
    }
}
