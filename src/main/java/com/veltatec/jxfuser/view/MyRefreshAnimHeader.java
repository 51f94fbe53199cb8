/*
 * Refresh header that shows a one-shot frame animation. The refresh layout starts it through
 * onStartAnimator and stops it through onFinish. The drag, move, release, initialization and state
 * callbacks do nothing. The layout is inflated and the drawable attached in initView, which only
 * the one-argument constructor calls.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.veltatec.jxfuser.R;

public class MyRefreshAnimHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    private ImageView arrowImage;
    private AnimationDrawable loadingAnimation;
    Context context;

    public MyRefreshAnimHeader(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.refresh_layout_header_material, this);
        arrowImage = v.findViewById(R.id.arrow_image);
        // The cast requires this resource to be an animation list, and this same instance is
        // started and stopped later.
        loadingAnimation = (AnimationDrawable) ContextCompat.getDrawable(this.context, R.drawable.gz_loading_animation);
        // A one-shot animation plays through once and stops on its last frame. isRunning then
        // reports false, so the next startAnimation plays it again.
        loadingAnimation.setOneShot(true);//动画只播放一次
        arrowImage.setImageDrawable(loadingAnimation);
    }
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) { }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) { }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) { }

    @Override
    public void onStartAnimator(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startAnimation();
    }

    @Override
    public int onFinish(com.scwang.smartrefresh.layout.api.RefreshLayout layout, boolean success) {
        stopAnimation();
        // Returning 0 asks the layout to finish without an extra delay.
        return 0;
    }

    @Override
    public void onReleased(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) { }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale style: the header is scaled rather than translated as it is pulled into view.
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Expects at least one color; an empty call throws ArrayIndexOutOfBoundsException.
        setBackgroundColor(colors[0]);
    }

    @Override
    public void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * 开始视图的动画
     */
    protected void startAnimation(){
        // The null and running checks make repeated calls harmless, and an animation already in
        // progress is not restarted.
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    /**
     * 停止动画
     */
    protected void stopAnimation(){
        // Stops the animation only while it is running.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
