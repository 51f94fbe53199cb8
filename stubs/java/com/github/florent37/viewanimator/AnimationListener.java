// Stand-in for ViewAnimator (com.github.florent37.viewanimator.AnimationListener).
package com.github.florent37.viewanimator;

/**
 * The library also declares an Update callback, which this stub lacks.
 */
public class AnimationListener {
    private AnimationListener() {
    }

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}
