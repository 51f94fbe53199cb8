/*
 * Sizes square image cells and sets up a RecyclerView grid whose column count is chosen from the
 * number of images. applyItemSize is static and works on a single cell. setupGrid uses the stored
 * context to build the layout manager. The spacing decoration is kept in the RecyclerView's tag,
 * so that a later call can remove it before adding a new one.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.utils.spacing.GridSpacingDecoration;
import com.veltatec.jxfuser.utils.spacing.ItemSpacingDecoration;

public class GridLayoutHelper {
    private Context context;

    public GridLayoutHelper(Context context) {
        this.context = context;
    }

    /**
     * Gives the item an equal width and height. For a count of 1 this is 180dp. For 2 or 4 it is
     * half of the screen width less 48dp, and any other count, including 0, gets a third. Example:
     * a 1080px screen at 3x density gives a 48dp value of 144px, so 2 images get (1080-144)/2 =
     * 468px and 3 images get 312px.
     */
    public static void applyItemSize(int gridNumber, View itemView, int itemSpacing) {
        int defaultHeight = DensityUtils.dp2px(180);

        int screenWidth = ScreenUtils.getScreenWidth();
        int totalSpacing = DensityUtils.dp2px(48);

        int itemSize;
        switch (gridNumber) {
            case 1:
                itemSize = defaultHeight;
                break;
            case 2:
            case 4:
                itemSize = (screenWidth - totalSpacing) / 2;
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
                itemSize = (screenWidth - totalSpacing) / 3;
                break;
            default:
                itemSize = (screenWidth - totalSpacing) / 3;
                break;
        }

        // The cast requires the item view's layout params to be FrameLayout.LayoutParams; any
        // other kind throws ClassCastException.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        itemView.setLayoutParams(layoutParams);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Makes the list visible. It then picks one column for 0 or 1 images, two columns for 2 or 4,
     * and three columns for 3 and 5 to 9. For any other count only the visibility changes and the
     * existing layout manager and decoration are kept.
     */
    public void setupGrid(RecyclerView rvImages, int gridNumber, int itemWidth) {
        int spacing = DensityUtils.dp2px(5);

        rvImages.setVisibility(View.VISIBLE);
        rvImages.invalidateItemDecorations();

        if (gridNumber == 1 || gridNumber == 0) {
            rvImages.setLayoutManager(new GridLayoutManager(context, 1));
            // The tag must hold only the decoration set by this method, or be null; anything else
            // makes this cast throw. Removing the old decoration first stops the spacing from
            // piling up over repeated calls.
            RecyclerView.ItemDecoration decoration = (RecyclerView.ItemDecoration) rvImages.getTag();
            if (decoration != null) rvImages.removeItemDecoration(decoration);

            // A single column uses ItemSpacingDecoration, while the multi-column cases use
            // GridSpacingDecoration with the same 5dp spacing.
            ItemSpacingDecoration spacingDecoration = new ItemSpacingDecoration(spacing);
            rvImages.addItemDecoration(spacingDecoration);
            rvImages.setTag(spacingDecoration);
        }

        if (gridNumber == 2 || gridNumber == 4) {
            rvImages.setLayoutManager(new GridLayoutManager(context, 2));
            RecyclerView.ItemDecoration decoration = (RecyclerView.ItemDecoration) rvImages.getTag();
            if (decoration != null) rvImages.removeItemDecoration(decoration);

            GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(spacing);
            rvImages.addItemDecoration(spacingDecoration);
            rvImages.setTag(spacingDecoration);
        }

        if (gridNumber == 3 || gridNumber == 5 || gridNumber == 6 || gridNumber == 7 || gridNumber == 8 ||
                gridNumber == 9) {
            rvImages.setLayoutManager(new GridLayoutManager(context, 3));
            RecyclerView.ItemDecoration decoration = (RecyclerView.ItemDecoration) rvImages.getTag();
            if (decoration != null) rvImages.removeItemDecoration(decoration);

            GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(spacing);
            rvImages.addItemDecoration(spacingDecoration);
            rvImages.setTag(spacingDecoration);
        }
    }
}
