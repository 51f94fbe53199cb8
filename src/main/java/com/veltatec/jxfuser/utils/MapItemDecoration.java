/*
 * Applies the same four pixel offsets from a caller-supplied map to every item in the list.
 */
package com.veltatec.jxfuser.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Item offsets in pixels from the keys top_decoration, bottom_decoration, left_decoration and
 * right_decoration; a missing key counts as 0.
 */
public class MapItemDecoration extends RecyclerView.ItemDecoration {

    private final HashMap<String, Integer> map;

    public MapItemDecoration(HashMap<String, Integer> map) {
        this.map = map;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets identical offsets. For example, a map holding only top_decoration 10
        // gives top 10 and 0 on the other three sides.
        outRect.top = get("top_decoration");
        outRect.bottom = get("bottom_decoration");
        outRect.left = get("left_decoration");
        outRect.right = get("right_decoration");
    }

    private int get(String key) {
        Integer value = map.get(key);
        // A missing key unboxes to 0 here instead of throwing on a null Integer.
        return value == null ? 0 : value;
    }
}
