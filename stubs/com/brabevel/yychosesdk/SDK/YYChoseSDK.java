// Stand-in for the maker's photo picker library (com.brabevel.yychosesdk): hands on to the
// system picker (ACTION_GET_CONTENT) through the relay screen YYChoseActivity, which hands back
// the path of a copy of the picked picture.
package com.brabevel.yychosesdk.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;

public class YYChoseSDK {
    private static final YYChoseSDK ourInstance = new YYChoseSDK();
    private Context mContext;
    static OnSelectListener mOnSelectListener;

    public static YYChoseSDK getInstance(Context context) {
        ourInstance.mContext = context;
        return ourInstance;
    }

    private YYChoseSDK() {
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    /**
     * @param isShowCamera not used by the system picker
     * @param count        more than 1 lets the picker return several pictures
     */
    public void chosePic(boolean isShowCamera, int count, OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        Intent intent = new Intent(mContext, YYChoseActivity.class);
        intent.putExtra("count", count);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
