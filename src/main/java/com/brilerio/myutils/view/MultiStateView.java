/*
 * Frame layout that treats its first non-state child as content and stacks up to three full-size
 * state views over it. The state views are built only when first needed, by setViewState or by an
 * empty-view setter. setViewState makes exactly the view for the current state visible and hides
 * the others. The empty and error buttons call the listeners that are registered at click time.
 */
package com.brilerio.myutils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows either its content (the child given in XML) or one of three views built in code: empty,
 * error or loading.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, EMPTY, ERROR, LOADING }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public interface OnErrorReloadListener {
        void onErrorReload();
    }

    /**
     * The first child added that is not one of the state views. It stays null until the content is
     * added.
     */
    private View contentView;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private LinearLayout loadingView;
    private ImageView imgEmpty;
    private TextView tvEmpty;
    private Button btnEmpty;

    /**
     * Starts as CONTENT. A content view added later is shown or hidden to match this value.
     */
    private ViewState viewState = ViewState.CONTENT;
    private OnEmptyClickListener onEmptyClickListener;
    private OnErrorReloadListener onErrorReloadListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Each state view is stored in its field before it is added. That lets isStateView tell it
        // apart, so it is never taken as the content.
        if (contentView == null && !isStateView(child)) {
            contentView = child;
        }
        super.addView(child, index, params);
        if (child == contentView) {
            // Content added after setViewState was called still follows the current state, instead
            // of showing over a state view.
            contentView.setVisibility(viewState == ViewState.CONTENT ? VISIBLE : GONE);
        }
    }

    private boolean isStateView(View v) {
        return v != null && (v == emptyView || v == errorView || v == loadingView);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private LinearLayout newStateContainer() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // A clickable container takes the touches, so taps on a state view do not reach the
        // content underneath.
        box.setClickable(true);
        // Hidden when built, so building a view from a setter does not change what is shown. Only
        // setViewState makes it visible.
        box.setVisibility(GONE);
        return box;
    }

    private TextView newText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    private LinearLayout.LayoutParams wrap() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        return lp;
    }

    private void addStateView(View v) {
        // Added with match_parent so the state view covers the whole frame.
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void ensureEmptyView() {
        // Builds the view at most once. Later calls keep the existing views and their settings.
        if (emptyView != null) return;
        emptyView = newStateContainer();
        imgEmpty = new ImageView(getContext());
        // The image and button stay hidden until setImgEmptyIcon or setTextEmptyBtn gives them
        // content.
        imgEmpty.setVisibility(GONE);
        emptyView.addView(imgEmpty, wrap());
        tvEmpty = newText("暂无数据");
        emptyView.addView(tvEmpty, wrap());
        btnEmpty = new Button(getContext());
        btnEmpty.setVisibility(GONE);
        // The listener field is read on each click, so a listener set after the view was built
        // still works.
        btnEmpty.setOnClickListener(v -> {
            if (onEmptyClickListener != null) onEmptyClickListener.onEmptyClick();
        });
        emptyView.addView(btnEmpty, wrap());
        addStateView(emptyView);
    }

    private void ensureErrorView() {
        if (errorView != null) return;
        errorView = newStateContainer();
        ImageView img = new ImageView(getContext());
        img.setImageResource(android.R.drawable.ic_dialog_alert);
        errorView.addView(img, wrap());
        errorView.addView(newText("网络异常"), wrap());
        Button reload = new Button(getContext());
        reload.setText("重新加载");
        reload.setOnClickListener(v -> {
            if (onErrorReloadListener != null) onErrorReloadListener.onErrorReload();
        });
        errorView.addView(reload, wrap());
        addStateView(errorView);
    }

    private void ensureLoadingView() {
        if (loadingView != null) return;
        loadingView = newStateContainer();
        loadingView.addView(new ProgressBar(getContext()), wrap());
        loadingView.addView(newText("加载中..."), wrap());
        addStateView(loadingView);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        // A null state counts as CONTENT.
        if (state == null) state = ViewState.CONTENT;
        viewState = state;
        if (state == ViewState.EMPTY) ensureEmptyView();
        if (state == ViewState.ERROR) ensureErrorView();
        if (state == ViewState.LOADING) ensureLoadingView();
        // Views never built stay null and are skipped. Only the view for the chosen state ends up
        // visible.
        if (contentView != null) contentView.setVisibility(state == ViewState.CONTENT ? VISIBLE : GONE);
        if (emptyView != null) emptyView.setVisibility(state == ViewState.EMPTY ? VISIBLE : GONE);
        if (errorView != null) errorView.setVisibility(state == ViewState.ERROR ? VISIBLE : GONE);
        if (loadingView != null) loadingView.setVisibility(state == ViewState.LOADING ? VISIBLE : GONE);
    }

    public void setImgEmptyIcon(int resId) {
        // Builds the empty view if needed but does not show it. A later setViewState(EMPTY) shows
        // it with this setting.
        ensureEmptyView();
        imgEmpty.setImageResource(resId);
        // resId 0 hides the image.
        imgEmpty.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setTextEmptyContent(String text) {
        ensureEmptyView();
        tvEmpty.setText(text);
    }

    public void setTextEmptyBtn(String text) {
        ensureEmptyView();
        btnEmpty.setText(text);
        // A null or empty label hides the button, and any other label shows it.
        btnEmpty.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** Button with the given background drawable, text and text size (sp). */
    public void setEmptyButton(int backgroundRes, String text, int textSizeSp) {
        setTextEmptyBtn(text);
        // A backgroundRes of 0 keeps the button's current background. The text size is always
        // applied.
        if (backgroundRes != 0) btnEmpty.setBackgroundResource(backgroundRes);
        btnEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.onEmptyClickListener = listener;
    }

    public void setOnErrorReloadListener(OnErrorReloadListener listener) {
        this.onErrorReloadListener = listener;
    }
}
