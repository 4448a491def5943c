// Stand-in for the maker's clock-view library (com.brabevel.yyclockviewsdklibrary), which is not
// available: its LED-style text view, here a plain TextView. The widgets only declare a field of it.
package com.brabevel.yyclockviewsdklibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LedTextView extends TextView {

    public LedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
