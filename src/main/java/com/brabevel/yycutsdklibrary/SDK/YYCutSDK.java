/*
 * Starts an image crop from any context: getInstance stores the context on one shared instance,
 * and cut keeps the callback in a static field, packs the path, guideline flag and shape into an
 * Intent, and opens YYCutSDKActivity, which reports back through that field.
 */
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class YYCutSDK {

    /**
     * Created once at class load; each getInstance call returns it and replaces its context with
     * the latest one passed in.
     */
    private static final YYCutSDK ourInstance = new YYCutSDK();
    private Context mContext;
    public static YYCutSDK getInstance(Context context) {
        ourInstance.initContext(context);
        return ourInstance;
    }

    private void initContext(Context context) {
        mContext = context;
    }
    private YYCutSDK() {
    }
    /**
     * 裁剪形状
     * **/
    public enum CutShape{
        Oval, //椭圆
        Rect, //矩形
        Squar, //正方形
    }
    /**
     * 裁剪回调
     * **/
    public static OnYYCutListener mOnYYCutListener;
    public interface OnYYCutListener{
        void result(boolean isOK, String message, Bitmap cropBitmap);
    }

    public void cut(String imgPath, boolean isShowLine, CutShape cutShape, OnYYCutListener onYYCutListener){
        mOnYYCutListener = onYYCutListener;
        Intent intent = new Intent(mContext, YYCutSDKActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//不设置这个，不开新栈 无法启动新Activity！
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("isShowLine", isShowLine);
        // Oval also sets isSquare, but the activity forces 1:1 for ovals anyway, so only Rect
        // leaves the ratio free.
        switch (cutShape){
            case Oval:
                intent.putExtra("isOval", true);
                intent.putExtra("isSquare", true);
                break;
            case Rect:
                intent.putExtra("isOval", false);
                intent.putExtra("isSquare", false);
                break;
            case Squar:
                intent.putExtra("isOval", false);
                intent.putExtra("isSquare", true);
                break;
        }
        mContext.startActivity(intent);
    }
}
