package com.brabevel.timeelf.Util;

import android.content.Context;

public class DpUtil {
    /**
     * sp to pixels at the screen's font scale.
     */
    public static int sp2px(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
