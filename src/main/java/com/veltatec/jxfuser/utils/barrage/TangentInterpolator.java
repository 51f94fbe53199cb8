/*
 * Maps 0, 0.5 and 1 to themselves along a tangent curve, slowest mid-way and fastest at both ends.
 */
package com.veltatec.jxfuser.utils.barrage;

import android.view.animation.Interpolator;

public class TangentInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.tan((input * 2 - 1) / 4 * Math.PI) / 2 + 0.5f;
    }
}
