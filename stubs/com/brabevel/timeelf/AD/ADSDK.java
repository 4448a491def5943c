// Stand-in for the maker's ad SDK (com.brabevel.timeelf.AD.ADSDK): it shows no ad and answers
// its listener at once; HOST points at the pages bundled in the app's assets.
package com.brabevel.timeelf.AD;

import android.content.Context;

public class ADSDK {
    private static final ADSDK ourInstance = new ADSDK();

    /**
     * Base address of the agreement pages, without a trailing "/".
     */
    public static String HOST = "file:///android_asset";

    public static boolean mIsGDT;

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * No ad is shown: the listener hears at once that none was.
     */
    public void showAD(Context context, boolean isSplash, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean success);
    }
}
