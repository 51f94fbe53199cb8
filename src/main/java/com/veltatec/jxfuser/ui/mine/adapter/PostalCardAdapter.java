/*
 * Shows delivery vouchers with three layouts picked by each entry's type: 1, 2 and any other
 * value. Every layout gets the same title, remaining count and expiry date, so onBindViewHolder
 * fills them alike and only the holder class differs. Each holder registers itself as its row's
 * click listener and forwards taps with the position to the ViewListener set through
 * setOnItemClickListener.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.mine.bean.PostalCard;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.ViewListener;

import java.util.List;

/**
 * Extends the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and must check its
 * class.
 */
public class PostalCardAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    private final List<PostalCard.Postal> postals;
    /**
     * Read on each click, so it can be set or replaced after the holders exist; while null, clicks
     * are ignored.
     */
    private ViewListener listener;

    public PostalCardAdapter(Activity activity, List<PostalCard.Postal> postals) {
        this.activity = activity;
        this.postals = postals;
    }

    /**
     * Rebinds every row from the shared list, so any change to the list must come before this
     * call.
     */
    public void refreshData(String type) {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; 1 and 2 have their own layouts, and any other type
        // falls back to the default one.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_postal_card_type1, parent, false);
            return new TypeOneViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_postal_card_type2, parent, false);
            return new TypeTwoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_postal_card_type, parent, false);
            return new DefaultViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (postals != null) {
            return postals.size();
        } else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Must return the same values that onCreateViewHolder switches on.
        return postals.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Remaining uses: total_count 10 and total_used 3 show as "x7".
        int count = postals.get(position).total_count - postals.get(position).total_used;
        // deliver_dt9_u is in seconds, hence the multiplication by 1000.
        long datetime = NumberUtils.stringToLong(postals.get(position).deliver_dt9_u) * 1000L;
        // agentid "0" uses the common_postal_1 string; any other agent shows title1, or "" when it
        // is empty.
        String titleStr = "0".equals(postals.get(position).agentid) ? ResourceUtils.getString(R.string.common_postal_1) : AppUtils.defaultIfEmpty(postals.get(position).getTitle1(), "");
        // Checks run Default, then TypeTwo, and anything else is cast to TypeOne, which holds
        // because onCreateViewHolder makes only these three.
        if (holder instanceof DefaultViewHolder) {
            DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
            defaultViewHolder.titleView.setText(titleStr);
            TextView countView = defaultViewHolder.countView;

            // "x" then the count enlarged 1.5 times, in bold.
            SpanText.SpanBuilder countBuilder = SpanText.from("x");
            countBuilder.bold();
            countBuilder.text(count + "");
            countBuilder.relativeSize(1.5f);
            countBuilder.bold();
            countView.setText(countBuilder.build());
            String s = DateUtils.formatWithPattern(datetime, "yyyy.MM.dd");
            // The date shows as yyyy.MM.dd after the effective_period label and a full-width
            // colon.
            defaultViewHolder.dateView.setText(activity.getResources().getString(R.string.effective_period) + "：" + s);

        } else if (holder instanceof TypeTwoViewHolder) {
            TypeTwoViewHolder viewHolder = (TypeTwoViewHolder) holder;
            viewHolder.titleView.setText(titleStr);
            TextView countView = viewHolder.countView;
            SpanText.SpanBuilder countBuilder = SpanText.from("x");
            countBuilder.bold();
            countBuilder.text(count + "");
            countBuilder.relativeSize(1.5f);
            countBuilder.bold();
            countView.setText(countBuilder.build());

            String s = DateUtils.formatWithPattern(datetime, "yyyy.MM.dd");
            viewHolder.dateView.setText(activity.getResources().getString(R.string.effective_period) + "：" + s);

            long current = System.currentTimeMillis();
        } else {
            TypeOneViewHolder viewHolder = (TypeOneViewHolder) holder;
            viewHolder.titleView.setText(titleStr);
            TextView countView = viewHolder.countView;
            SpanText.SpanBuilder countBuilder = SpanText.from("x");
            countBuilder.bold();
            countBuilder.text(count + "");
            countBuilder.relativeSize(1.5f);
            countBuilder.bold();
            countView.setText(countBuilder.build());

            String s = DateUtils.formatWithPattern(datetime, "yyyy.MM.dd");
            viewHolder.dateView.setText(activity.getResources().getString(R.string.effective_period) + "：" + s);

        }
    }

    public void setOnItemClickListener(ViewListener viewListener) {
        this.listener = viewListener;
    }

    /**
     * Holder for types other than 1 and 2, using the default layout.
     */
    private class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView countView, titleView, dateView;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.item_postal_count);
            titleView = (TextView) itemView.findViewById(R.id.item_postal_title);
            dateView = (TextView) itemView.findViewById(R.id.item_postal_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // getPosition gives the holder's position at click time, not the one it was bound
            // with.
            listener.onViewSelected(v, getPosition());
        }
    }

    /**
     * Holder for type 1; same views and click handling as the default holder.
     */
    private class TypeOneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView countView, titleView, dateView;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.item_postal_count);
            titleView = (TextView) itemView.findViewById(R.id.item_postal_title);
            dateView = (TextView) itemView.findViewById(R.id.item_postal_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            listener.onViewSelected(v, getPosition());
        }
    }

    /**
     * Holder for type 2; same views and click handling as the default holder.
     */
    private class TypeTwoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView countView, titleView, dateView;

        public TypeTwoViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.item_postal_count);
            titleView = (TextView) itemView.findViewById(R.id.item_postal_title);
            dateView = (TextView) itemView.findViewById(R.id.item_postal_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            listener.onViewSelected(v, getPosition());
        }
    }
}
