/*
 * Pull-to-refresh header for SmartRefreshLayout that scales an arrow image with drag progress and
 * switches to a frame animation. onMoving shrinks the image while the drag percent is below 1, and
 * starts the loading animation once the percent reaches 1. onStateChanged starts it again for any
 * state except RefreshFinish and None. onFinish stops both animations and clears animating. The
 * primary color is stored and passed to the kernel both in setPrimaryColors and in onInitialized,
 * so the two calls work in either order.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.veltatec.jxfuser.R;

public class MRefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    /**
     * Becomes true once the pull animation has started at full drag, so later onMoving calls don't
     * restart it. It is cleared when the drag falls back below 1 and in onFinish.
     */
    private boolean animating = false;
    private ImageView arrowImage;
    private AnimationDrawable pullAnimation, refreshAnimation;

    public MRefreshHeader(Context context) {
        super(context, null, 0);
        // Every constructor inflates the layout and finds arrowImage.
        View view = View.inflate(context, R.layout.refresh_layout_header_material, this);
        arrowImage = view.findViewById(R.id.arrow_image);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.refresh_layout_header_material, this);
        arrowImage = view.findViewById(R.id.arrow_image);
    }

    protected com.scwang.smartrefresh.layout.api.RefreshKernel refreshKernel;
    protected int primaryColor;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
        this.refreshKernel.requestDrawBackgroundFor(this, this.primaryColor);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Example: at percent 0.5 the image is drawn at half size. Falling below 1 also clears
        // animating, so pulling past the threshold again restarts the animation.
        if (percent < 1) {
            arrowImage.setScaleX(percent);
            arrowImage.setScaleY(percent);
            if (animating) {
                animating = false;
            }
        }

        if (percent >= 1 && !animating) {
            // setImageResource puts a new drawable in place, so pullAnimation is taken from the
            // image again each time. The cast requires the resource to be an animation list.
            arrowImage.setImageResource(R.drawable.gz_loading_animation);
            pullAnimation = (AnimationDrawable) arrowImage.getDrawable();
            pullAnimation.start();
            animating = true;
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
            primaryColor = colors[0];
            if (this.refreshKernel != null) {
                this.refreshKernel.requestDrawBackgroundFor(this, primaryColor);
            }
        }

    }

    @Override
    public void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // These two states return early, so the animation stopped by onFinish is not started
        // again.
        if (newState == RefreshState.RefreshFinish || newState == RefreshState.None) {
            return;
        }
        // The drawable is replaced again here, so pullAnimation and refreshAnimation can be
        // different instances; onFinish stops each one that is running.
        arrowImage.setImageResource(R.drawable.gz_loading_animation);
        refreshAnimation = (AnimationDrawable) arrowImage.getDrawable();
        refreshAnimation.start();
    }

    @Override
    public int onFinish(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        if (pullAnimation != null) {
            if (pullAnimation.isRunning()) {
                pullAnimation.stop();
            }
        }
        if (refreshAnimation != null){
            if (refreshAnimation.isRunning()){
                refreshAnimation.stop();
            }
        }

        animating = false;

        // Returning 0 asks the refresh layout to wait no extra time before it finishes.
        return 0;
    }

    @Override
    public void onStartAnimator(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {

        // On release the scale goes back to 1 whatever the drag percent was, so the image is not
        // left shrunk during the refresh.
        if (arrowImage != null && arrowImage.getScaleX() != 1 ) {
            arrowImage.setScaleX(1);
            arrowImage.setScaleY(1);
        }
    }
}
