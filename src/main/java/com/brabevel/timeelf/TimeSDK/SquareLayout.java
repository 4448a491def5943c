/*
 * A relative layout that measures its height with the same spec as its width, so under an exact
 * width it comes out square.
 */
package com.brabevel.timeelf.TimeSDK;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);//will call measureChild for the children to measure themselves
    }
}
