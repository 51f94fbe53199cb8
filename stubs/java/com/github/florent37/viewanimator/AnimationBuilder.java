// Stand-in for ViewAnimator (com.github.florent37.viewanimator.AnimationBuilder), on android.animation.ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/** Collects property animators for its views; timing and listeners belong to the ViewAnimator. */
public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animatorList = new ArrayList<>();

    public AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder property(String propertyName, float... values) {
        for (View view : views) {
            animatorList.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }

    public AnimationBuilder translationX(float... x) {
        return property("translationX", x);
    }

    public AnimationBuilder alpha(float... alpha) {
        return property("alpha", alpha);
    }

    public AnimationBuilder scale(float... scale) {
        property("scaleX", scale);
        return property("scaleY", scale);
    }

    public AnimationBuilder rotation(float... rotation) {
        return property("rotation", rotation);
    }

    public AnimationBuilder rotationY(float... y) {
        return property("rotationY", y);
    }

    /** Animates the layout width. */
    public AnimationBuilder width(float... width) {
        for (final View view : views) {
            ValueAnimator animator = ValueAnimator.ofFloat(width);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp == null) return;
                    lp.width = (int) (float) (Float) animation.getAnimatedValue();
                    view.setLayoutParams(lp);
                }
            });
            animatorList.add(animator);
        }
        return this;
    }

    /** Moves the views' x/y along the path. */
    public AnimationBuilder path(Path path) {
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        for (final View view : views) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float[] pos = new float[2];
                    pathMeasure.getPosTan((Float) animation.getAnimatedValue(), pos, null);
                    view.setX(pos[0]);
                    view.setY(pos[1]);
                }
            });
            animatorList.add(animator);
        }
        return this;
    }

    /**
     * Builders joined this way all play at the same time; this stub has no thenAnimate, which the
     * library uses to play one set after another.
     */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.interpolator(interpolator);
        return this;
    }

    /** Plays the set with an AccelerateInterpolator. */
    public ViewAnimator accelerate() {
        return viewAnimator.interpolator(new AccelerateInterpolator());
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.onStart(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.onStop(stopListener);
        return this;
    }

    public ViewAnimator start() {
        viewAnimator.start();
        return viewAnimator;
    }

    protected List<Animator> createAnimators() {
        return animatorList;
    }
}
