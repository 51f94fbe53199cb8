/*
 * A strip of five toggleable tag labels, inflated from view_tags, that keeps which labels are
 * selected and reports every toggle to a listener. Each label stores its on/off state as a string
 * tag ("1" or "0"), and selectedPositions maps the ids of selected labels to their indexes 0 to 4.
 * onClick flips the state through select or deselect and then passes the clicked index and the
 * shared map to the listener. reset and setTextViewBg repaint all five labels, and setTextViewBg
 * reapplies the selected style from the map.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;
import com.vector.update_app.utils.DrawableUtil;

import java.util.HashMap;
import java.util.Map;

public class TagFilterLayout extends FrameLayout implements View.OnClickListener {

    /**
     * 点击回调
     */
    private OnTextClickListener listener;
    /**
     * The five labels in index order 0 to 4. Every switch in this class maps textOne through
     * textFive to those indexes.
     */
    private TextView mTextOne;
    private TextView mTextTwo;
    private TextView mTextThree;
    private TextView mTextFour;
    private TextView mTextFive;
    /**
     * selected颜色
     */
    private int selectedTextColor = R.color.white;
    private int selectedBgColor = R.color.search_bg;
    /**
     * normal颜色
     */
    private int normalTextColor = R.color.white;
    private int normalBgColor = R.color.dark_white;

    /**
     * Built once in initViews and reused by select, deselect, reset and setTextViewBg instead of
     * being created on each click.
     */
    private Drawable selectedBackground;
    private Drawable normalBackground;

    /**
     * 记录每个 TextView 的选择状态
     * Key: TextView 的 ID
     * Value: 对应的 position
     */
    private final Map<Integer, Integer> selectedPositions = new HashMap<>();

    public TagFilterLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and runs initViews. The one-argument constructor
     * leaves the labels and drawables null.
     */
    public TagFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tags, this, true);
        initViews();
    }

    /**
     * Binds the labels, routes their clicks to this class, marks each one unselected and builds
     * both backgrounds. The drawables must exist before reset runs, because reset paints them onto
     * the labels.
     */
    private void initViews() {
        mTextOne = findViewById(R.id.textOne);
        mTextTwo = findViewById(R.id.textTwo);
        mTextThree = findViewById(R.id.textThree);
        mTextFour = findViewById(R.id.textFour);
        mTextFive = findViewById(R.id.textFive);

        mTextOne.setOnClickListener(this);
        mTextTwo.setOnClickListener(this);
        mTextThree.setOnClickListener(this);
        mTextFour.setOnClickListener(this);
        mTextFive.setOnClickListener(this);

        mTextOne.setTag("0");
        mTextTwo.setTag("0");
        mTextThree.setTag("0");
        mTextFour.setTag("0");
        mTextFive.setTag("0");

        // 缓存 Drawable
        selectedBackground = DrawableUtil.getDrawable(DensityUtils.dp2px(4.0F), ContextCompat.getColor(getContext(), selectedBgColor), ContextCompat.getColor(getContext(), selectedBgColor));

        normalBackground = DrawableUtil.getDrawable(DensityUtils.dp2px(4.0F), ContextCompat.getColor(getContext(), normalBgColor), ContextCompat.getColor(getContext(), normalBgColor));

        // 初始化为未选择状态
        reset();
    }

    /**
     * Besides restyling the label, marks its tag "1" so the next click deselects it. It also
     * records the label's index, for example textThree gives the entry (id of textThree, 2).
     */
    private void select(TextView textView) {
        int tvId = textView.getId();

        textView.setBackgroundDrawable(selectedBackground);
        textView.setTextColor(ContextCompat.getColor(getContext(), selectedTextColor));
        textView.setTag("1");

        // 更新选择的位置
        switch (tvId) {
            case R.id.textOne:
                selectedPositions.put(tvId, 0);
                break;
            case R.id.textTwo:
                selectedPositions.put(tvId, 1);
                break;
            case R.id.textThree:
                selectedPositions.put(tvId, 2);
                break;
            case R.id.textFour:
                selectedPositions.put(tvId, 3);
                break;
            case R.id.textFive:
                selectedPositions.put(tvId, 4);
                break;
        }
    }

    /**
     * Does not touch selectedPositions, so the caller must remove the entry itself, as onClick
     * does.
     */
    private void deselect(TextView textView) {
        textView.setBackgroundDrawable(normalBackground);
        textView.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        textView.setTag("0");
    }

    /**
     * Returns every label to the normal style and unselected tag and empties the map. The listener
     * is not called.
     */
    public void reset() {
        mTextOne.setBackgroundDrawable(normalBackground);
        mTextTwo.setBackgroundDrawable(normalBackground);
        mTextThree.setBackgroundDrawable(normalBackground);
        mTextFour.setBackgroundDrawable(normalBackground);
        mTextFive.setBackgroundDrawable(normalBackground);

        mTextOne.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        mTextTwo.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        mTextThree.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        mTextFour.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
        mTextFive.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));

        mTextOne.setTag("0");
        mTextTwo.setTag("0");
        mTextThree.setTag("0");
        mTextFour.setTag("0");
        mTextFive.setTag("0");

        selectedPositions.clear();
    }

    public TextView getmTextFive() {
        return mTextFive;
    }

    public TextView getmTextFour() {
        return mTextFour;
    }

    public TextView getmTextOne() {
        return mTextOne;
    }

    public TextView getmTextThree() {
        return mTextThree;
    }

    public TextView getmTextTwo() {
        return mTextTwo;
    }

    /**
     * Does nothing while no listener is set, so labels stay unchanged until setOnTextClickListener
     * has been called.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) return;

        int id = v.getId();
        // The tag written by select, deselect or reset is the single source of the on/off state
        // read here.
        String isSelected = v.getTag().toString();

        // Example: clicking an unselected textTwo selects it, and the listener gets 1 with the map
        // holding (id, 1). A second click deselects it and removes that entry, and the listener
        // again gets 1, now with an empty map.
        if ("1".equals(isSelected)) {
            deselect((TextView) v);
            selectedPositions.remove(Integer.valueOf(id));
        } else {
            // 否则设置为选择状态
            select((TextView) v);
        }

        // The listener receives the live map instance, not a copy, so later clicks and reset
        // change what it holds.
        switch (id) {
            case R.id.textOne:
                listener.onTextSelected(0, selectedPositions);
                break;
            case R.id.textTwo:
                listener.onTextSelected(1, selectedPositions);
                break;
            case R.id.textThree:
                listener.onTextSelected(2, selectedPositions);
                break;
            case R.id.textFour:
                listener.onTextSelected(3, selectedPositions);
                break;
            case R.id.textFive:
                listener.onTextSelected(4, selectedPositions);
                break;
        }
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置TextView背景
     */
    public void setTextViewBg(Drawable bgId) {
        this.normalBackground = bgId;

        mTextOne.setBackground(bgId);
        mTextOne.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));

        mTextTwo.setBackground(bgId);
        mTextTwo.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));

        mTextThree.setBackground(bgId);
        mTextThree.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));

        mTextFour.setBackground(bgId);
        mTextFour.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));

        mTextFive.setBackground(bgId);
        mTextFive.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));

        for (Map.Entry<Integer, Integer> entry : selectedPositions.entrySet()) {
            int position = entry.getValue();
            switch (position) {
                case 0:
                    mTextOne.setBackground(selectedBackground);
                    mTextOne.setTextColor(ContextCompat.getColor(getContext(), selectedTextColor));
                    break;
                case 1:
                    mTextTwo.setBackground(selectedBackground);
                    mTextTwo.setTextColor(ContextCompat.getColor(getContext(), selectedTextColor));
                    break;
                case 2:
                    mTextThree.setBackground(selectedBackground);
                    mTextThree.setTextColor(ContextCompat.getColor(getContext(), selectedTextColor));
                    break;
                case 3:
                    mTextFour.setBackground(selectedBackground);
                    mTextFour.setTextColor(ContextCompat.getColor(getContext(), selectedTextColor));
                    break;
                case 4:
                    mTextFive.setBackground(selectedBackground);
                    mTextFive.setTextColor(ContextCompat.getColor(getContext(), selectedTextColor));
                    break;
            }
        }
    }

    /**
     * Only swaps the field reference. The new view is not given this click listener or a state tag
     * here.
     */
    public void setmTextFive(TextView mTextFive) {
        this.mTextFive = mTextFive;
    }

    public void setmTextFour(TextView mTextFour) {
        this.mTextFour = mTextFour;
    }

    public void setmTextOne(TextView mTextOne) {
        this.mTextOne = mTextOne;
    }

    public void setmTextThree(TextView mTextThree) {
        this.mTextThree = mTextThree;
    }

    public void setmTextTwo(TextView mTextTwo) {
        this.mTextTwo = mTextTwo;
    }

    /**
     * position is the index 0 to 4 of the label just clicked, and selectedPositions lists every
     * label that is selected after that click.
     */
    public interface OnTextClickListener {
        void onTextSelected(int position, Map<Integer, Integer> selectedPositions);
    }
}
