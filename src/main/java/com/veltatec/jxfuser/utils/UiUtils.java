/*
 * View helpers: an add-to-cart animation that flies a temporary badge along a curve, dp and sp to
 * pixel conversions, a confirm dialog and a status-bar height lookup. flyToCart keeps its badge in
 * the given CoordinatorLayout only while the animation runs.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;

import com.orhanobut.logger.Logger;

public class UiUtils {

    /**
     * desLoc is the target point as an x/y pair, in the window coordinates that
     * getLocationInWindow gives for addView.
     */
    public static void flyToCart(final View addView, int[] desLoc, final Context context, final CoordinatorLayout cartLayout, final AnimationStopListener listener) {


        //1.加入的go按钮的位置
        int[] addLoc = new int[2];
        addView.getLocationInWindow(addLoc);
        Logger.i("addLoc1:" + addLoc[0] + "  addLoc2:" + addLoc[1]);


        // The curve starts 30 dp above the button's top-left corner. It bends toward a control
        // point at the target x, 200 pixels above the button, and ends at the target.
        Path path = new Path();
        path.moveTo(addLoc[0], addLoc[1] - UiUtils.dpToPx(AppUtils.getAppContext(), 30.0));
        path.quadTo(desLoc[0], addLoc[1] - 200, desLoc[0], desLoc[1]);

        // A 20x20 dp badge with the text "1" on the shape_text_red_circle background, added to
        // cartLayout for the flight.
        final TextView shadeBtn = new TextView(context);
        shadeBtn.setBackgroundResource(R.drawable.shape_text_red_circle);
        shadeBtn.setText("1");
        shadeBtn.setTextColor(Color.BLACK);
        shadeBtn.setGravity(Gravity.CENTER);
        cartLayout.addView(shadeBtn, new CoordinatorLayout.LayoutParams(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F)));


        AnimationBuilder animator = ViewAnimator.animate(shadeBtn);
        animator.path(path);
        // Accelerates the badge along the path over 400 ms.
        com.github.florent37.viewanimator.ViewAnimator animatorSet = animator.accelerate();
        animatorSet.duration(400L);
        // The caller's listener runs before the badge is removed.
        animatorSet.onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (listener != null)
                    listener.onStop();
                cartLayout.removeView(shadeBtn);
            }

        });
        animatorSet.start();


    }

    public interface AnimationStopListener {
        void onStop();
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 30 dp at density 2.75 is 82.5
     * + 0.5, so 83 px.
     */
    public static int dpToPx(Context mContext, double dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);

    }

    /**
     * The caller's listener goes on the negative button, labeled with R.string.nevermind.
     */
    public static void showConfirmDialog(Context context, View.OnClickListener listener) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.build();
        dialogBuilder.setContent(context.getString(R.string.dialog_confirm_info_msg));
        dialogBuilder.setNegativeButton(context.getString(R.string.nevermind),listener);
        dialogBuilder.setPositiveButton(context.getString(R.string.modify), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialogBuilder.show();
    }

    /**
     * 获取状态栏/通知栏的高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context){
        // Stays 0 when the platform has no status_bar_height dimension.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Uses the same rounding as dpToPx but with scaledDensity, so the user's font scale is
     * included.
     */
    public static int spToPx(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
