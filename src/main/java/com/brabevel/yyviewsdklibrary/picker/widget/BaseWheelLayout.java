package com.brabevel.yyviewsdklibrary.picker.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A row of wheels (NumberPickers) of equal width.
 */
public abstract class BaseWheelLayout extends LinearLayout {

    public BaseWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        // Turned only, never typed into.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Sets a wheel's bounds; its value is kept inside them. Shown names are dropped first, as
     * NumberPicker needs when the bounds change.
     */
    protected static void setBounds(NumberPicker wheel, int min, int max) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
    }
}
