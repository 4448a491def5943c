// Stand-in for the maker's photo picker library (com.brabevel.yychosesdk): hands on to the
// picture picker stand-in YYImgSDK (the system picker, ACTION_GET_CONTENT), which hands back the
// path of a copy of the picked picture.
package com.brabevel.yychosesdk.SDK;

import android.content.Context;

import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class YYChoseSDK {
    private static final YYChoseSDK ourInstance = new YYChoseSDK();
    private Context mContext;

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
     * @param count        the system picker gives one picture
     */
    public void chosePic(boolean isShowCamera, int count, final OnSelectListener onSelectListener) {
        YYImgSDK.getInstance(mContext).chosePic("", isShowCamera, count, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isChosePic, String msg, List<ImageBean> imgs) {
                if (!isChosePic) {
                    onSelectListener.onCancel();
                    return;
                }
                ArrayList<Photo> photos = new ArrayList<>();
                for (ImageBean img : imgs) {
                    photos.add(new Photo(img.getImagePath()));
                }
                onSelectListener.onResult(photos, false);
            }
        });
    }
}
