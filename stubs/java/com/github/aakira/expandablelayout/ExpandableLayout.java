// Stand-in for the expandable-layout library (com.github.aakira), which no registry here serves.
package com.github.aakira.expandablelayout;

/**
 * A layout that can be expanded (shown) and collapsed (hidden).
 */
public interface ExpandableLayout {

    /** Expands the layout if it is collapsed, collapses it if it is expanded. */
    void toggle();
}
