// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout).
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content child. Pulling down past the header's height and releasing calls
 * OnRefreshListener.onRefresh; pulling up past the footer's height, or scrolling the content to its
 * end, calls OnLoadMoreListener.onLoadMore. The header is a RefreshHeader child if there is one,
 * else a plain text header; the footer is a plain text line.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Rebounds here last 250 ms, while the library's default rebound duration is 300 ms.
     */
    private static final int ANIMATION_DURATION = 250;
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private View mContent;
    private RefreshInternal mHeader;
    private View mHeaderView;
    private TextView mDefaultHeader;
    private TextView mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mSpinner;
    private int mHeaderBackgroundColor;
    private final Paint mPaint = new Paint();
    private RefreshState mState = RefreshState.None;
    private ValueAnimator mAnimator;
    private boolean mInitialized;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableFooterFollowWhenNoMoreData = false;
    private boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;
    private int mDragDirection;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor) {
            if (internal == mHeader) {
                mHeaderBackgroundColor = backgroundColor;
                invalidate();
            }
            return this;
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextSize(14);
        mFooter.setTextColor(0xFF666666);
        // The library defaults to a 100dp header and a 60dp footer; this stub uses 60dp and 50dp,
        // and a measured header height replaces the 60dp.
        mFooterHeight = (int) (50 * density);
        mHeaderHeight = (int) (60 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    private void setupChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A RefreshFooter child is not recognised: it becomes the content if none is set yet,
            // or is otherwise never measured or laid out. The library would use it as the footer,
            // whereas this stub always uses its own text line.
            if (child == mFooter || child == mHeaderView) continue;
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
                mHeaderView = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            // With no RefreshHeader child, this stub adds a plain TextView header. The library
            // would instead add a header from its default header creator, which is not a text
            // line.
            mDefaultHeader = new TextView(getContext());
            mDefaultHeader.setGravity(Gravity.CENTER);
            mDefaultHeader.setTextSize(14);
            mDefaultHeader.setTextColor(0xFF666666);
            mHeaderView = mDefaultHeader;
            addViewInLayout(mDefaultHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        }
        if (mFooter.getParent() == null) {
            addViewInLayout(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        }
        updateTexts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null && mHeaderView == null) setupChildren();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mHeaderView != null) {
            LayoutParams lp = mHeaderView.getLayoutParams();
            int hSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), hSpec);
            int measured = mHeaderView.getMeasuredHeight();
            if (measured > 0 && measured != mHeaderHeight) {
                mHeaderHeight = measured;
                mInitialized = false;
            }
        }
        mFooter.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
        if (!mInitialized && mHeader != null) {
            mInitialized = true;
            mHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l;
        int height = b - t;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        mFooter.layout(left, height - getPaddingBottom(), left + mFooter.getMeasuredWidth(),
                height - getPaddingBottom() + mFooterHeight);
        applySpinner();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSpinner > 0 && mHeaderBackgroundColor != 0) {
            mPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mSpinner, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Dragging is driven only from here. Unlike the library, this class does not implement
        // NestedScrollingParent, so nested-scrolling children do not feed the pull.
        if (mContent == null || !isEnabled()) return super.dispatchTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - mTouchY;
                if (!mDragging && mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mEnableRefresh && !canScroll(mContent, -1, e.getX(), e.getY())) {
                        startDrag(e, 1);
                    } else if (dy < 0 && canPullUp() && !canScroll(mContent, 1, e.getX(), e.getY())) {
                        startDrag(e, -1);
                    }
                }
                if (mDragging) {
                    float moved = (e.getY() - mDragStartY) * DRAG_RATE;
                    if (mDragDirection > 0) {
                        int spinner = (int) Math.max(0, Math.min(moved, mHeaderHeight * MAX_DRAG_RATE));
                        moveSpinner(spinner, true);
                        setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        int spinner = (int) Math.min(0, Math.max(moved, -mFooterHeight * MAX_DRAG_RATE));
                        moveSpinner(spinner, true);
                        setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void startDrag(MotionEvent e, int direction) {
        mDragging = true;
        mDragDirection = direction;
        mDragStartY = mTouchY + (direction > 0 ? mTouchSlop : -mTouchSlop);
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean canPullUp() {
        return isLoadMoreEnabled() && (!mNoMoreData || mEnableFooterFollowWhenNoMoreData)
                && (mEnableLoadMoreWhenContentNotFull || canScroll(mContent, -1, -1, -1));
    }

    private boolean isLoadMoreEnabled() {
        // Without a setEnableLoadMore call, this is recomputed from the current listener, so
        // clearing the listener turns load-more off again. The library sets mEnableLoadMore once a
        // listener is given and keeps it set.
        return mEnableLoadMore || (!mManualLoadMore && mLoadMoreListener != null);
    }

    /** Whether view, or a descendant under (x, y) (or any descendant when x is negative), can scroll. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (x >= 0) {
                    float cx = x + view.getScrollX() - child.getLeft() - child.getTranslationX();
                    float cy = y + view.getScrollY() - child.getTop() - child.getTranslationY();
                    if (cx < 0 || cy < 0 || cx > child.getWidth() || cy > child.getHeight()) continue;
                    if (canScroll(child, direction, cx, cy)) return true;
                } else if (canScroll(child, direction, -1, -1)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            if (mNoMoreData) {
                setState(RefreshState.PullUpCanceled);
                animateSpinner(0, RefreshState.None);
            } else {
                startLoading();
            }
        } else if (mState == RefreshState.PullDownToRefresh) {
            setState(RefreshState.PullDownCanceled);
            animateSpinner(0, RefreshState.None);
        } else if (mState == RefreshState.PullUpToLoad) {
            setState(RefreshState.PullUpCanceled);
            animateSpinner(0, RefreshState.None);
        }
    }

    private void startRefreshing() {
        setState(RefreshState.RefreshReleased);
        if (mHeader != null) mHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        animateSpinner(mHeaderHeight, null);
        setState(RefreshState.Refreshing);
        if (mHeader != null) mHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoading() {
        setState(RefreshState.LoadReleased);
        animateSpinner(-mFooterHeight, null);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void checkAutoLoadMore() {
        if (mContent == null || mState != RefreshState.None || mDragging || mNoMoreData) return;
        if (!mEnableAutoLoadMore || !isLoadMoreEnabled() || mLoadMoreListener == null) return;
        if (canScroll(mContent, -1, -1, -1) && !canScroll(mContent, 1, -1, -1)) {
            startLoading();
        }
    }

    // ---- spinner ----

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        if (mHeader != null && spinner >= 0) {
            mHeader.onMoving(dragging, mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight, spinner,
                    mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        }
        invalidate();
    }

    private void applySpinner() {
        if (mHeaderView != null) mHeaderView.setTranslationY(Math.max(0, mSpinner));
        mFooter.setTranslationY(Math.min(0, mSpinner));
        if (mContent != null) {
            mContent.setTranslationY(mSpinner > 0 && !mEnableHeaderTranslationContent ? 0 : mSpinner);
        }
    }

    private void animateSpinner(int target, final RefreshState endState) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            if (endState != null) setState(endState);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (endState != null) setState(endState);
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        updateTexts();
    }

    private void updateTexts() {
        if (mDefaultHeader != null) {
            switch (mState) {
                case ReleaseToRefresh:
                    mDefaultHeader.setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    mDefaultHeader.setText("正在刷新...");
                    break;
                case RefreshFinish:
                    mDefaultHeader.setText("刷新完成");
                    break;
                default:
                    mDefaultHeader.setText("下拉可以刷新");
                    break;
            }
        }
        if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
        } else if (mState == RefreshState.ReleaseToLoad) {
            mFooter.setText("释放立即加载");
        } else if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            mFooter.setText("正在加载...");
        } else if (mState == RefreshState.LoadFinish) {
            mFooter.setText("加载完成");
        } else {
            mFooter.setText("上拉加载更多");
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        applySpinner();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    /** The first colour fills the header, the second colours its text. */
    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        // The colours never reach the footer text line here, while the library passes them to its
        // footer as well as its header.
        if (mHeader != null) {
            mHeader.setPrimaryColors(primaryColors);
        } else if (mDefaultHeader != null && primaryColors.length > 0) {
            mHeaderBackgroundColor = primaryColors[0];
            mDefaultHeader.setBackgroundColor(primaryColors[0]);
            if (primaryColors.length > 1) mDefaultHeader.setTextColor(primaryColors[1]);
            invalidate();
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateTexts();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This stub starts closing at once, while the library's no-argument finishRefresh keeps a
        // just-opened header showing for up to about 300 ms first.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) return this;
        setState(RefreshState.RefreshFinish);
        int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshFinish) animateSpinner(0, RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) return this;
        setState(RefreshState.LoadFinish);
        animateSpinner(0, RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public boolean autoRefresh() {
        // This stub always posts with no delay, while the library's no-argument autoRefresh waits
        // about 400 ms when the layout is not yet attached to a window.
        return autoRefresh(0);
    }

    /** Opens the header and starts refreshing after delayed ms; false while busy. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None) return;
                setState(RefreshState.PullDownToRefresh);
                setState(RefreshState.ReleaseToRefresh);
                startRefreshing();
            }
        }, Math.max(0, delayed));
        return true;
    }
}
