/*
 * Supplies its own CoordinatorLayout behavior to this AppBarLayout through AttachedBehavior, so no
 * behavior has to be named in layout XML. The behavior first lets the base behavior decide touch
 * interception. Then, for one particular cancel event, it reads a field named "scroller" by
 * reflection and aborts that scroller if it is still running.
 */
package com.veltatec.jxfuser.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class CstAppbarLayout : AppBarLayout, CoordinatorLayout.AttachedBehavior {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Each call builds a new anonymous BaseBehavior. The interception result always comes from the
     * base class unchanged, so aborting the scroller never alters which touches are intercepted.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return object : AppBarLayout.BaseBehavior<AppBarLayout>() {
            override fun onInterceptTouchEvent(
                parent: CoordinatorLayout,
                child: AppBarLayout,
                ev: MotionEvent
            ): Boolean {
                val result = super.onInterceptTouchEvent(parent, child, ev)
                val action = ev.action
                // A cancel event at (0, 0) without meta state stops a running fling
                // through the private scroller of the parent behavior class
                if (action == MotionEvent.ACTION_CANCEL && ev.x == 0f && ev.y == 0f && ev.metaState == 0) {
                    // javaClass here is the anonymous subclass, so its superclass is BaseBehavior.
                    // The field is looked up one class higher, because getDeclaredField only sees
                    // fields declared directly on that class.
                    val cls = javaClass.superclass
                    var `object`: Any? = null
                    val field = cls?.superclass?.getDeclaredField("scroller")
                    if (field != null) {
                        field.setAccessible(true)
                        `object` = field[this]
                    }
                    val scroller = `object` as? OverScroller
                    if (scroller != null && !scroller.isFinished) {
                        scroller.abortAnimation()
                    }
                }
                return result
            }
        }
    }
}
