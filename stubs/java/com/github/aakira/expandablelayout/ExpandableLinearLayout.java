// Stand-in for the expandable-layout library (com.github.aakira), which no registry here serves:
// toggle() shows or hides the layout, without animation.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose expanded state is its visibility: VISIBLE is expanded, GONE is collapsed.
 */
public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
