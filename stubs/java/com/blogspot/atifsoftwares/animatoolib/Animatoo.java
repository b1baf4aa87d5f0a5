// Stand-in for the Animatoo animation library, which no registry here serves: activity transitions
// made from the framework's own android.R.anim animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Call right after startActivity or finish. A context that is not (and does not wrap) an Activity
 * is ignored.
 */
public final class Animatoo {

    private Animatoo() {
    }

    /**
     * Transition for moving forward. The framework has no slide_in_right / slide_out_left, so this
     * cross-fades instead of sliding.
     */
    public static void animateSwipeLeft(Context context) {
        Activity activity = buscarActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Transition for going back: the new screen slides in from the left, the old one out to the right. */
    public static void animateSwipeRight(Context context) {
        Activity activity = buscarActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    private static Activity buscarActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
