/*
 * Quantity stepper for one GoodsData item: the add icon and the count text raise the count, the
 * minus button lowers it, and each change is mirrored into the count text and the goods'
 * selectCount before an AddWidgetListener is told. Goods with a non-empty spec list skip the local
 * counting and only reach the listener. When the count leaves zero, the minus button and count
 * text slide out from under the add icon; hideControls slides them back and fades them, optionally
 * shrinking the widget afterwards. bind must run before any click, since the click handlers read
 * goods.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.utils.ClickUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;

public class AddWidget extends FrameLayout {

    private ImageView addIcon;
    /**
     * Local mirror of the goods' selectCount, kept in step by the click handlers, bind,
     * updateCount and setCount.
     */
    private long count;
    /**
     * Set false only after shrink finishes; while false, the next add click first widens the add
     * icon.
     */
    private boolean expanded = true;
    private View minusButton;
    private GoodsData goods;
    private TextView countText;
    private boolean showMinus;
    private boolean shrinkAfterHide;

    public AddWidget(Context context) {
        this(context, null);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_add_panel, this);
        addIcon = findViewById(R.id.imageviewAdd);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddWidget);
        final int N = typedArray.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = typedArray.getIndex(i);
            // attribute 0: shrink after hiding, attribute 1: show the minus button
            switch (attr) {
                case 0:
                    shrinkAfterHide = typedArray.getBoolean(attr, false);
                    break;
                case 1:
                    showMinus = typedArray.getBoolean(attr, false);
                    break;
            }
        }
        typedArray.recycle();
        minusButton = findViewById(R.id.minus_button);
        countText = findViewById(R.id.small_count);

        // Tapping the count text counts as an add and goes through the same stock and fast-click
        // checks.
        countText.setOnClickListener(view -> onCountClick(view));
        addIcon.setOnClickListener(view -> onAddClick(view));
        minusButton.setOnClickListener(view -> onMinusClick(view));
    }

    private void showControls() {
        AnimationBuilder minusAnim = ViewAnimator.animate(minusButton);
        // Starts each view offset onto the add icon and slides it to its own place: add icon left
        // 120 and minus left 0 give a start 120 px to the right.
        minusAnim.translationX(addIcon.getLeft() - minusButton.getLeft(), 0);
        minusAnim.rotation(360.f);
        minusAnim.alpha(0, 1);
        minusAnim.duration(300);
        minusAnim.interpolator(new DecelerateInterpolator());

        AnimationBuilder smallCountAnim = minusAnim.andAnimate(countText);
        smallCountAnim.translationX(addIcon.getLeft() - countText.getLeft(), 0);
        smallCountAnim.rotation(360.f);
        smallCountAnim.alpha(0, 1);
        smallCountAnim.interpolator(new DecelerateInterpolator());
        smallCountAnim.duration(300);

        // Starting the chained builder runs both animations together.
        smallCountAnim.start();
    }

    private void shrink() {
        AnimationBuilder shinkAnim = ViewAnimator.animate(this);
        // Animates this layout's width down to add_button_size; once done, expanded turns false.
        shinkAnim.width(getWidth(), getContext().getResources().getDimension(R.dimen.add_button_size));
        shinkAnim.duration(300);
        shinkAnim.onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                expanded = false;
                invalidate();
            }
        });
        shinkAnim.start();
    }

    private void onCountClick(View view) {
        increment();
    }

    private void onAddClick(View view) {
        if (!expanded) {
            setClickable(false);
            // Collapsed: the add icon's width is animated from the widget's width to its height,
            // and the increment runs only when that animation ends.
            AnimationBuilder anim = ViewAnimator.animate(addIcon);
            anim.width(getWidth(), getHeight());
            anim.duration(300);
            anim.onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    expanded = true;
                    invalidate();
                    setClickable(true);
                    increment();
                }
            });
            anim.start();
        } else {
            increment();
        }
    }

    private void onMinusClick(View view) {
        // Parsed from the shown text, which an onPlus listener may correct, not from count. The
        // text reads "1" when the count is 0, so count is checked for 0 as well.
        int currentCount = NumberUtils.stringToInt(countText.getText().toString());
        // Checked after parsing; a fast repeat tap leaves everything untouched, the listener
        // included.
        if (ClickUtils.isFastClick(view)) return;
        // Only goods without specs are counted here; with specs, only the listener's onMinus runs.
        if (goods.getSpecList().size() == 0) {
            if (currentCount == 0 || count == 0) {
                return;
            }
            // Hides the controls only on the step from 1 to 0, and only when showMinus is set.
            if (currentCount == 1 && showMinus) {
                hideControls();
            }
            currentCount -= 1;
            // Example: text 3 becomes 2, and count and selectCount both become 2; at 0 the text
            // shows 1.
            countText.setText(currentCount == 0 ? "1" : currentCount + "");
            count = currentCount;
            goods.setSelectCount(currentCount);
        }
        if (listener != null)
            listener.onMinus(goods);
    }

    private void increment() {
        if (ClickUtils.isFastClick(addIcon)) return;
        if (goods.getSpecList().size() == 0) {
            if (count == 0) {
                showControls();
            }
            int surplusCount = goods.getSurplusCount();
            // Stock limit: with surplus 5 and count 5, a toast is shown, nothing changes and the
            // listener is not called.
            if (count >= surplusCount) {
                ToastUtils.showShortToast(ResourceUtils.getString(R.string.hasnotsamany));
                return;
            }
            // Pre-increment, so the text shows the new value: count 2 shows 3.
            countText.setText((++count) + "");
            goods.setSelectCount(count);
        }
        if (listener != null)
            listener.onPlus(addIcon, countText, goods);
    }

    public interface AddWidgetListener {
        void onMinus(GoodsData goodsData);

        void onPlus(View view, TextView countText, GoodsData goodsData);
    }

    private AddWidgetListener listener;

    private void hideControls() {
        AnimationBuilder minusAnim = ViewAnimator.animate(minusButton);
        minusAnim.translationX(0, addIcon.getLeft() - minusButton.getLeft());
        minusAnim.rotation(-360.f);
        minusAnim.alpha(1, 0);
        minusAnim.duration(300);
        minusAnim.interpolator(new AccelerateInterpolator());
        AnimationBuilder smallCountAnim = minusAnim.andAnimate(countText);
        // onStop is set on the chained builder and fires when the shared animation ends; only then
        // can shrink run.
        smallCountAnim.onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (shrinkAfterHide) shrink();
            }
        });
        smallCountAnim.translationX(0, addIcon.getLeft() - countText.getLeft());
        smallCountAnim.rotation(-360.f);
        smallCountAnim.alpha(1, 0);
        smallCountAnim.interpolator(new AccelerateInterpolator());
        smallCountAnim.duration(300);

        smallCountAnim.start();
    }

    public void setState(long var) {

    }

    /**
     * Sets the count from outside without touching goods or the listener; 0 runs the hide
     * animation, while a nonzero value leaves the controls as they are.
     */
    public void updateCount(long c) {
        count = c;
        countText.setText(c == 0 ? "1" : c + "");
        if (c == 0) {
            hideControls();
        }
    }

    public long getCount() {
        return count;
    }

    public void bind(AddWidgetListener listener, GoodsData goodsData) {
        goods = goodsData;
        this.listener = listener;
        count = goodsData.getSelectCount();
        // Zero hides the controls instantly through alpha, with no animation; a nonzero count
        // plays the reveal animation and sets the text.
        if (count == 0) {
            minusButton.setAlpha(0);
            countText.setAlpha(0);
        } else {
            showControls();
            minusButton.setAlpha(1);
            countText.setAlpha(1);
            countText.setText(count + "");
        }
    }

    public void setCount(long c) {
        if (c == 0) {
            hideControls();
            minusButton.setAlpha(0);
            countText.setAlpha(0);
        } else {
            // count still holds the old value here, so the reveal plays only on a move from 0:
            // count 0 with c 2 animates, count 3 with c 2 does not.
            if (count == 0) {
                showControls();
            }
            minusButton.setAlpha(1);
            countText.setAlpha(1);
        }
        count = c;
        countText.setText(c == 0 ? "1" : c + "");
    }
}
