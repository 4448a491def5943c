/*
 * Small screen helpers that read the context's resources: layout direction, display size in
 * pixels, and dp-to-pixel conversion.
 */
package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.view.View;

public class XPopupUtils {

    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest for non-negative dp: 3dp at density 1.5
        // is 4.5, plus 0.5 is 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
