/*
 * Shows picked photos plus a trailing add cell in one item layout, choosing the cell kind by
 * position alone. Deletes change the list in place and then issue fine-grained notifications.
 * Click handlers look up the holder's current adapter position at tap time, so rows that shifted
 * after a delete still report the right index. A selectMax change is only picked up at the next
 * count, because setSelectMax does not refresh the grid.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.veltatec.jxfuser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked photos, each with a delete mark, followed by an "add" cell while fewer than
 * selectMax are picked. The add cell calls OnAddClickListener; a tap on a photo goes to the
 * OnItemClickListener with the photo's index. setList keeps the caller's list itself, so a delete
 * here removes the photo from that list too.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PHOTO = 2;

    private final Activity activity;
    private final OnAddClickListener onAddClickListener;
    /**
     * The default list is empty; setList swaps in the caller's list as is.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * getItemCount and the delete handler both read this value.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public PhotoAdapter(Activity activity, OnAddClickListener onAddClickListener) {
        this.activity = activity;
        this.onAddClickListener = onAddClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes a fresh empty one. No notify happens here, so callers must refresh
        // the grid themselves.
        this.list = list != null ? list : new ArrayList<LocalMedia>();
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9 and 3 photos the count is 4, the last being the add cell.
        // With 9 photos the count is 9 and there is no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last photo is the add cell. When the list is full, no
        // position reaches list.size().
        return position == list.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell reuses the photo layout, so the delete mark must be hidden here, or a
            // recycled photo holder would still show it.
            holder.image.setImageResource(R.drawable.icon_bt_add_image);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (onAddClickListener != null) onAddClickListener.onAddClick();
            });
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is used only when the media is compressed and has a non-empty
        // compressed path. In every other case the original path is loaded.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        Glide.with(activity).load(path).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The bound position can be stale after earlier deletes, which is why the holder's
            // current position is read at tap time.
            int index = holder.getAdapterPosition();
            // NO_POSITION appears while a holder is being removed or laid out. The size check
            // keeps a late tap from removing past the end.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // When the list drops from full to selectMax - 1 photos, the add cell comes back.
                // For example, with selectMax 9: 9 rows become 8 after the removal, and this
                // inserts the add cell at 8 so the count is 9 again.
                if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                // This rebinds from the removed index through the add cell. For example, deleting
                // index 2 of 5 photos leaves 4 and refreshes 3 rows: 2, 3 and the add cell at 4.
                notifyItemRangeChanged(index, list.size() + 1 - index);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, index);
            }
        });
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo);
            delete = itemView.findViewById(R.id.iv_item_picture_del);
        }
    }
}
