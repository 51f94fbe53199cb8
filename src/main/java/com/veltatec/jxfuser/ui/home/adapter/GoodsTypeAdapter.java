/*
 * Drives a vertical category menu whose rows show a name, an optional count badge and a background
 * that depends on where they sit relative to the selected row. Selection is held both as an index
 * and as a name. Outside callers pick a row with selectByName, which updates both and scrolls the
 * row into view. They can also set selectLocked to suppress those name-driven changes. Badge
 * counts arrive as a name-keyed map, and each change to them or to the selection redraws every
 * row.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.home.bean.CatalogData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品类型适配器
 */
public class GoodsTypeAdapter extends BaseQuickAdapter<CatalogData, BaseViewHolder> {

    /**
     * Starts at 0, matching selectedName set from the first catalog in the constructor.
     */
    private int selectedPosition;
    /**
     * Keyed by category name, not position; convert matches entries against each row's name.
     */
    private HashMap<String, Long> badgeCounts = new HashMap<>();

    private List<CatalogData> catalogs;
    private String selectedName;

    public GoodsTypeAdapter(List<CatalogData> catalogs) {
        super(R.layout.item_menu, catalogs);
        this.catalogs = catalogs;
        if (catalogs != null && catalogs.size() > 0) {
            selectedName = catalogs.get(0).getName();
        }
    }

    /**
     * With more than 5 items, the bottom three visible rows count as out of view. Example: first =
     * 2, last = 10 gives last = 7, so pos 8 scrolls and pos 5 does not. After jumping past the
     * window, the target child's top offset is smooth-scrolled away to pull it to the top. This
     * only happens if its index n lies among the current children.
     */
    private void scrollIntoView(int pos) {
        LinearLayoutManager lm = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        if (getItemCount() > 5) {
            last -= 3;
        }
        if (pos <= first) {
            getRecyclerView().scrollToPosition(pos);
        } else if (pos > last) {
            getRecyclerView().scrollToPosition(pos);
            int n = pos - lm.findFirstVisibleItemPosition();
            if (0 <= n && n < getRecyclerView().getChildCount()) {
                View child = getRecyclerView().getChildAt(n);
                int top = child.getTop();
                getRecyclerView().smoothScrollBy(0, top);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CatalogData item) {

        int positionselect = holder.getAdapterPosition();
        LinearLayout  lyMenu = holder.getView(R.id.lyMenu);

        TextView tvMenu = holder.getView(R.id.tvMenu);
        TextView tvBadge = holder.getView(R.id.tvBadge);
        TextPaint tp = tvMenu.getPaint();
        /**分类名超过4个字时加大高度*/
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) lyMenu.getLayoutParams();
        // Names longer than 4 characters get a 66dp row instead of 50dp, leaving room to wrap.
        layoutParams.height = DensityUtils.dp2px(item.getName().length() > 4 ? 66 : 50);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lyMenu.setLayoutParams(layoutParams);

        tvMenu.setText(AppUtils.nullToEmpty(item.getName()));

        lyMenu.setTag(item.getName());
        // Catalog id "0" is drawn red and fake-bold; every other category is blue3 and regular
        // weight.
        tvMenu.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), item.catalogid.equalsIgnoreCase("0") ? R.color.red0 : R.color.blue3));
        tp.setFakeBoldText(item.catalogid.equalsIgnoreCase("0"));
        if (badgeCounts != null && badgeCounts.size() > 0) {
            tvBadge.setVisibility(View.VISIBLE);
            Iterator iteratorbadgeCounts = badgeCounts.entrySet().iterator();
            while (iteratorbadgeCounts.hasNext()) {
                Map.Entry entry = (Map.Entry) iteratorbadgeCounts.next();
                // Each non-matching entry hides the badge until the matching name is found and the
                // loop breaks. A count of 0 stays hidden, and anything above 99 shows "99+", e.g.
                // 120 shows "99+" while 99 shows "99".
                if (TextUtils.equals((CharSequence) entry.getKey(), item.getName())) {
                    tvBadge.setVisibility((Long) entry.getValue() == 0 ? View.INVISIBLE : View.VISIBLE);
                    tvBadge.setText(((Long) entry.getValue()) - 99 > 0 ? "99+" : entry.getValue() + "");
                    break;
                } else tvBadge.setVisibility(View.INVISIBLE);
            }
        } else tvBadge.setVisibility(View.INVISIBLE);

        //判断haderview的item背影是否是浅灰
        if (positionselect == 0) {
            lyMenu.setBackgroundResource(R.drawable.bg_menu_item_last);
        } else {
            lyMenu.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.gray1));
        }

        //判断前面的item背影是否是灰色
        if (positionselect == selectedPosition - 1) {
            if (positionselect == 0) {
                lyMenu.setBackgroundResource(R.drawable.bg_menu_item_top);
            } else
                lyMenu.setBackgroundResource(R.drawable.bg_menu_item_selected_last);
        }
        //判断是否是紧跟的item
        if (positionselect == selectedPosition + 1) {
            lyMenu.setBackgroundResource(R.drawable.bg_menu_item_last);
        }

        //给背影色
        if (positionselect == selectedPosition) {
            lyMenu.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.selectedBackground));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The index must be valid in catalogs, since it is read directly. The full refresh is needed
     * because neighbouring rows change background too.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        selectedName = catalogs.get(selectedPosition).getName();
        notifyDataSetChanged();
    }

    /**
     * Public flag set by callers. While set, selectByName changes nothing, and the flag clears
     * only when a call arrives naming the current selection.
     */
    public boolean selectLocked;

    public void selectByName(String name) {
        if (selectLocked) {
            selectLocked = !name.equals(selectedName);
            return;
        }
        if (name.equals(selectedName)) return;
        // The first row with the matching name is chosen. An unknown name leaves the selection as
        // it was.
        for (int i = 0; i < catalogs.size(); i++) {
            if ((catalogs.get(i)).getName().equals(name) && i != selectedPosition) {
                setSelectedPosition(i);
                scrollIntoView(i);
                break;
            }
        }
    }

    /**
     * Replaces the map rather than merging into it. A null map is tolerated, since convert then
     * hides every badge.
     */
    public void setBadgeCounts(HashMap<String, Long> badgeCounts) {
        this.badgeCounts = badgeCounts;
        notifyDataSetChanged();
    }


}
