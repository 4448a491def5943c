package com.brabevel.timeelf.Util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {
    /**
     * Opens the screen cls from activity, with no extras.
     */
    public static void skipActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
