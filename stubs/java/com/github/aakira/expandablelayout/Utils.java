// Stand-in for the expandable-layout library (com.github.aakira), which no registry here serves:
// maps interpolator codes to framework interpolators.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * Interpolator codes. Any code other than the fast-out-slow-in one gives a linear interpolator.
 */
public final class Utils {

    public static final int FAST_OUT_SLOW_IN_INTERPOLATOR = 7;
    public static final int LINEAR_INTERPOLATOR = 8;

    private Utils() {
    }

    /** Returns the interpolator for a code above; an unknown code gives a linear one. */
    public static TimeInterpolator createInterpolator(int interpolatorType) {
        if (interpolatorType == FAST_OUT_SLOW_IN_INTERPOLATOR) {
            // The Material "standard" curve.
            return new PathInterpolator(0.4f, 0f, 0.2f, 1f);
        }
        return new LinearInterpolator();
    }
}
