/*
 * Drives a nine-cell spinning prize grid that holds integer values. Binding plays a two-stage card
 * flip on each cell in a diagonal wave, and picking opens once the flip of cell 8 ends. startSpin
 * then runs a ValueAnimator whose values, taken modulo 9, move one highlight around the grid and
 * report the cell it stops on through PickListener. A direct tap reports the tapped cell instead.
 * The shared pickState, canPick and selectedPosition fields decide how each rebind draws a cell,
 * and the two ImageViews passed in are enabled or disabled as these phases change.
 */
package com.veltatec.jxfuser.ui.main.blind_box.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;

public class BlindBoxSpinAdapter extends BaseRecyclerAdapter2<Integer> {
    //切换动画播放时间 5秒
    private static final int ANI_RUN_DURATION = 5000;
    private final ImageView leftImage;
    private final ImageView rightImage;

    /**
     * Target cell of the current spin, drawn in startSpin from 0 to 8.
     */
    private int pickIndex = 0;
    /**
     * 每次动画结束将pickIndex存入， 下次动画执行时从该值开始动画
     */
    private int startIndex = 0;
    /**
     * Public rendering mode read by bindItem: 0 plays the flip reveal, 1 shows the selected cell
     * with one image and the rest with another, and 2 shows every cell with the same image;
     * onPickClicked sets it to 2.
     */
    public int pickState = 0;
    private boolean canPick = false;

    public BlindBoxSpinAdapter(Context context, ImageView leftImage, ImageView rightImage) {
        super(context);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    /**
     * Highlighted cell, -1 before the first spin; the end callback in startSpin reports it as the
     * result.
     */
    private int selectedPosition = -1;

    /**
     * Rebinds only the old and the new cell, with payload 0, and the inequality check skips the
     * repeated values the animator sends.
     */
    private void selectPosition(int position) {
        if (selectedPosition != position) {
            int lastSelectedPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(lastSelectedPosition, 0);
            notifyItemChanged(selectedPosition, 0);
        }
    }

    @SuppressLint("ResourceType")
    private void playRevealAnimation(final ImageView view, int position) {
        //通过AnimatorSet来设置动画集合
        final AnimatorSet leftToRightAnim = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.card_flip_go);
        final AnimatorSet rightToLeftAnim = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.card_flip_back);

        // Scales the camera distance by screen density so the 3D rotation keeps a similar
        // perspective on screens of different density.
        view.setCameraDistance(context.getResources().getDisplayMetrics().density * 16000);

        leftToRightAnim.setTarget(view);
        rightToLeftAnim.setTarget(view);

        //先执行第一段翻转动画
        leftToRightAnim.start();
        leftToRightAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                super.onAnimationEnd(anim);
                //之后执行第二段翻转动画
                rightToLeftAnim.start();
            }
        });
        rightToLeftAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                super.onAnimationEnd(anim);
                //最后一个格子动画结束后才允许点击
                setCanPick(position == 8);
                leftImage.setEnabled(position == 8);
            }
        });
        // Each reveal disables picking as it starts, and only cell 8, whose reveal bindItem delays
        // longest, enables it again when its second flip ends.
        setCanPick(false);
        leftImage.setEnabled(false);
    }

    private void startReveal(ImageView view, int position) {
        playRevealAnimation(view, position);
    }

    /**
     * Does nothing until canPick is true; then it disables both images, sets pickState to 2,
     * rebinds only the tapped cell and sends the cell's value to the listener as text.
     */
    private void onPickClicked(int position, View view) {
        if (canPick) {
            leftImage.setEnabled(false);
            rightImage.setEnabled(false);
            pickState = 2;
            notifyItemChanged(position, 0);
            if (listener != null) {
                listener.onPick(position, String.valueOf(dataList.get(position)) + "");
            }
        }
    }

    /**
     * Maps the animator's running count to a cell; for example, 23 % 9 = 5.
     */
    private void updateSelection(ValueAnimator animation) {
        int selection = (int) animation.getAnimatedValue();
        selection %= 9;
        selectPosition(selection);
    }

    public void setCanPick(boolean canPick) {
        this.canPick = canPick;
    }

    private PickListener listener;

    public void setPickListener(PickListener listener) {
        this.listener = listener;
    }

    public interface PickListener {
        void onPick(int position, String result);
    }

    public void startSpin() {
        int random = (int) (Math.random() * 9);
        pickIndex = random;
        // The animation ends at pickIndex + 45, and 45 is a multiple of 9, so the last highlighted
        // cell equals pickIndex. From startIndex 3 to a pick of 5, the values run 3..50, circle
        // the grid about five times and stop at 50 % 9 = 5.
        ValueAnimator v = ValueAnimator.ofInt(startIndex, pickIndex + 45).setDuration(ANI_RUN_DURATION);
        v.setInterpolator(new AccelerateDecelerateInterpolator());
        v.addUpdateListener(this::updateSelection);
        v.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The next spin starts its count from the cell where the highlight rests, so the
                // highlight does not jump.
                startIndex = pickIndex;
                //动画结束后回调最终选中的格子
                if (listener != null) listener.onPick(selectedPosition, String.valueOf(dataList.get(selectedPosition)) + "");
            }
        });
        v.start();
        setCanPick(false);
        rightImage.setEnabled(false);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        final ImageView ivCommodity = holder.getView(R.id.iv_commodity);
        switch (pickState) {
            case 0:
                // The delay is 100 ms times (position / 3 + position % 3): 0 for cell 0, 100 for
                // cells 1 and 3, and so on up to 400 for cell 8. Read as three cells per row, the
                // flips sweep diagonally from cell 0 to cell 8.
                new Handler().postDelayed(() -> startReveal(ivCommodity, position),
                        position == 0 ? 0 : ((position == 1 || position == 3) ? 100 : ((position == 2 || position == 4 || position == 6) ? 200 : ((position == 5 || position == 7) ? 300 : 400))));
                break;
            case 1:
                ivCommodity.setImageResource(selectedPosition == position ? R.drawable.s8 : R.drawable.s9);
                break;
            case 2:
                ivCommodity.setImageResource(R.drawable.s8);
                break;
        }
        //添加点击选择事件
        ivCommodity.setOnClickListener(v -> onPickClicked(position, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.blind_box_spin_goods_image;
    }
}
