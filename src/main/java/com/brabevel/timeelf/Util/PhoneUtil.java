package com.brabevel.timeelf.Util;

import android.os.Build;

/**
 * The phone's brand and model, for the feedback mail.
 */
public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
