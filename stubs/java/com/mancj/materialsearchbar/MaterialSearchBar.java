// Stand-in for the MaterialSearchBar library (com.mancj), which no registry here serves: an empty
// LinearLayout that a layout XML can hold; the app calls nothing on it.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialSearchBar extends LinearLayout {

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
