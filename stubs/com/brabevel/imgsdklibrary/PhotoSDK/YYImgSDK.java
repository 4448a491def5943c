// Stand-in for the maker's picture picker (com.brabevel.imgsdklibrary), not available:
// it hands on to the system picker (ACTION_GET_CONTENT) through the relay screen YYImgActivity,
// which copies the picked picture into the app's files and hands back that file's path.
package com.brabevel.imgsdklibrary.PhotoSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brabevel.imgsdklibrary.data.ImageBean;

import java.util.List;

public class YYImgSDK {
    private static final YYImgSDK ourInstance = new YYImgSDK();
    private Context mContext;

    /** The listener of the pick now on screen; YYImgActivity answers it. */
    static OnPicListener sOnPicListener;

    public static YYImgSDK getInstance(Context context) {
        ourInstance.mContext = context;
        return ourInstance;
    }

    private YYImgSDK() {
    }

    /**
     * Picks pictures from the album. The system picker gives one picture, so maxCount above 1
     * still hands back one; the first two arguments (the caller passes "" and false) change
     * nothing here.
     */
    public void chosePic(String title, boolean showCamera, int maxCount, OnPicListener onPicListener) {
        sOnPicListener = onPicListener;
        Intent intent = new Intent(mContext, YYImgActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public interface OnPicListener {
        /**
         * @param isChosePic true when a picture was picked; false on cancel or failure
         * @param imgs       the picked pictures, empty when isChosePic is false
         */
        void result(boolean isChosePic, String msg, List<ImageBean> imgs);
    }
}
