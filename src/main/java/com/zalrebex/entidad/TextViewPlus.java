/*
 * AppCompatTextView subclass with only the XML inflation constructor, adding no behaviour of its
 * own.
 */
package com.zalrebex.entidad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewPlus extends AppCompatTextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
